// Stand-in for SmartRefreshLayout 1.0.x (not served): the states a refresh layout passes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullToUpLoad, PullDownCanceled, PullUpCanceled,
    ReleaseToRefresh, ReleaseToLoad, Refreshing, Loading, RefreshFinish, LoadFinish;

    public boolean isHeader() {
        return this == PullDownToRefresh || this == ReleaseToRefresh || this == Refreshing
                || this == RefreshFinish || this == PullDownCanceled;
    }

    public boolean isFooter() {
        return this == PullToUpLoad || this == ReleaseToLoad || this == Loading
                || this == LoadFinish || this == PullUpCanceled;
    }
}
