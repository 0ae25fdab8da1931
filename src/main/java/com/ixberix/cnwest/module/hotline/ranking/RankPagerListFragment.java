/*
 * Shows a refreshable ranking list whose refresh and load-more gestures are forwarded to a bound
 * HotListContract presenter, which reports back through the view callbacks. If a presenter is
 * already bound when the view is created, the first page is requested at once. Between initView
 * and onDestroyView the fragment listens on the event bus for OnLineBeginEvent, which scrolls to
 * the top and starts a refresh.
 */
package com.ixberix.cnwest.module.hotline.ranking;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.RankPagerListAdapter;
import com.ixberix.cnwest.eventbus.OnLineBeginEvent;
import com.ixberix.cnwest.module.hotline.normal.HotListContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.Subscribe;

public class RankPagerListFragment extends BaseRefreshFragment<RankPagerListAdapter>
        implements HotListContract.View, OnCustomClickListener {

    /**
     * Set by bindPresenter and cleared by unbindPresenter; every request path checks it for null
     * before calling it.
     */
    private HotListContract.Presenter mPresenter;
    private TextView tv_loading_tips;


    public RankPagerListFragment() {
        super(R.layout.frg_news_list);
    }

    @Override
    public void showLoadingTips() {
        tv_loading_tips.setVisibility(View.VISIBLE);
        mRefresh.setCanRefresh(true);
    }

    @Override
    public void onCustomerListener(View view, int position) {
    }

    @Override
    public void showNetError() {
        super.showNetError();
        // The adapter's error state is used only when nothing is loaded, so rows already on screen
        // stay visible after a failed refresh.
        if (mAdapter.getData().size() <= 0) mAdapter.showNetError(true);
        mRefresh.setCanRefresh(true);
    }

    @Override
    public void showFollowSuccess(int position) {

    }

    @Override
    public void showFirst(List hotClassBeans) {

    }

    @Override
    public void bindPresenter(HotListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    protected void onRefreshData() {
        if (mPresenter != null)
            mPresenter.refreshRankPagerData();
    }

    @Override
    protected void onLoadMore() {
        if (mPresenter != null)
            mPresenter.loadRankPagerMore();
    }

    @Override
    protected Refresh getRefresh() {
        SmartRefreshLayout sp = rootView.findViewById(R.id.sp);
        return new SmartRefresh(sp);
    }

    @Override
    protected RankPagerListAdapter generateAdapter() {
        // Starts empty, and rows arrive through the presenter; clicks come back to
        // onCustomerListener, which ignores them.
        RankPagerListAdapter adapter = new RankPagerListAdapter(getContext(), new ArrayList());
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
        tv_loading_tips = rootView.findViewById(R.id.tv_loading_tips);
        // A presenter bound before the view is built gets an immediate first load; one bound later
        // waits for a refresh gesture or an OnLineBeginEvent.
        if (mPresenter != null) {
            showLoading();
            mPresenter.refreshRankPagerData();
        }
    }

    @Subscribe
    public void onBegin(OnLineBeginEvent event) {
        // Does nothing while the recycler view field is null; otherwise a refresh starts and the
        // list jumps to its first row.
        if (null != mRecyclerView) {
            mRefresh.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterEventBus();
    }
}
