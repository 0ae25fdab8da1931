/*
 * Converts fixed dp heights to pixels using BaseApplication.Den.
 */
package com.solsano.own.tools;

import com.solsano.own.base.BaseApplication;

/**
 * 定制新闻界面的尺寸（px）：标题栏高 48dp，栏目标签栏高 40dp。
 */
public class NewsCustomHelper {

	private static int dp(float dp) {
		float den = BaseApplication.Den > 0 ? BaseApplication.Den : 1f;
		// Uses density 1 while Den is not positive; +0.5 rounds, so 48 dp at 1.5 gives 72.5
		// truncated to 72.
		return (int) (dp * den + 0.5f);
	}

	public static int getActionBarHeight() {
		return dp(48);
	}

	public static int getScrollingTabsHeight() {
		return dp(40);
	}
}
