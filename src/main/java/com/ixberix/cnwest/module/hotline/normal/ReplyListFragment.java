/*
 * Pull-to-refresh list fragment that shows hot replies through HotReplyListAdapter and forwards
 * refresh and load-more requests to the bound presenter. It starts the first load in initView when
 * a presenter is already bound. It listens on the event bus for an OnLineBeginEvent to refresh and
 * scroll back to the top.
 */
package com.ixberix.cnwest.module.hotline.normal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.HotReplyListAdapter;
import com.ixberix.cnwest.eventbus.OnLineBeginEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.Subscribe;

public class ReplyListFragment extends BaseRefreshFragment<HotReplyListAdapter> implements HotListContract.View, OnCustomClickListener {

    private HotListContract.Presenter mPresenter;
    private TextView tv_loading_tips;


    public ReplyListFragment() {
        super(R.layout.frg_news_list);
    }

    @Override
    public void showLoadingTips() {
        tv_loading_tips.setVisibility(View.VISIBLE);
        // Re-enables pull-to-refresh so the user can retry from the tips state.
        mRefresh.setCanRefresh(true);
    }

    @Override
    public void showFirst(List newsListBeans) {

    }

    @Override
    public void showNetError() {
        super.showNetError();
        // The full-page network error shows only when the list is empty. If earlier rows are
        // present they stay visible, and the base class's error handling alone applies.
        if (mAdapter.getData().size() <= 0) {
            // 如果没有缓存，显示网络错误界面
            mAdapter.showNetError(true);
        }
        mRefresh.setCanRefresh(true);
    }

    @Override
    public void bindPresenter(HotListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    public void onCustomerListener(View view, int position) {

    }

    @Override
    public void showFollowSuccess(int position) {

    }

    @Override
    protected void onRefreshData() {
        // Without a bound presenter, refresh and load-more gestures do nothing.
        if (mPresenter != null) {
            mPresenter.refreshReplyData();
        }
    }

    @Override
    protected void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadReplyMore();
        }
    }

    @Override
    protected Refresh getRefresh() {
        // The refresh wrapper relies on the layout containing a SmartRefreshLayout with id sp.
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    @Override
    protected HotReplyListAdapter generateAdapter() {
        // The adapter starts with an empty list; data arrives later through the presenter's
        // showListData calls.
        HotReplyListAdapter adapter = new HotReplyListAdapter(getContext(), new ArrayList<>());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        registerEventBus();
        tv_loading_tips=((TextView) rootView.findViewById(R.id.tv_loading_tips));
        // The first load starts here only if the activity bound the presenter before the view was
        // created.
        if (mPresenter != null) {
            showLoading();
            mPresenter.refreshReplyData();
        }
    }
    @Subscribe
    public void onBegin(OnLineBeginEvent event) {
        // Checked because the event can arrive before the view exists; it triggers a refresh and
        // scrolls back to the first item.
        if (mRecyclerView != null) {
            mRefresh.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView, so each created view registers once and
        // unregisters when it is destroyed.
        unRegisterEventBus();
    }
}
