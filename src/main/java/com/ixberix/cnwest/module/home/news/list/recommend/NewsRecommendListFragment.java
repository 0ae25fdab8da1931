/*
 * Fragment for the recommend news tab that loads its list through the presenter, handles
 * pull-to-refresh and paging, plays inline video through a ListVideoDelegate and lets the user
 * send feedback on a row. Refresh results arrive either as a NewsRecommendBean in onShowData or as
 * a plain list in showListData; both hide the loading tip and set canRefresh back to true.
 * Vertical scrolling drives a horizontal offset on a ViewPager row announced by
 * RecommendInitEvent, with totalDy holding the running scroll. Event bus handlers react to begin,
 * theme, font, video and city events, and tab and region clicks change the presenter's ids before
 * fetching again.
 */
package com.ixberix.cnwest.module.home.news.list.recommend;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.EmptyBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.NewsRecommendBean;
import com.ixberix.cnwest.eventbus.CityNewsEvent;
import com.ixberix.cnwest.eventbus.NewsBeginEvent;
import com.ixberix.cnwest.eventbus.RecommendInitEvent;
import com.ixberix.cnwest.eventbus.TextSizeChangeEvent;
import com.ixberix.cnwest.eventbus.ThemeChangeEvent;
import com.ixberix.cnwest.eventbus.VideoStartEvent;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.ListVideoDelegate;
import com.ixberix.cnwest.util.NewsFeedBackPopupWindow;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.LoadingDialog;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 推荐页面
 */
public class NewsRecommendListFragment extends BaseRefreshFragment<NewsListAdapter>
        implements NewsRecommendListContract.View, OnCustomClickListener {

    private String fragmentId;

    private String fragmentName;

    private TextView tv_loading_tips;

    private TextView tv_loading_success;

    private NewsRecommendListPresenter mPresenter;

    /**
     * Set by a first-level region click and cleared by the next CityNewsEvent in initData.
     */
    private boolean isSelectCounty;

    /**
     * Same as isSelectCounty, but for the second-level region click.
     */
    private boolean isSelectSecondary;

    private LoadingDialog mLoadingDialog;

    private NewsFeedBackPopupWindow mPopupWindow;

    private ViewPager viewPager;

    /**
     * Adapter position of the ViewPager row; -1 means none is known, which turns off the scroll
     * link in onScrolled.
     */
    private int pagerPosition = -1;

    /**
     * Running sum of negated vertical deltas while the ViewPager row is on screen; reset to 0 by a
     * new pager id or a list that is not a load-more.
     */
    private int totalDy = 0;

    /**
     * Id from the last RecommendInitEvent; a different id resets totalDy.
     */
    private int nowId = -1;

    private boolean canRefresh = true;

    public NewsRecommendListFragment() {
        super(R.layout.frg_news_list);
    }

    public void setFramgentId(String fragmentId) {
        this.fragmentId = fragmentId;
    }

    public void setFramgentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    private ListVideoDelegate mDelegate;

    @Override
    protected NewsListAdapter generateAdapter() {
        // Stable ids are on, and this fragment is the click listener, so row clicks arrive in
        // onCustomerListener.
        NewsListAdapter adapter = new NewsListAdapter(getContext(), new ArrayList());
        adapter.setHome("推荐");
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            // canRefresh stays false while a refresh is in flight, so onBegin cannot start a
            // second one. onShowData, showListData and showNetError set it back to true.
            canRefresh = false;
            mPresenter.refreshData();
        }

        // Any playing video is stopped and detached even when no presenter is bound.
        if (mDelegate != null) {
            mDelegate.reset();
            mDelegate.detach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDelegate != null) {
            mDelegate.reset();
            mDelegate.detach();
        }

    }

    @Override
    protected void onLoadMore() {
        if (mPresenter != null) {
            // The current video is stopped before the next page is requested.
            mDelegate.reset();
            mDelegate.detach();
            mPresenter.loadMore();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The delegate plays video inside list rows; thumbnail mode is off, and a thumbnail click
        // only scrolls the list to that row.
        mDelegate = new ListVideoDelegate(new CustomIjkPlayer(), getActivity(),
                mAdapter, rootView);
        mDelegate.setOnThumbVideoClickListener(new ListVideoDelegate.OnThumbVideoClickListener() {
            @Override
            public void onClick(int position) {
                mRecyclerView.smoothScrollToPosition(position);
            }
        });
        mDelegate.setEnableThumb(false);
        tv_loading_tips = rootView.findViewById(R.id.tv_loading_tips);
        tv_loading_success = rootView.findViewById(R.id.tv_loading_success);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The link runs only after a RecommendInitEvent has supplied a ViewPager and a
                // position of 0 or more.
                if (viewPager != null && pagerPosition >= 0) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int max = (DensityUtil.dip2px(160) + 20) * 3 + 3;

                    // True when firstPosition <= pagerPosition <= lastPosition, so the ViewPager
                    // row is at least partly visible.
                    if (pagerPosition > firstPosition - 1 && pagerPosition < (lastPosition + 1)) {
                        totalDy = (totalDy - dy);
                        LogUtil.d("total = " + totalDy + "---srollx =" + viewPager.getScrollX() + "---max =" + max);
                        // The pager is moved only while -totalDy lies in 0..max, at a quarter of
                        // the vertical scroll: scrolling down by 40 then 60 gives totalDy = -100
                        // and scrollTo(25, 0).
                        if (-totalDy >= 0 && -totalDy <= max) {
                            viewPager.scrollTo(-totalDy / 4, 0);
                        }
                    } else {
                        // When the row is off screen and the sum has passed max in either
                        // direction, totalDy is pinned to -max, so the pager restarts from its far
                        // offset when the row returns.
                        if (Math.abs(totalDy) >= max) {
                            totalDy = -max;
                        }
                        LogUtil.d("else total = " + totalDy);
                    }

                }
            }
        });

        // The first load runs only if a presenter was bound before initView; a loading view is
        // shown first.
        if (mPresenter != null) {
            showLoading();
            mPresenter.refreshData();
        }
    }

    @Subscribe
    public void onVideoStartEvent(VideoStartEvent event) {
        String playTime = NewsListUtil.getPlayTime(event.url);
        // A stored play time of "0" is skipped; any other value is parsed as a long and the
        // delegate seeks to it.
        if (!playTime.equals("0") && mDelegate != null) {
            mDelegate.seekToReady(Long.parseLong(playTime));
        }
    }

    @Subscribe
    public void onBegin(NewsBeginEvent event) {
        if (mPresenter != null) {
            // A refresh starts only when none is in flight, but the list scrolls to the top either
            // way.
            if (canRefresh) {
                canRefresh = false;
                mPresenter.refreshData();
            }
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Subscribe
    public void onThemeChange(ThemeChangeEvent event) {
        if (mPresenter != null) {
            // Goes through the refresh widget's autoRefresh, which reaches onRefreshData through
            // the base class's refresh handling.
            mRefresh.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Subscribe
    public void onRecommentInit(RecommendInitEvent event) {
        // totalDy restarts only when the event names a different id; repeating the same id keeps
        // the current offset.
        if (nowId != event.id) {
            totalDy = 0;
        }
        nowId = event.id;
        viewPager = event.viewPager;

        // The sticky event is removed only when the ViewPager has a visible area on screen;
        // otherwise it stays posted.
        if (viewPager.getLocalVisibleRect(new Rect())) {
            EventBus.getDefault().removeStickyEvent(event);
        }

        //本页面的pagerPosition
        pagerPosition = event.pagerPosition;

    }

    @Override
    protected Refresh getRefresh() {
        SmartRefresh refresh = new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
        mAdapter.setRefresh(refresh);
        return refresh;
    }

    @Override
    public void showNetError() {
        super.showNetError();
        // The adapter's error view is shown only for an empty list, so rows already loaded stay
        // visible after a failed refresh.
        if (mAdapter.getData().size() <= 0) {
            mAdapter.showNetError(true);
        }
        canRefresh = true;
        mRefresh.setCanRefresh(true);

    }

    @Override
    public void showLoadingTips() {
        tv_loading_tips.setVisibility(View.VISIBLE);
        mRefresh.setCanRefresh(true);
    }

    @Override
    public void onNewsFeedBackSuccess(int position) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        // If the reported row is the one playing video, playback is stopped before the row is
        // removed or replaced.
        if (mDelegate.getPlayingPosition() == position) {
            mDelegate.reset();
            mDelegate.detach();
        }

        if (ProjectApplication.getCurrentUser() == null) {
            ToastUtil.showCenterShortToast("将减少此类内容出现,登录后推荐更精准");
        } else {
            ToastUtil.showCenterShortToast("将减少此类内容出现");
        }
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }

        // Rows 0 to 2 are removed and the adapter is set again to rebind the whole list; a later
        // row is replaced by an EmptyBean, which keeps the positions of every row after it.
        if (position < 3) {
            mAdapter.getData().remove(position);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(position, new EmptyBean());
        }

    }

    @Override
    public void onNewsFeedBackError() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        ToastUtil.showCenterShortToast("提交失败,请稍后重试");
    }

    @Override
    public void onShowData(NewsRecommendBean recommendBean) {
        tv_loading_tips.setVisibility(View.GONE);
        canRefresh = true;
        // Order is top, then news, then the "refresh" marker and history only when history is
        // non-empty. With 2 top, 10 news and 5 history there are 18 entries, and the banner shows
        // 10 because only news is counted.
        List allData = new ArrayList();
        List<NewsListBean> top = recommendBean.getTop();
        List<NewsListBean> newsBeans = recommendBean.getNews();
        List<NewsListBean> history = recommendBean.getHistory();

        allData.addAll(top);
        allData.addAll(newsBeans);
        if (history.size() > 0) {
            allData.add("refresh");
            allData.addAll(history);
        }

        super.showListData(allData, false);
        setAnimation(newsBeans.size());

    }

    @Override
    public void bindPresenter(NewsRecommendListContract.Presenter presenter) {
        // The cast to NewsRecommendListPresenter is needed for getId in onCustomerListener, which
        // the contract's Presenter does not declare; any other implementation would throw
        // ClassCastException here.
        mPresenter = (NewsRecommendListPresenter) presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Subscribe
    public void onFontEvent(TextSizeChangeEvent event) {
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Video is paused on every visibility change, before the analytics call.
        if (mDelegate != null) {
            mDelegate.onPause();
        }
        if (isVisibleToUser) {
            SmcicUtil.appViewScreen(fragmentName, "", fragmentId, fragmentName, true);
        } else {
            SmcicUtil.appViewScreen(fragmentName, "", fragmentId, fragmentName, false);
        }
        // registerEventBus runs when the fragment becomes visible and unRegisterEventBus when it
        // stops being visible.
        if (isVisibleToUser) {
            registerEventBus();
        } else {
            unRegisterEventBus();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbindPresenter();
        unRegisterEventBus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mDelegate != null) {
            mDelegate.onPause();
        }
        // Hiding also resets and detaches the delegate, after the pause above.
        if (hidden) {
            if (mDelegate != null) {
                mDelegate.reset();
                mDelegate.detach();
            }
        }
    }

    @Override
    public void showListData(List response, boolean isLoadMore) {
        tv_loading_tips.setVisibility(View.GONE);
        canRefresh = true;
        // A full list resets the pager scroll sum, since the rows below it are rebuilt.
        if (!isLoadMore) {
            totalDy = 0;
        }
        // Appending, a tab not named "推荐" or an empty adapter take the normal path; otherwise the
        // new items are placed ahead of the current ones.
        if (isLoadMore || !TextUtils.equals(fragmentName, "推荐")
                || mAdapter.getData().size() <= 0) {
            super.showListData(response, isLoadMore);
        } else {
            // The old "refresh" marker is removed and a new one is appended to the new items, so a
            // single marker sits between the fresh batch and the older rows.
            mAdapter.getData().remove("refresh");
            response.add("refresh");
            super.showListBeginData(response, isLoadMore);
            mRecyclerView.smoothScrollToPosition(0);
            // The marker just added is not counted: 8 new items plus the marker give a size of 9
            // and a banner of 8.
            setAnimation(response.size() - 1);
        }
    }

    public void setAnimation(int newslSize) {
        tv_loading_success.setText("已为您推荐" + newslSize + "条新闻");
        tv_loading_success.setVisibility(View.VISIBLE);
        // The banner slides down into place in 500 ms, stays 1000 ms through a Handler post, then
        // slides up in 200 ms and is set GONE; fillAfter holds each end position between steps.
        TranslateAnimation mCloseAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f);
        mCloseAction.setDuration(200);
        mCloseAction.setFillAfter(true);
        mCloseAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv_loading_success.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        mShowAction.setDuration(500);
        mShowAction.setFillAfter(true);
        mShowAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        tv_loading_success.startAnimation(mCloseAction);
                    }
                };
                handler.postDelayed(runnable, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tv_loading_success.startAnimation(mShowAction);
    }

    @Override
    protected boolean canLoadMore() {
        // Paging is allowed only with at least 10 rows loaded, for example 9 rows block it, and
        // the base class must allow it too.
        return mAdapter.getData().size() >= 10 && super.canLoadMore();
    }

    @Override
    public void showNoMore() {
        super.showNoMore();
        ToastUtil.showToast("已经到底了");
    }

    @Override
    public void onCustomerListener(final View v, final int position) {
        switch (v.getId()) {
            case R.id.iv_lose:
            case R.id.iv_lose_2:
                // The popup reports the chosen text; the row's news id and that text are then sent
                // with its position, behind a loading dialog that onNewsFeedBackSuccess or
                // onNewsFeedBackError closes.
                mPopupWindow = new NewsFeedBackPopupWindow(getActivity(), v, new NewsFeedBackPopupWindow.PopupListener() {
                    @Override
                    public void onPopupListener(String text) {
                        mLoadingDialog = new LoadingDialog(getActivity());
                        mLoadingDialog.setText("提交中...");
                        mLoadingDialog.show();
                        // The row is read when the choice is made, not when the popup opens, so
                        // the list must not have shifted in between.
                        NewsListBean newsListBean = (NewsListBean) mAdapter.getData().get(position);

                        mPresenter.newsFeedBack(String.valueOf(newsListBean.getId()), text, position);
                    }
                });

                break;
            case R.id.iv_pic:
                // The delegate held statically by MainActivity is stopped and detached before this
                // list's delegate plays the clicked row's video.
                if (MainActivity.mPlusDelegate != null) {
                    MainActivity.mPlusDelegate.reset();
                    MainActivity.mPlusDelegate.detach();
                }
                if (mDelegate != null) {
                    String url = ((NewsListBean) mAdapter.getItem(position)).getVideoUrl().getUrl();
                    mDelegate.onItemClick(position, url);
                }
                break;
            case R.id.tv_gz:
                // Each tab button sets its own fixed class id and refreshes only when it differs
                // from the current one, so a second tap on the active tab does nothing.
                if (!mPresenter.getId().equals("46")) {
                    mPresenter.setClassId("46");
                    onRefreshData();
                }
                break;
            case R.id.tv_jx:
                if (!mPresenter.getId().equals("45")) {
                    mPresenter.setClassId("45");
                    onRefreshData();
                }
                break;
            case R.id.tv_sb:
                if (!mPresenter.getId().equals("48")) {
                    mPresenter.setClassId("48");
                    onRefreshData();
                }
                break;
            case R.id.tv_sn:
                if (!mPresenter.getId().equals("47")) {
                    mPresenter.setClassId("47");
                    onRefreshData();
                }
                break;
            case R.id.rl_refresh:
                showLoading();
                onRefreshData();
                break;

            case R.id.tv_city_name://点击返回一级地区栏
                // The click position is sent as the county id, and the flag makes the next
                // CityNewsEvent switch the class id and clear the county.
                isSelectCounty = true;
                mPresenter.setCountyId(String.valueOf(position));
                mPresenter.refreshData();
                break;
            case R.id.tv_broadcast_city_name://点击二级地区栏
                isSelectSecondary = true;
                mPresenter.setCountyId(String.valueOf(position));
                mPresenter.refreshData();
                break;
        }
    }

    /**
     * 自动刷新二级栏目
     */
    @Subscribe
    public void initData(CityNewsEvent cityCode) {
        // Each flag is consumed once: the event's id becomes the class id, the county id is
        // cleared to null and the list is fetched again.
        if (isSelectCounty) {
            if (null != mPresenter) {
                mPresenter.setClassId(cityCode.getId());
                isSelectCounty = false;
                mPresenter.setCountyId(null);
                mPresenter.refreshData();
            }
        }
        if (isSelectSecondary) {
            if (null != mPresenter) {
                mPresenter.setClassId(cityCode.getId());
                mPresenter.setCountyId(null);
                isSelectSecondary = false;
                mPresenter.refreshData();
            }
        }
    }

}
