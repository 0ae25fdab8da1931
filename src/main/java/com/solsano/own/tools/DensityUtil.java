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

	public static int dip2px(float dpValue) {
		return (int) (dpValue * density + 0.5f);
	}

	public static int px2dip(float pxValue) {
		return (int) (pxValue / density + 0.5f);
	}
}
