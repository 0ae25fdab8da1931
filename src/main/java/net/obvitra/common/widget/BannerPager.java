/*
 * Auto-advances a ViewPager by posting mNextPage on the view's own queue every mInterval ms;
 * mRunning decides whether each run schedules the next. startPlay and stopPlay start and stop the
 * loop. They are called on attach and detach, on setAdapter while attached, and around touches, so
 * a press pauses paging and a release restarts the full delay. onMeasure resolves a wrap_content
 * height from the tallest existing child. The optional dot row is kept in step by one page
 * listener, which each setOvalLayout call replaces.
 */
package net.obvitra.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.obvitra.common.util.DensityUtil;

/**
 * 轮播 ViewPager：页数多于一页时每隔 mInterval 毫秒自动翻到下一页，手指按下时暂停，抬起后继续；
 * 不在窗口上时停止。高度为 wrap_content 时取最高的子页。setOvalLayout 可配一排指示圆点。
 */
public class BannerPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 3000;

    private final long mInterval = DEFAULT_INTERVAL;
    private boolean mRunning = false;
    private OnPageChangeListener mDotListener;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter or a single page nothing moves, but the loop keeps rescheduling
            // while mRunning is set. Example: on page 2 of 3, next is 3, which wraps back to 0.
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
            }
            if (mRunning) {
                postDelayed(this, mInterval);
            }
        }
    };

    public BannerPager(Context context) {
        super(context);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPlay() {
        // Removing any pending run first keeps a single callback queued, so repeated starts (such
        // as attach followed by setAdapter) do not speed up paging.
        stopPlay();
        mRunning = true;
        postDelayed(mNextPage, mInterval);
    }

    public void stopPlay() {
        mRunning = false;
        removeCallbacks(mNextPage);
    }

    /**
     * 在 layout 中放 count 个圆点（背景为 dotRes，选中状态表示当前页），随翻页切换选中的圆点
     */
    public void setOvalLayout(final LinearLayout layout, final int count, int dotRes) {
        if (layout == null) {
            return;
        }
        // The old dots and the previous listener are removed first, so repeated calls do not stack
        // listeners. A count of 0 or 1 stops after this step and leaves the row empty.
        layout.removeAllViews();
        if (mDotListener != null) {
            removeOnPageChangeListener(mDotListener);
            mDotListener = null;
        }
        if (count <= 1) {
            return;
        }
        int size = DensityUtil.dip2px(getContext(), 6);
        int margin = DensityUtil.dip2px(getContext(), 3);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(dotRes);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            layout.addView(dot, lp);
        }
        mDotListener = new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the index in range when the adapter has more pages than dots;
                // for example, page 7 with 5 dots selects dot 2.
                int selected = position % count;
                for (int i = 0; i < layout.getChildCount(); i++) {
                    layout.getChildAt(i).setSelected(i == selected);
                }
            }
        };
        addOnPageChangeListener(mDotListener);
        // Marks the dot for the current page right away, because no page change event has fired
        // yet.
        mDotListener.onPageSelected(getCurrentItem());
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // When the view is not attached, onAttachedToWindow starts playback later.
        if (isAttachedToWindow()) {
            startPlay();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Handled in dispatchTouchEvent, which sees the touch before any child consumes it. Both
        // UP and CANCEL restart, the latter covering a parent taking over the gesture.
        if (action == MotionEvent.ACTION_DOWN) {
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before super removes the pending runnable, so no page flip is queued for a
        // detached view.
        stopPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only when the height is not EXACTLY: each existing child is measured with an unspecified
        // height, and the tallest one fixes an exact height (pages of 180 and 240 px give 240).
        // With no children, the height stays 0 and super measures as usual.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
