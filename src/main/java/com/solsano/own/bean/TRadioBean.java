/*
 * Serializable holder for a radio station: a numeric id and station id, channel, name, current and
 * next programme, Android stream URL, sort key and icon URL. The two programme fields start with a
 * placeholder text rather than null.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

import java.io.Serializable;

public class TRadioBean extends BaseBean implements Serializable{
	/**
	 * id and stationid are Integers, so both stay null until they are set.
	 */
	private Integer id;
    private Integer stationid;
    private String radiochannel;
	/**
	 *  电台名称
	 */
	private String radioname;
	/**
	 *  节目单nowplaying
	 */
	private String nowplaying = "未知";
	/**
	 *  下一个节目
	 */
	private String nextpalying = "未知";
	/**
	 * Only the Android stream URL is kept, unlike OnlineRadioBean, which also holds one for
	 * iPhone.
	 */
	private String radiourlforandroid;
	private String sort;
	private String radiopicurl;
	
 	/**
 	 *  电台图标
 	 */
	public String getRadiopicurl() {
		return radiopicurl;
	}
	public void setRadiopicurl(String radiopicurl) {
		this.radiopicurl = radiopicurl;
	}
	public String getRadiourlforandroid() {
		return radiourlforandroid;
	}
	public void setRadiourlforandroid(String radiourlforandroid) {
		this.radiourlforandroid = radiourlforandroid;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getStationid() {
		return stationid;
	}
	public void setStationid(Integer stationid) {
		this.stationid = stationid;
	}
	public String getRadioname() {
		return radioname;
	}
	public void setRadioname(String radioname) {
		this.radioname = radioname;
	}
	public String getNowplaying() {
		return nowplaying;
	}
	/**
	 * Replaces the default text set when the field is initialised; passing null leaves the field
	 * null rather than restoring that default.
	 */
	public void setNowplaying(String nowplaying) {
		this.nowplaying = nowplaying;
	}
	public String getNextpalying() {
		return nextpalying;
	}
	/**
	 * Like setNowplaying, this replaces the default text, and it accepts null as well.
	 */
	public void setNextpalying(String nextpalying) {
		this.nextpalying = nextpalying;
	}
	public String getRadiochannel() {
		return radiochannel;
	}
	public void setRadiochannel(String radiochannel) {
		this.radiochannel = radiochannel;
	}
	
	
}
