/*
 * Routes each vertical drag between this list and its parent by switching the parent's intercept
 * permission on every move. dispatchTouchEvent tracks the finger's screen y. needOuterScroll
 * compares the list's on-screen top with mMaxY and checks whether the list can still scroll up.
 * The result sets the parent flag and goes to the listener. Raw screen coordinates are used
 * because the list itself moves while the outer list scrolls.
 */
package com.ixberix.cnwest.widget.recycleView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List inside a page of an outer scrolling list (OutRecyclerView). maxY is the screen y at which
 * the page sticks under the title bar. Until the list's top reaches maxY, vertical drags belong
 * to the outer list; once it sticks, the inner list scrolls, and hands drags back to the outer
 * list when it is at its own top and the finger moves down. Each decision is told to the
 * NeedIntercepectListener (true = the outer list should take the drag).
 */
public class InnerRecyclerView extends RecyclerView {

    /**
     * Stays 0 until setMaxY is called, so by default the list counts as stuck only once its top
     * reaches the top of the screen.
     */
    private int mMaxY = 0;
    private float mLastY;
    private NeedIntercepectListener mListener;
    /**
     * Reused by getLocationOnScreen on every move to avoid an allocation per event; index 1 holds
     * the top's screen y.
     */
    private final int[] mLocation = new int[2];

    public InnerRecyclerView(Context context) {
        super(context);
    }

    public InnerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxY(int maxY) {
        this.mMaxY = maxY;
    }

    public void setNeedIntercepectListener(NeedIntercepectListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                // The outer list decides on move events, as OutRecyclerView does.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                mLastY = y;
                boolean outer = needOuterScroll(dy);
                // Example with maxY 200: with the top at 350, the outer list takes the drag. With
                // the top at 200 and a 12 px downward move at the list's own top, the outer list
                // takes it. A 12 px upward move scrolls this list instead.
                getParent().requestDisallowInterceptTouchEvent(!outer);
                if (mListener != null) {
                    mListener.needIntercepect(outer);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released at the end of the gesture so the next one starts from the parent's
                // default handling.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * dy &gt; 0 is a downward finger move.
     */
    private boolean needOuterScroll(float dy) {
        getLocationOnScreen(mLocation);
        boolean stuck = mLocation[1] <= mMaxY;
        if (!stuck) {
            return true;
        }
        // Stuck under the title: a downward move at the list's own top goes to the outer list.
        return dy > 0 && !canScrollVertically(-1);
    }

    public interface NeedIntercepectListener {
        void needIntercepect(boolean needIntercepect);
    }
}
