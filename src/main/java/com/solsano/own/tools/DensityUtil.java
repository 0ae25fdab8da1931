/*
 * Keeps the screen density in a static field, which stays 1 until init is called with a Context.
 */
package com.solsano.own.tools;

import android.content.Context;

/**
 * dp/px 换算，init 后使用屏幕密度
 */
public class DensityUtil {
	private static float density = 1f;

	public static void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}
}
