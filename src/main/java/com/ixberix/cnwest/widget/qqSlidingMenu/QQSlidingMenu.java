/*
 * Lays out menu and content side by side inside one horizontal scroller and treats the scroll
 * offset as the menu state. onFinishInflate sizes the two children, the first layout scrolls to
 * the closed offset, onScrollChanged derives the menu's parallax and alpha from that offset, and
 * the touch handlers pick the end offset when a gesture ends. openMenu, closeMenu and
 * quickCloseMenu all go through setOpen, which holds mMenuIsOpen and notifies only on a real
 * change. The menu width and the child sizes come from the display width, not from this view's own
 * width.
 */
package com.ixberix.cnwest.widget.qqSlidingMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import org.greenrobot.eventbus.EventBus;

/**
 * QQ-style side menu: a horizontal scroll view whose only child is a row of [menu, content]. The
 * menu takes the screen width minus a strip of the content that stays visible; scrolled to 0 the
 * menu is open, scrolled to the menu width it is closed (the start state). A drag is finished
 * to the nearer state on release. While the menu is open a tap on the visible strip of content
 * closes it. Opening posts a MenuOpenEvent and both states are reported to the
 * SlidingMenuLinster.
 */
public class QQSlidingMenu extends HorizontalScrollView {

    /**
     * Part of the screen width the content keeps visible while the menu is open.
     */
    private static final float CONTENT_VISIBLE_RATIO = 0.2f;

    /**
     * True while the menu is open (read directly by the screens).
     */
    public boolean mMenuIsOpen = false;

    /**
     * Also the scroll range. The row is mMenuWidth plus one screen wide, so scrollX runs from 0
     * (open) to mMenuWidth (closed).
     */
    private int mMenuWidth;
    private View mMenuView;
    private View mContentView;
    /**
     * Guards the first scroll so that later layout passes do not snap an open menu shut.
     */
    private boolean mLaidOut = false;
    private SlidingMenuLinster mListener;

    public QQSlidingMenu(Context context) {
        this(context, null);
    }

    public QQSlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QQSlidingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Example: a 1080 px wide display gives 1080 × 0.8 = 864 px of menu, which leaves 216 px
        // of content visible when the menu is open.
        mMenuWidth = (int) (getResources().getDisplayMetrics().widthPixels * (1 - CONTENT_VISIBLE_RATIO));
    }

    public void setSlidingMenuListener(SlidingMenuLinster listener) {
        this.mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ViewGroup container = (ViewGroup) getChildAt(0);
        // Without a container holding at least two children, both views stay null and no size is
        // forced. onScrollChanged then does nothing, but opening and closing still scroll.
        if (container == null || container.getChildCount() < 2) {
            return;
        }
        mMenuView = container.getChildAt(0);
        mContentView = container.getChildAt(1);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams menuParams = mMenuView.getLayoutParams();
        menuParams.width = mMenuWidth;
        mMenuView.setLayoutParams(menuParams);
        ViewGroup.LayoutParams contentParams = mContentView.getLayoutParams();
        // Content is a full screen wide, so at the closed offset it exactly covers the display.
        contentParams.width = screenWidth;
        mContentView.setLayoutParams(contentParams);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Starts closed: the content fills the screen.
        if (!mLaidOut) {
            mLaidOut = true;
            scrollTo(mMenuWidth, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mMenuView == null || mMenuWidth == 0) {
            return;
        }
        // The menu moves slower than the content and fades in as it opens.
        float closed = l * 1f / mMenuWidth;
        // With mMenuWidth 864: closed (l = 864) shifts the menu 518 px at alpha 0.5. Half open (l
        // = 432) gives 259 px at alpha 0.75. Open (l = 0) gives 0 px at alpha 1.
        mMenuView.setTranslationX(l * 0.6f);
        mMenuView.setAlpha(1 - closed * 0.5f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the menu open, a touch on the visible strip of content is taken here and closes
        // the menu (see onTouchEvent).
        if (mMenuIsOpen && ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() > mMenuWidth) {
            // Returning true on the down event sends the whole gesture to this view's
            // onTouchEvent, so the content under the strip never receives it.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap on the strip while the menu rests nearly fully open closes it. Nearly open
                // means scrollX under a tenth of the menu width, 86 px for 864. ev.getX() is
                // relative to this view, so the strip is any x beyond mMenuWidth.
                if (mMenuIsOpen && ev.getX() > mMenuWidth && Math.abs(getScrollX()) < mMenuWidth / 10) {
                    closeMenu();
                    return true;
                }
                // A drag ends in the nearer state.
                if (getScrollX() > mMenuWidth / 2) {
                    closeMenu();
                } else {
                    openMenu();
                }
                // Super is not called for up or cancel, so the scroll view's own fling never
                // starts and only the snap scroll runs.
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void openMenu() {
        smoothScrollTo(0, 0);
        // The state flips when the animation starts, not when it ends, so listeners hear of it
        // before the scroll finishes.
        setOpen(true);
    }

    public void closeMenu() {
        smoothScrollTo(mMenuWidth, 0);
        setOpen(false);
    }

    /**
     * Closes without the scroll animation.
     */
    public void quickCloseMenu() {
        scrollTo(mMenuWidth, 0);
        setOpen(false);
    }

    private void setOpen(boolean open) {
        // Repeated calls with the same state are ignored: closing an already closed menu posts and
        // reports nothing.
        if (mMenuIsOpen == open) {
            return;
        }
        mMenuIsOpen = open;
        if (open) {
            // Only opening posts the MenuOpenEvent, and it is posted before the listener's open()
            // runs. Closing is reported to the listener alone.
            EventBus.getDefault().post(new MenuOpenEvent());
            if (mListener != null) {
                mListener.open();
            }
        } else if (mListener != null) {
            mListener.close();
        }
    }
}
