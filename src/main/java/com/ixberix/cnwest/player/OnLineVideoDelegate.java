/*
 * Runs a single live stream on the detail page, with one TextureView that moves between a page
 * container and a window-level FullScreenView. The constructor picks the container by the stream's
 * aspect and builds an inline controller and a full-screen controller, and both report to the same
 * play and full-screen listeners. showItemVideo and showFullVideo relocate the TextureView and
 * give the player the matching controller. onItemClick starts a stream, onPause only pauses it,
 * and onStop stops it, removes every view and releases the player.
 */
package com.ixberix.cnwest.player;

import android.app.Activity;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.util.ViewHelper;
import com.ixberix.cnwest.widget.video.FullScreenMediaController;
import com.ixberix.cnwest.widget.video.FullScreenView;
import com.ixberix.cnwest.widget.video.ItemMediaController;
import com.ixberix.cnwest.widget.video.MediaController;

import org.greenrobot.eventbus.EventBus;

import com.ixberix.cnwest.eventbus.RadioListEvent;

/**
 * 直播详情页的播放代理：横屏比例的直播显示在 rl_video 中，其余显示在 rl_video_all 中，
 * 可切换到全屏窗口。直播没有进度条。
 */
public class OnLineVideoDelegate {

    private MediaPlayer mPlayer;
    private Activity mActivity;

    /**
     * 视频容器（rl_video 或 rl_video_all）
     */
    private RelativeLayout mVideoParent;

    private TextureView mVideoView;
    private FullScreenView mFullScreenView;
    private ItemMediaController mItemMediaController;
    private FullScreenMediaController mFullScreenMediaController;

    /**
     * Shared MATCH_PARENT params, reused for every addViewToParent call in both display modes.
     */
    private RelativeLayout.LayoutParams mRlParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    /**
     * @param player    播放器
     * @param activity  直播详情页
     * @param rootView  页面根布局（包含 rl_video 和 rl_video_all）
     * @param landscape 直播画面是否横屏比例
     */
    public OnLineVideoDelegate(MediaPlayer player, Activity activity, RelativeLayout rootView, boolean landscape) {
        this.mPlayer = player;
        this.mActivity = activity;
        // With a null rootView, mVideoParent stays null, so showItemVideo adds no inline view but
        // still hands the player the texture and the inline controller.
        if (rootView != null) {
            mVideoParent = (RelativeLayout) rootView.findViewById(landscape ? R.id.rl_video : R.id.rl_video_all);
        }
        mVideoView = new TextureView(activity);
        mFullScreenView = new FullScreenView(activity);
        // Pressing back on the full-screen window returns the video to the page container.
        mFullScreenView.setPressedListener(new FullScreenView.OnBackPressedListener() {
            @Override
            public void OnPressed() {
                showItemVideo();
            }
        });
        mItemMediaController = new ItemMediaController(
                activity.getLayoutInflater().inflate(R.layout.common_item_video_controller, null));
        mItemMediaController.showSeekBar(false);
        mItemMediaController.setOnPlayClickListener(mOnPlayClickListener);
        mItemMediaController.setOnFullClickListener(mOnFullClickListener);
        mFullScreenMediaController = new FullScreenMediaController(
                activity.getLayoutInflater().inflate(R.layout.common_full_screen_video_controller, null));
        mFullScreenMediaController.setShare(false);
        mFullScreenMediaController.showSeekBar(false);
        mFullScreenMediaController.setOnPlayClickListener(mOnPlayClickListener);
        mFullScreenMediaController.setOnFullClickListener(mOnFullClickListener);
    }

    /**
     * isPlaying is the controller's current state. A prepared player toggles between pause and
     * play. An unprepared one gets prepareAsync, and if that throws IllegalStateException the
     * trace is printed and the click has no other effect.
     */
    private MediaController.OnPlayClickListener mOnPlayClickListener = new MediaController.OnPlayClickListener() {
        @Override
        public void onClickPlay(boolean isPlaying) {
            if (mPlayer.isPrepared()) {
                if (isPlaying) {
                    mPlayer.pause();
                } else {
                    // RadioListEvent is posted on every resume and never on pause.
                    EventBus.getDefault().post(new RadioListEvent());
                    mPlayer.play();
                }
            } else {
                try {
                    mPlayer.prepareAsync();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * isFull is the current mode, so false (inline now) switches to full screen and true switches
     * back.
     */
    private MediaController.OnFullClickListener mOnFullClickListener = new MediaController.OnFullClickListener() {
        @Override
        public void onChange(boolean isFull) {
            if (!isFull) {
                showFullVideo();
            } else {
                showItemVideo();
            }
        }
    };

    public MediaPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * 播放直播流
     */
    public void onItemClick(String path) {
        // The inline view, texture and controller are set before the stream is touched, and reset
        // comes before setPath so the new source replaces the previous one.
        showItemVideo();
        mPlayer.reset();
        mPlayer.setPath(path);
        mPlayer.setUrl(path);
        try {
            mPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            // If preparing fails, the player is reset again, and the audio notification below is
            // still paused.
            e.printStackTrace();
            mPlayer.reset();
        }
        // Pauses the app's notification audio player whenever a stream is started here.
        if (ProjectApplication.getInstance().getAudioNotification() != null) {
            ProjectApplication.getInstance().getAudioNotification().pausePlayer();
        }
    }

    /**
     * Takes down the full-screen window and its controller, returns to portrait, and puts the
     * TextureView back in the page container. The texture is handed over before the controller.
     */
    private void showItemVideo() {
        ViewHelper.detachViewFromWindow(mActivity.getWindowManager(), mFullScreenView);
        mFullScreenMediaController.detach();
        ViewHelper.requestPortraitScreen(mActivity);
        if (mVideoParent != null) {
            ViewHelper.addViewToParent(mVideoParent, mVideoView, mRlParams);
            mItemMediaController.attach(mVideoParent);
        }
        mPlayer.setTexture(mVideoView);
        mPlayer.setController(mItemMediaController);
    }

    private void showFullVideo() {
        // A fresh WindowManager.LayoutParams is built per call, with immersive flags that hide the
        // status and navigation bars.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // The inline controller comes off before the TextureView is placed inside mFullScreenView
        // on the window. Here the controller is set before the texture, the reverse of
        // showItemVideo.
        mItemMediaController.detach();
        ViewHelper.requestFullLandScapeScreen(mActivity);
        ViewHelper.addViewToWindow(mActivity.getWindowManager(), mFullScreenView, lp);
        ViewHelper.addViewToParent(mFullScreenView, mVideoView, mRlParams);
        mFullScreenMediaController.attach(mFullScreenView);
        mPlayer.setController(mFullScreenMediaController);
        mPlayer.setTexture(mVideoView);
    }

    /**
     * Only pauses. Views and controllers stay attached.
     */
    public void onPause() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    /**
     * 停止播放并移除画面（换直播流或退出页面时）
     */
    public void onStop() {
        // Playback stops before the views come off. releaseDisplay runs before release, so the
        // player drops the TextureView before it is freed.
        mPlayer.stop();
        ViewHelper.detachViewFromWindow(mActivity.getWindowManager(), mFullScreenView);
        ViewHelper.detachViewFromParent(mVideoView);
        mItemMediaController.detach();
        mFullScreenMediaController.detach();
        mPlayer.releaseDisplay();
        mPlayer.release();
    }
}
