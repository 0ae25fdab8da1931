/*
 * Shows one adapter item at a time and turns pages with a vertical drag that tilts the current
 * view around its horizontal axis. On release the view either snaps back or goes through
 * smoothFlipTo, which rotates the old page out, swaps in the new one via showPage, and rotates it
 * in. Every page change goes through showPage, which keeps mCurrentView, mCurrentViewType and
 * mCurrentPage in step and fires the flip listener. Adapter changes arrive through mObserver and
 * re-show the current page, clamped to the new count, while mAnimating blocks drags during a flip.
 */
package net.obvitra.common.widget.flipview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * 翻页视图：一次显示 ListAdapter 的一页，上下滑动翻到下一页/上一页（页面绕水平轴翻转）。
 * 翻到新页时回调 OnFlipListener；在第一页继续下拉或在最后一页继续上滑时回调 OnOverFlipListener。
 */
public class FlipView extends FrameLayout {

    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);
    }

    public interface OnOverFlipListener {
        void onOverFlip(FlipView v, OverFlipMode mode, boolean overFlippingPrevious, float overFlipDistance,
                        float flipDistancePerPage);
    }

    /**
     * Milliseconds for each half of a flip and for each snap-back, so a full smoothFlipTo takes
     * two of these.
     */
    private static final int FLIP_DURATION = 150;
    /**
     * Share of the drag distance that a page moves in RUBBER_BAND mode: a 200 px drag moves it 60
     * px.
     */
    private static final float RUBBER_BAND_FACTOR = 0.3f;

    private ListAdapter mAdapter;
    /**
     * -1 means no page is shown, and dataChanged uses that to tell a first showing from a refresh.
     */
    private int mCurrentPage = -1;
    private View mCurrentView;
    /**
     * View type of mCurrentView, so that showPage offers the view back to the adapter for reuse
     * only when the next page has the same type.
     */
    private int mCurrentViewType = -1;

    private OnFlipListener mOnFlipListener;
    private OnOverFlipListener mOnOverFlipListener;
    private OverFlipMode mOverFlipMode = OverFlipMode.GLOW;
    /**
     * Set by peakNext. peak does nothing until this is true, and it clears it after one run when
     * mPeakOnce is set.
     */
    private boolean mPeakNext = false;
    private boolean mPeakOnce = false;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private float mDownY;
    private boolean mDragging;
    /**
     * True from the start of smoothFlipTo until its second half ends; while it is set, drags are
     * neither intercepted nor handled.
     */
    private boolean mAnimating;
    private VelocityTracker mVelocityTracker;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onInvalidated() {
            dataChanged();
        }
    };

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        // Four times the system minimum, so a release counts as a fling only when it is clearly
        // fast.
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so its changes no longer reach this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        // Resetting to -1 makes the dataChanged call below treat the new adapter as a first
        // showing, so it shows page 0 and runs the peak hint.
        mCurrentPage = -1;
        removeAllViews();
        mCurrentView = null;
        mCurrentViewType = -1;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        dataChanged();
    }

    public void setOnFlipListener(OnFlipListener listener) {
        mOnFlipListener = listener;
    }

    public void setOnOverFlipListener(OnOverFlipListener listener) {
        mOnOverFlipListener = listener;
    }

    public void setOverFlipMode(OverFlipMode mode) {
        mOverFlipMode = mode == null ? OverFlipMode.GLOW : mode;
    }

    /**
     * 显示页面后稍稍翻起一点再落下，提示可以翻页
     *
     * @param once 只提示一次
     */
    public void peakNext(boolean once) {
        // The hint runs at once if a page is already shown and there are at least two pages. It
        // runs again on each first showing while mPeakNext stays set.
        mPeakNext = true;
        mPeakOnce = once;
        peak();
    }

    public int getPageCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /**
     * 翻到 page 页（动画）
     */
    public void smoothFlipTo(final int page) {
        // Out-of-range pages and the current page are ignored, so neither a listener call nor an
        // animation happens for them.
        if (page < 0 || page >= getPageCount() || page == mCurrentPage) {
            return;
        }
        // With nothing shown yet, or with a flip already running, the page is swapped in directly
        // without animation.
        if (mCurrentView == null || mAnimating) {
            showPage(page);
            return;
        }
        // A forward flip turns the old page to 90 degrees and brings the new one in from -90, and
        // a backward flip mirrors both. Each half therefore ends edge-on, where the swap is
        // hidden.
        final boolean forward = page > mCurrentPage;
        mAnimating = true;
        mCurrentView.animate().rotationX(forward ? 90 : -90).alpha(0.3f).setDuration(FLIP_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        showPage(page);
                        if (mCurrentView != null) {
                            mCurrentView.setRotationX(forward ? -90 : 90);
                            mCurrentView.setAlpha(0.3f);
                            mCurrentView.animate().rotationX(0).alpha(1f).setDuration(FLIP_DURATION)
                                    .withEndAction(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Reached only when the second half finishes normally.
                                            mAnimating = false;
                                        }
                                    }).start();
                        } else {
                            mAnimating = false;
                        }
                    }
                }).start();
    }

    private void dataChanged() {
        int count = getPageCount();
        // An empty or absent adapter clears the view and returns to the no-page state.
        if (count == 0) {
            removeAllViews();
            mCurrentView = null;
            mCurrentViewType = -1;
            mCurrentPage = -1;
            return;
        }
        // Keeps the current page when it still exists and otherwise takes the last one. For
        // example, on page 5 with the count dropping to 3, page 2 is shown; on a first showing,
        // page 0 is shown.
        int page = mCurrentPage < 0 ? 0 : Math.min(mCurrentPage, count - 1);
        boolean first = mCurrentPage < 0;
        // Cleared so that showPage sees a change, which means the flip listener is called on every
        // data change even when the page number stays the same.
        mCurrentPage = -1;
        showPage(page);
        if (first) {
            peak();
        }
    }

    private void showPage(int page) {
        int viewType = mAdapter.getItemViewType(page);
        // The shown view is handed back as convertView only when the view types match, which lets
        // the adapter rebind it in place.
        View convertView = viewType == mCurrentViewType ? mCurrentView : null;
        View view = mAdapter.getView(page, convertView, this);
        // A new view replaces the single child. When the adapter returns the same view, it stays
        // attached and only its transforms are reset.
        if (view != mCurrentView) {
            removeAllViews();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                // Views without layout params fill the width and wrap their height.
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            addView(view, lp);
        }
        // Clears any rotation, fade or rubber-band offset left by a drag or by the first half of a
        // flip.
        view.setRotationX(0);
        view.setAlpha(1f);
        view.setTranslationY(0);
        mCurrentView = view;
        mCurrentViewType = viewType;
        boolean changed = page != mCurrentPage;
        mCurrentPage = page;
        if (changed && mOnFlipListener != null) {
            mOnFlipListener.onFlippedToPage(this, page, mAdapter.getItemId(page));
        }
    }

    private void peak() {
        // The hint needs a shown view and a next page, so it is skipped when there are fewer than
        // two pages.
        if (!mPeakNext || mCurrentView == null || getPageCount() < 2) {
            return;
        }
        if (mPeakOnce) {
            mPeakNext = false;
        }
        final View view = mCurrentView;
        // Tilts 15 degrees over 300 ms and back over 300 ms. mAnimating is not set, so drags stay
        // possible during the hint.
        view.animate().rotationX(15).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().rotationX(0).setDuration(300).start();
            }
        }).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move counts as a drag once it passes the touch slop from the down point, and
                // never while a flip is animating.
                if (!mAnimating && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the children and sends it to
        // onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no page, or during a flip, the gesture falls back to FrameLayout handling.
        if (mCurrentView == null || mAnimating) {
            return super.onTouchEvent(ev);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        // At least 1, so the angle and threshold sums never divide by zero before layout.
        float height = Math.max(1, getHeight());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Claiming the down event makes the following moves and the up arrive here.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                // A downward drag (positive dy) heads for the previous page. It is an over-flip
                // when that page does not exist, just as an upward drag on the last page is.
                boolean previous = dy > 0;
                boolean over = previous ? mCurrentPage == 0 : mCurrentPage == getPageCount() - 1;
                if (over) {
                    float distance = Math.abs(dy);
                    if (mOverFlipMode == OverFlipMode.RUBBER_BAND) {
                        mCurrentView.setTranslationY(dy * RUBBER_BAND_FACTOR);
                    }
                    if (mOnOverFlipListener != null) {
                        // The listener gets the absolute drag distance, along with the view height
                        // as the distance of one page.
                        mOnOverFlipListener.onOverFlip(this, mOverFlipMode, previous, distance, height);
                    }
                } else {
                    // 随手指翻起，最多 90 度
                    float degrees = Math.max(-90, Math.min(90, -dy / height * 90));
                    // Dragging up 200 px on an 800 px view gives -(-200)/800*90 = 22.5 degrees,
                    // and the tilt is clamped at 90 in either direction.
                    mCurrentView.setRotationX(degrees);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float dy = ev.getY() - mDownY;
                // Velocity is in pixels per second and is read before the tracker is recycled and
                // nulled for the next gesture.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDragging = false;
                // Undoes any rubber-band offset, whatever the outcome.
                mCurrentView.animate().translationY(0).setDuration(FLIP_DURATION).start();
                // A cancel never flips. An up flips after a quarter of the height or a fast fling,
                // so on an 800 px view a drag of 201 px is enough.
                boolean flip = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (Math.abs(dy) > height / 4 || Math.abs(velocity) > mMinFlingVelocity);
                // Upward drags (negative dy) go to the next page and all others to the previous
                // one; a target past either end snaps back instead.
                int target = dy < 0 ? mCurrentPage + 1 : mCurrentPage - 1;
                if (flip && target >= 0 && target < getPageCount()) {
                    smoothFlipTo(target);
                } else {
                    mCurrentView.animate().rotationX(0).setDuration(FLIP_DURATION).start();
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mCurrentView != null) {
            // Cancelling skips the flip's end action, so mAnimating is cleared here to keep
            // touches working after the view is reattached.
            mCurrentView.animate().cancel();
        }
        mAnimating = false;
        super.onDetachedFromWindow();
    }
}
