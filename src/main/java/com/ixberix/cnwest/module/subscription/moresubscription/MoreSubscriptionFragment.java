/*
 * Shows the paged list of subscriptions to follow, with swipe refresh and a title bar whose back
 * button finishes the activity. It keeps the presenter given through bindPresenter and starts the
 * first refresh in initView; refresh and load-more are delegated to it, and results come back
 * through showListData. Logged-out users get a toast instead of load-more, and on row taps a toast
 * plus the login screen. A subscribe tap spins the tapped ProgressButton until the presenter calls
 * subscribeSuccess, which redraws that row, or subscribeFailure, which shows a toast and an error
 * animation.
 */
package com.ixberix.cnwest.module.subscription.moresubscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.MoreSubscriptionAdapter;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.eventbus.SubChangeEvent;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.subscription.detail.SubscriptionDetailActivity;
import com.ixberix.cnwest.widget.CommonTitleBar;
import com.ixberix.cnwest.widget.ProgressButton;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SwipeRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoreSubscriptionFragment extends BaseRefreshFragment<MoreSubscriptionAdapter> implements OnCustomClickListener, MoreSubscriptionContract.View {

    private MoreSubscriptionContract.Presenter mPresenter;
    private CommonTitleBar mCommonTitleBar;


    public MoreSubscriptionFragment() {
        super(R.layout.frg_more_subscription);
    }

    @Override
    protected MoreSubscriptionAdapter generateAdapter() {
        MoreSubscriptionAdapter moreSubscriptionAdapter = new MoreSubscriptionAdapter(getContext(), new ArrayList());
        moreSubscriptionAdapter.setListener(this);
        return moreSubscriptionAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers for SubChangeEvent; onDestroy unregisters only when still registered, so a
        // second onDestroy does not try to unregister again.
        EventBus.getDefault().register(this);

        mCommonTitleBar = new CommonTitleBar(rootView);
        mCommonTitleBar.showTitleText("关注更多");
        mCommonTitleBar.setLeftClickListener((v) ->
                getActivity().finish()
        );
        // If no presenter has been bound by now, onRefreshData does nothing and the list stays
        // empty.
        showLoading();
        onRefreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onSubChangeEvent(SubChangeEvent subChangeEvent) {
        String subId = subChangeEvent.id;

    }

    @Override
    protected void onRefreshData() {
        LogUtil.d((mPresenter != null) + "--");
        if (mPresenter != null) {
            mPresenter.refreshData();
        }
    }

    @Override
    public void showListData(List data, boolean isLoadMore) {
        // Stops whichever loading widget matches the load kind before the base class adds the
        // data.
        if (isLoadMore) {
            showLoadingFooter(false);
        } else {
            refreshComplete();
        }
        super.showListData(data, isLoadMore);
    }

    @Override
    protected void onLoadMore() {
        // Further pages are fetched only for a logged-in user.
        if (ProjectApplication.getCurrentUser() != null) {
            mPresenter.loadMoreData();
        } else {
            ToastUtil.showToast("登录账号,体验更多功能");
        }
    }


    @Override
    protected Refresh getRefresh() {
        SwipeRefresh swipeRefresh = new SwipeRefresh((SwipeRefreshLayout) rootView.findViewById(R.id.sp));
        return swipeRefresh;
    }

    @Override
    public void onCustomerListener(View v, int position) {
        // Every adapter row is cast to SubscriptionBean, so the list may hold only that type.
        SubscriptionBean item = (SubscriptionBean) mAdapter.getItem(position);

        if (ProjectApplication.getCurrentUser() != null) {
            switch (v.getId()) {
                case R.id.tv_subscribe:
                    // The subscribe view is cast to ProgressButton in subscribe, so that id must
                    // belong to a ProgressButton.
                    subscribe(v, item);
                    break;
                case R.id.rl_sub:
                    LogUtil.d("sub = " + item.getIsSubscribed());
                    Intent intent = new Intent(getContext(), SubscriptionDetailActivity.class);
                    // The item's isSubscribed is set to 0 before it is put into the intent.
                    item.setIsSubscribed(0);
                    intent.putExtra("subscriptionBean", item);
                    IntentUtil.startIntent(getContext(), intent);
                    break;
            }
        } else {
            ToastUtil.showToast("登录账号,体验更多功能");
            Intent intent = new Intent(getContext(), LoginActivity.class);
            IntentUtil.startIntent(getContext(), intent);
        }

    }

    private void subscribe(View v, SubscriptionBean subscriptionBean) {
        ProgressButton progressButton = (ProgressButton) v;
        // The button keeps spinning until the presenter reports success or failure.
        progressButton.startRotate();
        mPresenter.subscribe(progressButton, subscriptionBean);
    }

    @Override
    public void bindPresenter(MoreSubscriptionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    public void showAreaList(List data, boolean isLoadMore) {

    }

    @Override
    public void showArea(List allArea, List allDistrict) {

    }

    @Override
    public void subscribeSuccess(ProgressButton v, SubscriptionBean subscriptionBean) {
        // indexOf relies on equals: the bean coming back must equal the one held in the adapter,
        // otherwise the index is -1 and no row is redrawn.
        int index = mAdapter.getData().indexOf(subscriptionBean);
        if (index != -1) {
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void subscribeFailure(ProgressButton v, int message) {
        ToastUtil.showToast("关注失败");
        // Plays the button's error animation on the ProgressButton from the failed request, after
        // the toast.
        v.animError();
    }
}
