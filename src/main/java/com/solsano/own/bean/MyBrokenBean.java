/*
 * Data holder for one uploaded item linked to a news id, with a title, content, picture URL,
 * creation time and show flag, all stored as given without checks. Every field has an object type,
 * so each one stays null until its setter is called.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

public class MyBrokenBean extends BaseBean {
	private Integer id;
	private Integer newsid;
	private String uploadtitle;
	private String uploadcontent;
	private String uploadpicurl;
	private String createtime;
	/**
	 * A boxed Integer, so an unset flag is null and unboxing it into an int would throw.
	 */
	private Integer isshow;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getNewsId() {
		return newsid;
	}
	public void setNewsId(Integer newsid) {
		this.newsid = newsid;
	}
	public String getUploadtitle() {
		return uploadtitle;
	}
	public void setUploadtitle(String uploadtitle) {
		this.uploadtitle = uploadtitle;
	}
	public String getUploadcontent() {
		return uploadcontent;
	}
	public void setUploadcontent(String uploadcontent) {
		this.uploadcontent = uploadcontent;
	}
	public String getUploadpicurl() {
		return uploadpicurl;
	}
	public void setUploadpicurl(String uploadpicurl) {
		this.uploadpicurl = uploadpicurl;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public Integer getIsShow() {
		return isshow;
	}
	public void setIsShow(Integer isshow) {
		this.isshow = isshow;
	}
	
	
}
