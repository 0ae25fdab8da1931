/*
 * Draws a countdown ring: a translucent filled circle, a faint full ring, a white arc whose sweep
 * follows mValue from 0 to 100, and a centred label. startAni runs a linear ValueAnimator over
 * mDuration that writes mValue and redraws on each frame. cancelAni and detaching from the window
 * stop it, and only one animator exists at a time.
 */
package com.ixberix.cnwest.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Round "skip" button of the welcome screen: a filled circle with the label "跳过", a ring and an
 * arc for the progress (0..100). startAni fills the arc over the duration set with setDuration;
 * cancelAni stops it.
 */
public class CircleProgress extends View {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPrePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /**
     * Progress in percent, 0..100; the arc sweeps 3.6 degrees per unit, so 25 draws a quarter
     * ring.
     */
    private int mValue = 0;
    /**
     * Canvas angles run clockwise from three o'clock, so 270 starts the arc at the top.
     */
    private final int mStartAngle = 270;
    /**
     * The circle uses 90% of half the smaller side, leaving a margin around it.
     */
    private final float mPaddingScale = 0.9f;
    private long mDuration = 4000;
    private ValueAnimator mAnimator;
    private final String mText = "跳过";

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Strokes are 2 dp and the text is 13 sp, converted to pixels with the display density and
        // the scaled density.
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint.setColor(0x66000000);
        mPrePaint.setStyle(Paint.Style.STROKE);
        mPrePaint.setStrokeWidth(2 * density);
        mPrePaint.setColor(0x33FFFFFF);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(2 * density);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Length of the countdown animation in milliseconds.
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void startAni() {
        // Cancels a running animation so two animators never write mValue; a setDuration call only
        // takes effect at the next start.
        cancelAni();
        mAnimator = ValueAnimator.ofInt(0, 100);
        mAnimator.setDuration(mDuration);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mValue = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Forces the full ring at the end in case the last frame stopped short of 100.
                mValue = 100;
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void cancelAni() {
        if (mAnimator != null) {
            // Listeners are removed before cancel because cancelling also calls onAnimationEnd,
            // which would jump the ring to full; this way the ring stays at its last value.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAni();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 40 dp square view at density 3 is 120 px wide, giving a radius of 54 px.
        float radius = Math.min(getWidth(), getHeight()) / 2f * mPaddingScale;
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        // The ring is pulled in by half the stroke so the stroke stays inside the circle: with a 6
        // px stroke, a ring radius of 51 px puts the outer edge at 54 px.
        float ring = radius - mProgressPaint.getStrokeWidth() / 2;
        mRect.set(cx - ring, cy - ring, cx + ring, cy + ring);
        canvas.drawArc(mRect, 0, 360, false, mPrePaint);
        canvas.drawArc(mRect, mStartAngle, 360f * mValue / 100, false, mProgressPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so this baseline puts the middle of the glyph box on cy.
        float baseline = cy - (fm.ascent + fm.descent) / 2;
        canvas.drawText(mText, cx, baseline, mTextPaint);
    }
}
