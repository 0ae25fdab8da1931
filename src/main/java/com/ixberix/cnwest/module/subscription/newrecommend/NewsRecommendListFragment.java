/*
 * Shows the recommended-news feed in a refreshable RecyclerView and leaves all loading to
 * NewsRecommendListPresenter. Refresh, load-more and category clicks call the presenter, and
 * onShowData or showListData turn its answer into the row list that the base class displays.
 * EventBus events from elsewhere trigger refreshes, update subscription flags in place, restore
 * video positions and drive a parallax scroll of a ViewPager row. Inline video in
 * ListVideoDelegate is reset and detached before reloads, on pause and when hidden. canRefresh
 * keeps event-driven refreshes from overlapping a pending one.
 */
package com.ixberix.cnwest.module.subscription.newrecommend;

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

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.EmptyBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.NewsRecommendBean;
import com.ixberix.cnwest.bean.NewsSubBean;
import com.ixberix.cnwest.bean.SubCateListBean;
import com.ixberix.cnwest.eventbus.NewsBeginEvent;
import com.ixberix.cnwest.eventbus.RecommendInitEvent;
import com.ixberix.cnwest.eventbus.RecommendRefreshEvent;
import com.ixberix.cnwest.eventbus.SubMainChangeEvent;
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

import net.obvitra.common.adapter.OnHotListCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.LoadingDialog;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsRecommendListFragment extends BaseRefreshFragment<NewsListAdapter> implements NewsRecommendListContract.View, OnHotListCustomClickListener {

    public static final String TAG = "NewsRecommendListFragment";
    /**
     * Set in bindPresenter and cleared in onDestroyView, so handlers null-check it before use.
     */
    private NewsRecommendListPresenter mPresenter;
    private ListVideoDelegate mDelegate;

    private TextView tv_loading_tips;
    private TextView tv_loading_success;
    private boolean isSelectSecondary;
    private LoadingDialog mLoadingDialog;
    /**
     * Adapter position of the ViewPager row, taken from RecommendInitEvent; while it is -1 the
     * scroll listener does no parallax.
     */
    private int pagerPosition = -1;
    private ViewPager viewPager;
    /**
     * Running sum of negated scroll deltas while the pager row is on screen; -totalDy is the
     * offset used for the parallax, and it goes back to 0 on a new pager id or a non-load-more
     * list.
     */
    private int totalDy = 0;
    private boolean isSelectCounty;
    /**
     * Id of the last RecommendInitEvent; a different id resets totalDy.
     */
    private int nowId = -1;
    private String fragmentName;
    private NewsFeedBackPopupWindow mPopupWindow;
    /**
     * navid of the selected category; onRefreshData reloads with it and onShowData marks the
     * matching header item as selected.
     */
    private int nowTag = 0;
    /**
     * Row that refreshClass replaces when the presenter answers a RecommendRefreshEvent.
     */
    private int changePosition = -1;
    private boolean canRefresh = true;
    /**
     * True after a visible screen-view was reported, so the matching "left" report is sent once
     * per visible period.
     */
    private boolean isStatics = false;

    public NewsRecommendListFragment() {
        super(R.layout.frg_news_list);
    }

    /**
     * A name equal to "推荐" selects the prepend-style branch in showListData.
     */
    public void setFramgentName(String name) {
        this.fragmentName = name;
    }

    @Override
    protected NewsListAdapter generateAdapter() {
        NewsListAdapter adapter = new NewsListAdapter(getContext(), new ArrayList<>());
        adapter.setHasStableIds(true);
        // The adapter delivers row clicks to onCustomerListener and onKeyCustomerListener through
        // this listener.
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
            // Stays false until onShowData, showListData or showNetError runs, so onBegin cannot
            // start a second refresh while one is pending.
            canRefresh = false;
            mPresenter.refreshData(nowTag);
        }
        // Runs even without a presenter, so any playing video is stopped before the list changes.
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
            // Stops the video before the next page is requested.
            mDelegate.reset();
            mDelegate.detach();
            mPresenter.loadMore();
        }
    }

    /**
     * Updates the subscribe flag on every row from the followed account without reloading.
     * Ordinary NewsListBean rows match if either the open id or the account id equals the event's.
     * Rows with list type 511 carry a nested news list, and each nested match is updated. Other
     * row kinds, such as the header, the "refresh" marker or EmptyBean, are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubMainChangeEvent(SubMainChangeEvent event) {
        LogUtil.d("onSub");
        if (mAdapter != null) {
            if (mAdapter.getData() != null) {
                List data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    Object datum = data.get(i);
                    if(datum instanceof NewsListBean){
                        NewsListBean newsListBean = (NewsListBean) datum;
                        if (newsListBean.getListType() != 511) {
                            if (TextUtils.equals(newsListBean.getMediaOpenId(), event.openId) || TextUtils.equals(newsListBean.getMediaAccountId(), event.accountId)) {
                                LogUtil.d("onSub =" + newsListBean.getTitle());
                                // Removing and adding at the same index keeps the size and order,
                                // so the loop index i stays valid.
                                data.remove(i);
                                newsListBean.setMediaIsSubscribe(event.isSub);
                                data.add(i, newsListBean);
                            }
                        } else {
                            boolean isNeedRefresh = false;
                            for (int j = 0; j < newsListBean.getmNewsList().size(); j++) {
                                NewsListBean newsBean = (NewsListBean) newsListBean.getmNewsList().get(j);
                                if (TextUtils.equals(newsBean.getMediaOpenId(), event.openId) || TextUtils.equals(newsBean.getMediaAccountId(), event.accountId)) {
                                    LogUtil.d("onSub =" + newsBean.getTitle());
                                    newsBean.setMediaIsSubscribe(event.isSub);
                                    isNeedRefresh = true;
                                }
                            }
                            // The container row is set again only if at least one nested item
                            // changed.
                            if (isNeedRefresh) {
                                data.remove(i);
                                data.add(i, newsListBean);
                            }
                        }
                    }

                }
                // One full rebind after the loop covers every row that changed.
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Unregistered in onDestroyView; all @Subscribe handlers below depend on this
        // registration.
        EventBus.getDefault().register(this);
        mDelegate = new ListVideoDelegate(new CustomIjkPlayer(), getActivity(), mAdapter, rootView);
        //设置视频缩略图点击的监听
        mDelegate.setOnThumbVideoClickListener(new ListVideoDelegate.OnThumbVideoClickListener() {
            @Override
            public void onClick(int position) {
                mRecyclerView.smoothScrollToPosition(position);
            }
        });
        //是否需要显示视频缩略图
        mDelegate.setEnableThumb(false);

        tv_loading_tips = (TextView) rootView.findViewById(R.id.tv_loading_tips);
        tv_loading_success = (TextView) rootView.findViewById(R.id.tv_loading_success);


        // Parallax: while the pager row lies between the first and last visible positions,
        // scrolling adds -dy to totalDy and the pager scrolls horizontally by a quarter of
        // -totalDy. For example, scrolling down by 40 px from 0 gives totalDy = -40 and scrollX =
        // 10.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (viewPager == null || pagerPosition < 0) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Upper limit for -totalDy; if dip2px(160) returned 320, max would be (320 + 20) *
                // 3 + 3 = 1023.
                int max = (DensityUtil.dip2px(160.0F) + 20) * 3 + 3;
                if (pagerPosition > firstVisibleItemPosition - 1 &&
                        pagerPosition < lastVisibleItemPosition + 1) {
                    totalDy = totalDy - dy;
                    LogUtil.d("total = " + totalDy + "---srollx =" + viewPager.getScrollX() + "---max =" + max);
                    // Offsets outside 0..max keep accumulating but leave the pager where it was.
                    if ((-totalDy) >= 0 && (-totalDy) <= max) {
                        viewPager.scrollTo((-totalDy) / 4, 0);// 在滑动的时候实现视差效果
                    }
                } else {
                    // Once the pager row is off screen, any magnitude past max is clamped to -max,
                    // so it does not grow without bound.
                    if (Math.abs(totalDy) >= max) {
                        totalDy = -max;
                    }
                    LogUtil.d("else total = " + totalDy);
                }
            }
        });

        // The first load only happens here if bindPresenter ran before initView; it always starts
        // with tag 0.
        if (mPresenter != null) {
            showLoading();
            mPresenter.refreshData(0);
        }
    }

    /**
     * With no threadMode, EventBus calls this on the posting thread. A play time of "0" means
     * there is no saved position, so nothing is seeked.
     */
    @Subscribe
    public void onVideoStartEvent(VideoStartEvent event) {
        String playTime = NewsListUtil.getPlayTime(event.url);
        if (!playTime.equals("0")) {
            if (mDelegate != null) {
                mDelegate.seekToReady(Long.parseLong(playTime));
            }
        }
    }

    @Subscribe
    public void onRecommendRefreshEvent(RecommendRefreshEvent event) {
        if (mPresenter != null) {
            // Remembered so that refreshClass knows which row to replace when the presenter
            // answers.
            changePosition = event.position;
            mPresenter.refreshClass();
        }
    }

    /**
     * Reloads tag 0, not nowTag, and only when no refresh is pending; the jump to the top happens
     * either way.
     */
    @Subscribe
    public void onBegin(NewsBeginEvent booleanEvent) {
        if (mPresenter != null) {
            if (canRefresh) {
                canRefresh = false;
                mPresenter.refreshData(0);
            }
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Subscribe
    public void onThemeChange(ThemeChangeEvent booleanEvent) {
        if (mPresenter != null) {
            // Starts a refresh through the refresh control and returns to the top.
            mRefresh.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }

    }

    @Subscribe
    public void onRecommentInit(RecommendInitEvent event) {
        // A different id means a different pager, so the saved parallax offset no longer applies.
        if (nowId != event.id) {
            totalDy = 0;
        }
        nowId = event.id;
        viewPager = event.viewPager;
        Rect rect = new Rect();
        // The sticky copy of the event is dropped only once the pager is at least partly on
        // screen.
        if (viewPager.getLocalVisibleRect(rect)) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        pagerPosition = event.pagerPosition;

    }

    @Override
    protected Refresh getRefresh() {
        SmartRefresh smartRefresh = new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
        // The adapter keeps the same refresh wrapper the base class uses.
        mAdapter.setRefresh(smartRefresh);
        return smartRefresh;
    }

    @Override
    public void showNetError() {
        super.showNetError();
        // The adapter's error state is shown only when there are no rows; existing rows stay
        // visible.
        if (mAdapter.getData().size() <= 0) {
            mAdapter.showNetError(true);
        }
        // Ends a pending refresh, so onBegin can start another.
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
        // If the reported row is the one playing, its video is stopped before the row goes away.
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
        // Rows 0 to 2 are removed, and the adapter is set again to rebind everything. Later rows
        // become an EmptyBean placeholder, so the list size is unchanged. For example, removing
        // row 1 moves row 2 up to index 1, while reporting row 5 leaves 5 blank.
        if (position < 3) {
            NewsListAdapter adapter = (NewsListAdapter) mAdapter;
            adapter.getData().remove(position);
            mRecyclerView.setAdapter(adapter);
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
    public void onShowData(NewsRecommendBean bean) {
        tv_loading_tips.setVisibility(View.GONE);
        canRefresh = true;
        List data = new ArrayList();
        List<NewsListBean> tops = bean.getTop();
        List<NewsListBean> news = bean.getNews();
        List<NewsListBean> history = bean.getHistory();
        if (bean.getPage() == 1) {
            SubCateListBean subCateListBean = new SubCateListBean();
            subCateListBean.setNewsSubBeans(bean.getRealms());
            for (NewsSubBean item : subCateListBean.getNewsSubBeans()) {
                if (item.getNavid() == nowTag) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }
            data.add(0, subCateListBean);
        }
        data.addAll(tops);
        if (news != null && news.size() > 0) {
            data.addAll(news);
            if (history.size() > 0) {
                data.add("refresh");
                data.addAll(history);
            }
        } else {
            data.addAll(history);
        }
        // Calls the base class directly, so the "推荐" branch and the totalDy reset in showListData
        // do not apply here.
        super.showListData(data, false);
        if (news != null && news.size() > 0) {
            setAnimation(news.size());
        }
    }


    @Override
    public void refreshClass(NewsListBean bean) {

        // Only rows past 0 that are still in range are replaced, so the header at 0 and a position
        // of -1 are never touched.
        if (mAdapter != null && changePosition > 0 && mAdapter.getData() != null && mAdapter.getData().size() > changePosition) {
            List data = mAdapter.getData();
            data.remove(changePosition);
            data.add(changePosition, bean);

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void bindPresenter(NewsRecommendListContract.Presenter presenter) {
        // The cast needs the concrete NewsRecommendListPresenter; the id starts at 0 while nowTag
        // keeps its current value.
        mPresenter = (NewsRecommendListPresenter) presenter;
        mPresenter.setId(0);
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }


    @Override
    public void showListData(List data, boolean isLoadMore) {
        tv_loading_tips.setVisibility(View.GONE);
        canRefresh = true;
        // A fresh list starts the parallax offset again from 0.
        if (!isLoadMore) {
            totalDy = 0;//下拉刷新时,重置totalDy = 0;
        }
        // For the "推荐" fragment with rows already shown, the old "refresh" marker (the first equal
        // string) is removed and a new one is appended to this batch before showListBeginData. The
        // banner count then leaves out the marker; for example, 8 new rows plus the marker gives a
        // size of 9 and a count of 8. The caller's list is modified.
        if (!isLoadMore && TextUtils.equals(fragmentName, "推荐") && mAdapter.getData().size() > 0) {
            mAdapter.getData().remove("refresh");
            data.add("refresh");
            super.showListBeginData(data, isLoadMore);
            mRecyclerView.smoothScrollToPosition(0);
            setAnimation(data.size() - 1);
        } else {
            super.showListData(data, isLoadMore);
        }
    }

    /**
     * Slides the count banner down from above over 500 ms, holds it for about 1 s, slides it up
     * over 200 ms and then hides it; setFillAfter keeps each end position in place between steps.
     */
    public void setAnimation(int size) {
        tv_loading_success.setText("陕西头条智能引擎为您发现" + size + "条内容");
        tv_loading_success.setVisibility(View.VISIBLE);
        TranslateAnimation mCloseAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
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
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The delay starts only after the slide-in finishes.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // start actions
                        tv_loading_success.startAnimation(mCloseAction);
                    }
                };
                handler.postDelayed(runnable, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tv_loading_success.startAnimation(animation);
    }

    @Subscribe
    public void onFontEvent(TextSizeChangeEvent event) {
        // Rebinds every row so the new text size is applied.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any change in visibility pauses the video.
        if (mDelegate != null) {
            mDelegate.onPause();
        }
        if (isVisibleToUser) {
            isStatics = true;
        }
        // Every visible call reports a view, and the first hidden call afterwards reports leaving.
        // For example, visible → report true; hidden → report false and clear the flag; hidden
        // again → nothing.
        if (isStatics) {
            if (isVisibleToUser) {
                SmcicUtil.appViewScreen("陕西号-推荐", "", "", "陕西号-推荐", true);
            } else {
                isStatics = false;
                SmcicUtil.appViewScreen("陕西号-推荐", "", "", "陕西号-推荐", false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbindPresenter();
        // After this no events arrive, and the cleared presenter turns remaining callbacks into
        // no-ops.
        unRegisterEventBus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mDelegate != null) {
            mDelegate.onPause();
        }
        // The video is paused on every change but reset and detached only when the fragment is
        // hidden.
        if (hidden) {
            if (mDelegate != null) {
                mDelegate.reset();
                mDelegate.detach();
            }
        }
    }

    @Override
    public void showNoMore() {
        super.showNoMore();
        ToastUtil.showToast("已经到底了");
    }

    @Override
    public void onCustomerListener(View view, int position) {
        switch (view.getId()) {
        // Both close icons open the feedback popup; the choice sends the item id, the chosen
        // reason name and the position.
        case R.id.iv_lose:
        case R.id.iv_lose_2:

            mPopupWindow = new NewsFeedBackPopupWindow(getActivity(), view, new NewsFeedBackPopupWindow.PopupListener() {
                @Override
                public void onPopupListener(String name) {
                    mLoadingDialog = new LoadingDialog(getActivity());
                    mLoadingDialog.setText("提交中...");
                    mLoadingDialog.show();
                    NewsListAdapter adapter = (NewsListAdapter) mAdapter;
                    // The row is read when a reason is chosen, not when the popup opens, and it
                    // must be a NewsListBean for the cast.
                    NewsListBean item = (NewsListBean) adapter.getData().get(position); //当前条目实体
                    mPresenter.newsFeedBack(String.valueOf(item.getId()), name, (position));
                }
            });
            break;
        case R.id.rl_refresh:
            // Shows the loading state, then reloads the current tag.
            showLoading();
            onRefreshData();
            break;
        }
    }

    @Override
    protected boolean canLoadMore() {
        // Paging needs at least 10 rows; a list of 9 never loads more.
        return mAdapter.getData().size() >= 10 && super.canLoadMore();
    }

    @Override
    public void onKeyCustomerListener(View view, String tag) {
        if (mPresenter != null) {
            // The tag is the category navid as text. Storing it in nowTag makes later refreshes
            // and the header selection follow the new category.
            nowTag = Integer.parseInt(tag);
            mPresenter.setId(Integer.parseInt(tag));
            mPresenter.refreshData(Integer.parseInt(tag));
        }
    }
}
