/*
 * One audio playlist item, tied to a news item through newsId, with a title, a picture and a url.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 语音播放列表中的一项：新闻 id、标题、语音地址（多段以 {$} 分隔）、配图
 */
public class NewsAudioBean extends BaseBean {
	private Integer newsId;
	private String title;
	/**
	 * Several segments share this one String, and the getter returns it whole, so splitting on the
	 * separator is done by callers.
	 */
	private String url;
	private String audioPicurl;

	public Integer getNewsId() {
		return newsId;
	}

	public void setNewsId(Integer newsId) {
		this.newsId = newsId;
	}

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

	public String getAudioPicurl() {
		return audioPicurl;
	}

	public void setAudioPicurl(String audioPicurl) {
		this.audioPicurl = audioPicurl;
	}

}
