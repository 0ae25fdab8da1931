/*
 * Keeps a single number, mScrollY, as the wheel's state: item i sits in the middle band when
 * mScrollY equals i times mItemHeight, and the current item is that ratio rounded. Drags change
 * mScrollY directly. Flings, snaps and taps hand it to the OverScroller, and computeScroll copies
 * the scroller's position back frame by frame. onDraw reads only mScrollY and mData, so any change
 * needs just an invalidate.
 */
package com.ixberix.cnwest.widget.wheelDialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items: the item in the middle band is the current one. Dragging or flinging
 * turns the wheel, which always comes to rest on an item; a tap on an item turns it to the middle
 * and reports it to the OnItemSelectedListener. Item texts come from the Formatter (default:
 * String.valueOf).
 */
public class WheelPicker extends View {

    /**
     * Number of rows the view asks room for. With 44 dp rows at density 3 (132 px), it requests
     * 660 px plus padding.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    private VelocityTracker mTracker;

    private List mData = new ArrayList();
    private Formatter mFormatter;
    private OnItemSelectedListener mListener;
    private int mItemHeight;
    /**
     * Pixel offset from the first item, held within 0..maxScroll() by every drag and snap.
     */
    private int mScrollY = 0;
    private float mDownY;
    private float mLastY;
    private boolean isDragging;
    private int mSelectedColor = Color.parseColor("#222222");
    private int mNormalColor = Color.parseColor("#999999");

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = (int) (44 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(17 * getResources().getDisplayMetrics().scaledDensity);
        mLinePaint.setColor(Color.parseColor("#e5e5e5"));
        mLinePaint.setStrokeWidth(density);
        mScroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setData(List data) {
        // The caller's list is kept by reference, not copied. Null becomes an empty list, and the
        // wheel jumps back to the first item with any animation stopped.
        mData = data == null ? new ArrayList() : data;
        mScroller.forceFinished(true);
        mScrollY = 0;
        requestLayout();
        invalidate();
    }

    public void setFormatter(Formatter formatter) {
        mFormatter = formatter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Index of the item in the middle band (0 when there is no data).
     */
    public int getCurrentItemPosition() {
        if (mData.isEmpty()) {
            return 0;
        }
        // Example with 132 px rows: mScrollY 200 gives 1.52, which rounds to 2 and is then clamped
        // to the last index.
        int pos = Math.round(mScrollY * 1f / mItemHeight);
        return Math.max(0, Math.min(mData.size() - 1, pos));
    }

    private String textOf(Object item) {
        return mFormatter != null ? mFormatter.format(item) : String.valueOf(item);
    }

    private int maxScroll() {
        // Scroll offset of the last item; 0 for one item or none.
        return Math.max(0, (mData.size() - 1) * mItemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec as given, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        if (mData.isEmpty()) {
            return;
        }
        int current = getCurrentItemPosition();
        // 5 / 2 + 1 = 3 rows on each side, so 7 rows are drawn and the partly visible rows at the
        // edges still appear.
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so this moves the baseline down by half the glyph height and centers
        // the text on itemCenter.
        float textOffset = -(fm.ascent + fm.descent) / 2;
        for (int i = current - half; i <= current + half; i++) {
            if (i < 0 || i >= mData.size()) {
                continue;
            }
            float itemCenter = centerY + i * mItemHeight - mScrollY;
            float distance = Math.abs(itemCenter - centerY) / (mItemHeight * (half + 0.5f));
            mTextPaint.setColor(i == current ? mSelectedColor : mNormalColor);
            // Alpha fades with distance from the middle over 3.5 rows. One row away gives 1 −
            // 1/3.5 ≈ 0.71 (alpha 182), and it never drops below 0.2 (alpha 51).
            mTextPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance)));
            canvas.drawText(textOf(mData.get(i)), cx, itemCenter + textOffset, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            // Returning false when there is no data lets the touch go to the views below.
            return false;
        }
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mDownY = mLastY = event.getY();
                isDragging = false;
                if (getParent() != null) {
                    // Keeps an enclosing scroller, such as the bottom sheet, from taking the
                    // vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!isDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    // A finger moving up makes y − mLastY negative and raises mScrollY, which
                    // brings later items to the middle.
                    mScrollY = Math.max(0, Math.min(maxScroll(), mScrollY - (int) (y - mLastY)));
                    invalidate();
                }
                // Updated even before the slop is passed, so the first drag step moves only by the
                // distance since the previous event.
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    mTracker.computeCurrentVelocity(1000, mMaxFling);
                    int velocity = (int) mTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFling) {
                        // Velocity is negated because an upward fling (negative y velocity) must
                        // increase the offset. The fling only computes where it would stop.
                        mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, 0, maxScroll());
                        // Let the fling end on an item.
                        int finalY = Math.round(mScroller.getFinalY() * 1f / mItemHeight) * mItemHeight;
                        mScroller.forceFinished(true);
                        // Example: a fling ending at 700 px with 132 px rows rounds to row 5 (660
                        // px). That target is clamped to the range and animated from the current
                        // offset instead of the fling.
                        mScroller.startScroll(0, mScrollY, 0, Math.max(0, Math.min(maxScroll(), finalY)) - mScrollY);
                    } else {
                        settle();
                    }
                } else {
                    // A tap: the tapped row becomes the current item and is reported.
                    int tapped = getCurrentItemPosition() + Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    // Example: in a 660 px view with 132 px rows, a tap at y 500 is (500 − 330) /
                    // 132 ≈ 1.29 rows below the middle, so it picks current + 1. Taps beyond
                    // either end of the data select nothing.
                    if (tapped >= 0 && tapped < mData.size()) {
                        mScroller.startScroll(0, mScrollY, 0, tapped * mItemHeight - mScrollY, 200);
                        // Set to the target at once so a getCurrentItemPosition call from the
                        // listener already returns the tapped index. computeScroll then writes the
                        // animation positions back.
                        mScrollY = tapped * mItemHeight;
                        if (mListener != null) {
                            mListener.onItemSelected(this, mData.get(tapped), tapped);
                        }
                    }
                }
                recycleTracker();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag still snaps to the nearest item, so the wheel never rests
                // between rows.
                settle();
                recycleTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void settle() {
        int target = getCurrentItemPosition() * mItemHeight;
        // A 200 ms move to the nearest item; e.g. mScrollY 200 with 132 px rows goes to 264.
        mScroller.startScroll(0, mScrollY, 0, target - mScrollY, 200);
        invalidate();
    }

    private void recycleTracker() {
        if (mTracker != null) {
            mTracker.recycle();
            mTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // Called from the draw pass. Each step copies the scroller's position and invalidates, so
        // frames keep coming until the scroller finishes.
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            invalidate();
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface Formatter {
        String format(Object item);
    }
}
