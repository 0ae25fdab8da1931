/*
 * Shows a refreshable, paged list of subscription entries, fetched through the GetData use case
 * and drawn by SubscriptionAdapter in a vertical list. initView must run first: it registers with
 * EventBus, builds both use cases and starts the first load. onRefreshData and onLoadMore then
 * reuse the same GetData instance for pull-to-refresh and paging. Row clicks reach
 * onCustomerListener through the adapter's listener. Taps on recommended subscriptions, and skin,
 * font, login and logout changes, arrive as EventBus events. A logged-in user can subscribe
 * straight from the list through SubscribeSubscription, while a logged-out user is sent to
 * LoginActivity.
 */
package com.ixberix.cnwest.module.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.SubscriptionAdapter;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.ClickRecommendSubscriptionEvent;
import com.ixberix.cnwest.eventbus.LoginEvent;
import com.ixberix.cnwest.eventbus.LogoutEvent;
import com.ixberix.cnwest.eventbus.SkinChangeEvent;
import com.ixberix.cnwest.eventbus.SubBeginEvent;
import com.ixberix.cnwest.eventbus.SubChangeEvent;
import com.ixberix.cnwest.eventbus.TextSizeChangeEvent;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.subscription.detail.SubscriptionDetailActivity;
import com.ixberix.cnwest.module.subscription.mysubscription.SubscriptionClassActivity;
import com.ixberix.cnwest.module.subscription.usecase.GetData;
import com.ixberix.cnwest.module.subscription.usecase.SubscribeSubscription;
import com.ixberix.cnwest.widget.CommonTitleBar;
import com.ixberix.cnwest.widget.CustomLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.indicator.PositionIndicator;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The base class drives the refresh widget, RecyclerView and adapter; this class supplies them
 * through generateAdapter, getManager and getRefresh.
 */
public class SubscriptionFragment extends BaseRefreshFragment<SubscriptionAdapter> implements OnCustomClickListener {

    public static final String TAG = "SubscriptionFragment";

    // 页面公共部分
    private CommonTitleBar mCommonTitleBar;

    /**
     * Both use cases are built in initView and stay null before it, so the load and subscribe
     * paths must not run earlier.
     */
    private SubscribeSubscription mSubscribe;
    private GetData mGetData;

    public SubscriptionFragment() {
        super(R.layout.frg_subscription);
    }

    @Override
    protected SubscriptionAdapter generateAdapter() {
        // Starts empty and is filled through showListData. Setting this fragment as listener
        // routes the adapter's view clicks to onCustomerListener.
        SubscriptionAdapter adapter = new SubscriptionAdapter(getContext(), new ArrayList<>());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers the subscribed methods below for events; the matching unregister is in
        // onDestroyView and onDestroy.
        EventBus.getDefault().register(this);

        CustomLinearLayout cslFrgSubscripation = rootView.findViewById(R.id.csl_frg_subscripation);
        // Top padding equal to the status bar height keeps the title bar from drawing under the
        // status bar.
        cslFrgSubscripation.setPadding(0, Constants.STATUS_BAR_HEIGHT, 0, 0);

        // 初始化页面公共部分
        mCommonTitleBar = new CommonTitleBar(rootView);
        mCommonTitleBar.showTitleText("陕西号");
        mCommonTitleBar.getIvLeft().setVisibility(View.GONE);


        mGetData = new GetData(new PositionIndicator());
        mSubscribe = new SubscribeSubscription();

        // The loading state comes before the first fetch, and the callbacks end it through
        // refreshComplete or showNetError.
        showLoading();
        onRefreshData();
    }

    @Override
    protected void onRefreshData() {
        // All three flags false is the refresh request; onLoadMore differs only in the second
        // flag.
        UseCaseHandler.getInstance().execute(
                mGetData, new GetData.RequestValues(false, false, false),
                new UseCase.UseCaseCallback<GetData.ResponseValues>() {
                    @Override
                    public void onSuccess(GetData.ResponseValues response) {
                        refreshComplete();

                        List data = response.getData();

                        NewsListBean needRemove = null;

                        // move the recommended entry to the second position
                        Iterator it = data.iterator();
                        // Only the first NewsListBean flagged as recommended is taken out, and the
                        // break leaves any later ones in place. Removing through the iterator
                        // avoids a ConcurrentModificationException.
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (next instanceof NewsListBean) {
                                NewsListBean tmp = (NewsListBean) next;
                                if (tmp.isRecommend()) {
                                    needRemove = tmp;
                                    it.remove();
                                    break;
                                }
                            }
                        }

                        if (needRemove != null) {
                            // Math.min keeps the index valid when the removal left the list empty.
                            // Example: [A, B, R, C] becomes [A, B, C] and then [A, R, B, C]. A
                            // list holding only R becomes [], and R goes back at index 0, where
                            // add(1, …) would throw IndexOutOfBoundsException.
                            data.add(Math.min(1, data.size()), needRemove);
                        }

                        // Passes false here, while onLoadMore passes true for a further page.
                        showListData(data, false);
                    }

                    @Override
                    public void onError() {
                        refreshComplete();
                        showNetError();
                    }
                });
    }

    @Override
    protected void onLoadMore() {
        UseCaseHandler.getInstance().execute(mGetData, new GetData.RequestValues(false, true, false),
                new UseCase.UseCaseCallback<GetData.ResponseValues>() {
                    @Override
                    public void onSuccess(GetData.ResponseValues response) {
                        // Success and error both hide the footer and close a refresh that is still
                        // running, so neither outcome leaves the refresh indicator open.
                        showLoadingFooter(false);
                        showListData(response.getData(), true);
                        if (mRefresh.isRefreshing())
                            mRefresh.close();
                    }

                    @Override
                    public void onError() {
                        showLoadingFooter(false);
                        showNetError();
                        if (mRefresh.isRefreshing())
                            mRefresh.close();
                    }
                });
    }

    @Subscribe
    public void onBegin(SubBeginEvent event) {
        // mRecyclerView is null before the list view exists, and the event then does nothing.
        // Otherwise it starts a refresh and jumps back to the first row.
        if (mRecyclerView != null) {
            mRefresh.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected Refresh getRefresh() {
        // Wraps the layout's SmartRefreshLayout in the Refresh interface that the base class
        // drives.
        SmartRefreshLayout sp = rootView.findViewById(R.id.sp);
        return new SmartRefresh(sp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check lets both onDestroyView and onDestroy run this code without
        // unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCustomerListener(View view, int position) {
        // Only the more icon is handled, and clicks on any other view are ignored.
        if (view.getId() == R.id.iv_more) {


            Intent intent = new Intent(getActivity(), SubscriptionClassActivity.class);

            // Position 0, or no logged-in user, opens with showTag "more"; any other position with
            // a user opens with "my". Example: a logged-in tap at position 2 sends "my", and a
            // logged-out tap at position 2 sends "more".
            if (0 == position || ProjectApplication.getCurrentUser() == null) {
                intent.putExtra("showTag", "more");
            } else {
                intent.putExtra("showTag", "my");
            }
            LogUtil.d("position = " + position);
            IntentUtil.startIntent(getContext(), intent);

        }
    }

    @Subscribe
    public void click(ClickRecommendSubscriptionEvent event) {
        // Final so that the subscribe callback below can change this same bean.
        final SubscriptionBean subs = event.mSubscriptionBean;
        if (ProjectApplication.getCurrentUser() != null) {
            // A value of 0 means not yet subscribed, and the add view plays its success animation
            // at once while the request runs. Any other value opens the detail screen instead.
            if (subs.getIsSubscribed() == 0) {
                event.add.setBackgroundResource(R.color.transparent);
                event.add.setAnimation("sub_success.json");
                event.add.loop(false);
                event.add.playAnimation();
                UseCaseHandler.getInstance().execute(mSubscribe, new SubscribeSubscription.RequestValues(subs), new UseCase.UseCaseCallback<SubscribeSubscription.ResponseValues>() {
                    @Override
                    public void onSuccess(SubscribeSubscription.ResponseValues response) {

                        // Marking the bean as subscribed makes a later tap on it open the detail
                        // screen rather than subscribe again.
                        subs.setIsSubscribed(1);
                        event.add.cancelAnimation();
                        event.add.setImageResource(R.color.transparent);
                    }

                    // On failure isSubscribed stays 0, so the next tap sends the request again.
                    @Override
                    public void onError() {

                    }
                });
            } else {
                Intent intent = new Intent(getContext(), SubscriptionDetailActivity.class);
                intent.putExtra("subscriptionBean", subs);
                IntentUtil.startIntent(getContext(), intent);
            }
        } else {
            // Without a login, the user is asked to sign in and sent to LoginActivity, and nothing
            // is subscribed.
            ToastUtil.showToast("登录账号,体验更多功能");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            IntentUtil.startIntent(getContext(), intent);
        }
    }

    @Subscribe
    public void onFontEvent(TextSizeChangeEvent event) {
        // Rebinds every row from the current data, so a new text size takes effect without a
        // fetch.
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onSkinEvent(SkinChangeEvent event) {
        LogUtil.d("skin event");
        // Clearing first drops the rows drawn with the old skin before the refetch fills the list
        // again.
        mAdapter.clearList();
        onRefreshData();
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Refetches so the list matches the new login state; logout below does the same.
        onRefreshData();
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        onRefreshData();
    }

    @Subscribe
    public void onSubChangeEvent(SubChangeEvent event) {
        // Only logs the changed id and leaves the list as it is.
        LogUtil.d("onSubEvent---" + event.id);
    }

}
