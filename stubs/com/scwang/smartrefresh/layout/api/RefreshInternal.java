// Stand-in for SmartRefreshLayout 1.0.x (not served): the callbacks a header or footer receives.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The default bodies let implementers skip callbacks; in the library's 1.0.x interfaces these
 * methods have no bodies and must all be implemented.
 */
public interface RefreshInternal {
    View getView();

    default SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    default void setPrimaryColors(int... colors) {
    }

    default void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    default void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
    }

    /** @return the time (ms) the finished state stays visible before the spinner goes back */
    default int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }

    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
