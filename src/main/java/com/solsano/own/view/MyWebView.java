/*
 * Web view with scroll bars turned off whose destroy detaches it from its parent, stops loading
 * and removes child views before the platform teardown.
 */
package com.solsano.own.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 图集中显示 gif 的 WebView：销毁前先从父视图移除并停止加载。
 */
public class MyWebView extends WebView {

	public MyWebView(Context context) {
		super(context);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
	}

	@Override
	public void destroy() {
		// Detaching before super.destroy() keeps a destroyed view out of the layout tree.
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
		stopLoading();
		removeAllViews();
		super.destroy();
	}
}
