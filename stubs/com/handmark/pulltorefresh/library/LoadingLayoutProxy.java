// Stand-in for Android-PullToRefresh 2.1.x (not served as a jar): hands label calls on to several loading layouts.
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

import java.util.LinkedHashSet;

public class LoadingLayoutProxy implements ILoadingLayout {
    private final LinkedHashSet<LoadingLayout> mLoadingLayouts = new LinkedHashSet<>();

    void addLayout(LoadingLayout layout) {
        if (layout != null) {
            mLoadingLayouts.add(layout);
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        for (LoadingLayout l : mLoadingLayouts) {
            l.setLastUpdatedLabel(label);
        }
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        for (LoadingLayout l : mLoadingLayouts) {
            l.setLoadingDrawable(drawable);
        }
    }

    @Override
    public void setPullLabel(CharSequence label) {
        for (LoadingLayout l : mLoadingLayouts) {
            l.setPullLabel(label);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        for (LoadingLayout l : mLoadingLayouts) {
            l.setRefreshingLabel(label);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        for (LoadingLayout l : mLoadingLayouts) {
            l.setReleaseLabel(label);
        }
    }
}
