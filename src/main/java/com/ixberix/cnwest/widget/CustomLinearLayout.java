/*
 * LinearLayout that, on every ACTION_DOWN it dispatches, asks its parent chain not to intercept
 * the gesture, then passes the event on as usual.
 */
package com.ixberix.cnwest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Root column of the 陕西号 page. It sits under the status bar through the top padding its screen
 * sets, and lets its children (pagers, lists) see every touch before a parent can take it.
 */
public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The request is made on each down because a ViewGroup clears it at the start and end of
        // every gesture. It travels up through all ancestors.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
