/*
 * One video in a news item: just a title and a url, both stored and returned unchanged.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 新闻中的一段视频
 */
public class NewsVideoBean extends BaseBean {
	private String title;
	private String url;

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

}
