/*
 * Serializable theme payload with light and dark AllTheme entries, plus a hot-search string and a
 * gray switch string. Fields are public and also have getters and setters, so both paths reach the
 * same values.
 */
package com.ixberix.cnwest.bean;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class ThemeBean implements Serializable {

	/**
	 * Type of a ResultBean wrapping a list of ThemeBean, so Gson can parse the whole response with
	 * its generic levels intact.
	 */
	public static final Type LIST_TYPE = new TypeToken<ResultBean<List<ThemeBean>>>() {
	}.getType();
	public AllTheme light;
	public AllTheme dark;
	public
	String hotSearch;
	public	String graySwitch;

	public String getGraySwitch() {
		return graySwitch;
	}
	public void setGraySwitch(String graySwitch) {
		this.graySwitch = graySwitch;
	}
	public AllTheme getLight() {
		return light;
	}

	public void setLight(AllTheme light) {
		this.light = light;
	}

	public AllTheme getDark() {
		return dark;
	}

	public void setDark(AllTheme dark) {
		this.dark = dark;
	}

	public String getHotSearch() {
		return hotSearch;
	}

	public void setHotSearch(String hotSearch) {
		this.hotSearch = hotSearch;
	}
}
