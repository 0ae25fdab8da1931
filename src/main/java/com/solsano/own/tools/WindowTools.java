/*
 * Reads the status bar height from the platform dimension, falling back to 25 dp in pixels,
 * rounded, when that resource is absent.
 */
package com.solsano.own.tools;

import android.content.Context;

/**
 * 窗口尺寸
 */
public class WindowTools {

	/** 状态栏高度（px） */
	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (id > 0) {
			return context.getResources().getDimensionPixelSize(id);
		}
		return (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
