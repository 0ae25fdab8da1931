/*
 * Carries the signed-in user's profile as plain fields with getters and setters and no validation.
 * Numeric fields are boxed Integer, so an absent value stays null instead of 0. Callers that unbox
 * userid, sex, point or living must check for null first, or a NullPointerException follows.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 已登录用户
 */
public class LoginUserBean extends BaseBean {
	private Integer userid;
	private String username;
	private String password;
	private String nickname;
	private String email;
	private String phonenum;
	private Integer sex;
	/**
	 * point is only whatever was last set; nothing in this class adds to it or refreshes it.
	 */
	private Integer point;
	private String userfacepic;
	private Integer living;
	/**
	 * province, city and district are separate strings, and no link between them is enforced.
	 */
	private String province;
	private String city;
	private String district;
	/**
	 * coordinate is one String; any split into parts is left to callers.
	 */
	private String coordinate;

	public Integer getUserid() {
		return userid;
	}

	public void setUserid(Integer userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Integer getPoint() {
		return point;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}

	public String getUserfacepic() {
		return userfacepic;
	}

	public void setUserfacepic(String userfacepic) {
		this.userfacepic = userfacepic;
	}

	public Integer getLiving() {
		return living;
	}

	public void setLiving(Integer living) {
		this.living = living;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getCoordinate() {
		return coordinate;
	}

	public void setCoordinate(String coordinate) {
		this.coordinate = coordinate;
	}

}
