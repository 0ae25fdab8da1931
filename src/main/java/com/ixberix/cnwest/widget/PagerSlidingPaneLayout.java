/*
 * Intercepts touches for a swipe-to-close pane but gives way to children that can scroll.
 * ACTION_DOWN records the start point and clears mCan. Each ACTION_MOVE decides again whether a
 * child can scroll by the horizontal distance so far. When one can, the pane is sent a cancel so
 * it drops its own drag tracking. isCan lets callers read the last decision.
 */
package com.ixberix.cnwest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

/**
 * Swipe-to-close pane of BaseSlideCloseActivity that leaves horizontal swipes to the pages inside
 * it: a drag that starts away from the left edge over a child that can still scroll in that
 * direction (a ViewPager not on its first page, a horizontal list, ...) is not taken by the pane.
 */
public class PagerSlidingPaneLayout extends SlidingPaneLayout {

    private float mInitialMotionX;
    private float mInitialMotionY;
    /**
     * Width of the left edge band in pixels, from ViewConfiguration; a drag that starts inside it
     * is never left to a child.
     */
    private final float mEdgeSlop;
    private boolean mCan;

    public PagerSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public PagerSlidingPaneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mEdgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Start point of the gesture; every later MOVE measures its dx and dy from here.
                mInitialMotionX = ev.getX();
                mInitialMotionY = ev.getY();
                mCan = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float y = ev.getY();
                // A child that can scroll along the drag keeps it, unless the drag started at the
                // very left edge.
                mCan = mInitialMotionX > mEdgeSlop && !isOpen()
                        && canScroll(this, false, Math.round(x - mInitialMotionX), Math.round(x), Math.round(y));
                // E.g. with an edge slop of 24 px, a drag starting at x = 10 leaves mCan false and
                // the pane may take it. A drag from x = 200 to 170 asks canScroll, with dx = -30,
                // whether a child under (170, y) can scroll that way.
                if (mCan) {
                    // The copy is turned into a cancel so the pane's drag handling resets instead
                    // of starting a drag; it is recycled because obtain takes it from a pool.
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    boolean result = super.onInterceptTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    return result;
                }
                // Mostly vertical drags stay with the content.
                if (Math.abs(y - mInitialMotionY) > Math.abs(x - mInitialMotionX)) {
                    // false keeps the pane out of the gesture; e.g. dx = 10 and dy = 40 counts as
                    // vertical.
                    return false;
                }
                break;
            default:
                break;
        }
        // Everything else, including ACTION_DOWN, goes to the pane's own interception logic.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Whether the drag under way is left to a child that can scroll along it rather than taken by
     * the pane.
     */
    public boolean isCan() {
        return mCan;
    }
}
