/*
 * Plain record of one comment by the user: its own id, the newsid and newstitle of the item it
 * belongs to, that item's newsshowtype, the text and createtime. Getters return exactly what the
 * setters stored.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 我的评论
 */
public class MyCommentBean extends BaseBean {
	private Integer id;
	private Integer newsid;
	private String newstitle;
	private String newsshowtype;
	private String content;
	/**
	 * createtime is kept as text; no parsing or time zone is applied here.
	 */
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

	public String getNewstitle() {
		return newstitle;
	}

	public void setNewstitle(String newstitle) {
		this.newstitle = newstitle;
	}

	public String getNewsshowtype() {
		return newsshowtype;
	}

	public void setNewsshowtype(String newsshowtype) {
		this.newsshowtype = newsshowtype;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

}
