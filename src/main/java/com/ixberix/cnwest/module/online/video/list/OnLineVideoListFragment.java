/*
 * Shows one live-video channel as a refreshable list whose data comes from a presenter bound
 * through bindPresenter. Pull-to-refresh, scrolling to the bottom and the initial load all call
 * the presenter, which replies through showListData, showLoadingFooter and showNetError. EventBus
 * is registered in initView and unregistered in onDestroyView: OnLineBeginEvent scrolls to the top
 * and refreshes, and a sticky ShowOnlineGuideEvent provides a guide TextView. That guide is shown
 * at most once, controlled by the "guideonlineOpen" preference. Visibility changes are reported to
 * SmcicUtil using the channel set through setChannelBean.
 */
package com.ixberix.cnwest.module.online.video.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.eventbus.OnLineBeginEvent;
import com.ixberix.cnwest.eventbus.ShowOnlineGuideEvent;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能:直播 内容列表fragment
 */
public class OnLineVideoListFragment extends BaseRefreshFragment<NewsListAdapter> implements OnLineVideoListContract.View, OnCustomClickListener {

    private OnLineVideoListContract.Presenter mPresenter;


    /**
     * Must be set before the first setUserVisibleHint call, which reads its name and id without a
     * null check.
     */
    private ChannelBean channelBean;

    private TextView tv_loading_tips;

    /**
     * Not found in this layout; it is supplied by ShowOnlineGuideEvent, and while it is null all
     * guide handling is skipped.
     */
    private TextView tv_online_guide;

    /**
     * Pairs reports: a hidden report goes out only after a visible one. Trace: hint(false) first
     * does nothing; hint(true) reports true; hint(false) then reports false and clears the flag.
     */
    private boolean isStatics = false;

    public OnLineVideoListFragment() {
        super(R.layout.frg_news_list);
    }

    public void setChannelBean(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    @Override
    public void showLoadingTips() {
        tv_loading_tips.setVisibility(View.VISIBLE);
        // Pull-to-refresh is turned on together with the loading hint.
        mRefresh.setCanRefresh(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isStatics = true;
        }
        if (isStatics) {
            if (isVisibleToUser) {
                // The channel with that literal name is reported under a combined screen name;
                // every other channel uses its own class name.
                if (TextUtils.equals("推荐", channelBean.getClassName())) {
                    SmcicUtil.appViewScreen("直播-推荐", "", channelBean.getId() + "", channelBean.getClassName(), true);
                } else {
                    SmcicUtil.appViewScreen(channelBean.getClassName(), "", channelBean.getId() + "", channelBean.getClassName(), true);
                }
            } else {
                isStatics = false;
                if (TextUtils.equals("推荐", channelBean.getClassName())) {
                    SmcicUtil.appViewScreen("直播-推荐", "", channelBean.getId() + "", channelBean.getClassName(), false);
                } else {
                    SmcicUtil.appViewScreen(channelBean.getClassName(), "", channelBean.getId() + "", channelBean.getClassName(), false);
                }
            }
        }
    }

    @Override
    public void showListData(List data, boolean isLoadMore, boolean isShowGuideView) {
        // The guide appears only when the presenter allows it and the preference is still 0;
        // writing 1 keeps it from showing again.
        super.showListData(data, isLoadMore);
        if (tv_online_guide != null && isShowGuideView) {
            int guideonlineOpen = PreferencesUtil.getIntPreferences(getActivity(), "guideonlineOpen", 0);
            if (guideonlineOpen == 0) {
                tv_online_guide.setVisibility(View.VISIBLE);
                tv_online_guide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_online_guide.setVisibility(View.GONE);
                    }
                });
                PreferencesUtil.setPreferences(getActivity(), "guideonlineOpen", 1);
            }
        }
    }

    public void showNetError() {
        super.showNetError();
        // The full-page error appears only when nothing is listed yet; items already shown stay
        // visible.
        if (mAdapter.getData().size() <= 0) {
            mAdapter.showNetError(true);
        }
        mRefresh.setCanRefresh(true);
    }

    @Override
    public void bindPresenter(OnLineVideoListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }


    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            // true marks a user pull-to-refresh; the initial load in initView passes false.
            mPresenter.refreshData(true);
        }
    }

    @Override
    protected void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadMore();
        }
    }

    @Override
    protected Refresh getRefresh() {
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    @Override
    protected NewsListAdapter generateAdapter() {
        NewsListAdapter newsAdapter = new NewsListAdapter(getContext(), new ArrayList<>());
        newsAdapter.setListener(this);
        return newsAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Registering here delivers any sticky ShowOnlineGuideEvent at once, so the guide view can
        // be set before data arrives.
        registerEventBus();
        tv_loading_tips = (TextView) rootView.findViewById(R.id.tv_loading_tips);
        // The first load runs only if a presenter was bound before the view was created.
        if (mPresenter != null) {
            showLoading();
            mPresenter.refreshData(false);
        }
        mRecyclerView.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            @Override
            public void onBottomReach() {
                super.onBottomReach();
                //加载更多数据
                if (canLoadMore()) {
                    showLoadingFooter(true);
                    onLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A downward scroll of more than 5px in one callback hides the guide for good.
                if (tv_online_guide != null && tv_online_guide.getVisibility() == View.VISIBLE && dy > 5) {
                    tv_online_guide.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onDragging() {
                super.onDragging();
            }

            @Override
            public void release() {
                super.release();
            }
        });

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch unconsumed.
                return false;
            }
        });
    }

    @Subscribe
    public void onBegin(OnLineBeginEvent onLineBeginEvent) {
        // Scrolls to the top and starts a refresh only once the list exists.
        if (mRecyclerView != null) {
            mRefresh.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void showListData(List data, boolean isLoadMore) {
        super.showListData(data, isLoadMore);
        if (tv_online_guide != null) {
            int guideonlineOpen = PreferencesUtil.getIntPreferences(getActivity(), "guideonlineOpen", 0);
            if (guideonlineOpen == 0) {
                tv_online_guide.setVisibility(View.VISIBLE);
                tv_online_guide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_online_guide.setVisibility(View.GONE);
                    }
                });
                PreferencesUtil.setPreferences(getActivity(), "guideonlineOpen", 1);
            }
        }
    }

    /**
     * Sticky, so a guide view posted before this fragment registered is still delivered.
     */
    @Subscribe(sticky = true)
    public void showGuide(ShowOnlineGuideEvent showGuide) {
        LogUtil.d("tv_guide recive");
        if (showGuide.tv_online_guide != null) {
            LogUtil.d("tv_guide init");
            tv_online_guide = showGuide.tv_online_guide;
        }
    }

    @Override
    public void onCustomerListener(View v, int position) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters to match registerEventBus in initView, so events stop once the view is gone.
        unRegisterEventBus();
    }

}
