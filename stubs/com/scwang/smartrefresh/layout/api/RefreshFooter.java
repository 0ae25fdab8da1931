// Stand-in for SmartRefreshLayout 1.0.x (not served): a load-more footer shown below the content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    default void onPullingUp(float percent, int offset, int footerHeight, int extendHeight) {
    }

    default void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight) {
    }

    default void onLoadmoreReleased(RefreshLayout layout, int footerHeight, int extendHeight) {
    }

    /** @return true when the footer shows the "no more data" state itself */
    default boolean setLoadmoreFinished(boolean finished) {
        return false;
    }
}
