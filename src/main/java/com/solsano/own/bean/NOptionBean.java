/*
 * One vote option with an id, a title and votenum, all stored as given. votenum is a boxed
 * Integer, so an option whose count was never set returns null, not 0.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 投票选项
 */
public class NOptionBean extends BaseBean {
	private Integer id;
	private String title;
	private Integer votenum;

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

	public Integer getVotenum() {
		return votenum;
	}

	public void setVotenum(Integer votenum) {
		this.votenum = votenum;
	}

}
