/*
 * One vote with an id, a title and ismultiple. ismultiple is an Integer flag, not a boolean, so
 * callers compare its value and must handle null when it was never set.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 投票
 */
public class NVoteBean extends BaseBean {
	private Integer id;
	private String title;
	private Integer ismultiple;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getIsmultiple() {
		return ismultiple;
	}

	public void setIsmultiple(Integer ismultiple) {
		this.ismultiple = ismultiple;
	}

}
