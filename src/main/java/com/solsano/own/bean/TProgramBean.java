/*
 * One live schedule entry: an id, onlineclassname and starttime. starttime is a String, so sorting
 * entries by it is text order, which is correct only when all values share the same fixed-width
 * format.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 直播节目单中的一项
 */
public class TProgramBean extends BaseBean {
	private Integer id;
	private String onlineclassname;
	private String starttime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getOnlineclassname() {
		return onlineclassname;
	}

	public void setOnlineclassname(String onlineclassname) {
		this.onlineclassname = onlineclassname;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

}
