/*
 * The one constructor sets id, name and icon together, and there is no no-argument constructor, so
 * every instance starts with all three; the setters may change them later. icon is a plain int,
 * stored unchecked.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * “我的”页面中的一个入口：编号、名称、图标
 */
public class LvBean extends BaseBean {
	private int id;
	private String name;
	private int icon;

	public LvBean(int id, String name, int icon) {
		this.id = id;
		this.name = name;
		this.icon = icon;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}
}
