/*
 * Outer ViewPager that claims the touch at ACTION_DOWN by asking its parent not to intercept. On
 * each move it decides whether the parent may take a rightward swipe made on page 0. The shared
 * ProjectApplication.isIn flag, set by inner sliding views during their own dispatch, makes it
 * keep that move and clear the flag.
 */
package com.ixberix.cnwest.widget.qqSlidingMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.ProjectApplication;

import net.obvitra.common.util.LogUtil;

/**
 * 子fragment中的viewaPager也有横向滚动，这将会引起滑动的冲突
 */

public class SlidingViewPager extends ViewPager {

	private int childId = -1;
	private boolean scrollable = true;

	public SlidingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public void setScrollable(boolean scrollable)
	{
		this.scrollable = scrollable;
	}

	int mLastX,mLastY;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				break;
			case MotionEvent.ACTION_MOVE:
				if(!scrollable){
					getParent().requestDisallowInterceptTouchEvent(false);
				}else{
					// dx is measured against the position stored at the end of the previous event,
					// so a positive value means the pointer moved right since then.
					int dx = x - mLastX;
					LogUtil.d("onInterceptTouchEvent current ="+getCurrentItem());
					if ((getCurrentItem()==0)&&(dx > 0)) {
						// Consumes the flag an inner view set and keeps this move from the parent.
						// Without the flag, the parent may intercept.
						if (ProjectApplication.isIn){
							ProjectApplication.isIn=false;
							getParent().requestDisallowInterceptTouchEvent(true);
						}else{
							getParent().requestDisallowInterceptTouchEvent(false);
						}
					}
				}

				break;




		}
		// Stored after every action, including ACTION_DOWN, so the first move's dx is relative to
		// the press point.
		mLastX = x;
		mLastY = y;
		return super.dispatchTouchEvent(ev);
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}
}
