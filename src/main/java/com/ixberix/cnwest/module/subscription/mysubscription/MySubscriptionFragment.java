/*
 * Shows the user's subscribed accounts with pull-to-refresh and paging, and leaves loading to a
 * MySubscriptionContract.Presenter. That presenter must be bound through bindPresenter before
 * initView, or the first load never happens. The fragment registers with EventBus in initView,
 * unregisters in onDestroy, and reloads whenever a SubMainChangeEvent arrives. Tapping a row whose
 * item is a SubscriptionBean opens SubscriptionDetailActivity with that bean.
 */
package com.ixberix.cnwest.module.subscription.mysubscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.MySubscriptionAdapter;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.eventbus.SubMainChangeEvent;
import com.ixberix.cnwest.module.subscription.detail.SubscriptionDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

/**
 * 我订阅的陕西号列表，点一项打开它的主页。订阅关系变了（SubMainChangeEvent）时重新加载。
 */
public class MySubscriptionFragment extends BaseRefreshFragment<MySubscriptionAdapter>
        implements MySubscriptionContract.View, OnCustomClickListener {

    private MySubscriptionContract.Presenter mPresenter;

    public MySubscriptionFragment() {
        super(R.layout.frg_module_my_subscription);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration happens only here and is removed in onDestroy, so only events posted while
        // the view exists trigger a reload.
        EventBus.getDefault().register(this);
        // Without a bound presenter nothing loads and no loading indicator is shown.
        if (mPresenter != null) {
            showLoading();
            mPresenter.refreshData();
        }
    }

    @Subscribe
    public void onSubChange(SubMainChangeEvent event) {
        if (mPresenter != null) {
            mPresenter.refreshData();
        }
    }

    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            mPresenter.refreshData();
        }
    }

    @Override
    protected void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadMoreData();
        }
    }

    @Override
    protected Refresh getRefresh() {
        // Wraps the SmartRefreshLayout with id sp_my_subscription in the Refresh interface that
        // the base class expects.
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp_my_subscription));
    }

    @Override
    protected MySubscriptionAdapter generateAdapter() {
        // The adapter starts empty and reports row clicks back to this fragment through
        // onCustomerListener.
        MySubscriptionAdapter adapter = new MySubscriptionAdapter(getContext(), new ArrayList());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void showListData(java.util.List list, boolean isKeepOldStatus) {
        // Every result ends the refresh first. A fresh load that is null or empty shows the empty
        // state, while an empty appended page is passed to the base class unchanged.
        refreshComplete();
        if (!isKeepOldStatus && (list == null || list.isEmpty())) {
            showEmpty();
            return;
        }
        super.showListData(list, isKeepOldStatus);
    }

    @Override
    public void onCustomerListener(View view, int position) {
        // Only SubscriptionBean items open a page, and other item types are ignored. The bean
        // travels in the intent under the key "subscriptionBean".
        Object item = mAdapter.getItem(position);
        if (item instanceof SubscriptionBean) {
            Intent intent = new Intent(getContext(), SubscriptionDetailActivity.class);
            intent.putExtra("subscriptionBean", (SubscriptionBean) item);
            IntentUtil.startIntent(getContext(), intent);
        }
    }

    @Override
    public void onErrorClick() {
        if (mPresenter != null) {
            // The error view retries with the same full refresh and shows a loading indicator.
            showLoading();
            mPresenter.refreshData();
        }
    }

    @Override
    public void bindPresenter(MySubscriptionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check covers a fragment destroyed before initView ever registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
