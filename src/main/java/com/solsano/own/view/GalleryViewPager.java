/*
 * Pager for zoomable images that lets a swipe change pages only when the current page permits it.
 * handleMotionEvent stores the first pointer's position on down and returns the x and y distance
 * from it on move and up. Both touch hooks pass an event to the ViewPager only if the
 * TouchImageView can scroll the pager, or is at its right edge during a leftward move, or at its
 * left edge during a rightward move. The owner sets mCurrentView to the page shown; other page
 * types are handled normally by onTouchEvent and never intercepted.
 */
package com.solsano.own.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GalleryViewPager extends ViewPager {
	PointF last;
	public View mCurrentView;
	private boolean isDrag = false;

	public GalleryViewPager(Context context) {
		super(context);
	}

	// 这个构造器必须实现，否则不能使用，这是一个容易忽略的问题
	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float[] handleMotionEvent(MotionEvent ev) {
		float dx, dy;

		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			last = new PointF(ev.getX(0), ev.getY(0));
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			PointF curr = new PointF(ev.getX(0), ev.getY(0));
			dx = curr.x - last.x; // x手势距离
			dy = curr.y - last.y; // y手势距离
			return new float[] { dx, dy };
		}
		// Any other action, such as a second pointer going down, gives null, which the callers
		// treat as no movement.
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		// An up event always reaches the pager first, so it sees the gesture end even when the
		// checks below refuse the event.
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			super.onTouchEvent(ev);
		}
		
		float[] diff = handleMotionEvent(ev);
		
		boolean isInt = false;
		try {
			if (mCurrentView instanceof TouchImageView) {
				if (((TouchImageView) mCurrentView).pagerCanScroll()) {
					isInt = super.onTouchEvent(ev);
				} else if (diff != null
						&& ((TouchImageView) mCurrentView).onRightSide
						&& diff[0] < 0) { // 右侧边缘而且是左移手势
					isInt = super.onTouchEvent(ev);
				} else if (diff != null
						&& ((TouchImageView) mCurrentView).onLeftSide
						&& diff[0] > 0) { // 左侧边缘而且是右移手势
					isInt = super.onTouchEvent(ev);
				} else if (diff == null
						&& (((TouchImageView) mCurrentView).onLeftSide || ((TouchImageView) mCurrentView).onRightSide)) {
					isInt = super.onTouchEvent(ev);
				}
			} else {
				isInt = super.onTouchEvent(ev);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isInt;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if ((ev.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			super.onInterceptTouchEvent(ev);
		}
		boolean isInt = false;
		float[] diff = handleMotionEvent(ev);

		// Only a TouchImageView page can make the pager intercept; any other page type leaves
		// isInt false.
		if (mCurrentView != null && mCurrentView instanceof TouchImageView) {
			
			if (((TouchImageView) mCurrentView).pagerCanScroll()) {
				try {
					isInt = super.onInterceptTouchEvent(ev);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					isInt = false;
				}
				
				return isInt;
			} else if (diff != null
					&& ((TouchImageView) mCurrentView).onRightSide
					&& diff[0] < 0) { // 右侧边缘而且是左移手势
				isInt = super.onInterceptTouchEvent(ev);
			} else if (diff != null
					&& ((TouchImageView) mCurrentView).onLeftSide
					&& diff[0] > 0) { // 左侧边缘而且是右移手势
				isInt = super.onInterceptTouchEvent(ev);
			} else if (diff == null
					&& (((TouchImageView) mCurrentView).onLeftSide || ((TouchImageView) mCurrentView).onRightSide)) {
				isInt = super.onInterceptTouchEvent(ev);
			}
			
		}

		return isInt;
	}
}
