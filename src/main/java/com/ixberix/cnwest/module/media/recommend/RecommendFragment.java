/*
 * Shows a recommended-video list with inline playback, pull-to-refresh and load-more, and handles
 * item taps for playing, opening, liking, collecting and sharing. Loading goes through a bound
 * presenter, whose results come back through showListData and the like and collect callbacks;
 * those callbacks post their work to the list because the presenter calls them from worker
 * threads. Inline playback is driven by a list video delegate, and static fields on MainActivity
 * record which fragment and position are playing, so playback can be restored or stopped when this
 * page is shown, hidden, refreshed or paused. Event-bus events trigger a refresh to the top, a
 * resume seek and restoring the playing item.
 */
package com.ixberix.cnwest.module.media.recommend;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.RecommendVideoAdapter;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.RecommendFragmentEvent;
import com.ixberix.cnwest.eventbus.VideoBeginEvent;
import com.ixberix.cnwest.eventbus.VideoStartEvent;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.PlusListVideoDelegate;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.DetailDialog;
import com.ixberix.cnwest.widget.video.MediaController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.TimeUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts both as the presenter's list view and as the click listener that the adapter reports item
 * taps to.
 */
public class RecommendFragment extends BaseRefreshFragment<RecommendVideoAdapter> implements
        RecommendContract.View, OnCustomClickListener {
    public static final String TAG = "recommend";
    private RecommendContract.Presenter mPresenter;
    private PlusListVideoDelegate mDelegate;
    private long currentTime;
    private boolean mIsVisibleToUser;
    private String lastPlay = "";
    /**
     * Adapter position of the most recent tap; the like and collect result callbacks update the
     * item at this position, so a tap on another item before a result arrives makes them update
     * that item instead.
     */
    private int mPosition = -1;
    private int nowPlayPosition = -1;
    //DetailDialog
    private DetailDialog detailDialog;
    /**
     * Set when the page becomes visible, so that a leave-screen statistic is only sent after an
     * enter-screen statistic.
     */
    private boolean isStatics = false;

    public RecommendFragment() {
        super(R.layout.frg_recommend_video);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView; the subscriber methods below receive
        // video start, begin and recommend-page events.
        EventBus.getDefault().register(this);
        CustomIjkPlayer player = new CustomIjkPlayer();

        // The delegate drives inline playback for the adapter's rows inside the root view; tap,
        // visibility and lifecycle callbacks all use it, so it is created before the first load.
        mDelegate = new PlusListVideoDelegate(player, getActivity(), mAdapter, rootView, mOnPlayOutClickListener);

        mDelegate.setFragmentId("2-0");
        // The first page is only requested when a presenter was bound before the view was set up,
        // and it uses the first-videos request rather than getVideos.
        if (mPresenter != null) {
            showLoading();
            mPresenter.getFirst(false);
        }
        mRecyclerView.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onBottomReach() {
                super.onBottomReach();
                // Reaching the bottom loads the next page only when the base class allows it, and
                // shows the footer until the presenter hides it on success or error.
                if (RecommendFragment.this.canLoadMore()) {
                    RecommendFragment.this.showLoadingFooter(true);
                    RecommendFragment.this.onLoadMore();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            mPresenter.refreshData();
        }

        // Refreshing also stops inline playback, but only when this page is visible and is the
        // fragment recorded as playing; the global play position, fragment name and delegate are
        // then cleared so no page tries to restore that playback.
        if (mDelegate != null && mIsVisibleToUser) {
            if (TextUtils.equals(MainActivity.mPlayFragmentName, MainActivity.mShowFragmentName)) {
                mDelegate.reset();
                mDelegate.detach();
                MainActivity.mPlayingPosition = -1;
                MainActivity.mPlayFragmentName = null;
                MainActivity.mPlusDelegate = null;
            }
        }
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            isStatics = true;
        }
        // Example: true sets isStatics and sends the enter statistic; a following false sends the
        // leave statistic and clears isStatics; a second false in a row sends nothing.
        if (isStatics) {
            if (isVisibleToUser) {
                SmcicUtil.appViewScreen("视频-推荐", "", "", "视频-推荐", true);
            } else {
                isStatics = false;
                SmcicUtil.appViewScreen("视频-推荐", "", "", "视频-推荐", false);
            }
        }
        if (isVisibleToUser) {
            // Becoming visible restores the video that was playing on this page, if any.
            showItemVideo(null);
            LogUtil.d("进入视听推荐页");

        } else {
            LogUtil.d("离开视听推荐页");
            if (mDelegate != null) {
                LogUtil.d("play = cancel");
                if (mDelegate.isPlay()) {
                    // If the video is playing, a one-second timer checks again when it ends and
                    // stops it then as well, in addition to the immediate stop below.
                    new CountDownTimer(1000, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            if (mDelegate.isPlay()) {
                                mDelegate.reset();
                                mDelegate.detach();
                            }
                        }
                    }.start();

                }
            }
            if (mDelegate != null) {
                mDelegate.reset();
                mDelegate.detach();
            }
        }
    }

    @Subscribe
    public void onVideoStartEvent(VideoStartEvent event) {
        // A saved play time of "0" means there is nothing to resume; any other value must parse as
        // a long, or parseLong throws.
        String playtime = NewsListUtil.getPlayTime(event.url);
        if (!playtime.equals("0")) {
            if (mDelegate != null) {
                mDelegate.seekToReady(Long.parseLong(playtime));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbindPresenter();
    }

    @Subscribe
    public void onBegin(VideoBeginEvent event) {
        if (mRecyclerView != null) {
            mRefresh.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }


    MediaController.OnPlayOutClickListener mOnPlayOutClickListener = new MediaController.OnPlayOutClickListener() {
        @Override
        public void onClickPlayOut() {

        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Leaves full-screen playback before stopping the delegate; mDelegate is used here without
        // a null check, so it must already be set when the fragment stops.
        mDelegate.hideFull();
        mDelegate.onStop();
    }

    @Override
    protected RecommendVideoAdapter generateAdapter() {
        RecommendVideoAdapter mAdapter = new RecommendVideoAdapter(getActivity(), new ArrayList<>());
        mAdapter.setListener(this);
        return mAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }


    @Override
    public void bindPresenter(RecommendContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    public void showListData(List list, boolean isLoadMore) {
        super.showListData(list, isLoadMore);
        // Only a fresh first page restores the playing item; appended pages leave playback as it
        // is.
        if (!isLoadMore) {
            showItemVideo(null);
        }
    }

    @Override
    public void onCustomerListener(View view, final int positon) {
        // Kept for the like and collect result callbacks, which run later and update the item at
        // this position.
        mPosition = positon;
        NewsListBean bean;
        switch (view.getId()) {
            case R.id.iv_pic:
            case R.id.iv_play:
                NewsListBean newsListBean = (NewsListBean) mAdapter.getItem(positon);
                // Records this position and the shown fragment as the playing one before starting;
                // showItemVideo and onRefreshData read these later.
                MainActivity.mPlayingPosition = positon;
                MainActivity.mPlayFragmentName = MainActivity.mShowFragmentName;
                // Items without a video URL still record the play state but start nothing.
                if (newsListBean.getVideoUrl() != null) {
                    LogUtil.d("调用videoplay");
                    lastPlay = newsListBean.getVideoUrl().getUrl();
                    mDelegate.setNews("推荐", newsListBean.getId() + "", newsListBean.getTitle(), 0, newsListBean.getLikeNum(), TimeUtil.toDate(newsListBean.getCreateTime()));
                    SmcicUtil.videoPlay("推荐", newsListBean.getId() + "", newsListBean.getTitle(), 0, newsListBean.getLikeNum(), TimeUtil.toDate(newsListBean.getCreateTime()), true);
                    mDelegate.onItemClick(positon, newsListBean.getVideoUrl().getUrl(), newsListBean.getTitle());
                }
                break;
            case R.id.ll_name:
                bean = (NewsListBean) mAdapter.getItem(positon);
                NewsListUtil.setNewsJump(getContext(), bean);
                break;
            case R.id.iv_more:
                NewsListBean mNewsBean = (NewsListBean) mAdapter.getItem(positon);
                final String shareUrl = mNewsBean.getShareUrl();
                final String postCard = mNewsBean.getmPostcard();
                final String title = mNewsBean.getTitle();
                // The more menu is only built for items with a share URL; its like entry is hidden
                // and its collect entry follows the item's collect switch.
                if (!TextUtils.isEmpty(shareUrl)) {

                    detailDialog = new DetailDialog(getContext(), shareUrl, mNewsBean.isCollect(), mNewsBean.LikeSwitch(), postCard, mNewsBean.isLike());
                    detailDialog.hideLike();
                    if (mNewsBean.collectSwitch()) {
                        detailDialog.showCollect();
                    } else {
                        detailDialog.hideCollect();
                    }
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(String platformname, int file) {
                            // The dialog reports its actions as pseudo platform names: collect,
                            // like and cancelcollect go to the presenter, and any other name is
                            // treated as a share platform, passed to share after the dialog
                            // closes.
                            if (platformname.equals("collect")) {
                                mPresenter.collect(mNewsBean.getId() + "");
                            } else if (platformname.equals("like")) {
                                // A like from the dialog is dropped if the item is already liked.
                                if (mNewsBean.isLike()) {
                                    return;
                                }
                                mPresenter.likeNews(mNewsBean.getId() + "");
                            } else if (platformname.equals("cancelcollect")) {
                                mPresenter.delete(mNewsBean.getId() + "");
                            } else {
                                detailDialog.dismiss();
                                share(platformname, title, shareUrl, file, postCard);
                            }
                        }
                    });
                    detailDialog.show();
                }
                break;
            case R.id.ll_bottom:
                bean = (NewsListBean) mAdapter.getItem(positon);
                LogUtil.d("moreclassid = " + bean.getmMoreNewsClassId());
                NewsListUtil.setNewsJump(getContext(), bean);
                break;
            case R.id.rl_like:
                // The like area returns early for an already liked item and otherwise does nothing
                // further.
                if (((NewsListBean) mAdapter.getItem(positon)).getIsLike() == 1) {
                    return;
                }
                break;
            case R.id.star_button:
                NewsListBean mBean = (NewsListBean) mAdapter.getItem(positon);

                // The star button requests a like only when the item's isLike is not 1, and sends
                // a support statistic first.
                if (((NewsListBean) mAdapter.getItem(positon)).getIsLike() == 1) {
                    return;
                }
                SmcicUtil.mediaSupport(mBean.getId() + "", mBean.getTitle(), "视频", "", "视频-推荐", true);

                mPresenter.likeNews(((NewsListBean) mAdapter.getItem(positon)).getId() + "");
                break;
            default:

                break;
        }
    }


    /**
     * Looks up a ShareSDK platform by name and shares with it; an unknown name gives a null
     * platform and nothing is shared, though the shared picture path is still updated.
     */
    public void share(String platformname, String title, String shareUrl, int type, String postCard) {

        Platform platform = ShareSDK.getPlatform(platformname);
        // Gray display modes switch the global share picture path to its alternative, and
        // otherwise it is set back to the default; this changes Constants for every later reader.
        if (ProjectApplication.isHomeGray || ProjectApplication.isAllGray) {
            Constants.COMMON_SHARE_PIC_PATH = Constants.COMMON_SHARE_PIC_PATH_HEI;

        } else {
            Constants.COMMON_SHARE_PIC_PATH = "https://static.example/share/pic/vi_logo_ori.png";
        }
        if (platform != null) {

            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(title);
            // Weibo gets the title and URL inside the text and always the common picture; other
            // platforms get fixed text and, for type 0, the item's postcard image.
            if (platform == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                sp.setText("陕西头条：" + title + " " + shareUrl);    //微博特殊处理
                sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);

            } else {
                sp.setText("来自陕西头条客户端");
                if (type == 0) {
                    sp.setImageUrl(postCard);
                } else {
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }
            }
            sp.setUrl(shareUrl);
            sp.setTitleUrl(shareUrl);
            // Type 0 maps to share type 2 and every other type to 4.
            if (type == 0) {
                sp.setShareType(2);
            } else {
                sp.setShareType(4);
            }
            platform.setPlatformActionListener(new CustomShareActionListener());
            platform.share(sp);

        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            //当前fragment被隐藏
            mDelegate.reset();
            mDelegate.detach();
        }
    }

    @Subscribe
    public void showItemVideo(RecommendFragmentEvent event) {
        // Restores the playing item only when this fragment is the one recorded as playing and a
        // global delegate exists, borrowing that delegate's player. The saved position must lie
        // within the list: with 10 items, position 3 scrolls there and shows the video, while -1
        // or 12 does nothing.
        if (mAdapter != null && TextUtils.equals(MainActivity.mPlayFragmentName, MainActivity.mShowFragmentName) && MainActivity.mPlusDelegate != null) {
            mDelegate.setmPlayer(MainActivity.mPlusDelegate.getmPlayer());
            int start = MainActivity.mPlayingPosition;
            if (start >= 0 && start < mAdapter.getData().size()) {
                mRecyclerView.scrollToPosition(start);
                mDelegate.showItemVideo();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void likeNewsSucces(final String likeNum) {
        // Posted to the list because the presenter calls this from a worker thread; the item at
        // mPosition is marked liked with the returned count, which must parse as an int.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                NewsListBean bean = (NewsListBean) mAdapter.getItem(mPosition);
                bean.setIsLike(1);
                bean.setLikeNum(Integer.parseInt(likeNum));
                mAdapter.setData(mPosition, bean);
                // An open dialog shows the new like state instead of a toast.
                if (detailDialog != null && detailDialog.isShowing()) {
                    detailDialog.setLikeState(true);
                } else {
                    ToastUtil.showToast("点赞成功");
                }
            }
        });
    }

    @Override
    public void likeNewsError(final String msg) {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void collectNewsSuccess() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Marks the last tapped item as collected and updates the collect state of an open
                // dialog.
                NewsListBean bean = (NewsListBean) mAdapter.getItem(mPosition);
                bean.setIsCollect(1);
                mAdapter.setData(mPosition, bean);
                if (detailDialog != null && detailDialog.isShowing()) {
                    detailDialog.setCollectState(true);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops and detaches inline playback so it does not go on while the fragment is
        // paused.
        if (mDelegate != null) {
            mDelegate.reset();
            mDelegate.detach();
        }
    }

    @Override
    public void deleteNewsSuccess() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Clears the collected flag on the last tapped item and updates the collect state
                // of an open dialog.
                NewsListBean bean = (NewsListBean) mAdapter.getItem(mPosition);
                bean.setIsCollect(0);
                mAdapter.setData(mPosition, bean);
                if (detailDialog != null && detailDialog.isShowing()) {
                    detailDialog.setCollectState(false);
                }
            }
        });
    }
}
