/*
 * Wraps one static, shared Vitamio MediaPlayer and keeps a CustomMediaController in step with it.
 * initPlayer must run before any instance exists, because the constructor registers that instance
 * as every listener on the shared player, so the newest wrapper receives all callbacks. prepare
 * resets the player and starts asynchronous preparation. onPrepared then marks it playable, starts
 * playback and starts a one-second Timer that pushes the position to the controller. Buffering,
 * error and completion callbacks switch the controller's views. Most of these paths use
 * customMediaController without a null check, so setMediaViewRoot or setCustomMediaController must
 * supply one before prepare.
 */
package com.solsano.own.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ixberix.cnwest.R;

import io.vov.vitamio.MediaPlayer;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class CustomVLCMediaPlayer implements
        SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {
    //	mediaPlayer为static共享,所有的更新进度都由timer去控制
    private static MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;

    private Context mContext;
    private CustomMediaController customMediaController;
    private Timer timer;
    /**
     * Gates play, pause, seek, getCurrentPosition and getLength. onPrepared sets it; prepare,
     * stop, onError and onCompletion clear it.
     */
    private boolean isPrepared = false;    // 判断是否可播放
    private boolean isBuffering = false;
    private boolean isLiveMode = false;

    public void setIsLiveMode(boolean isLiveMode) {
        this.isLiveMode = isLiveMode;
    }

    public boolean isLiveMode() {
        return isLiveMode;
    }

    /**
     * Set only when release finds a controller. VideoActivity reads it to decide whether to build
     * a new wrapper.
     */
    private boolean isReleased = false;
    /**
     * Decides whether the thumbnail stays visible after playback starts.
     */
    private boolean isMp3 = false;

    /**
     *
     * 播放器 初始化调用
     *
     */
    public static void initPlayer(Context context) {
        mediaPlayer = new MediaPlayer(context);
    }

    private Activity activity;

    public CustomVLCMediaPlayer(Activity activity) {
        this.activity = activity;
        setListenter();
    }

    /**
     * 设置缓冲区大小和播放器监听
     */
    private void setListenter() {
        if (mediaPlayer != null) {
            mediaPlayer.setBufferSize(4 * 1024);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }
    }

    /**
     *
     * 设置传入SurfaceView
     *
     */
    public void setSurface(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;

        if (this.surfaceView != null) {
            // Registering the callback lets surfaceCreated attach the display once the surface
            // exists.
            this.surfaceView.getHolder().addCallback(this);
            this.surfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        }
    }

    /**
     * 判断播放器是否有Surface放入
     *
     * @return
     */
    public boolean hasSurface() {
        return surfaceView != null;
    }

    public void setSurfaceFrame(FrameLayout flSurfaceFrame) {
    }

    public void setMediaViewRoot(View viewRoot) {
        if (customMediaController == null) {
            if (viewRoot != null) {
                // Only the first non-null root creates a controller; later calls are ignored while
                // one exists.
                customMediaController = new CustomMediaController(viewRoot, activity, this);
            }
        }
    }

    public boolean hasController() {
        return customMediaController != null;
    }

    public void setCustomMediaController(CustomMediaController customMediaController) {
        this.customMediaController = customMediaController;
    }

    /**
     * 准备 播放
     *
     * @param path
     */
    public void prepare(String path) {
        this.prepare(path, 0);
    }

    /**
     * 准备 播放
     *
     * @param path
     * @param startPos
     */
    public void prepare(String path, long startPos) {
        // Empty paths and all-digit strings are rejected without touching any state.
        if (TextUtils.isEmpty(path) || TextUtils.isDigitsOnly(path))
            return;
        try {
            // The timer is cancelled first so update calls stop while the player resets. pause,
            // stop and reset return the shared player to idle from whatever state the previous
            // clip left, before a new data source is set.
            cancelUpdate();
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.reset();
            isPrepared = false;
            mediaPlayer.setDataSource(path);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();    // 异步准备
            // The controller shows "buffering" until onPrepared replaces it with the start state.
            setControllerBufferingStartState();
            isMp3 = path.endsWith(".mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (surfaceView != null) {
            surfaceView.setKeepScreenOn(true);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void play() {
        if (isPrepared) {
            if (surfaceView != null) {
                surfaceView.setKeepScreenOn(true);
            }
            // startUpdate schedules the timer only when the duration is non-zero.
            startUpdate();
            mediaPlayer.start();
            setControllerStartState();
        }
    }

    public void pause() {
        if (isPrepared) {
            if (surfaceView != null) {
                surfaceView.setKeepScreenOn(false);
            }
            mediaPlayer.pause();
            setControllerPauseState();
        }
    }

    private void setControllerPauseState() {
        // There is no null check here, so calling pause requires a controller.
        customMediaController.setIvPlayOrPauseRes(R.drawable.frg_video_audio_play);
        customMediaController.setIvRadioState(false);
        customMediaController.setPlayLogoVisible(true);
    }

    public void stop() {
        // Clearing isPrepared makes play a no-op until prepare runs again. VideoActivity's button
        // re-prepares in that case.
        isPrepared = false;
        setControllerStopState();
        cancelUpdate();
        mediaPlayer.stop();

        if (surfaceView != null) {
            surfaceView.invalidate();
            surfaceView.setKeepScreenOn(false);    // 不保持屏幕 点亮
        }
    }

    private void setControllerStopState() {
        if (customMediaController != null) {
            customMediaController.setProgressCenterVisible(false);
            customMediaController.resetSeekBar();
            customMediaController.hideThumb();
            customMediaController.setIvPlayOrPauseRes(R.drawable.frg_video_audio_play);
            customMediaController.setPlayLogoVisible(true);
            customMediaController.setIvRadioState(false);
        }
    }

    public void seek(long pos) {
        if (isPrepared) {
            mediaPlayer.seekTo(pos);
        }
    }

    public long getCurrentPosition() {
        return !isPrepared ? 0 : mediaPlayer.getCurrentPosition();
    }

    public long getLength() {
        return !isPrepared ? 0 : mediaPlayer.getDuration();
    }

    /**
     * Detaches the display and resets the shared player without releasing it, so a later wrapper
     * can reuse the same static instance.
     */
    public void release() {
        cancelUpdate();
        if (customMediaController != null) {
            customMediaController.resetSeekBar();
            customMediaController.setIvPlayOrPauseRes(R.drawable.frg_video_audio_play);
            customMediaController.setProgressCenterVisible(false);
            customMediaController = null;
            isReleased = true;
        }
        if (surfaceView != null) {
            surfaceView.setKeepScreenOn(false);

            surfaceView = null;
        }
        mediaPlayer.releaseDisplay();
        mediaPlayer.reset();
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * Surface创建之后调用
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Attaches the display each time the surface is (re)created.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("video", "surfaceDestroyed");
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;                     // 设置可播放状态
        Log.d("toutiaothis", hashCode() + "---");
        // A zero duration leaves the seek bar disabled, and startUpdate then schedules no timer.
        if (mediaPlayer.getDuration() != 0) {
            customMediaController.enableSeekBar();
        }
        setControllerStartState();
        startUpdate();
        mp.setVideoQuality(0);
        // 设置播放速度 1.0为正常速度
        mp.setPlaybackSpeed(1.0f);
        // Playback starts automatically, so callers need no play call after prepare.
        mp.start(); // 准备完成后自动开始播放
        if (isMp3) {
            customMediaController.showThumb();
        }
    }

    /**
     * 开启定时器去显示
     */
    private void startUpdate() {
        // Each call cancels and replaces the previous Timer, so only one update task runs at a
        // time.
        if (mediaPlayer.getDuration() != 0) {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread and reads the shared player directly,
                    // without checking isPrepared.
                    customMediaController.update(mediaPlayer.getCurrentPosition());    //　定时去更新
                }
            };
            // First run immediately, then every 1000 ms.
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * 取消定时器
     */
    private void cancelUpdate() {
        // A cancelled Timer cannot be rescheduled, which is why startUpdate always creates a new
        // one.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void setControllerStartState() {
        customMediaController.setPlayLogoVisible(false);
        // For mp3 sources the thumbnail stays visible as artwork.
        if (!isMp3) {
            customMediaController.hideThumb();
        }
        customMediaController.setProgressCenterVisible(false);
        customMediaController.setIvPlayOrPauseRes(R.drawable.frg_video_audio_pause);
    }


    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                isBuffering = true;
                setControllerBufferingStartState();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                isBuffering = false;
                setControllerBufferingEndState();
                break;
            default:
                break;
        }
        return false;
    }


    private void setControllerBufferingEndState() {
        customMediaController.setProgressCenterVisible(false);
        customMediaController.setIvRadioState(true);
    }

    private void setControllerBufferingStartState() {
        customMediaController.setProgressCenterVisible(true);
        customMediaController.setProgressInfo("正在缓冲");
        customMediaController.setPlayLogoVisible(false);
        customMediaController.setIvRadioState(false);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // For example, percent 45 displays "缓冲:45%".
        String format = String.format("缓冲:%d", percent);
        customMediaController.setProgressInfo(format + "%");
        customMediaController.setIvRadioState(false);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mp.stop();
        mp.reset();
        setControllerStopState();
        isPrepared = false;
        Toast.makeText(activity.getApplicationContext(), "错误请重试", Toast.LENGTH_SHORT).show();
        return false;
    }

    public boolean isRelease() {
        return isReleased;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion returns to the stopped state. With isPrepared false, the play button prepares
        // the clip again.
        isPrepared = false;
        cancelUpdate();
        setControllerStopState();
    }

    public void setOffSound() {
        customMediaController.setSound(0);
    }

    /**
     * Sets volume to 60% of the stream maximum through the controller.
     */
    public void setOnSound() {
        customMediaController.setSound(0.6f);
    }

    public int getSound() {
        return customMediaController.getSound();
    }

}
