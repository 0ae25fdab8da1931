/*
 * One image in a picture set: a title, an image url and summary text. Each is a plain String,
 * stored and returned unchanged, and null until set.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 图集中的一张图片
 */
public class NewsPictureBean extends BaseBean {
	private String title;
	private String url;
	private String summary;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

}
