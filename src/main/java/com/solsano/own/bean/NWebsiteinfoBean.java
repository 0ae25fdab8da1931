/*
 * One website link entry: an id, a name, a logo URL and the page address in wapurlforandroid.
 * Values are stored exactly as set; the class neither opens the address nor checks that it is a
 * valid URL.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 网站导航
 */
public class NWebsiteinfoBean extends BaseBean {
	private Integer id;
	private String name;
	private String logopicurl;
	private String wapurlforandroid;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogopicurl() {
		return logopicurl;
	}

	public void setLogopicurl(String logopicurl) {
		this.logopicurl = logopicurl;
	}

	public String getWapurlforandroid() {
		return wapurlforandroid;
	}

	public void setWapurlforandroid(String wapurlforandroid) {
		this.wapurlforandroid = wapurlforandroid;
	}

}
