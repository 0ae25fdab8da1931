/*
 * Runs a two-pane screen: a class list in rv_class with its own SmartRefresh, and the inherited
 * mAdapter list of subscription accounts. Loading is delegated to a
 * MoreSubscriptionContract.Presenter given through bindPresenter, which must happen before
 * initView because initView calls it without a null check. The presenter reports back through
 * showArea, showAreaList, showListData and the subscribe callbacks. EventBus events for tag, city
 * and night mode start new presenter requests; registration happens in initView and ends in
 * onDestroy. The field list holds account ids whose subscribe request is still pending.
 */
package com.ixberix.cnwest.module.subscription.submatrix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.MatrixSubscriptionAdapter;
import com.ixberix.cnwest.adapter.SubMyClassAdapter;
import com.ixberix.cnwest.bean.AreaTagBean;
import com.ixberix.cnwest.bean.SubClassBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.eventbus.CityChangeEvent;
import com.ixberix.cnwest.eventbus.NightModeEvent;
import com.ixberix.cnwest.eventbus.SubBottomChangeEvent;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.subscription.detail.SubscriptionDetailActivity;
import com.ixberix.cnwest.module.subscription.moresubscription.MoreSubscriptionActivity;
import com.ixberix.cnwest.module.subscription.moresubscription.MoreSubscriptionContract;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.ProgressButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubscriptionMatrixFragment extends BaseRefreshFragment<MatrixSubscriptionAdapter> implements OnCustomClickListener, MoreSubscriptionContract.View {

    public static final String TAG = "SubscriptionMatrixFragment";
    private LinearLayout ll_main;
    private SubMyClassAdapter subMyClassAdapter;
    private SmartRefresh classRefresh;
    private MoreSubscriptionContract.Presenter mPresenter;
    /**
     * Class currently selected in the side list; set by the constructor, by a class click, or
     * picked in showArea when still null.
     */
    private SubClassBean nowClassBean;
    /**
     * Tag from the last SubBottomChangeEvent; reset to null whenever the class changes or the list
     * is refreshed.
     */
    private AreaTagBean nowTagBean;
    /**
     * Pending subscribe ids stored as strings ("" + accountId), so adds and removes must use the
     * same string form to match.
     */
    private List list = new ArrayList();
    private RecyclerView rv_class;
    /**
     * Remembers that a visible screen view was reported, so a hidden report is only sent after a
     * visible one.
     */
    private boolean isStatics = false;

    public SubscriptionMatrixFragment() {
        super(R.layout.frg_class_martix);
    }

    /**
     * The given class is matched by id in showArea, which marks it selected and moves the
     * adapter's current index to it.
     */
    public SubscriptionMatrixFragment(SubClassBean nowClassBean) {
        super(R.layout.frg_class_martix);
        this.nowClassBean = nowClassBean;
    }

    @Override
    protected MatrixSubscriptionAdapter generateAdapter() {
        MatrixSubscriptionAdapter adapter = new MatrixSubscriptionAdapter(getContext(), new ArrayList<>());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Subscribe
    public void onTagEvent(SubBottomChangeEvent event) {
        nowTagBean = event.tag;
        if (mPresenter != null) {
            mPresenter.getSubscribeListByArea(nowClassBean, nowTagBean.getId() + "");
        }
    }

    @Subscribe
    public void onCityEvent(CityChangeEvent event) {
        if (mPresenter != null) {
            mPresenter.getMatrix(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Trace: true sets the flag and reports visible; a later false finds the flag set, clears it
     * and reports hidden; a false before any true reports nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isStatics = true;
        }
        if (isStatics) {
            if (isVisibleToUser) {
                SmcicUtil.appViewScreen("矩阵", "", "", "矩阵", true);
            } else {
                isStatics = false;
                SmcicUtil.appViewScreen("矩阵", "", "", "矩阵", false);
            }
        }
    }

    @Override
    protected void initView(Bundle mSavedInstanceState) {
        showLoading();
        EventBus.getDefault().register(this);
        rv_class = (RecyclerView) findViewById(R.id.rv_class);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        subMyClassAdapter = new SubMyClassAdapter(getContext(), new ArrayList<>());
        rv_class.setAdapter(subMyClassAdapter);
        rv_class.setLayoutManager(new LinearLayoutManager(getContext()));
        classRefresh = new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp_class));
        subMyClassAdapter.setListener(new OnCustomClickListener() {
            // Deselects the previous class, stores the clicked one and clears the tag before
            // asking the presenter for that class's accounts.
            @Override
            public void onCustomerListener(View view, int position) {
                SubClassBean bean = (SubClassBean) subMyClassAdapter.getItem(position);
                if (nowClassBean != null) {
                    nowClassBean.setSelect(false);
                }
                nowClassBean = bean;
                subMyClassAdapter.notifyDataSetChanged();
                showLoading();
                nowTagBean = null;
                mPresenter.getMatrixById(bean.getId());
            }

            @Override
            public void onErrorClick() {

            }
        });
        rv_class.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            @Override
            public void onBottomReach() {
                super.onBottomReach();
            }
        });
        classRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                classRefresh.close();
            }
        });
        // Initial load; classes and accounts come back together through showArea.
        mPresenter.getMatrix(0);
    }

    @Subscribe
    public void onNightMode(NightModeEvent nightMode) {
        LogUtil.d("matrix nightMode change");
        mPresenter.getMatrix(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showListData(List list, boolean canLoadMore) {
        if (canLoadMore) {
            showLoadingFooter(false);
            if (list.size() == 0) {
                ToastUtil.showToast("没有更多陕西号了");
            }
        }
        mRefresh.close();
        super.showListData(list, canLoadMore);
    }

    @Override
    public void showNetError() {
        refreshComplete();
        super.showNetError();
    }

    /**
     * Requires nowClassBean to be set, as getId is called on it directly.
     */
    @Override
    protected void onRefreshData() {
        nowTagBean = null;
        mPresenter.getMatrixById(nowClassBean.getId());
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    protected void onLoadMore() {

    }

    /**
     * True only when the class refresh is not spinning, the class adapter is not loading more and
     * it holds data; a null classRefresh counts as not spinning.
     */
    protected boolean classCanLoadMore() {
        return (classRefresh == null || !classRefresh.isRefreshing()) && !subMyClassAdapter.isLoadingMore() && !subMyClassAdapter.getData().isEmpty();
    }

    /**
     * With 12 classes loaded it asks the presenter for the next area page; with 7 it hides the
     * footer, re-enables refresh, closes it and shows a toast.
     */
    private void onAreaLoadMore() {
        int realSize = subMyClassAdapter.getData().size();
        if (realSize >= 9) {
            mPresenter.getArea(true);
        } else {
            subMyClassAdapter.showLoadingFooter(false);
            classRefresh.setCanRefresh(true);
            classRefresh.close();
            ToastUtil.showToast("没有更多分类了");
        }
    }

    @Override
    protected Refresh getRefresh() {
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    @Override
    public void onCustomerListener(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_subscribe:
                if (ProjectApplication.getCurrentUser() != null) {
                    // The id is recorded before the request, so row taps for that account are
                    // ignored until success or failure removes it.
                    list.add("" + ((SubscriptionBean) mAdapter.getItem(position)).getAccountId());
                    subscribe(view, (SubscriptionBean) mAdapter.getItem(position));
                } else {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    IntentUtil.startIntent(getContext(), intent);
                }
                break;
            case R.id.iv_more:
                LogUtil.d("position = " + position);
                Intent intent = new Intent(getContext(), MoreSubscriptionActivity.class);
                IntentUtil.startIntent(getContext(), intent);
                break;
            case R.id.rl_sub:
                SubscriptionBean subscriptionBean = (SubscriptionBean) mAdapter.getItem(position);
                // The detail screen opens only when no subscribe is pending for that account, and
                // the bean is marked unsubscribed before being passed along.
                if (!list.contains("" + subscriptionBean.getAccountId())) {
                    Intent intent1 = new Intent(getContext(), SubscriptionDetailActivity.class);
                    subscriptionBean.setIsSubscribed(0);
                    intent1.putExtra("subscriptionBean", subscriptionBean);
                    IntentUtil.startIntent(getContext(), intent1);
                }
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
    public void subscribeSuccess(ProgressButton progressButton, SubscriptionBean subscriptionBean) {
        list.remove("" + subscriptionBean.getAccountId());
        int index = mAdapter.getData().indexOf(subscriptionBean);
        if (index != -1) {
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void subscribeFailure(ProgressButton progressButton, int accountId) {
        ToastUtil.showToast("关注失败");
        list.remove(accountId + "");

    }

    @Override
    public void showArea(List classList, List subscriptionList) {
        if (subMyClassAdapter.getCurrent() == 0) {
            SubClassBean classTemp = (SubClassBean) classList.get(0);
            classTemp.setSelect(true);
            subscriptionList.add(0, "City");
        }
        if (nowClassBean == null) {
            // No break here, so if several classes are marked selected the last one wins.
            for (int i = 0; i < classList.size(); i++) {
                if (((SubClassBean) classList.get(i)).isSelect()) {
                    nowClassBean = (SubClassBean) classList.get(i);
                }
            }
        } else {
            // Syncs selection flags with the stored class by id and moves the adapter's current
            // index to the match.
            for (int i = 0; i < classList.size(); i++) {
                if (nowClassBean.getId() == ((SubClassBean) classList.get(i)).getId()) {
                    ((SubClassBean) classList.get(i)).setSelect(true);
                    subMyClassAdapter.setCurrent(i);
                } else {
                    LogUtil.d("subclass = " + ((SubClassBean) classList.get(i)).getSubclassName());
                    ((SubClassBean) classList.get(i)).setSelect(false);
                }
            }
        }
        // The class pane is replaced wholesale, then the account list is cleared and refilled, and
        // both refresh layouts are re-enabled.
        classRefresh.close();
        classRefresh.setCanRefresh(true);
        subMyClassAdapter.clearList();
        subMyClassAdapter.addAllData(classList);

        showLoadingFooter(false);
        refreshComplete();
        mAdapter.clearList();
        mAdapter.addAllData(subscriptionList);
        mAdapter.notifyDataSetChanged();
        mRefresh.setCanRefresh(true);
    }

    @Override
    public void showAreaList(List list, boolean canLoadMore) {
        if (canLoadMore) {
            showLoadingFooter(false);
        }
        if (!canLoadMore) {
            subMyClassAdapter.clearList();
            if (nowClassBean != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (nowClassBean.getId() == ((SubClassBean) list.get(i)).getId()) {
                        ((SubClassBean) list.get(i)).setSelect(true);
                        break;
                    }
                }
            }
        }
        subMyClassAdapter.addAllData(list);
        classRefresh.close();
        classRefresh.setCanRefresh(true);
    }

    private void subscribe(View view, SubscriptionBean bean) {
        // The clicked view is not used; the presenter receives null for the progress button.
        mPresenter.subscribe(null, bean);
    }
}
