/*
 * Plain holder for one topic: an Integer id, topictitle, summary and a picture URL in topicpicurl.
 * No field is required or checked, and each getter returns exactly what its setter last stored, or
 * null if it was never set.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 专题
 */
public class NTopicBean extends BaseBean {
	private Integer id;
	private String topictitle;
	private String summary;
	private String topicpicurl;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTopictitle() {
		return topictitle;
	}

	public void setTopictitle(String topictitle) {
		this.topictitle = topictitle;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTopicpicurl() {
		return topicpicurl;
	}

	public void setTopicpicurl(String topicpicurl) {
		this.topicpicurl = topicpicurl;
	}

}
