/*
 * Extends the list fragment with pull-to-refresh and load-more. After the base setup,
 * initCommonView takes the subclass's Refresh, routes its refresh events to onRefreshData when
 * canRefresh allows, and adds a scroll listener that starts onLoadMore at the list bottom. The
 * show methods switch the adapter's loading, footer, empty and error states and toggle whether
 * refresh is allowed, so a pull cannot start while the load-more footer is up.
 */
package net.obvitra.common.template;

import android.os.Bundle;

import java.util.List;

import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.widget.refresh.Refresh;

/**
 * Description：带上拉加载、下拉刷新的ListFragment
 * 编写参考如下：
 * 1).getRefresh()-抽象方法
 * 2).onLoadMore()-抽象方法
 * 3).onRefreshData()-抽象方法
 */
public abstract class BaseRefreshFragment<T extends BaseListRecyclerAdapter>
        extends BaseRecyclerFragment<T> {

    protected Refresh mRefresh;

    private CustomRecyclerScrollListener mListener = new
            CustomRecyclerScrollListener(getActivity()) {
                @Override
                public void onBottomReach() {
                    super.onBottomReach();
                    boolean isLoadMore = canLoadMore();
                    if (isLoadMore) {
                        // The footer is shown before onLoadMore, and showLoadingFooter also
                        // disables refresh while the page loads.
                        showLoadingFooter(true);
                        onLoadMore();
                    }
                }
            };

    public BaseRefreshFragment(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {
        super.initCommonView(savedInstanceState);
        mRefresh = getRefresh();
        // getRefresh must return a non-null Refresh, since it is dereferenced here.
        mRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                boolean canRefresh = canRefresh();
                if (canRefresh) {
                    BaseRefreshFragment.this.onRefreshData();
                }
            }
        });

        // 设置加载更多
        mRecyclerView.addOnScrollListener(mListener);
    }


    protected abstract Refresh getRefresh();

    protected abstract void onLoadMore();

    protected abstract void onRefreshData();


    public void showNetError() {
        mRefresh.setCanRefresh(true);

        List<Object> list = mAdapter.getData();
        // The error view replaces only an empty list; when items are already shown they stay, and
        // only refresh is re-enabled.
        if (list == null || list.isEmpty()) {
            mAdapter.showNetError(true);
        }
    }


    /**
     * 请求结果集
     *
     * @param list            集合
     * @param isKeepOldStatus 是否合并
     */
    public void showListData(List list, boolean isKeepOldStatus) {
        // false clears the adapter first so the new list replaces the old one; true keeps existing
        // items and adds the new ones through addAllData.
        if (!isKeepOldStatus) {
            mAdapter.clearList();
        }

        mAdapter.addAllData(list);
        mRefresh.setCanRefresh(true);
    }

    /**
     * add At begin
     */
    public void showListBeginData(List list, boolean isKeepOldStatus) {

        mAdapter.addAllDataBegin(list);
        mRefresh.setCanRefresh(true);
    }


    public void showLoadingFooter(boolean isShow) {
        mAdapter.showLoadingFooter(isShow);
        mRefresh.setCanRefresh(!isShow);
    }


    public void refreshComplete() {
        mRefresh.close();
    }


    /**
     * 设置 上拉已加载完 情况
     */
    public void showNoMore() {
        mRefresh.setCanRefresh(true);
    }


    public void showEmpty() {
        mRefresh.setCanRefresh(true);
        mAdapter.showEmptyView(true);
    }


    public void showLoading() {
        // Refresh stays disabled until a later show method or the footer call turns it back on.
        mRefresh.setCanRefresh(false);
        mAdapter.showLoading(true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mRefresh != null) {
            mRefresh.close();
        }

        // mListener is only removed here and kept for a recreated view; onDestroy releases it,
        // which also stops its Glide calls.
        if (mListener != null) {
            mRecyclerView.removeOnScrollListener(mListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mListener != null) {
            mListener.release();
            mListener = null;
        }
    }

    protected boolean canRefresh() {
        return mRefresh != null && mAdapter != null && !mAdapter.isLoadingMore();

    }


    protected boolean canLoadMore() {
        // Load-more also needs a non-empty list, so reaching the bottom of an empty list never
        // starts it.
        return (mRefresh == null || !mRefresh.isRefreshing()) &&
                !mAdapter.isLoadingMore() && !mAdapter.getData().isEmpty();
    }

    public void onErrorClick() {
        // 网络错误-恢复重来
        showLoading();
        // showLoading disables refresh and shows the adapter's loading state before the reload
        // starts.
        onRefreshData();
    }
}
