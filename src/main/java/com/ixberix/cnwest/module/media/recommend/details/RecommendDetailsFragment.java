/*
 * Shows a refreshable, paged list of recommended videos and plays them inline through a
 * ListVideoDelegate wrapping an IJK player. Presenter results arrive through the contract's view
 * callbacks, and EventBus events drive refresh, collect, auto-advance and resume-from-progress.
 * The playing row is chosen in four ways: a tap, the first fully visible row after a scroll stops,
 * the row after a finished video, or the first row after an event-driven reload. mPosition is
 * shared by the tap handler, the collect event and the presenter callbacks, so it must hold the
 * row a like or collect request was made for until its result comes back.
 */
package com.ixberix.cnwest.module.media.recommend.details;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.RecommendDetailsNewAdapter;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.NewsCollectEvent;
import com.ixberix.cnwest.eventbus.VideoBeginEvent;
import com.ixberix.cnwest.eventbus.VideoCompleteEvent;
import com.ixberix.cnwest.eventbus.VideoRefreshEvent;
import com.ixberix.cnwest.eventbus.VideoStartEvent;
import com.ixberix.cnwest.module.media.recommend.details.usecase.GetRecommendDetailsVideos;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.ListVideoDelegate;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.DetailDialog;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.TimeUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A presenter must be bound through bindPresenter before initView runs, since initView hands
 * mPresenter to the adapter and starts the first load only when it is non-null.
 */
public class RecommendDetailsFragment extends BaseRefreshFragment<RecommendDetailsNewAdapter> implements RecommendDetailsContract.View, OnCustomClickListener {

    public static final String TAG = "recommend";

    private ListVideoDelegate mDelegate;
    private RecommendDetailsContract.Presenter mPresenter;

    /**
     * Row the last like, collect or share action targeted; the collect and uncollect success
     * callbacks read it to find their row, and -1 means no action yet.
     */
    private int mPosition = -1;

    /**
     * Row the scroll listener last saw as first fully visible, so a scroll that stops on the same
     * row does not restart playback.
     */
    private int nowPlayPosition = -1;
    private ImageView full_view;

    /**
     * Video passed in through the fragment arguments; its saved playback time is applied once, on
     * the first start event.
     */
    private VideoBean mVideoBean;

    public RecommendDetailsFragment() {
        super(R.layout.frg_recommend_details);
    }

    @Override
    protected void initView(Bundle bundle) {
        // The title bar is padded down by the status bar height and made that much taller than
        // 48dp, e.g. a 72px status bar at density 3 gives 72 + 144 = 216px.
        RelativeLayout rl_title = (RelativeLayout) rootView.findViewById(R.id.rl_title);
        // Passes the adapter whatever presenter is bound now; it is null if bindPresenter has not
        // been called yet.
        mAdapter.setmPresenter(mPresenter);
        rl_title.setPadding(0, Constants.STATUS_BAR_HEIGHT, 0, 0);
        ViewGroup.LayoutParams params = rl_title.getLayoutParams();
        params.height = Constants.STATUS_BAR_HEIGHT + DensityUtil.dip2px(48);
        rl_title.setLayoutParams(params);

        // Requires arguments with a serializable "videoBean" entry; getArguments() returning null
        // would throw here.
        mVideoBean = (VideoBean) getArguments().getSerializable("videoBean");

        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        full_view = (ImageView) rootView.findViewById(R.id.full_view);

        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers below are
        // live only while the view exists.
        EventBus.getDefault().register(this);
        // Detail mode is set right after the delegate is built, before any row can start playing.
        mDelegate = new ListVideoDelegate(new CustomIjkPlayer(), getActivity(), mAdapter, rootView);
        mDelegate.setDetail(true);

        // The first load shows the loading state and passes false for both flags, unlike the
        // event-driven reload in refreshVideo.
        if (mPresenter != null) {
            showLoading();
            mPresenter.getVideos(false, false);
        }

        // Switches playback to the first fully visible row once scrolling stops, but only while
        // something is already playing; otherwise scrolling never starts a video.
        mRecyclerView.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //当前的playPosition和当前显示播放的position不一样 并且当前正在播放 ，播放下一个

                if (mDelegate.getmPlayer().isPlaying() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mDelegate.getmPlayer() != null & mDelegate.getmPlayer().isPlaying()) {
                        // Returns RecyclerView.NO_POSITION (-1) when no row is fully visible; the
                        // current >= 1 check below then skips it.
                        final int current = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

                        LogUtil.d("current = " + current + "---" + mAdapter.getItemCount());
                        if (current != nowPlayPosition) {

                            // Recorded before the range checks, so landing back on row 0 is
                            // remembered even though row 0 is never auto-played from a scroll.
                            nowPlayPosition = current;
                            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {

                                // Only rows from index 1 upward switch playback this way; row 0
                                // plays only by tap, auto-advance or the reload in showListData.
                                if (current >= 1) {

                                    List<VideoBean> mVideoBeanList = mAdapter.getData();

                                    if (mVideoBeanList != null && mVideoBeanList.size() > 0) {

                                        // Captured now so the delayed start plays the row that was
                                        // visible when scrolling stopped, even if the list moves
                                        // during the 500 ms wait.
                                        final VideoBean tvBean = (VideoBean) mVideoBeanList.get(current);
                                        // A one-shot 500 ms timer with no tick work, used only to
                                        // delay the start; this timer is local and is not the one
                                        // onStop cancels.
                                        CountDownTimer timer = new CountDownTimer(500L, 500L) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {

                                            }

                                            @Override
                                            public void onFinish() {

                                                // Integer.parseInt throws NumberFormatException if
                                                // the like count is not a plain decimal integer,
                                                // which would abort this start.
                                                mDelegate.setNews("推荐", tvBean.getId() + "", tvBean.getNewsTitle(),
                                                        0, Integer.parseInt(tvBean.getLikeNum()), TimeUtil.toDate(tvBean.getCreateTime()));

                                                SmcicUtil.videoPlay("推荐", tvBean.getId() + "", tvBean.getNewsTitle(), 0,
                                                        Integer.parseInt(tvBean.getLikeNum()),
                                                        TimeUtil.toDate(tvBean.getCreateTime()), true);
                                                // Rows without a video URL still have their news
                                                // info and play statistics sent but start no
                                                // playback.
                                                if (tvBean.getVideoUrl() != null) {
                                                    mDelegate.onItemClick(current, tvBean.getVideoUrl().getUrl(), tvBean.getNewsTitle());
                                                }
                                            }
                                        };

                                        timer.start();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onBottomReach() {
                super.onBottomReach();
                // Loading more only when the base class allows it keeps a fast scroll from firing
                // duplicate page requests; the footer is shown before the request starts.
                if (canLoadMore()) {
                    showLoadingFooter(true);
                    onLoadMore();
                }
            }
        });
    }

    /**
     * Stops and detaches the player on every pull-to-refresh, so a video bound to a row that the
     * new data replaces does not keep playing.
     */
    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            mPresenter.refreshData();
        }
        mDelegate.reset();
        mDelegate.detach();
    }

    @Override
    protected void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadMoreData();
        }
    }

    @Override
    protected Refresh getRefresh() {
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    /**
     * 刷新
     *
     * @param event
     */
    @Subscribe
    public void refreshVideo(VideoRefreshEvent event) {
        // Swaps the presenter's use case for one built from the event's id and classid; this cast
        // throws ClassCastException if another Presenter implementation is bound.
        if (mPresenter != null) {
            ((RecommendDetailsPresenter) mPresenter).setGetRecommendDetailsVideos(new GetRecommendDetailsVideos(event.id, event.classid));
            // Consumed by the next showListData call, which then auto-plays the first row of the
            // reloaded list.
            play = true;
            mPresenter.getVideos(false, true);
        }
    }

    @Subscribe
    public void collect(NewsCollectEvent event) {
        if (mPresenter != null) {
            // Stored so collectNewsSuccess and deleteNewsSuccess, which receive no position,
            // update this row.
            mPosition = event.position;
            if (event.isCollect) {
                mPresenter.collect(event.newsId);
            } else {
                mPresenter.delete(event.newsId);
            }
        }
    }

    /**
     * Advances to the next row when a video finishes; e.g. with 5 rows, finishing row 3 plays row
     * 4, while finishing row 4 shows a toast because 5 < 5 fails.
     */
    @Subscribe
    public void showNextVideo(VideoCompleteEvent event) {
        {

            if (mAdapter != null) {
                LogUtil.d("position = " + event.position + "---" + mAdapter.getData().size());
                if (event.position + 1 < mAdapter.getData().size()) {
                    int position = event.position + 1;
                    smoothMoveToPosition(mRecyclerView, position);
                    List<VideoBean> beans = mAdapter.getData();
                    // Exactly one row is flagged as playing and every other row is cleared, then
                    // the whole list is redrawn so the old row drops its playing state.
                    for (int i = 0; i < beans.size(); i++) {
                        beans.get(i).setPlay(i == position);
                    }

                    mAdapter.notifyDataSetChanged();
                    VideoBean item = (VideoBean) mAdapter.getItem(position);
                    mDelegate.setNews("推荐", item.getId() + "", item.getNewsTitle(), 0, Integer.parseInt(item.getLikeNum()), TimeUtil.toDate(item.getCreateTime()));
                    SmcicUtil.videoPlay("推荐", item.getId() + "", item.getNewsTitle(), 0,
                            Integer.parseInt(item.getLikeNum()), TimeUtil.toDate(item.getCreateTime()), true);
                    if (item.getVideoUrl() != null) {
                        mDelegate.onItemClick(position, item.getVideoUrl().getUrl(), item.getNewsTitle());
                    }
                } else {
                    ToastUtil.showToast("已经到最后一个了");
                }
            }
        }
    }

    /**
     * Two seeks can be issued for one start: first any progress carried in the passed-in video,
     * then any time NewsListUtil has recorded for this URL.
     */
    @Subscribe
    public void onVideoStartEvent(VideoStartEvent event) {

        if (mVideoBean != null) {
            if (mVideoBean.getCurrentTime() > 0) {
                // 从传入视频记录的进度继续播放，只使用一次
                mDelegate.seekToReady(mVideoBean.getCurrentTime());
                // Zeroed after use so later starts do not jump back to the passed-in progress.
                mVideoBean.setCurrentTime(0);

            }
        }

        String currentTimer = NewsListUtil.getPlayTime(event.url);
        // The recorded time comes back as a string, and "0" means nothing is recorded; any other
        // value must parse as a long or parseLong throws.
        if (!currentTimer.equals("0")) {
            if (mDelegate != null) {
                mDelegate.seekToReady(Long.parseLong(currentTimer));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked first because EventBus rejects unregistering a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops the presenter so later callbacks and handlers see null and skip their presenter
        // calls.
        unbindPresenter();
    }

    /**
     * Leaving the screen leaves fullscreen and stops and detaches the player, and cancels a
     * pending auto-play from showListData.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mDelegate != null) {
            mDelegate.hideFull();
            mDelegate.reset();
            mDelegate.detach();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Reloads through the refresh widget and jumps to the top without animation.
     */
    @Subscribe
    public void onBegin(VideoBeginEvent event) {
        if (mRecyclerView != null) {
            mRefresh.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected RecommendDetailsNewAdapter generateAdapter() {
        // The adapter starts with an empty list and reports row clicks to onCustomerListener.
        RecommendDetailsNewAdapter adapter = new RecommendDetailsNewAdapter(getActivity(), new ArrayList<VideoBean>());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void bindPresenter(RecommendDetailsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    /**
     * Set by refreshVideo and cleared by the first showListData that reads it, so only the first
     * data delivery after that event auto-plays.
     */
    private boolean play = false;
    private CountDownTimer timer;

    /**
     * On a flagged delivery, waits 500 ms, then marks row 0 as playing and starts it if the
     * delivered page had any items.
     */
    @Override
    public void showListData(final List data, boolean isRefresh) {
        super.showListData(data, isRefresh);

        if (play) {
            play = false;
            timer = new CountDownTimer(500, 500) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    // The emptiness check uses the delivered page, while the row and its playing
                    // flags come from the adapter's whole list.
                    if (data.size() > 0) {

                        mPosition = 0;

                        List<VideoBean> beans = mAdapter.getData();
                        for (int i = 0; i < beans.size(); i++) {
                            beans.get(i).setPlay(i == mPosition);
                        }

                        // Rows without a video URL are flagged as playing but nothing starts.
                        VideoBean item = (VideoBean) mAdapter.getItem(mPosition);
                        if (item.getVideoUrl() != null) {
                            mDelegate.onItemClick(mPosition, item.getVideoUrl().getUrl(), item.getNewsTitle());
                        }
                    }


                }
            };
            timer.start();
        }
    }

    /**
     * mPosition is set before the switch so the like, collect and share callbacks can find this
     * row.
     */
    @Override
    public void onCustomerListener(View view, final int position) {

        mPosition = position;
        switch (view.getId()) {
            // The like click is always reported to statistics, but no request is sent for a row
            // already liked.
            case R.id.iv_like: {
                VideoBean likeItem = (VideoBean) mAdapter.getItem(position);
                SmcicUtil.detailSupport(likeItem.getId() + "", likeItem.getNewsTitle(), "视频-推荐<a>1", "视频", true);
                if (likeItem.isLike()) {
                    return;
                }
                mPresenter.likeNews(((VideoBean) mAdapter.getItem(position)).getId(), position);
                break;
            }

            // A tap on the picture or the play button scrolls the row into place, makes it the
            // only playing row and starts it.
            case R.id.iv_pic:
            case R.id.iv_play:
                // See smoothMoveToPosition for how the scroll distance is chosen.
                smoothMoveToPosition(mRecyclerView, position);

                List<VideoBean> beans = mAdapter.getData();
                for (int i = 0; i < beans.size(); i++) {
                    beans.get(i).setPlay(i == position);
                }

                mAdapter.notifyDataSetChanged();

                VideoBean item = (VideoBean) mAdapter.getItem(position);
                if (item.getVideoUrl() != null) {
                    mDelegate.setNews("推荐", item.getId() + "", item.getNewsTitle(), 0,
                            Integer.parseInt(item.getLikeNum()), TimeUtil.toDate(item.getCreateTime()));
                    SmcicUtil.videoPlay("推荐", item.getId() + "", item.getNewsTitle(), 0,
                            Integer.parseInt(item.getLikeNum()), TimeUtil.toDate(item.getCreateTime()), true);
                    mDelegate.onItemClick(position, item.getVideoUrl().getUrl(), item.getNewsTitle());
                }

                break;

            // The share dialog opens only when the row has a non-empty share URL; otherwise the
            // tap is only counted.
            case R.id.iv_share:
            case R.id.tv_share:
                final VideoBean bean = (VideoBean) mAdapter.getItem(position);
                final String shareUrl = bean.getmShareUrl();
                final String postCard = bean.getmPostCard();
                final String title = bean.getNewsTitle();

                SmcicUtil.shareClick(bean.getId() + "", bean.getNewsTitle(), "", "");

                if (!TextUtils.isEmpty(shareUrl)) {
                    detailDialog = new DetailDialog(getContext(), shareUrl, bean.isCollect(), bean.LikeSwitch(), postCard,bean.isLike());

                    // The row's collect switch decides whether the dialog offers collecting.
                    if (bean.collectSwitch()) {
                        detailDialog.showCollect();
                    } else {
                        detailDialog.hideCollect();
                    }
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(String channel, int type) {

                            // Collect, like and uncollect leave the dialog open, so the success
                            // callbacks can update its state through setCollectState and
                            // setLikeState.
                            if (channel.equals("collect")) {
                                //收藏
                                mPresenter.collect(bean.getId());

                                return;
                            }

                            if (channel.equals("like")) {
                                //点赞
                                if (bean.isLike()) {
                                    return;
                                }
                                mPresenter.likeNews(bean.getId(), position);
                                return;
                            }

                            if (channel.equals("cancelcollect")) {
                                //取消收藏
                                mPresenter.delete(bean.getId());
                                return;
                            }

                            // Any other channel name is a ShareSDK platform name; the dialog
                            // closes and the share runs with the row's title, URL and postcard.
                            detailDialog.dismiss();
                            share(channel, title, shareUrl, type, postCard);
                        }
                    });
                    detailDialog.show();
                }
                break;
        }
    }

    private DetailDialog detailDialog;

    /**
     * Sends a share through ShareSDK to the named platform; an unknown name gives a null platform
     * and nothing is sent apart from the statistics call.
     */
    public void share(String platformName, String newTitle, String detailUrl, int type, String url) {

        Platform plat = ShareSDK.getPlatform(platformName);
        SmcicUtil.share("12313454", newTitle, "", "", platformName);
        // Rewrites the shared static share image path on every call, so other code reading
        // Constants.COMMON_SHARE_PIC_PATH sees the choice made by the last share.
        if (ProjectApplication.isHomeGray || ProjectApplication.isAllGray) {
            Constants.COMMON_SHARE_PIC_PATH = Constants.COMMON_SHARE_PIC_PATH_HEI;
        } else {
            Constants.COMMON_SHARE_PIC_PATH = "https://static.example/share/pic/vi_logo_ori.png";
        }

        if (plat != null) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(newTitle);
            // Sina Weibo gets the title and link inside the text plus the common image; other
            // platforms get fixed text, and type 0 uses the row's postcard URL as the image.
            if (plat == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                sp.setText("陕西头条：" + newTitle + " " + detailUrl);
                sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            } else {
                sp.setText("来自陕西头条客户端");
                if (type == 0) {
                    sp.setImageUrl(url);
                } else {
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }
            }

            sp.setUrl(detailUrl);
            sp.setTitleUrl(detailUrl);
            // type 0 selects share type 2 and any other value selects 4, matching the image choice
            // above.
            if (type == 0) {
                sp.setShareType(2);

            } else {
                sp.setShareType(4);

            }
            plat.setPlatformActionListener(new CustomShareActionListener());
            //listener是回调
            plat.share(sp);
        }
    }

    /**
     * Posted to the RecyclerView so the row is changed on the UI thread; the like state flips,
     * e.g. 0 becomes 1 and any non-zero value becomes 0.
     */
    @Override
    public void likeNewsSucces(final String likeNum, final int position) {

        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                VideoBean item = (VideoBean) mAdapter.getItem(position);

                if (item.getIsLike() == 0) {
                    item.setIsLike(1);
                } else {
                    item.setIsLike(0);
                }

                LogUtil.d("like =" + (item.getIsLike() == 0));

                // Statistics get the state after the flip, so true means the row is now liked.
                SmcicUtil.support(item.getId(), item.getNewsTitle(), "视频", "", "", item.getIsLike() != 0);

                // The server's like count replaces the local one as given, without parsing.
                item.setLikeNum(likeNum);
                mAdapter.setData(position, item);
                mAdapter.notifyItemChanged(position);


                // An open dialog is always set to liked, whichever way the flip went.
                if (detailDialog != null && detailDialog.isShowing()) {
                    detailDialog.setLikeState(true);
                }
            }
        });
    }

    /**
     * Nothing on the item is changed; the row last recorded in mPosition is redrawn from its
     * current data.
     */
    @Override
    public void likeNewsError(String msg, final int position) {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                VideoBean item = (VideoBean) mAdapter.getItem(position);

                mAdapter.setData(position, item);
                mAdapter.notifyItemChanged(mPosition);
            }
        });

    }

    /**
     * Marks the row in mPosition as collected and takes the server's count, which must parse as an
     * int or parseInt throws.
     */
    @Override
    public void collectNewsSuccess(final String collectNum) {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                VideoBean item = (VideoBean) mAdapter.getItem(mPosition);
                item.setIsCollect(1);

                SmcicUtil.collect(item.getId(), item.getNewsTitle(), "", "", true);

                item.setCollectNum(Integer.parseInt(collectNum));
                mAdapter.setData(mPosition, item);
                mAdapter.notifyItemChanged(mPosition);
                if (detailDialog != null && detailDialog.isShowing()) {
                    detailDialog.setCollectState(true);
                }
            }
        });
    }

    /**
     * Mirror of collectNewsSuccess: clears the collected state of the row in mPosition and takes
     * the new count.
     */
    @Override
    public void deleteNewsSuccess(final String collectNum) {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                VideoBean item = (VideoBean) mAdapter.getItem(mPosition);
                item.setIsCollect(0);
                SmcicUtil.collect(item.getId(), item.getNewsTitle(), "", "", false);

                item.setCollectNum(Integer.parseInt(collectNum));
                mAdapter.setData(mPosition, item);
                mAdapter.notifyItemChanged(mPosition);
                if (detailDialog != null && detailDialog.isShowing()) {
                    detailDialog.setCollectState(false);
                }
            }
        });
    }


    /**
     * Landscape shows the full_view overlay with a black status bar; any other orientation hides
     * it and hides the navigation bar.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            //横屏
            LogUtil.d("set black");
            full_view.setVisibility(View.VISIBLE);
            ImmersionBar.with(this)
                    .statusBarColor(R.color.black)
                    .navigationBarDarkIcon(true)
                    .fitsSystemWindows(false)
                    .init();

        } else {

            //非横屏：隐藏导航栏
            full_view.setVisibility(View.GONE);

            ImmersionBar.with(this)
                    .statusBarColor(R.color.black)
                    .statusBarDarkFont(false)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .fitsSystemWindows(true)
                    .init();

        }
    }

    /**
     * Scrolls so the target row ends up at the top when it is already on screen, and otherwise
     * lets smoothScrollToPosition bring it into view.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Positions come from the attached children, so firstItem and lastItem bound what is laid
        // out now, e.g. rows 3 to 7.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // With rows 3 to 7 attached, target 5 gives child index 2, and scrolling by that
            // child's top (say 400px) moves row 5 to the top edge.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }

        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
        }
    }
}
