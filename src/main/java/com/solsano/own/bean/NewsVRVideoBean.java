/*
 * Serializable holder for a video's URL, play time, rate and time difference, all kept as unparsed
 * strings.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

import java.io.Serializable;

/**
 * 视频
 */
public class NewsVRVideoBean extends BaseBean implements Serializable{

	/**
	 * Fixed at 1 so that Java serialization does not compute an ID from the class shape; changing
	 * it makes objects serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String newsvideourl;
	private String videoplaytime;
	private String rate;
	private String timedifference;
	
	public String getNewsvideourl() {
		return newsvideourl;
	}
	public void setNewsvideourl(String newsvideourl) {
		this.newsvideourl = newsvideourl;
	}
	public String getVideoplaytime() {
		return videoplaytime;
	}
	public void setVideoplaytime(String videoplaytime) {
		this.videoplaytime = videoplaytime;
	}
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public String getTimedifference() {
		return timedifference;
	}
	public void setTimedifference(String timedifference) {
		this.timedifference = timedifference;
	}
	
	
}
