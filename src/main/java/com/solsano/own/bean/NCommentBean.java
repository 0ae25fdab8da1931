/*
 * One comment on a news item, tied to it by newsid, with the commenter's name, the content, a
 * support count and createtime as text. All numeric fields are boxed and may be null.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 新闻评论
 */
public class NCommentBean extends BaseBean {
	private Integer id;
	private Integer newsid;
	private String name;
	private String content;
	/**
	 * support is only stored; raising it after a like is up to callers.
	 */
	private Integer support;
	private String createtime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getNewsid() {
		return newsid;
	}

	public void setNewsid(Integer newsid) {
		this.newsid = newsid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getSupport() {
		return support;
	}

	public void setSupport(Integer support) {
		this.support = support;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

}
