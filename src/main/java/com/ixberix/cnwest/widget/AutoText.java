/*
 * Scrolls a single-line TextView's text by drawing it shifted left, driven by a Runnable that
 * posts itself again each frame. startFor0 arms the loop. Each frame re-measures the text and
 * either advances mOffset and redraws or, when the text fits, resets and stops. onDraw clips to
 * the padded area and translates by mOffset. Detaching pauses the loop, and attaching resumes it
 * while isScrolling is set.
 */
package com.ixberix.cnwest.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line title that scrolls from right to left when it is wider than the view, starting again
 * from the right edge after it has run out. startFor0 starts the scroll with the text at its
 * first character. A title that fits is drawn still.
 */
public class AutoText extends AppCompatTextView {

    /**
     * Pixels moved per frame.
     */
    private static final float STEP = 2f;
    /**
     * Delay between frames in milliseconds; with a 2 px step this moves about 67 px per second.
     */
    private static final long FRAME_DELAY = 30;

    private float mOffset = 0;
    /**
     * Stays true across a detach so onAttachedToWindow can resume the loop; it is set false only
     * when the text turns out to fit.
     */
    private boolean isScrolling = false;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Measured every frame, so a text change while scrolling is picked up; a text that now
            // fits ends the loop without posting again.
            float textWidth = getPaint().measureText(getText().toString());
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            if (textWidth <= viewWidth) {
                mOffset = 0;
                isScrolling = false;
                invalidate();
                return;
            }
            mOffset += STEP;
            // Once the text has moved fully out on the left, the negative offset shifts it right
            // by the view width. Example: with text 500 px and view 300 px, the offset passes 500
            // after 251 frames, becomes -300, and the text enters from the right edge again.
            if (mOffset > textWidth) {
                // Start again with the text entering from the right edge.
                mOffset = -viewWidth;
            }
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public AutoText(Context context) {
        this(context, null);
    }

    public AutoText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        // Lays the text out on one unbroken line wider than the view, so the shifted drawing shows
        // the whole title.
        setHorizontallyScrolling(true);
    }

    /**
     * Restarts the scroll from the first character.
     */
    public void startFor0() {
        // Removing the pending frame first keeps a second loop from running, which would double
        // the speed.
        removeCallbacks(mScrollRunnable);
        mOffset = 0;
        isScrolling = true;
        // Wait a moment on the start of the title before moving.
        postDelayed(mScrollRunnable, 1000);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At offset 0 the text is drawn normally, without a clip.
        if (mOffset == 0) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        // Clipping to the padded box keeps the shifted text from drawing over the padding.
        canvas.clipRect(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
        canvas.translate(-mOffset, 0);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isScrolling) {
            // Resumes the loop after re-attach; removing the callback first avoids two posted
            // loops.
            removeCallbacks(mScrollRunnable);
            postDelayed(mScrollRunnable, FRAME_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mScrollRunnable);
    }
}
