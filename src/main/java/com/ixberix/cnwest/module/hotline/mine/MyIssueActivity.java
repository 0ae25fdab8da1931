/*
 * Shows the current user's own items in a paged list, with pull-to-refresh, load-more, subscribe
 * and unsubscribe on a row, and a full-screen image viewer. The screen calls MyIssuePresenter, and
 * the presenter answers through the MyIssueUi callbacks: onMyIssue fills the adapter, onSubscribe
 * and onUnSubscribe update one row, and fail shows the error view. Paging state lives in mPage and
 * mTotal, and the row being toggled is remembered in mPosition between the click and its callback.
 * Image events arrive over EventBus, which is registered in initView and unregistered in
 * onDestroy.
 */
package com.ixberix.cnwest.module.hotline.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.MyIssueBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.PicEvent;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyIssueActivity extends BaseSlideCloseActivity implements MyIssueUi, OnCustomClickListener {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.sp)
    SmartRefreshLayout sp;
    @BindView(R.id.iv_watcher)
    ImageWatcher imageWatcher;

    private NewsListAdapter newsListAdapter;
    private MyIssuePresenter presenter;
    /**
     * One-based number of the page last requested. Refresh and retry reset it to 1, and load-more
     * increments it before the request is sent.
     */
    private int mPage = 1;
    /**
     * Total item count reported by the server. It starts at 0, so load-more stays off until the
     * first response sets it.
     */
    private int mTotal = 0;
    private SmartRefresh smartRefresh;
    // Position of the item whose subscription is being toggled
    private int mPosition;


    /**
     * Hands the layout resource to the base activity, which inflates it.
     */
    public MyIssueActivity() {
        super(R.layout.activity_my_issue);
    }


    @Override
    protected void getData() {
        // The status bar colour follows the app-wide night-mode flag.
        if (ProjectApplication.isInNightMode()) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.t373737));
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.common_background));
        }
        presenter = new MyIssuePresenter(this);
        // loadMore is false here, so the response replaces the list instead of being appended to
        // it.
        presenter.getMyIssue(mPage, false);
        smartRefresh = new SmartRefresh(sp);
        smartRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                presenter.getMyIssue(mPage, false);

            }
        });
        rvData.addOnScrollListener(new CustomRecyclerScrollListener(this) {
            @Override
            public void onBottomReach() {
                super.onBottomReach();
                // Fetches the next page only while fewer items are loaded than the server total.
                // For example, with mTotal 25, 20 rows loaded and mPage 2, this requests page 3.
                if (newsListAdapter != null && newsListAdapter.getData().size() < mTotal) {
                    presenter.getMyIssue(++mPage, true);
                }
            }
        });

    }

    @Override
    protected void initView(Bundle state) {

        EventBus.getDefault().register(this);
        // The adapter starts empty and shows its loading state until onMyIssue or fail switches it
        // off.
        newsListAdapter = new NewsListAdapter(this, new ArrayList<>());
        newsListAdapter.setListener(this);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(newsListAdapter);
        newsListAdapter.showLoading(true);

    }


    @Override
    public void onMyIssue(MyIssueBean myIssueBean, boolean loadMore) {
        // Stops the pull-to-refresh indicator if this response came from a refresh.
        if (smartRefresh.isRefreshing()) {
            smartRefresh.close();
        }
        newsListAdapter.showLoading(false);
        newsListAdapter.showNetError(false);
        // A refresh or first load clears the old rows before adding new ones, while load-more
        // appends to them.
        if (!loadMore) {
            newsListAdapter.getData().clear();
        }
        // If the response has no list, both mTotal and the rows stay as they were.
        if(myIssueBean.getNewsList()!=null){
            mTotal = myIssueBean.getNewsList().getTotal();
            newsListAdapter.addAllData(myIssueBean.getNewsList().getNewsList());
        }

        // The empty view is only decided on a first page or a refresh, so an empty load-more page
        // never shows it.
        if (!loadMore) {
            newsListAdapter.showEmptyView(newsListAdapter.getData().size() == 0);
        }
    }

    /**
     * Marks the row at mPosition as attentive and redraws only that row. mPosition must still
     * point at the row that was clicked in onCustomerListener.
     */
    @Override
    public void onSubscribe() {
        ((NewsListBean) newsListAdapter.getData().get(mPosition)).getFeedback().setAttentive(true);
        newsListAdapter.notifyItemChanged(mPosition);

    }

    @Override
    public void onUnSubscribe() {
        ((NewsListBean) newsListAdapter.getData().get(mPosition)).getFeedback().setAttentive(false);
        newsListAdapter.notifyItemChanged(mPosition);
    }

    /**
     * Called for any presenter failure, including subscribe failures. It ends the refresh, shows
     * the adapter's network-error view and toasts the message.
     */
    @Override
    public void fail(String msg) {
        if (smartRefresh.isRefreshing()) {
            smartRefresh.close();
        }
        newsListAdapter.showLoading(false);
        newsListAdapter.showNetError(true);
        ToastUtil.showToast(msg);
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCustomerListener(View mView, int position) {
        // Only the row's right-hand view acts here. A guest gets a prompt and the login screen,
        // and no request is sent.
        if (mView.getId() == R.id.tv_right) {
            if (ProjectApplication.getCurrentUser() == null) {
                ToastUtil.showToast("登录账号,体验更多功能");
                IntentUtil.startIntent(this, LoginActivity.class);
                return;
            }
            if (newsListAdapter != null) {
                mPosition = position;
                int oId = ((NewsListBean) newsListAdapter.getData().get(position)).getFeedback().getOid();
                // The view's selected state picks the direction: not selected subscribes and
                // selected unsubscribes. Both use type "org" and the row's feedback oid.
                if (!mView.isSelected()) {
                    presenter.subscribe("org", oId);
                } else {
                    presenter.unSubscribe("org", oId);
                }
            }
        }
    }


    /**
     * Retry from the error view starts again at page 1 with the loading state shown.
     */
    @Override
    public void onErrorClick() {
        newsListAdapter.showLoading(true);
        mPage = 1;
        presenter.getMyIssue(mPage, false);
    }

    /**
     * Receives PicEvent from EventBus. It brings the viewer above the list and shows event.pic
     * together with event.urls.
     */
    @Subscribe
    public void onPic(PicEvent event) {
        if (imageWatcher != null) {
            LogUtil.d("show Pic  =" + event.pic);
            List<String> imgUrls = new ArrayList<>();
            imgUrls.add(event.pic);
            imageWatcher.bringToFront();
            imageWatcher.show(event.pic,event.urls);
        }
    }


    /**
     * Back goes to the image viewer first, and the activity only closes when the viewer does not
     * handle it.
     */
    @Override
    public void onBackPressed() {
        if (imageWatcher != null) {
            if (!imageWatcher.handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from running for a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
