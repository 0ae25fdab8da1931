/*
 * Serializable holder of light and dark string lists, each split into normal and checked sets,
 * plus tab bar text colours and day and night tab backgrounds. Every field is public and also has
 * accessors.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThemeRealBean implements Serializable {
	/**
	 * The lists start as empty ArrayLists, so a new bean can be iterated or appended to without
	 * null checks. A setter can still replace any of them with null.
	 */
	public List<String> lightNormalList = new ArrayList<String>();
	public List<String> lightCheckList = new ArrayList<String>();
	public List<String> darkNormalList = new ArrayList<String>();
	public List<String> darkCheckList = new ArrayList<String>();
	/**
	 * The strings start empty rather than null, so a new bean's values can be compared or measured
	 * at once. An empty value means the setter was never called or was given an empty string.
	 */
	public String tabBarTextColor = "";
	public String tabBarTextColorActive = "";
	public String tabBg = "";
	public String tabBg_night = "";

	public List<String> getLightNormalList() {
		return lightNormalList;
	}

	public void setLightNormalList(List<String> lightNormalList) {
		this.lightNormalList = lightNormalList;
	}

	public List<String> getLightCheckList() {
		return lightCheckList;
	}

	public void setLightCheckList(List<String> lightCheckList) {
		this.lightCheckList = lightCheckList;
	}

	public List<String> getDarkNormalList() {
		return darkNormalList;
	}

	public void setDarkNormalList(List<String> darkNormalList) {
		this.darkNormalList = darkNormalList;
	}

	public List<String> getDarkCheckList() {
		return darkCheckList;
	}

	public void setDarkCheckList(List<String> darkCheckList) {
		this.darkCheckList = darkCheckList;
	}

	public String getTabBarTextColor() {
		return tabBarTextColor;
	}

	public void setTabBarTextColor(String tabBarTextColor) {
		this.tabBarTextColor = tabBarTextColor;
	}

	public String getTabBarTextColorActive() {
		return tabBarTextColorActive;
	}

	public void setTabBarTextColorActive(String tabBarTextColorActive) {
		this.tabBarTextColorActive = tabBarTextColorActive;
	}

	public String getTabBg() {
		return tabBg;
	}

	public void setTabBg(String tabBg) {
		this.tabBg = tabBg;
	}

	public String getTabBg_night() {
		return tabBg_night;
	}

	public void setTabBg_night(String tabBg_night) {
		this.tabBg_night = tabBg_night;
	}
}
