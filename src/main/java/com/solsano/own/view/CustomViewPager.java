/*
 * Pager that, when a drag falls on a nested ViewPager with more than one page, leaves the drag to
 * that child while it can still move that way, and switches its own page only once the child is at
 * its end.
 */
package com.solsano.own.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 栏目页的 ViewPager：页面里的图片轮播（TopPicViewPager）还能横向滚动时，先让轮播滚动，
 * 滚到头后才切换栏目。
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v != this && v instanceof ViewPager) {
			ViewPager child = (ViewPager) v;
			if (child.getAdapter() != null && child.getAdapter().getCount() > 1) {
				// dx is finger movement, so -dx is the content direction: dragging left asks
				// whether the child can scroll right.
				return child.canScrollHorizontally(-dx);
			}
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}
