/*
 * Adapts a SwipeRefreshLayout to Refresh. setRefresh and close only move the spinner, while
 * autoRefresh also calls the listener itself.
 */
package net.obvitra.common.widget.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 以 SwipeRefreshLayout 实现的 Refresh
 */
public class SwipeRefresh implements Refresh {

    private final SwipeRefreshLayout mLayout;
    private OnRefreshListener mListener;

    public SwipeRefresh(SwipeRefreshLayout layout) {
        mLayout = layout;
        mLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh();
                }
            }
        });
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    public void setCanRefresh(boolean canRefresh) {
        // Disabling the whole layout turns off the swipe gesture.
        mLayout.setEnabled(canRefresh);
    }

    @Override
    public void setRefresh(boolean refreshing) {
        // Only the spinner changes here; no listener is called.
        mLayout.setRefreshing(refreshing);
    }

    @Override
    public void autoRefresh() {
        // SwipeRefreshLayout 的 setRefreshing(true) 不回调监听，这里补上
        mLayout.setEnabled(true);
        // Because the layout is enabled first, an earlier setCanRefresh(false) no longer holds
        // after this call.
        mLayout.setRefreshing(true);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    @Override
    public boolean isRefreshing() {
        return mLayout.isRefreshing();
    }

    @Override
    public void close() {
        mLayout.setRefreshing(false);
    }
}
