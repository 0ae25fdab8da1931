/*
 * Holds device details as plain fields behind getters and setters, with no checks on any value,
 * and turns them into one key=value line in toString. Nothing is computed here: callers fill each
 * field and read the text back.
 */
package com.solsano.own.base;

import java.io.Serializable;

/**
 * 手机信息：设备号、型号、系统版本和屏幕尺寸。toString 给出上报统计用的文字。
 */
public class PhoneInfoBean implements Serializable {
	private String phoneIMEI;
	private String phoneModel;
	private String phoneBrand;
	private String osVersion;
	private int sdkVersion;
	private int screenWidth;
	private int screenHeight;

	public String getPhoneIMEI() {
		return phoneIMEI;
	}

	public void setPhoneIMEI(String phoneIMEI) {
		this.phoneIMEI = phoneIMEI;
	}

	public String getPhoneModel() {
		return phoneModel;
	}

	public void setPhoneModel(String phoneModel) {
		this.phoneModel = phoneModel;
	}

	public String getPhoneBrand() {
		return phoneBrand;
	}

	public void setPhoneBrand(String phoneBrand) {
		this.phoneBrand = phoneBrand;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public int getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(int sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	@Override
	public String toString() {
		// Pairs are joined with ';' in a fixed order. A field that was never set prints as null
		// for a String and 0 for an int, so unset sizes give screen=0x0, while width 1080 and
		// height 1920 give screen=1080x1920.
		return "imei=" + phoneIMEI + ";model=" + phoneModel + ";brand=" + phoneBrand
				+ ";os=" + osVersion + ";sdk=" + sdkVersion
				+ ";screen=" + screenWidth + "x" + screenHeight;
	}
}
