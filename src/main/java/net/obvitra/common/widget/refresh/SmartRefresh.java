/*
 * Adapts a SmartRefreshLayout to Refresh, with load-more turned off so that only pull-down is
 * used. The layout's own refresh event is forwarded to whatever listener is set at that moment,
 * and nothing is forwarded while none is set.
 */
package net.obvitra.common.widget.refresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 以 SmartRefreshLayout 实现的 Refresh
 */
public class SmartRefresh implements Refresh {

    private final SmartRefreshLayout mLayout;
    private OnRefreshListener mListener;

    public SmartRefresh(SmartRefreshLayout layout) {
        mLayout = layout;
        mLayout.setEnableLoadmore(false);
        mLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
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
        mLayout.setEnableRefresh(canRefresh);
    }

    @Override
    public void setRefresh(boolean refreshing) {
        if (!refreshing) {
            close();
        } else if (!mLayout.isRefreshing()) {
            mLayout.autoRefresh();
        }
    }

    @Override
    public void autoRefresh() {
        // Refresh is enabled first, so this call also undoes any earlier setCanRefresh(false).
        mLayout.setEnableRefresh(true);
        mLayout.autoRefresh();
    }

    @Override
    public boolean isRefreshing() {
        return mLayout.isRefreshing();
    }

    @Override
    public void close() {
        // finishRefresh is called only while a refresh is running.
        if (mLayout.isRefreshing()) {
            mLayout.finishRefresh();
        }
    }
}
