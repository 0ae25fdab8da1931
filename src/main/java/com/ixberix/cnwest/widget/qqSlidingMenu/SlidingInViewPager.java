/*
 * ViewPager for use inside a horizontally swiping parent. On every touch event it sets the shared
 * ProjectApplication.isIn flag and asks the parent not to intercept. During a move it checks the
 * accumulated horizontal and vertical travel to decide whether to hand the gesture back. The
 * scrollable flag carries that decision between events and is set to false when a gesture ends.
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

public class SlidingInViewPager extends ViewPager{
    private float xDistance, yDistance, xLast, yLast;
    /**
     * Last pointer position, plus the total absolute horizontal (x) and vertical (y) travel since
     * ACTION_DOWN.
     */
    float mLastX,mLastY,x,y;
    private int childId = -1;
    private boolean scrollable = true;
    private boolean  isBeginDragger = true;

    public SlidingInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setScrollable(boolean scrollable)
    {
        this.scrollable = scrollable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtil.d("in item scroll");
        ProjectApplication.isIn=true;
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                y = 0;
                x = 0;
                mLastX = ev.getX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // Adding absolute steps means back-and-forth jitter still counts toward the
                // totals.
                x+=Math.abs(curX - mLastX);
                y+=Math.abs(curY - mLastY);
                mLastX = curX;
                mLastY = curY;
                LogUtil.d("x="+x+"-----y="+y);
                if(!scrollable){
                    // With x=10 and y=20, 10 < 14, so the vertical move wins and the parent may
                    // intercept. With x=20 and y=20, the pager keeps the gesture.
                    if((x < y*0.7)){ //纵向移动占优时交还给父控件处理
                        if (y > x*0.5){
                            scrollable=true;
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }else {
                        scrollable=false;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }else{
                    // scrollable starts true, so until the first ACTION_UP or ACTION_CANCEL every
                    // move lets the parent intercept.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clearing the flag means the next gesture is judged again from its own travel.
                scrollable=false;
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollable=false;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }



    public void setChildId(int childId) {
        this.childId = childId;
    }
}
