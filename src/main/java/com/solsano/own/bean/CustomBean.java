/*
 * Plain holder for one customizable column: an Integer id, a name and isBookable. isBookable is
 * kept as a String rather than a boolean, so callers compare its text; no method adds logic.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 可定制的新闻栏目
 */
public class CustomBean extends BaseBean {
	private Integer id;
	private String name;
	private String isBookable;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsBookable() {
		return isBookable;
	}

	public void setIsBookable(String isBookable) {
		this.isBookable = isBookable;
	}

}
