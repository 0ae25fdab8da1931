/*
 * One video category with an Integer id, a classname and the URL of its picture. The fields are
 * plain and unchecked, and each is null until its setter runs.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 视频分类
 */
public class NVideoclassBean extends BaseBean {
	private Integer id;
	private String classname;
	private String classpicurl;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getClasspicurl() {
		return classpicurl;
	}

	public void setClasspicurl(String classpicurl) {
		this.classpicurl = classpicurl;
	}

}
