/*
 * One live channel with an Integer id, its onlinename and the stream address in
 * onlineurlforiphone. The fields are plain, unchecked and returned exactly as set.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 直播频道
 */
public class TOnlineBean extends BaseBean {
	private Integer id;
	private String onlinename;
	private String onlineurlforiphone;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getOnlinename() {
		return onlinename;
	}

	public void setOnlinename(String onlinename) {
		this.onlinename = onlinename;
	}

	public String getOnlineurlforiphone() {
		return onlineurlforiphone;
	}

	public void setOnlineurlforiphone(String onlineurlforiphone) {
		this.onlineurlforiphone = onlineurlforiphone;
	}

}
