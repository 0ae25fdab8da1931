/*
 * Text button that shows a SpinDrawable as its left compound drawable and turns it with an endless
 * ValueAnimator while a request runs. startRotate builds the drawable and the animator on first
 * use and disables the button. animFinish and animError both go through stopRotate, which cancels
 * the animator and enables the button again. The animator's update listener writes each angle into
 * the drawable, which redraws itself. The animator is cancelled on detach so it stops updating a
 * view that is gone.
 */
package com.ixberix.cnwest.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Subscribe button that can show a spinning arc left of its text while a request runs.
 * startRotate starts the spinner; animFinish stops it and tells the onAnimFinish listener;
 * animError stops it and shakes the button; removeDrawable takes the spinner away.
 */
public class ProgressButton extends AppCompatTextView {

    /**
     * Built on the first startRotate and reused after that, so its size follows the text size at
     * that first call.
     */
    private SpinDrawable mSpinDrawable;
    private ValueAnimator mRotateAnimator;
    /**
     * Called by animFinish after the spinner stops; when it is null the spinner stays where it
     * stopped.
     */
    private onAnimFinish mOnAnimFinish;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAnimFinishListener(onAnimFinish listener) {
        this.mOnAnimFinish = listener;
    }

    /**
     * Shows the spinner (sized to the text height) and turns it until animFinish or animError.
     * The button ignores clicks meanwhile, so a request is not sent twice.
     */
    public void startRotate() {
        if (mSpinDrawable == null) {
            // E.g. 40 px text gives a 40 × 40 px drawable with a 5 px stroke; text below 16 px
            // keeps the 2 px minimum stroke.
            int size = (int) getTextSize();
            mSpinDrawable = new SpinDrawable(getCurrentTextColor(), Math.max(2f, size / 8f));
            mSpinDrawable.setBounds(0, 0, size, size);
        }
        // The gap between spinner and text is a third of the text size, 13 px for 40 px text.
        setCompoundDrawablePadding((int) (getTextSize() / 3));
        // setCompoundDrawables uses the bounds set above rather than an intrinsic size.
        setCompoundDrawables(mSpinDrawable, null, null, null);
        if (mRotateAnimator == null) {
            mRotateAnimator = ValueAnimator.ofFloat(0f, 360f);
            mRotateAnimator.setDuration(800);
            // Runs 0 to 360 degrees every 800 ms without end; the linear interpolator keeps the
            // speed constant at 450 degrees per second.
            mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mRotateAnimator.setInterpolator(new LinearInterpolator());
            mRotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mSpinDrawable != null) {
                        mSpinDrawable.setAngle((Float) animation.getAnimatedValue());
                    }
                }
            });
        }
        // The button stays disabled until stopRotate.
        setEnabled(false);
        mRotateAnimator.start();
    }

    private void stopRotate() {
        if (mRotateAnimator != null) {
            // Cancelling leaves the last angle in the drawable, and the drawable stays shown until
            // removeDrawable.
            mRotateAnimator.cancel();
        }
        setEnabled(true);
    }

    /**
     * Stops the spinner and calls the onAnimFinish listener, which decides whether the spinner is
     * removed.
     */
    public void animFinish() {
        stopRotate();
        if (mOnAnimFinish != null) {
            mOnAnimFinish.onFinish();
        }
    }

    /**
     * Stops the spinner, removes it and shakes the button sideways to show that the request
     * failed.
     */
    public void animError() {
        stopRotate();
        // The spinner is removed before the shake, so the button shows only its text.
        removeDrawable();
        // Keyframes swing the button 12, then 8, then 4 px to each side and back to 0, over 400
        // ms.
        ObjectAnimator shake = ObjectAnimator.ofFloat(this, "translationX", 0, 12, -12, 8, -8, 4, -4, 0);
        shake.setDuration(400);
        shake.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the button returns to its place
                // either way.
                setTranslationX(0);
            }
        });
        shake.start();
    }

    public void removeDrawable() {
        setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRotateAnimator != null) {
            mRotateAnimator.cancel();
        }
    }

    public interface onAnimFinish {
        void onFinish();
    }

    /**
     * A three-quarter ring turned by angle degrees.
     */
    private static class SpinDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();
        private float mAngle;

        SpinDrawable(int color, float strokeWidth) {
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        void setAngle(float angle) {
            mAngle = angle;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            // Insetting by half the stroke keeps the stroke inside the bounds; a 5 px stroke on 40
            // px bounds draws on the square from 2.5 to 37.5.
            float half = mPaint.getStrokeWidth() / 2;
            mRect.set(getBounds());
            mRect.inset(half, half);
            // Sweeps 270 degrees from mAngle without joining the centre, so the open quarter turns
            // as mAngle grows.
            canvas.drawArc(mRect, mAngle, 270f, false, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
