/*
 * Turns the horizontal ViewPager into a vertical one in two halves. The page transformer cancels
 * each page's horizontal offset and moves it vertically instead. The touch handlers map vertical
 * finger motion onto the horizontal axis that ViewPager measures, and interception restores the
 * event before it reaches children.
 */
package com.ixberix.cnwest.tiktok;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 上下滑动翻页的 ViewPager：页面按竖直方向排列，触摸事件交换 x/y 后交给 ViewPager 处理
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new VerticalPageTransformer());
        // Turns off the edge-glow effect that ViewPager would otherwise draw at its ends.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private static class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View view, float position) {
            if (position < -1 || position > 1) {
                // 屏幕外的页面
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                // 抵消水平滑动，改为竖直方向
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            }
        }
    }

    /**
     * 交换触摸事件的 x/y 坐标
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            // The mapping is proportional, so non-square views work. For example, on a 1080x1920
            // view a touch at y=960 becomes x=540.
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // 还原坐标给子控件
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
