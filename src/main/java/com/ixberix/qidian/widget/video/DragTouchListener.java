package com.ixberix.qidian.widget.video;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在父布局范围内拖动小窗（视频缩略窗），移动距离很小时按点击处理
 */
public class DragTouchListener implements View.OnTouchListener {

    /* 超过这个像素距离才算拖动 */
    private static final int TOUCH_SLOP = 10;

    private final ViewGroup mParent;
    private float mDownX;
    private float mDownY;
    private boolean mMoved;

    public DragTouchListener(ViewGroup parent) {
        mParent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                if (Math.abs(dx) > TOUCH_SLOP || Math.abs(dy) > TOUCH_SLOP) {
                    mMoved = true;
                }
                if (mMoved) {
                    // 限制在父布局内
                    float x = Math.max(-v.getLeft(), Math.min(mParent.getWidth() - v.getRight(), v.getTranslationX() + dx));
                    float y = Math.max(-v.getTop(), Math.min(mParent.getHeight() - v.getBottom(), v.getTranslationY() + dy));
                    v.setTranslationX(x);
                    v.setTranslationY(y);
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    v.performClick();
                }
                return true;
            default:
                return false;
        }
    }
}
