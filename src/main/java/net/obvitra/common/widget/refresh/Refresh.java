/*
 * A common pull-to-refresh contract, so that screens can drive either refresh layout through one
 * type. Each implementation forwards its layout's own refresh event to OnRefreshListener.
 */
package net.obvitra.common.widget.refresh;

/**
 * 下拉刷新控件的统一接口，SmartRefresh（SmartRefreshLayout）与 SwipeRefresh（SwipeRefreshLayout）实现它。
 */
public interface Refresh {

    void setOnRefreshListener(OnRefreshListener listener);

    /**
     * 是否允许下拉刷新
     */
    void setCanRefresh(boolean canRefresh);

    /**
     * 显示或停止刷新状态（不回调 OnRefreshListener）
     */
    void setRefresh(boolean refreshing);

    /**
     * 自动刷新：显示刷新状态并回调 OnRefreshListener
     */
    void autoRefresh();

    boolean isRefreshing();

    /**
     * 结束刷新
     */
    void close();

    interface OnRefreshListener {
        void onRefresh();
    }
}
