/*
 * Decides, per gesture, whether this RecyclerView takes touch events away from its children. On
 * ACTION_DOWN it records the start point. On each ACTION_MOVE it classifies the movement by its
 * dominant axis, clears the intercept flag for a horizontal swipe and returns the flag, so a
 * vertical drag is intercepted only if setNeedIntercept(true) was called from outside. Other
 * actions fall through to the default RecyclerView logic.
 */
package com.ixberix.cnwest.widget.recycleView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class OutRecyclerView extends RecyclerView {

    private float downX;
    private float downY;
    private boolean isNeedIntercept = false;

    boolean isStick = false;

    public OutRecyclerView(Context context) {
        super(context);
    }

    public OutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The movement is measured from the ACTION_DOWN point, so it grows over the whole
                // gesture rather than being a per-event delta.
                int orientation = getOrientation(x - downX, y - downY);
                // Horizontal swipes are not intercepted
                switch (orientation) {
                    case LEFT:
                        setNeedIntercept(false);
                        break;
                    case RIGHT:
                        setNeedIntercept(false);
                        break;
                }
                return isNeedIntercept;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Called from outside this class; a horizontal move clears the flag again, so a later vertical
     * drag in the same gesture is not intercepted unless the caller sets it again.
     */
    public void setNeedIntercept(boolean isNeedIntercept) {
        this.isNeedIntercept = isNeedIntercept;
    }

    private static final int LEFT = 'l';//左
    private static final int UP = 't';//上
    private static final int DOWN = 'b';//下
    private static final int RIGHT = 'r';//右

    /**
     * Ties go to the vertical axis: dx=5, dy=-5 gives UP.
     */
    private int getOrientation(float dx, float dy) {
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx > 0 ? RIGHT : LEFT;
        } else
            return dy > 0 ? DOWN : UP;
    }
}
