/*
 * NestedScrollView that forwards each scroll change to the fragment given with setFragment,
 * passing the new vertical position and the change since the last call. The reference is dropped
 * on detach, so setFragment must be called again before the view is reused.
 */
package com.ixberix.cnwest.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.ixberix.cnwest.module.home.news.detail.NewsDetailNewFragment;

/**
 * Scroll container of the article page (web body and the lists under it). Every scroll tells the
 * page its scroll position, so the title bar can switch between the logo and the source name
 * (NewsDetailNewFragment.setTitleBar).
 */
public class DetailScrollView extends NestedScrollView {

    private NewsDetailNewFragment mFragment;

    public DetailScrollView(Context context) {
        super(context);
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFragment(NewsDetailNewFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // isAdded() skips calls while the fragment is not attached to an activity. The delta is
        // positive while the scroll position grows; for example, going from 100 to 130 gives 30.
        if (mFragment != null && mFragment.isAdded()) {
            mFragment.setTitleBar(t, t - oldt);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mFragment = null;
    }
}
