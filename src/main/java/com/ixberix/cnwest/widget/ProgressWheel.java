/*
 * Draws a faint ring and a white quarter arc. Each onDraw moves the arc on by the time elapsed
 * since the last frame and posts the next frame while the view is visible. Because the angle
 * follows real time rather than the frame count, slow frames move the arc further.
 * onVisibilityChanged resets the clock and starts drawing again when the view is shown.
 */
package com.ixberix.cnwest.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate loading wheel of the media controllers: a light ring with a turning arc. It only
 * animates while it is visible; callers show and hide it with setVisibility.
 */
public class ProgressWheel extends View {

    /**
     * Degrees per second.
     */
    private static final float SPEED = 270f;
    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mAngle;
    /**
     * Uptime of the previous frame. 0 means there is no previous frame, so the next onDraw does
     * not move the angle.
     */
    private long mLastTime;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 3 * getResources().getDisplayMetrics().density;
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setStrokeWidth(width);
        mRimPaint.setColor(0x44FFFFFF);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeWidth(width);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default of 40 dp. resolveSize uses an EXACTLY size as given and caps the default at an
        // AT_MOST limit.
        int def = (int) (40 * getResources().getDisplayMetrics().density);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mBarPaint.getStrokeWidth();
        // Side of a square that fits the padded area, minus the stroke so the stroke stays inside
        // the view; e.g. 120 × 80 px with no padding and a 6 px stroke gives 74.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        // Centres the square: for the same view, left = (120 − 74) / 2 = 23 and top = (80 − 74) /
        // 2 = 3.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mRect.set(left, top, left + size, top + size);
        canvas.drawArc(mRect, 0, 360, false, mRimPaint);
        long now = SystemClock.uptimeMillis();
        if (mLastTime != 0) {
            // E.g. a 16 ms frame moves the arc 270 × 0.016 ≈ 4.3 degrees; % 360 keeps the angle
            // below 360.
            mAngle = (mAngle + SPEED * (now - mLastTime) / 1000f) % 360;
        }
        mLastTime = now;
        // The 90-degree arc ends at mAngle, so it trails the angle by a quarter turn.
        canvas.drawArc(mRect, mAngle - 90, 90, false, mBarPaint);
        if (getVisibility() == VISIBLE) {
            // Only this view's own visibility is checked before the next frame is posted; when it
            // is hidden, the loop stops until onVisibilityChanged invalidates again.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Restart the clock so the wheel does not jump after being hidden.
        mLastTime = 0;
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
