/*
 * Shows the subscribable accounts of one class in a refreshable list. It loads them through a
 * MoreSubscriptionContract presenter, which must be bound before initView because initView calls
 * it at once. Refresh asks for area "0", and load more asks for "1" only once at least 8 rows are
 * shown. Row taps open the detail page, subscribe, or open the full list. The row opened in detail
 * is remembered, so a later SubClassChangeEvent can update its subscribed flag. The fragment is
 * registered on EventBus from initView until onDestroy.
 */
package com.ixberix.cnwest.module.subscription.mysubscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.MoreSubscriptionAdapter;
import com.ixberix.cnwest.bean.SubClassBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.eventbus.SubClassChangeEvent;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.subscription.detail.SubscriptionDetailActivity;
import com.ixberix.cnwest.module.subscription.moresubscription.MoreSubscriptionActivity;
import com.ixberix.cnwest.module.subscription.moresubscription.MoreSubscriptionContract;
import com.ixberix.cnwest.widget.ProgressButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommendSubscriptionClassFragment extends BaseRefreshFragment<MoreSubscriptionAdapter> implements OnCustomClickListener, MoreSubscriptionContract.View {

    public static final String TAG = "SubscriptionClass";
    private MoreSubscriptionContract.Presenter mPresenter;
    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null, and it
     * goes to the presenter unchanged.
     */
    private SubClassBean nowClassBean;
    /**
     * Row index of the last subscribe tap.
     */
    private int subPosition;
    /**
     * Row index of the last row opened in the detail page; onSubChangeEvent updates that row.
     */
    private int position=0;
    /**
     * Account ids stored as strings; a row whose id is present does not open the detail page, and
     * subscribeFailure removes its id.
     */
    private List list = new ArrayList();

    public RecommendSubscriptionClassFragment() {
        super(R.layout.frg_class_recommend_subscription);
    }

    public RecommendSubscriptionClassFragment(SubClassBean classBean) {
        super(R.layout.frg_class_recommend_subscription);
        this.nowClassBean = classBean;
    }

    @Override
    protected MoreSubscriptionAdapter generateAdapter() {
        MoreSubscriptionAdapter subscriptionAdapter = new MoreSubscriptionAdapter(getContext(), new
                ArrayList());
        subscriptionAdapter.setListener(this);
        return subscriptionAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showLoading();
        EventBus.getDefault().register(this);
        // mPresenter is never built here, so it must already be set through bindPresenter, or this
        // call throws.
        mPresenter.getSubscribeListByArea(nowClassBean,"0");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showListData(List data, boolean isLoadMore) {
        // Only the load-more path closes the footer and shows a toast on an empty page;
        // refreshComplete runs for both paths.
        if (isLoadMore) {
            showLoadingFooter(false);
            if (data.size() == 0) {
                ToastUtil.showToast("没有更多陕西号了");
            }
        }
        refreshComplete();
        super.showListData(data, isLoadMore);
    }

    @Override
    public void showNetError() {
        refreshComplete();
        super.showNetError();
    }

    @Override
    protected void onRefreshData() {
        mPresenter.getSubscribeListByArea(nowClassBean,"0");
    }

    @Override
    protected void onLoadMore() {
            // Fewer than 8 rows means the first page was short, so no request is sent. For
            // example, 5 rows close the footer and show the toast.
            if (mAdapter.getData().size()>=8){
                mPresenter.loadMoreAreaList(nowClassBean,"1");
            }else {
                showLoadingFooter(false);
                ToastUtil.showToast("没有更多陕西号了");
            }

    }

    @Override
    protected Refresh getRefresh() {
        // Refresh wraps the SmartRefreshLayout with id sp in this fragment's root view.
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    @Override
    public void onCustomerListener(View view, int position) {
        switch (view.getId()){
            case R.id.rl_sub:
                SubscriptionBean subscriptionBean = ((SubscriptionBean) mAdapter.getItem(position));
                // Ids are compared as strings, matching how they are stored in list.
                if (!list.contains("" + subscriptionBean.getAccountId())) {
                    this.position = position;
                    Intent intent = new Intent(getContext(), SubscriptionDetailActivity.class);
                    // Sets the subscribed flag to 0 on the adapter's own item before putting it
                    // into the intent for the detail page.
                    subscriptionBean.setIsSubscribed(0);
                    intent.putExtra("subscriptionBean", subscriptionBean);
                    IntentUtil.startIntent(getContext(), intent);
                }
                break;
            case R.id.tv_subscribe:

                // Subscribing needs a logged-in user; otherwise the login page opens.
                if (ProjectApplication.getCurrentUser() != null) {
                    subPosition = position;
                    LogUtil.d("position = " + subPosition);
                    subscribe(view, ((SubscriptionBean) mAdapter.getItem(position)));
                } else {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    IntentUtil.startIntent(getContext(), intent);
                }
                break;
            case R.id.iv_more:
                // 更多陕西号
                LogUtil.d("position = " + position);
                Intent intent = new Intent(getContext(), MoreSubscriptionActivity.class);
                IntentUtil.startIntent(getContext(), intent);
                break;
        }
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
    public void subscribeSuccess(ProgressButton bt, SubscriptionBean subscription) {
        // On success the whole list is redrawn, so the row shows the new subscription state.
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() >= subPosition) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void subscribeFailure(ProgressButton bt, int accountId) {
        ToastUtil.showToast("关注失败");
        // Drops the failed account's id string from list, in the same string form used for
        // lookups.
        this.list.remove("" + accountId);
    }

    @Override
    public void showArea(List data, List all) {

    }

    @Override
    public void showAreaList(List data, boolean loadmore) {

    }

    @Subscribe
    public void onSubChangeEvent(SubClassChangeEvent event) {
        // The remembered index must still exist; for example, position 3 needs at least 4 rows.
        // The bean is removed and put back at the same index before the redraw.
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size()>this.position){
            List data = mAdapter.getData();
            SubscriptionBean sb = (SubscriptionBean) data.get(position);
            sb.setIsSubscribed(event.sub);
            data.remove(position);
            data.add(position,sb);
            mAdapter.notifyDataSetChanged();
        }

    }

    private void subscribe(View view, SubscriptionBean subscription) {
        // The tapped view is ignored, and null is passed as the progress button.
        mPresenter.subscribe(null, subscription);
    }

}
