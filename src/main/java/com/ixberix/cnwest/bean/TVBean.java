/*
 * Plain getter/setter bean for one station entry. It holds names, a picture and an icon, separate
 * Android and iPhone URLs, now- and next-playing names, a list of programme entries with their
 * selectable days, a NewsListBean list and the cast fields. Nothing here validates or derives
 * values: each accessor reads or replaces a single field, and list getters hand back the stored
 * list itself. It implements Serializable, so every non-transient field it holds must also be
 * serializable for the object to be written whole.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 *（台通用Bean）
 */
public class TVBean implements  Serializable {

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	/**
	 * Defaults to false and changes only through setCheck; it is not tied to any other field here.
	 */
	private boolean check=false;

	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	public String getOnlineName() {
		return onlineName;
	}

	public void setOnlineName(String onlineName) {
		this.onlineName = onlineName;
	}

	public String getOnlinePicurl() {
		return onlinePicurl;
	}

	public void setOnlinePicurl(String onlinePicurl) {
		this.onlinePicurl = onlinePicurl;
	}

	public String getOnlineUrlForandroid() {
		return onlineUrlForandroid;
	}

	public void setOnlineUrlForandroid(String onlineUrlForandroid) {
		this.onlineUrlForandroid = onlineUrlForandroid;
	}

	public String getOnlineUrlForiphone() {
		return onlineUrlForiphone;
	}

	public void setOnlineUrlForiphone(String onlineUrlForiphone) {
		this.onlineUrlForiphone = onlineUrlForiphone;
	}

	public String getNowPlayingName() {
		return nowPlayingName;
	}

	public void setNowPlayingName(String nowPlayingName) {
		this.nowPlayingName = nowPlayingName;
	}

	public String getNextPlayingName() {
		return nextPlayingName;
	}

	public void setNextPlayingName(String nextPlayingName) {
		this.nextPlayingName = nextPlayingName;
	}

	public String getOnlineIcon() {
		return onlineIcon;
	}

	public void setOnlineIcon(String onlineIcon) {
		this.onlineIcon = onlineIcon;
	}

	public String getOnlineDar() {
		return onlineDar;
	}

	public void setOnlineDar(String onlineDar) {
		this.onlineDar = onlineDar;
	}

	public List<VideoProgramBean> getOnlineMenuList() {
		return onlineMenuList;
	}

	public void setOnlineMenuList(List<VideoProgramBean> onlineMenuList) {
		this.onlineMenuList = onlineMenuList;
	}

	/**
	 * Fields are declared after their accessors, and id is an int, so it reads 0 until set.
	 */
	private int id;
	private String onlineName;
	private String onlinePicurl;
	/**
	 * Each platform has its own URL field, and nothing here chooses between them.
	 */
	private String onlineUrlForandroid;
	private String onlineUrlForiphone;
	private String nowPlayingName;
	private String nextPlayingName;
	private String onlineIcon;
	private String onlineDar;
	/**
	 * Stays null until set, so callers must check it before iterating.
	 */
	private List<VideoProgramBean> onlineMenuList;
	private List<NewsListBean> cateLists;

	public List<NewsListBean> getCateLists() {
		return cateLists;
	}

	public void setCateLists(List<NewsListBean> cateLists) {
		this.cateLists = cateLists;
	}

	private List<VideoWeekBean> onlineMenuDays;//节目单可选的日期
	/**
	 * Compare this with 1 before using the cast URL, title and poster; an unset int reads 0, which
	 * is not the enabled value.
	 */
	private int newsTvCastSwitch;//投屏开关 1 可投屏
	private String newsTvCastUrl;//投屏地址
	private String newsTvCastTitle;//投屏标题
	private String newsTvCastPoster;//投屏海报

	public List<VideoWeekBean> getOnlineMenuDays() {
		return onlineMenuDays;
	}

	public void setOnlineMenuDays(List<VideoWeekBean> onlineMenuDays) {
		this.onlineMenuDays = onlineMenuDays;
	}

	public int getNewsTvCastSwitch() {
		return newsTvCastSwitch;
	}

	public void setNewsTvCastSwitch(int newsTvCastSwitch) {
		this.newsTvCastSwitch = newsTvCastSwitch;
	}

	public String getNewsTvCastUrl() {
		return newsTvCastUrl;
	}

	public void setNewsTvCastUrl(String newsTvCastUrl) {
		this.newsTvCastUrl = newsTvCastUrl;
	}

	public String getNewsTvCastTitle() {
		return newsTvCastTitle;
	}

	public void setNewsTvCastTitle(String newsTvCastTitle) {
		this.newsTvCastTitle = newsTvCastTitle;
	}

	public String getNewsTvCastPoster() {
		return newsTvCastPoster;
	}

	public void setNewsTvCastPoster(String newsTvCastPoster) {
		this.newsTvCastPoster = newsTvCastPoster;
	}
}
