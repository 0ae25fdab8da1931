/*
 * Seek bar that, before its normal handling of every touch event, sets the shared
 * ProjectApplication.isIn flag and asks its parent not to intercept. A drag therefore stays with
 * the bar rather than an enclosing pager. SlidingViewPager reads and clears isIn for rightward
 * swipes on its first page.
 */
package com.ixberix.cnwest.widget.qqSlidingMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.ixberix.cnwest.ProjectApplication;

import net.obvitra.common.util.LogUtil;

/**
 * 子fragment中的viewaPager也有横向滚动，这将会引起滑动的冲突
 */

public class SlidingSeekBar extends AppCompatSeekBar {

    private int childId = -1;
    private boolean scrollable = true;

    public SlidingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable)
    {
        this.scrollable = scrollable;
    }

    int mLastX,mLastY;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtil.d("in item scroll");
        ProjectApplication.isIn=true;
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }
}
