// Stand-in for SmartRefreshLayout 1.0.x (not served): a refresh header shown above the content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
    /** the user drags the header down; percent = offset / headerHeight */
    default void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
    }

    /** the header goes back (released or finished) */
    default void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
    }

    default void onRefreshReleased(RefreshLayout layout, int headerHeight, int extendHeight) {
    }
}
