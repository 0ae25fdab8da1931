/*
 * Plain holder for one radio station's id, sort key, current and next programme, channel, name,
 * picture URL and separate stream URLs for iPhone and Android. Unlike TRadioBean, it neither
 * extends BaseBean nor is Serializable. It keeps id as a String, and its programme fields start
 * null rather than holding a default text.
 */
package com.solsano.own.bean;

public class OnlineRadioBean {
	private String id;
	private String sort;
	private String nextpalying;
	private String nowplaying;
	/**
	 * The two platform stream URLs are stored independently; neither is derived from the other.
	 */
	private String radiourlforiphone;
	private String radiochannel;
	private String radioname;
	private String radiourlforandroid;
	private String radiopicurl;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getNextpalying() {
		return nextpalying;
	}
	public void setNextpalying(String nextpalying) {
		this.nextpalying = nextpalying;
	}
	public String getNowplaying() {
		return nowplaying;
	}
	public void setNowplaying(String nowplaying) {
		this.nowplaying = nowplaying;
	}
	public String getRadiourlforiphone() {
		return radiourlforiphone;
	}
	public void setRadiourlforiphone(String radiourlforiphone) {
		this.radiourlforiphone = radiourlforiphone;
	}
	public String getRadiochannel() {
		return radiochannel;
	}
	public void setRadiochannel(String radiochannel) {
		this.radiochannel = radiochannel;
	}
	public String getRadioname() {
		return radioname;
	}
	public void setRadioname(String radioname) {
		this.radioname = radioname;
	}
	public String getRadiourlforandroid() {
		return radiourlforandroid;
	}
	public void setRadiourlforandroid(String radiourlforandroid) {
		this.radiourlforandroid = radiourlforandroid;
	}
	public String getRadiopicurl() {
		return radiopicurl;
	}
	public void setRadiopicurl(String radiopicurl) {
		this.radiopicurl = radiopicurl;
	}
}
