/*
 * Describes one app entry: an id and name, a logo image URL, a download URL, and two launch
 * fields, launcherandroidpackage and launcherandroidinfo. It only stores strings; nothing here
 * checks that the package is installed or that the URLs are well formed.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 本地应用
 */
public class NAppinfoBean extends BaseBean {
	private Integer id;
	private String name;
	private String logopicurl;
	private String downloadurlforandroid;
	/**
	 * The two launch fields are separate strings; any use of them together is up to callers.
	 */
	private String launcherandroidpackage;
	private String launcherandroidinfo;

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

	public String getDownloadurlforandroid() {
		return downloadurlforandroid;
	}

	public void setDownloadurlforandroid(String downloadurlforandroid) {
		this.downloadurlforandroid = downloadurlforandroid;
	}

	public String getLauncherandroidpackage() {
		return launcherandroidpackage;
	}

	public void setLauncherandroidpackage(String launcherandroidpackage) {
		this.launcherandroidpackage = launcherandroidpackage;
	}

	public String getLauncherandroidinfo() {
		return launcherandroidinfo;
	}

	public void setLauncherandroidinfo(String launcherandroidinfo) {
		this.launcherandroidinfo = launcherandroidinfo;
	}

}
