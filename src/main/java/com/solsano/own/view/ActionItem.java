/*
 * Immutable entry for QuickAction: an id reported back on click, a title and an icon.
 */
package com.solsano.own.view;

import android.graphics.drawable.Drawable;

/**
 * QuickAction 弹出条中的一项：编号、文字、图标
 */
public class ActionItem {
	/**
	 * -1 marks an item built from an icon alone, which also has a null title.
	 */
	private int actionId = -1;
	private String title;
	private Drawable icon;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public ActionItem(Drawable icon) {
		this(-1, null, icon);
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}
}
