/*
 * Plays a list of videos through one shared player whose TextureView and controller move between
 * an inline container at the top of the screen and a full-screen overlay added to the window. The
 * presenter delivers rows through showListData, which either queues the first row or resumes the
 * video carried in a FloatingEvent argument. Row clicks and the controllers' play, full-screen,
 * seek and share callbacks all drive the same mPlayer, with mPlayPosition and mVideoBean recording
 * the current item. When destroyed while playing, it posts a FloatingEvent describing the current
 * video and its position, then releases the player.
 */
package com.ixberix.cnwest.module.media.video;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.VideoAdapter;
import com.ixberix.cnwest.bean.MediaBean;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.FloatingEvent;
import com.ixberix.cnwest.eventbus.VideoStartEvent;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.MediaPlayer;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.ViewHelper;
import com.ixberix.cnwest.widget.ShareDialog;
import com.ixberix.cnwest.widget.video.FullScreenMediaController;
import com.ixberix.cnwest.widget.video.FullScreenView;
import com.ixberix.cnwest.widget.video.ItemMediaController;
import com.ixberix.cnwest.widget.video.MediaController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.template.DefaultLinerDecoration;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.TimeUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class VideoFragment extends BaseRefreshFragment<VideoAdapter> implements VideoContract.View, View.OnClickListener, OnCustomClickListener {

    private VideoContract.Presenter mPresenter;
    /**
     * One LayoutParams instance is reused for every addViewToParent call, so the video surface and
     * each controller always fill whichever parent they are moved into.
     */
    private RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
    );

    private RelativeLayout mTopRoot;
    private TextureView mVideoView;
    private FullScreenView mFullView;

    private View mTopControllerView;
    private View mFullScreenControllerView;
    private ItemMediaController mItemMediaController;
    private FullScreenMediaController mFullScreenMediaController;

    /**
     * The single player for the fragment's whole life; each new source goes through reset, setPath
     * and prepareAsync, and it is released only in onDestroy.
     */
    private MediaPlayer mPlayer = new CustomIjkPlayer();
    private TextView tv_current_title, tv_current_source;
    private ImageView iv_logo;
    /**
     * -1 means no list row is selected. It is set by a row click or by showListData (to 0) and
     * cleared by onRefreshData. The play listener and the full-screen share use it to find the
     * item.
     */
    private int mPlayPosition = -1;
    /**
     * The list item whose URL is in the player; null means the source is the floating event, which
     * is the fallback for sharing and for the event posted in onDestroy.
     */
    private VideoBean mVideoBean;
    private CustomShareActionListener mShareActionListener = new CustomShareActionListener();
    private String mVideoClassName;
    private String mId;
    /**
     * The flag is the full-screen state reported by the controller: false switches to the
     * full-screen overlay, true returns to the inline view. Both controllers share this listener.
     */
    MediaController.OnFullClickListener clickFullListener = new MediaController.OnFullClickListener() {
        @Override
        public void onChange(boolean b) {
            if (!b) {
                showFullVideo();
            } else {
                showItemVideo();
            }
        }
    };


    /**
     * The flag means "currently playing", so true pauses. When false, a prepared player resumes;
     * otherwise a new source is prepared, which is how the first row queued by showListData
     * actually starts. The radio notification is paused in both branches, so radio and video never
     * play together.
     */
    MediaController.OnPlayClickListener mOnPlayClickListener = new MediaController.OnPlayClickListener() {
        @Override
        public void onClickPlay(boolean b) {
            if (!b) {
                if (mPlayer.isPrepared()) {
                    mPlayer.play();
                    //暂停收音机播放器
                    if (ProjectApplication.getRadioPlayer() != null) {
                        if (ProjectApplication.getInstance().getAudioNotification() != null) {
                            ProjectApplication.getInstance().getAudioNotification().pausePlayer();
                        }
                    }
                } else {
                    //暂停收音机播放器
                    if (ProjectApplication.getRadioPlayer() != null) {
                        if (ProjectApplication.getInstance().getAudioNotification() != null) {
                            ProjectApplication.getInstance().getAudioNotification().pausePlayer();
                        }
                    }
                    // When a row is selected it is prepared; the floating URL is used only when no
                    // row is selected.
                    if (mPlayPosition != -1) {
                        // A row without a video URL leaves the player untouched.
                        VideoBean videoBean = (VideoBean) mAdapter.getItem(mPlayPosition);
                        MediaBean bean = videoBean.getVideoUrl();
                        if (bean != null) {
                            mPlayer.reset();
                            mVideoBean = videoBean;
                            mPlayer.setPath(bean.getUrl());
                            mPlayer.prepareAsync();
                            showItemVideo();
                        }
                    } else if (mFloatingEvent != null) {
                        mPlayer.reset();
                        mPlayer.setPath(mFloatingEvent.getUrl());
                        mPlayer.prepareAsync();
                        showItemVideo();
                    }

                }
            } else {
                mPlayer.pause();
            }
        }
    };
    /**
     * Set only from the arguments. Non-null means the screen was opened to continue a
     * floating-window video, and it then takes precedence over the list for the header, the source
     * and sharing.
     */
    private FloatingEvent mFloatingEvent;

    public VideoFragment() {
        super(R.layout.frg_video);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. The fragment must be created with an
        // arguments Bundle, because a null one throws on the next lines.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        mVideoClassName = (String) arguments.get("videoClassName");
        mId = (String) arguments.get("id");
        mFloatingEvent = (FloatingEvent) arguments.getSerializable("floatingEvent");
        // The floating event overrides the class name and id, so the FloatingEvent posted in
        // onDestroy carries them forward unchanged.
        if (mFloatingEvent != null) {
            mVideoClassName = mFloatingEvent.getSource();
            mId = mFloatingEvent.getLiveId();
        }
        tv_current_title = rootView.findViewById(R.id.tv_current_title);
        tv_current_source = rootView.findViewById(R.id.tv_current_source);
        iv_logo = rootView.findViewById(R.id.iv_logo);
        // The surface is created in code rather than in the layout, so it can be reparented
        // between mTopRoot and mFullView.
        mVideoView = new TextureView(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());


        // Inflated without a parent. It is only attached when showItemVideo, showFullVideo or
        // onResume adds it to a container.
        mTopControllerView = inflater.inflate(R.layout.common_live_video_controller, null);
        mItemMediaController = new ItemMediaController(mTopControllerView);
        mItemMediaController.setOnFullClickListener(clickFullListener);
        mItemMediaController.setOnPlayClickListener(mOnPlayClickListener);
        mItemMediaController.setOnProgressChangeListener(new MediaController.OnProgressChangeListener() {
            @Override
            public void onProgress(long targetProgress, long maxProgress) {
                if (mPlayer.isPrepared()) {
                    // Seeks once the player is prepared, also while paused. Multiplying
                    // before dividing keeps integer precision: target 50 of max 100 with duration
                    // 120000 seeks to 6000000 / 100 = 60000, whereas 50 / 100 first would give 0.
                    // maxProgress must be non-zero, since long division by zero throws
                    // ArithmeticException.
                    mPlayer.seek(targetProgress * mPlayer.getDuration() / maxProgress);
                }
            }
        });

        mFullScreenControllerView = inflater.inflate(R.layout.common_full_screen_video_controller, null);
        mFullScreenMediaController = new FullScreenMediaController(mFullScreenControllerView);
        mFullScreenMediaController.setOnFullClickListener(clickFullListener);
        mFullScreenMediaController.setOnShareClickListener(shareClickListener);
        mFullScreenMediaController.setOnPlayClickListener(mOnPlayClickListener);
        mFullScreenMediaController.setOnProgressChangeListener(new MediaController.OnProgressChangeListener() {
            @Override
            public void onProgress(long targetProgress, long maxProgress) {
                // Same seek rule as the inline controller: it needs a prepared player and a
                // non-zero maxProgress.
                if (mPlayer.isPrepared()) {
                    mPlayer.seek(targetProgress * mPlayer.getDuration() / maxProgress);
                }
            }
        });

        mTopRoot = rootView.findViewById(R.id.rl_controller);

        // A view added to the WindowManager in showFullVideo and removed in showItemVideo. Its
        // back press returns playback to the inline view.
        mFullView = new FullScreenView(getContext());
        mFullView.setPressedListener(new FullScreenView.OnBackPressedListener() {
            @Override
            public void OnPressed() {
                showItemVideo();
            }

        });

        iv_back = rootView.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        rootView.findViewById(R.id.tv_share).setOnClickListener(this);

        // If no presenter is bound yet, onRefreshData skips the request but still resets the
        // player and clears the selection.
        showLoading();
        onRefreshData();
    }

    /**
     * Restores the saved floating-window position once. Zeroing it afterwards keeps later start
     * events from seeking back. For example, a saved position of 42000 seeks to 42000 and then
     * becomes 0.
     */
    @Subscribe
    public void onVideoStartEvent(VideoStartEvent videoStartEvent) {

        if (mFloatingEvent.getCurrentPosition() > 0) {
            mPlayer.seek(mFloatingEvent.getCurrentPosition());
            mFloatingEvent.setCurrentPosition(0);
        }
    }

    @Override
    protected VideoAdapter generateAdapter() {
        VideoAdapter mAdapter = new VideoAdapter(getContext(), new ArrayList<>());
        mAdapter.setListener(this);
        return mAdapter;
    }


    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration getDecoration() {
        // The divider colour comes from the skin resources, so it follows the active skin.
        int color = SkinCompatResources.getInstance().getColor(R.color.line);
        return new DefaultLinerDecoration(2, 1, color, 12);
    }


    @Override
    public void bindPresenter(VideoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        // Requires a bound presenter. The presenter is destroyed before the reference is dropped.
        mPresenter.onDestroy();
        mPresenter = null;
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_share:
                // Sharing prefers the selected list item and falls back to the floating event when
                // no item has been chosen.
                if (mVideoBean != null) {
                    showShareDialog(mVideoBean.getmShareUrl(), mVideoBean.getmPostCard(), mVideoBean.getNewsTitle());
                } else {
                    showShareDialog(mFloatingEvent.getShareUrl(), mFloatingEvent.getPostCard(), mFloatingEvent.getTitle());
                }
                break;
        }
    }


    /**
     * Builds ShareParams for the platform the dialog names. Weibo gets text containing the title
     * and shareUrl plus the common picture. Other platforms get fixed text, and viewtag 0 selects
     * the Postcard image with share type 2; any other tag uses the common picture with type 4.
     */
    private void showShareDialog(final String shareUrl, final String Postcard, final String newsTitle) {
        ShareDialog shareDialog = new ShareDialog(getContext(), shareUrl, Postcard);
        shareDialog.setListener(new ShareDialog.OnClickShareListener() {
            @Override
            public void onShare(String name, int viewtag) {
                // COMMON_SHARE_PIC_PATH is a shared static. It is overwritten before every share,
                // choosing the alternate picture in either gray mode, so other readers see the
                // last value written here.
                if (ProjectApplication.isHomeGray || ProjectApplication.isAllGray) {
                    Constants.COMMON_SHARE_PIC_PATH = Constants.COMMON_SHARE_PIC_PATH_HEI;
                } else {
                    Constants.COMMON_SHARE_PIC_PATH = "https://share.example/pic/vi_logo_ori.png";
                }
                // 分享
                Platform plat = ShareSDK.getPlatform(name);
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(newsTitle);
                // Compares by reference, so Weibo is matched when getPlatform returns the same
                // object for the same name.
                if (plat == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                    sp.setText("\u9655\u897f\u5934\u6761\uff1a" + newsTitle + " " + shareUrl);
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                } else {
                    sp.setText("\u6765\u81ea\u9655\u897f\u5934\u6761\u5ba2\u6237\u7aef");
                    if (viewtag == 0) {
                        sp.setImageUrl(Postcard);
                    } else {
                        sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                    }
                }
                sp.setUrl(shareUrl);
                sp.setTitleUrl(shareUrl); // 标题的超链接
                if (viewtag == 0) {
                    sp.setShareType(2);
                } else {
                    sp.setShareType(4);
                }
                // A new listener is created for each share here, unlike the full-screen share,
                // which reuses mShareActionListener.
                plat.setPlatformActionListener(new CustomShareActionListener()); // 设置分享事件回调
                // 执行分享
                plat.share(sp);
            }
        });
        shareDialog.show();
    }

    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            mPresenter.refreshData();
        }
        if (mPlayer.isPrepared()) {
            mPlayer.reset();
        }
        mPlayPosition = -1;
        // Detaching is posted through the RecyclerView's message queue, so it runs after the
        // current call returns. The video views leave their container until a new item is shown.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                ViewHelper.detachViewFromParent(mVideoView);
                ViewHelper.detachViewFromParent(mFullScreenControllerView);
                ViewHelper.detachViewFromParent(mTopControllerView);
            }
        });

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
    public void onCustomerListener(View v, int pos) {
        if (mAdapter.getCurrentVideoBean() != null) {
            mAdapter.getCurrentVideoBean().setPlay(false);
        }
        VideoBean videoBean = (VideoBean) mAdapter.getItem(pos);
        videoBean.setPlay(true);
        mAdapter.setCurrentVideoBean((VideoBean) mAdapter.getItem(pos));
        mAdapter.notifyDataSetChanged();
        tv_current_title.setText(videoBean.getNewsTitle());
        tv_current_source.setText(mVideoClassName + " " + TimeUtil.getShowDataDetailsTop(videoBean.getCreateTime()));
        MediaBean bean = videoBean.getVideoUrl();

        MyGlideUtils.loadIv(getContext(), bean.getPicUrl(), iv_logo);
        mPlayPosition = pos;
        mPlayer.reset();
        mVideoBean = videoBean;
        //暂停收音机播放器
        if (ProjectApplication.getRadioPlayer() != null) {
            if (ProjectApplication.getInstance().getAudioNotification() != null) {
                ProjectApplication.getInstance().getAudioNotification().pausePlayer();
            }
        }
        mPlayer.setPath(bean.getUrl());
        // If prepareAsync throws IllegalStateException, the player is reset and the inline view is
        // not attached.
        try {
            mPlayer.prepareAsync();

            showItemVideo();
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
            mPlayer.reset();
        }
    }


    /**
     * Returns to portrait, removes the overlay from the window and puts the surface back in the
     * top container. The surface is added before the controller, so the controller is drawn above
     * it.
     */
    private void showItemVideo() {
        ViewHelper.requestPortraitScreen(getActivity());
        ViewHelper.detachViewFromWindow(getActivity().getWindowManager(), mFullView);
        ViewHelper.addViewToParent(mTopRoot, mVideoView, rl_params);
        ViewHelper.addViewToParent(mTopRoot, mTopControllerView, rl_params);
        mPlayer.setTexture(mVideoView);
        mPlayer.setController(mItemMediaController);
        mVideoView.setOnClickListener(null);
    }

    /**
     * Switches to landscape and adds the overlay to the window, then moves the surface and the
     * full-screen controller into it in the same order as the inline view, so the controller stays
     * on top.
     */
    private void showFullVideo() {
        ViewHelper.requestFullLandScapeScreen(getActivity());

        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        // Hides the status and navigation bars. IMMERSIVE_STICKY keeps them hidden again after a
        // swipe reveals them, and LAYOUT_STABLE keeps the layout from resizing when they toggle.
        wl.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        ViewHelper.addViewToWindow(getActivity().getWindowManager(), mFullView, wl);
        ViewHelper.addViewToParent(mFullView, mVideoView, rl_params);
        ViewHelper.addViewToParent(mFullView, mFullScreenControllerView, rl_params);
        mPlayer.setController(mFullScreenMediaController);
        mPlayer.setTexture(mVideoView);
        mVideoView.setOnClickListener(null);
    }

    @Override
    public void showListData(List listData, boolean refresh) {
        // Acts only when refresh is false, the list is non-empty and the fragment still has a
        // context; the rows reach the adapter through super in every case.
        if (!refresh && listData != null && !listData.isEmpty() && getContext() != null) {
            // Without a floating event, the first row is marked and queued with setPath but not
            // prepared. It starts when play is pressed, through the prepare branch with
            // mPlayPosition 0.
            if (mFloatingEvent == null) {
                VideoBean videoBean = (VideoBean) listData.get(0);
                videoBean.setPlay(true);
                tv_current_source.setText(mVideoClassName + " " + TimeUtil.getShowDataDetailsTop(videoBean.getCreateTime()));
                tv_current_title.setText(videoBean.getNewsTitle());
                MediaBean videoUrl = videoBean.getVideoUrl();
                MyGlideUtils.loadIv(getActivity(), videoUrl.getPicUrl(), iv_logo);
                mPlayPosition = 0;
                mPlayer.reset();
                mVideoBean = videoBean;
                mPlayer.setPath(videoUrl.getUrl());
                showItemVideo();
            } else {
                // 显示悬浮窗播放的当前新闻
                tv_current_source.setText(mFloatingEvent.getSource() + " " + TimeUtil.getShowDataDetailsTop(mFloatingEvent.getCreatTime()));
                tv_current_title.setText(mFloatingEvent.getTitle());
                MyGlideUtils.loadIv(getActivity(), mFloatingEvent.getPicUrl(), iv_logo);
                // The floating source is prepared immediately, and the inline view is shown even
                // when preparation throws.
                mPlayer.reset();
                mPlayer.setPath(mFloatingEvent.getUrl());
                try {
                    mPlayer.prepareAsync();

                } catch (IllegalStateException e1) {
                    e1.printStackTrace();
                    mPlayer.reset();
                }
                showItemVideo();
            }

        }
        super.showListData(listData, refresh);
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();

    }


    @Override
    public void onResume() {
        super.onResume();
        if (mPlayer.isPlaying()) {
            boolean flag = getActivity().getRequestedOrientation()
                    == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            if (flag) {
                ViewHelper.addViewToParent(mFullView, mVideoView, rl_params);
                ViewHelper.addViewToParent(mFullView, mFullScreenControllerView, rl_params);
            } else {
                ViewHelper.addViewToParent(mTopRoot, mVideoView, rl_params);
                ViewHelper.addViewToParent(mTopRoot, mTopControllerView, rl_params);
            }
            mPlayer.setTexture(mVideoView);
            mPlayer.setController(flag ? mFullScreenMediaController : mItemMediaController);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Hands playback over to the floating window. Only a playing player produces an event; the
        // player is released either way, in the order releaseDisplay, stop, release.
        if (mPlayer != null) {
            // 正在播放时把当前视频信息发给悬浮窗
            if (mPlayer.isPlaying()) {
                MainActivity.mPlayFragmentName = "videoFragment";
                FloatingEvent floatingEvent = new FloatingEvent(true);
                floatingEvent.setSource(mVideoClassName);
                floatingEvent.setLiveId(mId);
                // The title is read from the header TextView, trimmed, so it matches what was on
                // screen.
                floatingEvent.setTitle(tv_current_title.getText().toString().trim());
                // With no selected item, the details come from the original floating event. In
                // both branches the current position is saved for the seek in onVideoStartEvent.
                if (mVideoBean == null) {
                    floatingEvent.setUrl(mFloatingEvent.getUrl());
                    floatingEvent.setCreatTime(mFloatingEvent.getCreatTime());
                    floatingEvent.setPicUrl(mFloatingEvent.getPicUrl());
                    floatingEvent.setShareUrl(mFloatingEvent.getShareUrl());
                    floatingEvent.setPostCard(mFloatingEvent.getPostCard());
                    floatingEvent.setCurrentPosition(mPlayer.getCurrentPosition());
                } else {
                    floatingEvent.setUrl(mVideoBean.getVideoUrl().getUrl());
                    floatingEvent.setCreatTime(mVideoBean.getCreateTime());
                    floatingEvent.setPicUrl(mVideoBean.getVideoUrl().getPicUrl());
                    floatingEvent.setShareUrl(mVideoBean.getmShareUrl());
                    floatingEvent.setPostCard(mVideoBean.getmPostCard());
                    floatingEvent.setCurrentPosition(mPlayer.getCurrentPosition());
                }
                EventBus.getDefault().post(floatingEvent);
            }
            mPlayer.releaseDisplay();
            mPlayer.stop();
            mPlayer.release();
        }
        mPresenter = null;
    }



    private ImageView iv_back;

    /**
     * Leaves full screen first, then maps the clicked icon id to a platform; only the four listed
     * ids set plat. Unlike showShareDialog, both branches share the media URL itself with share
     * type 4 and the common picture.
     */
    FullScreenMediaController.OnShareClickListener shareClickListener = new FullScreenMediaController.OnShareClickListener() {
        @Override
        public void onShare(int name) {
            showItemVideo();
            Platform plat = null;// 分享
            switch (name) {
                case R.id.iv_wx: {// 微信
                    plat = ShareSDK.getPlatform(Wechat.NAME);
                }
                break;
                case R.id.iv_circle: {// 微信朋友圈
                    plat = ShareSDK.getPlatform(WechatMoments.NAME);
                }
                break;
                case R.id.iv_qq: {// qq
                    plat = ShareSDK.getPlatform(QQ.NAME);
                }
                break;
                case R.id.iv_weibo: {// 新浪微博
                    plat = ShareSDK.getPlatform(SinaWeibo.NAME);
                }
                break;
            }
            plat.setPlatformActionListener(mShareActionListener);
            if (ProjectApplication.isHomeGray || ProjectApplication.isAllGray) {
                Constants.COMMON_SHARE_PIC_PATH = Constants.COMMON_SHARE_PIC_PATH_HEI;
            } else {
                Constants.COMMON_SHARE_PIC_PATH = "https://share.example/pic/vi_logo_ori.png";
            }
            // Without a floating event, mPlayPosition must point at a row, because getItem is
            // called with it directly.
            if(mFloatingEvent == null) {
                VideoBean videoBean = (VideoBean) mAdapter.getItem(mPlayPosition);
                MediaBean bean = videoBean.getVideoUrl();
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(videoBean.getNewsTitle());
                if (plat == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                    sp.setText("\u9655\u897f\u5934\u6761\uff1a" + videoBean.getNewsTitle() + " " + videoBean.getVideoUrl().getUrl());
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                } else {
                    sp.setText("\u6765\u81ea\u9655\u897f\u5934\u6761\u5ba2\u6237\u7aef");
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }
                sp.setUrl(bean.getUrl());
                sp.setShareType(4);
                plat.share(sp);
            }
            else{
                //悬浮窗分享
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(mFloatingEvent.getTitle());
                if (plat == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                    sp.setText("\u9655\u897f\u5934\u6761\uff1a" + mFloatingEvent.getTitle() + " " + mFloatingEvent.getUrl());
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                } else {
                    sp.setText("\u6765\u81ea\u9655\u897f\u5934\u6761\u5ba2\u6237\u7aef");
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }
                sp.setUrl(mFloatingEvent.getUrl());
                sp.setShareType(4);
                plat.share(sp);
            }
        }
    };
}
