/*
 * Two-pane page for one subscription class: a left list of area tags and a right refreshable list
 * of accounts. onCreate restores the class bean from its arguments and, if no presenter is bound
 * yet, builds a MoreSubscriptionPresenter. initView starts loading with getAreaDis for the class
 * id. When showAreaList receives area tags, it marks the current tag and requests that tag's
 * accounts, or area "0" when there are none. Tag taps, SubBottomChangeEvent and pull-to-refresh
 * request the list again for the current tag. Subscribe taps keep the account id in list until
 * success or failure. Visibility changes are reported through SmcicUtil.
 */
package com.ixberix.cnwest.module.subscription.mysubscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.MoreSubscriptionAdapter;
import com.ixberix.cnwest.adapter.SubTagClassAdapter;
import com.ixberix.cnwest.bean.AreaTagBean;
import com.ixberix.cnwest.bean.SubClassBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.eventbus.SubBottomChangeEvent;
import com.ixberix.cnwest.eventbus.SubClassChangeEvent;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.subscription.detail.SubscriptionDetailActivity;
import com.ixberix.cnwest.module.subscription.moresubscription.MoreSubscriptionActivity;
import com.ixberix.cnwest.module.subscription.moresubscription.MoreSubscriptionContract;
import com.ixberix.cnwest.module.subscription.moresubscription.MoreSubscriptionPresenter;
import com.ixberix.cnwest.module.subscription.moresubscription.usecase.GetMoreSubscription;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetAreaDis;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetAreaList;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetAreaNew;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetAreaSubscription;
import com.ixberix.cnwest.module.subscription.usecase.SubscribeSubscription;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.ProgressButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.indicator.PositionIndicator;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubscriptionClassFragment extends BaseRefreshFragment<MoreSubscriptionAdapter> implements OnCustomClickListener, MoreSubscriptionContract.View {

    public static final String TAG = "SubscriptionClass";
    private MoreSubscriptionContract.Presenter mPresenter;

    private SubClassBean nowClassBean;

    /**
     * Account ids, as strings, with a subscribe request still pending. An id is added on the tap
     * and removed in subscribeSuccess or subscribeFailure. While it is present, tapping that row
     * does not open the detail page.
     */
    private List list = new ArrayList();
    private RecyclerView rv_class;
    private SubTagClassAdapter subMyClassAdapter;
    private SmartRefresh classRefresh;
    private LinearLayout ll_left;
    /**
     * Currently selected tag. It stays null until showAreaList, a tag tap or a
     * SubBottomChangeEvent sets it. onRefreshData and onLoadMore fall back to "0" while it is
     * null.
     */
    private AreaTagBean nowTagBean;
    /**
     * Row index of the last row opened in the detail page; onSubChangeEvent rewrites that row.
     */
    private int position = 0;
    /**
     * True after a visible report has been sent, so a hidden report only follows a visible one.
     */
    private boolean isStatics = false;

    public SubscriptionClassFragment() {
        super(R.layout.frg_class_subscription);
    }

    /**
     * The class bean is also kept in the arguments, so a fragment the system re-creates through
     * the no-argument constructor gets it back in onCreate.
     */
    public SubscriptionClassFragment(SubClassBean classBean) {
        super(R.layout.frg_class_subscription);
        this.nowClassBean = classBean;
        Bundle args = new Bundle();
        args.putSerializable("classBean", classBean);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nowClassBean = (SubClassBean) getArguments().getSerializable("classBean");
        }
        // SubClassAdapter builds the presenter of a new page; a page the system re-creates builds
        // its own with the same use cases.
        if (mPresenter == null) {
            // The new presenter is not kept here. mPresenter is only set through bindPresenter, so
            // the later presenter calls depend on that callback having run.
            new MoreSubscriptionPresenter(new GetMoreSubscription(new PositionIndicator()), new SubscribeSubscription(), this, new GetAreaNew(),
                    new GetAreaSubscription(new PositionIndicator()), new GetAreaList(new PositionIndicator()), new GetAreaDis(new PositionIndicator()));
        }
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

    @Subscribe
    public void onTagEvent(SubBottomChangeEvent event) {
        // event.tag must be non-null, since its id becomes the area string sent to the presenter.
        this.nowTagBean = event.tag;
        if (mPresenter != null) {
            mPresenter.getSubscribeListByArea(nowClassBean, nowTagBean.getId() + "");
        }
    }

    /**
     * 我订阅的fragment数据发生改变后，刷新对应的数据
     */
    @Subscribe
    public void onSubChangeEvent(SubClassChangeEvent event) {
        // The remembered index must still be inside the list; for example, position 2 needs at
        // least 3 rows. The bean is removed and re-added at the same index, then the list is
        // redrawn.
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > position) {
            List data = mAdapter.getData();
            SubscriptionBean sb = (SubscriptionBean) data.get(position);
            sb.setIsSubscribed(event.sub);
            data.remove(position);
            data.add(position, sb);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showLoading();
        EventBus.getDefault().register(this);

        rv_class = findViewById(R.id.rv_class);
        ll_left = findViewById(R.id.ll_left);
        subMyClassAdapter = new SubTagClassAdapter(getContext(), new
                ArrayList());
        rv_class.setAdapter(subMyClassAdapter);
        rv_class.setLayoutManager(new LinearLayoutManager(getContext()));
        // This refresh wraps sp_class, the layout around the tag list, which is separate from the
        // account list's sp.
        classRefresh = new SmartRefresh(rootView.findViewById(R.id.sp_class));
        subMyClassAdapter.setListener(new OnCustomClickListener() {
            @Override
            public void onCustomerListener(View view, int position) {
                AreaTagBean tagBean = (AreaTagBean) subMyClassAdapter.getItem(position);
                // Clears the class bean's select flag, stores the tapped tag as current and
                // redraws the tags. It then shows loading and requests the accounts for that tag's
                // id.
                if (nowClassBean != null)
                    nowClassBean.setSelect(false);
                nowTagBean = tagBean;
                subMyClassAdapter.notifyDataSetChanged();
                showLoading();
                mPresenter.getSubscribeListByArea(nowClassBean,nowTagBean.getId()+"");

            }

            @Override
            public void onErrorClick() {
            }
        });

        // Reaching the bottom of the tag list only runs the base listener's behaviour.
        rv_class.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            @Override
            public void onBottomReach() {
                super.onBottomReach();
            }
        });

        classRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling the tag list just closes the indicator; no tags are reloaded.
                classRefresh.close();
            }
        });

        // nowClassBean must be non-null here, so this fragment needs the one-argument constructor
        // (or the arguments it left when the system re-creates it).
        LogUtil.d("tag = " + nowClassBean.getSubclassName());

        // This request starts the loading chain, using the class id of a bean that must be
        // non-null here.
        mPresenter.getAreaDis(nowClassBean.getId());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens only in initView, so the check covers a fragment destroyed before
        // its view was set up.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showListData(List data, boolean isLoadMore) {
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
        // Refresh keeps the selected tag, and uses "0" while none is chosen yet.
        if (nowTagBean != null)
            mPresenter.getSubscribeListByArea(nowClassBean,nowTagBean.getId()+"");
        else
            mPresenter.getSubscribeListByArea(nowClassBean,0+"");
    }

    @Override
    protected void onLoadMore() {
            // Load more runs only once at least 8 rows are shown. For example, 6 rows close the
            // footer and show the "no more" toast instead.
            if (mAdapter.getData().size()>=8){
                if (nowTagBean != null)
                    mPresenter.loadMoreAreaList(nowClassBean,nowTagBean.getId()+"");
                else
                    mPresenter.loadMoreAreaList(nowClassBean,0+"");
            }else {
                showLoadingFooter(false);
                ToastUtil.showToast("没有更多陕西号了");
            }

    }

    private void onAreaLoadMore() {
        // Tags are paged at a threshold of 9. For example, 9 tags call getArea(true), while 4 tags
        // close the footer, re-enable refresh and show a toast.
        if (subMyClassAdapter.getData().size() >= 9) {
            mPresenter.getArea(true);
        } else {
            subMyClassAdapter.showLoadingFooter(false);
            classRefresh.setCanRefresh(true);
            classRefresh.close();
            ToastUtil.showToast("没有更多分类了");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible hint sets isStatics and reports the screen as shown. The next hidden hint
        // reports it as hidden and resets the flag. A hidden hint with no visible one before it
        // reports nothing. nowClassBean must be set before either report.
        if (isVisibleToUser) {
            isStatics = true;
        }
        if (isStatics) {
            if (isVisibleToUser) {
                SmcicUtil.appViewScreen(nowClassBean.getSubclassName(), "", nowClassBean.getId() + "", nowClassBean.getSubclassName(), true);
            } else {
                isStatics = false;
                SmcicUtil.appViewScreen(nowClassBean.getSubclassName(), "", nowClassBean.getId() + "", nowClassBean.getSubclassName(), false);
            }
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected Refresh getRefresh() {
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    @Override
    public void onCustomerListener(View view, int position) {
        switch (view.getId()) {
            case R.id.rl_sub:
                SubscriptionBean rlSubscriptionBean = ((SubscriptionBean) mAdapter.getItem(position));
                // A row whose subscribe request is still pending does not open the detail page;
                // ids are compared as strings.
                if (!list.contains("" + rlSubscriptionBean.getAccountId())) {
                    // Remembers the row so onSubChangeEvent can update it after the detail page
                    // changes its subscription.
                    this.position = position;
                    Intent intent = new Intent(getContext(), SubscriptionDetailActivity.class);
                    // The subscribed flag is set to 0 on the adapter's own item before it goes
                    // into the intent.
                    rlSubscriptionBean.setIsSubscribed(0);
                    intent.putExtra("subscriptionBean", rlSubscriptionBean);
                    IntentUtil.startIntent(getContext(), intent);
                }
                break;
            case R.id.tv_subscribe:

                if (ProjectApplication.getCurrentUser() != null) {
                    // The id is recorded before the request, so the row cannot open the detail
                    // page until subscribeSuccess or subscribeFailure removes it.
                    list.add("" + ((SubscriptionBean) mAdapter.getItem(position)).getAccountId());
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
    public void subscribeSuccess(ProgressButton bt, SubscriptionBean
            subscription) {
        list.remove("" + subscription.getAccountId());
        // Finds the row with indexOf on the bean passed back. If it is no longer in the list (-1),
        // nothing is redrawn.
        int pos = mAdapter.getData().indexOf(subscription);
        if (pos != -1)
            mAdapter.notifyItemChanged(pos);
    }

    @Override
    public void subscribeFailure(ProgressButton bt, int accountId) {
        ToastUtil.showToast("关注失败");
        this.list.remove("" + accountId);
    }

    @Override
    public void showArea(List data, List all) {
        // Closes the footer and refresh state, clears the account list and requests it again for
        // the current tag, which must be non-null here.
        showLoadingFooter(false);
        refreshComplete();
        mAdapter.clearList();
        mPresenter.getSubscribeListByArea(nowClassBean, "" + nowTagBean.getId());
    }

    @Override
    public void showAreaList(List data, boolean loadmore) {
        // When the tag adapter's current index is 0, the first tag is marked selected. With no
        // current tag, the last tag flagged as selected becomes current. Otherwise, the flags are
        // set to match the current tag's id and the adapter's index is moved there. For example,
        // current id 12 with tag ids [5, 12, 7] selects index 1 and clears the other two.
        if (data.size() > 0) {

            if (subMyClassAdapter.getCurrent() == 0)
                ((AreaTagBean) data.get(0)).setSelect(true);

            if (nowTagBean == null) {
                for (int i = 0; i < data.size(); i++) {
                    if (((AreaTagBean) data.get(i)).isSelect()) {
                        nowTagBean = (AreaTagBean) data.get(i);
                    }
                }
            } else {
                for (int i = 0; i < data.size(); i++) {
                    if (nowTagBean.getId() == ((AreaTagBean) data.get(i)).getId()) {
                        ((AreaTagBean) data.get(i)).setSelect(true);
                        subMyClassAdapter.setCurrent(i);
                    } else {
                        LogUtil.d("subclass = " + ((AreaTagBean) data.get(i)).getName());
                        ((AreaTagBean) data.get(i)).setSelect(false);
                    }
                }
            }

            // Replaces the tag list contents, re-enables pulling and shows the left pane before
            // asking for the selected tag's accounts.
            classRefresh.close();
            classRefresh.setCanRefresh(true);
            subMyClassAdapter.clearList();
            subMyClassAdapter.addAllData(data);
            ll_left.setVisibility(View.VISIBLE);

            mPresenter.getSubscribeListByArea(nowClassBean, "" + nowTagBean.getId());
        } else {
            // With no tags, the left pane is hidden and the accounts are requested for area "0".
            ll_left.setVisibility(View.GONE);

            mPresenter.getSubscribeListByArea(nowClassBean, "0");
        }
    }

    private void subscribe(View view, SubscriptionBean subscription) {
        // The tapped view is ignored, and null is passed as the progress button.
        mPresenter.subscribe(null, subscription);
    }

    private void initLeft() {

    }
}
