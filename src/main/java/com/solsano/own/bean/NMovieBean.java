/*
 * One film with a name, a type, a poster URL and a list of show times. It can be built empty and
 * filled field by field, or built all at once through the four-argument constructor.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

import java.util.List;

/**
 * 影讯中的一部电影：片名、类型、海报、放映时间
 */
public class NMovieBean extends BaseBean {
	private String name;
	private String type;
	private String picurl;
	private List<String> times;

	public NMovieBean() {
	}

	public NMovieBean(String name, String type, String picurl, List<String> times) {
		this.name = name;
		this.type = type;
		this.picurl = picurl;
		// The list reference is stored as passed, so later changes the caller makes to that list
		// show through getTimes.
		this.times = times;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public List<String> getTimes() {
		return times;
	}

	public void setTimes(List<String> times) {
		this.times = times;
	}
}
