/*
 * Shows a pull-to-refreshable list filled through the presenter's online-video calls, with no
 * video player of its own. Scrolling to the bottom loads the next page when the base class allows
 * it. A guide TextView is handed over by a sticky ShowOnlineGuideEvent and hidden once the user
 * scrolls down by more than 5 pixels in one step. Each OnLineBeginEvent refreshes the list and
 * jumps to the top, with no delay or gate.
 */
package com.ixberix.qidian.module.online.video.list;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.eventbus.OnLineBeginEvent;
import com.ixberix.cnwest.eventbus.ShowOnlineGuideEvent;
import com.ixberix.cnwest.module.online.video.list.OnLineVideoListContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.Subscribe;

public class OnLineVideoNowListFragment extends BaseRefreshFragment<NewsListAdapter>
        implements OnLineVideoListContract.View, OnCustomClickListener {

    public OnLineVideoNowListFragment() {
        super(R.layout.frg_news_list);
    }

    private OnLineVideoListContract.Presenter mPresenter;
    private ChannelBean channelBean;
    private TextView tv_loading_tips;
    private boolean isStatics = false;
    /**
     * Null until a sticky ShowOnlineGuideEvent delivers it, so the scroll listener checks it
     * before use.
     */
    private TextView tv_online_guide;

    public void setChannelBean(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    /**
     * Shows the loading tips and turns pull-to-refresh back on.
     */
    @Override
    public void showLoadingTips() {
        tv_loading_tips.setVisibility(View.VISIBLE);
        mRefresh.setCanRefresh(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d("isVisibleToUser =" + isVisibleToUser);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("isVisibleToUser hidden = " + hidden);

    }

    /**
     * Ignores hasPre and uses the base list handling.
     */
    @Override
    public void showListData(List list, boolean isLoadMore, boolean hasPre) {
        super.showListData(list, isLoadMore);
    }

    /**
     * The error placeholder appears only when the adapter is empty, so a failed refresh keeps any
     * items already shown.
     */
    @Override
    public void showNetError() {
        super.showNetError();
        if (mAdapter.getData().size() <= 0) {
            mAdapter.showNetError(true);
        }
        mRefresh.setCanRefresh(true);
    }

    @Override
    public void bindPresenter(OnLineVideoListContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    /**
     * Picture taps only stop the static MainActivity.mPlusDelegate player; this list starts no
     * playback itself.
     */
    @Override
    public void onCustomerListener(View v, int position) {
        if (v.getId() == R.id.iv_pic) {
            if (MainActivity.mPlusDelegate != null) {
                MainActivity.mPlusDelegate.reset();
                MainActivity.mPlusDelegate.detach();
            }
        }
    }

    /**
     * OnLineVideoListPresenter.refreshData ignores the flag, so pull-to-refresh and the first load
     * send identical requests.
     */
    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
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
    public void onPause() {
        super.onPause();


    }

    @Override
    protected Refresh getRefresh() {
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    @Override
    protected NewsListAdapter generateAdapter() {
        NewsListAdapter adapter = new NewsListAdapter(getContext(), new ArrayList());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Registers on EventBus before anything else, so a pending sticky guide event is delivered
     * during this call. The first load runs only if a presenter was already bound.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        registerEventBus();
        tv_loading_tips = (TextView) rootView.findViewById(R.id.tv_loading_tips);
        if (mPresenter != null) {
            showLoading();
            mPresenter.refreshData(false);
        }
        mRecyclerView.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, a downward step of 10 px hides the guide, but a step of 3 px or any
                // upward scroll (negative dy) leaves it visible.
                if (tv_online_guide != null && tv_online_guide.getVisibility() == View.VISIBLE && dy > 5) {
                    tv_online_guide.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Shows the footer before requesting more; the presenter's loadMore hides it again on
            // success or failure.
            @Override
            public void onBottomReach() {
                super.onBottomReach();
                if (canLoadMore()) {
                    showLoadingFooter(true);
                    onLoadMore();
                }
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
                return false;
            }
        });


    }
    /**
     * No thread mode is given, so it runs on the posting thread. Unlike OnLineVideoListFragment,
     * no canRefresh flag guards the refresh.
     */
    @Subscribe
    public void onBegin(OnLineBeginEvent event) {
        if (mRecyclerView != null) {
            mRefresh.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Sticky, so the guide view posted when the online tab was chosen binds on registration in
     * initView.
     */
    @Subscribe(sticky = true)
    public void showGuide(ShowOnlineGuideEvent showGuide) {
        // An event without a guide view keeps the earlier one.
        if (showGuide.tv_online_guide != null) {
            tv_online_guide = showGuide.tv_online_guide;
        }
    }

    /**
     * Adds nothing beyond the base list handling.
     */
    @Override
    public void showListData(List list, boolean isLoadMore) {
        super.showListData(list, isLoadMore);
    }

    /**
     * Pairs with registerEventBus in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterEventBus();
    }
}
