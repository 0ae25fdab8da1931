/*
 * A FrameLayout that the user drags within its parent's visible window area, and that on release
 * animates to the nearer left or right edge. A touch-down records start positions and window
 * bounds without intercepting. Once horizontal travel passes the touch slop, the view takes the
 * gesture and follows the finger with clamping. On release it either snaps or, for a short
 * undragged tap, reports a click to the listener. MoveAnimator runs the snap on the main looper;
 * rotation re-measures the view and snaps it again. getNextParams exports the side and height for
 * a recreated view.
 */
package com.ixberix.qidian.widget.floatbutton;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class MagnetView extends FrameLayout {

    /**
     * Longest time in ms from down to up that still counts as a click.
     */
    public static final long TOUCH_TIME_THRESHOLD = 150L;
    /**
     * Raw pixels, not converted from dp. It is used both as a layout margin and as the snap inset
     * from each edge.
     */
    public static final int MARGIN_EDGE = 13;
    public static final int MARGIN_BOTTOM = 500;

    private boolean isNearestLeft;
    private boolean isDrag;
    private boolean dragEnable;
    private boolean snapEnable;

    private MagnetViewListener clickAction;

    private final MoveAnimator moveAnimator;
    private final int touchSlop;

    /**
     * Y saved when switching to landscape. Since 0 means nothing is saved, a real Y of exactly 0
     * is not restored.
     */
    private float portraitY;
    private float touchDownX;
    private float originalX;
    private float originalY;
    private int statusBarHeight;
    private long lastTouchTime;
    private float originalRawX;
    private float originalRawY;

    private WeakReference<ViewGroup> parentView;
    /**
     * Largest X and Y the view may take: the visible frame's right and bottom minus the view's own
     * size. updateSize refreshes these on each touch-down and configuration change.
     */
    private int screenWidthRemain;
    private int screenHeightRemain;

    public MagnetView(Context context) {
        this(context, null);
    }

    public MagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        moveAnimator = new MoveAnimator();
        dragEnable = true;
        snapEnable = true;
    }

    public final boolean getIsNearestLeft() {
        return this.isNearestLeft;
    }

    public final void setIsNearestLeft(boolean left) {
        this.isNearestLeft = left;
    }

    public final void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public final void setSnapEnable(boolean snapEnable) {
        this.snapEnable = snapEnable;
    }

    public final void setListener(MagnetViewListener listener) {
        this.clickAction = listener;
    }

    /**
     * Removes the view from the parent recorded at attach time, if that parent is still alive.
     */
    public final void detach() {
        ViewGroup it;
        if (parentView != null && ((it = parentView.get()) != null)) {
            it.removeView(MagnetView.this);
        }
    }

    /**
     * Top-aligned params on the last computed side. The top margin is the current Y truncated to
     * int, so a Y of 812.6 gives a top margin of 812.
     */
    public final LayoutParams getNextParams() {
        FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int horizontal = isNearestLeft ? Gravity.START : Gravity.END;
        params.gravity = Gravity.TOP | horizontal;
        params.setMargins(MARGIN_EDGE, (int) getY(), MARGIN_EDGE, 0);
        return params;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Without a parent there are no bounds to measure, so rotation is ignored.
        if (getParent() == null) {
            return;
        }
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The order matters: the portrait Y is captured before any move, and the bounds are
        // refreshed before the snap target is computed.
        markPortraitY(isLandscape);
        updateSize();
        moveToEdge(isNearestLeft, isLandscape);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        parentView = new WeakReference<>((ViewGroup) getParent());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending snap so the animator stops reposting for a view that is off screen.
        moveAnimator.stop();
        parentView = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Takes the gesture from children only once horizontal travel reaches the system
                // touch slop; vertical-only movement stays with the children.
                return Math.abs(touchDownX - event.getX()) >= touchSlop;
            case MotionEvent.ACTION_DOWN:
                return initTouchDown(event);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dragEnable) {
                    updatePosition(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                clearPortraitY();
                // A drag ends in a snap only when both snapping and dragging are enabled. A click
                // needs no drag and a release within 150 ms.
                if (isDrag && snapEnable && dragEnable) {
                    moveToEdge(isNearestLeft(), false);
                } else {
                    if (!isDrag && isOnClickEvent()) {
                        if (clickAction != null) {
                            clickAction.onClick(MagnetView.this);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Always consumes the event, so the rest of the gesture keeps coming here.
        return true;
    }

    private boolean isOnClickEvent() {
        return SystemClock.uptimeMillis() - lastTouchTime < TOUCH_TIME_THRESHOLD;
    }

    private void updatePosition(MotionEvent event) {
        LayoutParams params = (LayoutParams) getLayoutParams();
        float rx = event.getRawX() - originalRawX;
        float ry = event.getRawY() - originalRawY;
        // Start dragging once the finger has moved at least 9px
        if (isDrag || rx * rx + ry * ry >= 81f) {
            // Once set, isDrag stays true until the next down, so later small moves keep following
            // the finger.
            isDrag = true;
            // Each axis follows the finger only while that dimension is WRAP_CONTENT.
            if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                float x = originalX + rx;
                // An x below 0 becomes MARGIN_EDGE, and an x beyond screenWidthRemain becomes
                // screenWidthRemain - MARGIN_EDGE. For example, with 900 remaining, 950 becomes
                // 887, while values from 0 to 900 stay as they are.
                if (x < 0) {
                    x = MARGIN_EDGE;
                } else if (x > screenWidthRemain) {
                    x = screenWidthRemain - MARGIN_EDGE;
                }
                setX(x);
            }
            if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                float y = originalY + ry;
                // While dragging, the top limit is the status bar height taken from the visible
                // frame's top.
                int minY = statusBarHeight;
                if (y < minY) {
                    y = minY;
                } else if (y > screenHeightRemain) {
                    y = screenHeightRemain;
                }
                setY(y);
            }
        }
    }

    private boolean isNearestLeft() {
        // Compares X against half of screenWidthRemain using integer division, so 901 gives 450.
        // The result is stored, so getNextParams and later rotations keep the same side.
        boolean it = getX() < (screenWidthRemain / 2);
        this.isNearestLeft = it;
        return it;
    }

    private void move(float x, float y) {
        // Moves by a relative offset; the animator passes in a fraction of the remaining distance.
        setX(getX() + x);
        setY(getY() + y);
    }

    private void markPortraitY(boolean isLandscape) {
        if (isLandscape) {
            portraitY = getY();
        }
    }

    private void clearPortraitY() {
        portraitY = 0f;
    }

    private void moveToEdge(boolean toLeft, boolean isLandscape) {
        float preY = getY();
        // On return to portrait, a saved Y is used once and then cleared; in landscape the current
        // Y is used.
        if (!isLandscape && portraitY != 0f) {
            preY = portraitY;
            clearPortraitY();
        }
        float x = toLeft ? MARGIN_EDGE : screenWidthRemain - MARGIN_EDGE;
        // Y is clamped to 0..screenHeightRemain. Unlike dragging, the lower bound here is 0, not
        // the status bar height.
        float y = Math.min(Math.max(0, preY), screenHeightRemain);
        moveAnimator.start(x, y);
    }

    /**
     * Returns false so the down still reaches the children; the bounds are refreshed here, so
     * clamping uses the current visible frame.
     */
    private boolean initTouchDown(MotionEvent event) {
        originalX = getX();
        originalY = getY();
        originalRawX = event.getRawX();
        originalRawY = event.getRawY();
        lastTouchTime = SystemClock.uptimeMillis();
        isDrag = false;
        touchDownX = event.getX();
        updateSize();
        moveAnimator.stop();
        return false;
    }

    private void updateSize() {
        ViewGroup parent;
        // Without a live parent the previous bounds are kept, and these are 0 before the first
        // measurement.
        if (parentView != null && (parent = parentView.get()) != null) {
            Rect rect = new Rect();
            parent.getWindowVisibleDisplayFrame(rect);
            screenWidthRemain = rect.right - getWidth();
            screenHeightRemain = rect.bottom - getHeight();
            statusBarHeight = rect.top;
        }
    }

    /**
     * A self-reposting runnable. Each run moves the view a fraction elapsed/400 ms of its
     * remaining distance, and it lands exactly on the target once 400 ms have passed.
     */
    private final class MoveAnimator implements Runnable {
        private final Handler handler;
        private float destinationX;
        private float destinationY;
        private long startingTime;

        public MoveAnimator() {
            handler = new Handler(Looper.getMainLooper());
        }

        public void start(float x, float y) {
            this.destinationX = x;
            this.destinationY = y;
            startingTime = SystemClock.uptimeMillis();
            handler.post(this);
        }

        public void stop() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            View rootView = MagnetView.this.getRootView();
            // Stops when the root view has no parent, so a view that has left its window is not
            // moved.
            if (rootView == null || rootView.getParent() == null) {
                return;
            }
            long alreadyPass = SystemClock.uptimeMillis() - startingTime;
            // For example, 100 ms in gives a ratio of 0.25, so a view 200px from the target moves
            // 50px. The next run takes its own ratio of whatever distance remains.
            float ratio = Math.min(1f, alreadyPass / 400f);
            move((destinationX - getX()) * ratio, (destinationY - getY()) * ratio);
            // Reposts until the ratio reaches 1, which ends the animation.
            if (ratio < 1) {
                handler.post(this);
            }
        }
    }
}
