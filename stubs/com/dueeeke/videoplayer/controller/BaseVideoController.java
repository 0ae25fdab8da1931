// Stand-in for dkplayer 3.2.x (not served): a controller frame that holds control components and tells them the play state and progress.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.LinkedHashMap;

/**
 * Passes each play state, player state, hide and progress tick to every component in insertion
 * order. A playing state starts a once-a-second progress loop, which ends itself when the player
 * stops playing; idle, completed or error states cancel it. Components added before setMediaPlayer
 * are attached when it is called.
 */
public abstract class BaseVideoController extends FrameLayout implements IVideoController {
    protected ControlWrapper mControlWrapper;
    protected final LinkedHashMap<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    protected boolean mShowing;
    private boolean mProgressRunning;

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            if (mControlWrapper == null) {
                return;
            }
            int duration = (int) mControlWrapper.getDuration();
            int position = (int) mControlWrapper.getCurrentPosition();
            for (IControlComponent c : mControlComponents.keySet()) {
                c.setProgress(duration, position);
            }
            if (mProgressRunning && mControlWrapper.isPlaying()) {
                postDelayed(this, 1000);
            } else {
                mProgressRunning = false;
            }
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
    }

    protected abstract int getLayoutId();

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mControlWrapper = new ControlWrapper(mediaPlayer, this);
        for (IControlComponent c : mControlComponents.keySet()) {
            c.attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mControlComponents.put(component, isPrivate);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        View view = component.getView();
        if (view != null && !isPrivate) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, 0);
        }
    }

    /** true: a warning is shown before playing on a mobile network. */
    public boolean showNetWarning() {
        // Always false here, so VideoView.start never aborts; in dkplayer this checks for a mobile
        // network.
        return false;
    }

    public void setPlayState(int playState) {
        for (IControlComponent c : mControlComponents.keySet()) {
            c.onPlayStateChanged(playState);
        }
        if (playState == VideoView.STATE_PLAYING) {
            startProgress();
        } else if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED
                || playState == VideoView.STATE_ERROR) {
            stopProgress();
            mShowing = false;
        }
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent c : mControlComponents.keySet()) {
            c.onPlayerStateChanged(playerState);
        }
    }

    @Override
    public void hide() {
        removeCallbacks(mFadeOut);
        if (mShowing) {
            mShowing = false;
            for (IControlComponent c : mControlComponents.keySet()) {
                c.onVisibilityChanged(false, null);
            }
        }
    }

    @Override
    public void startProgress() {
        if (mProgressRunning) {
            return;
        }
        mProgressRunning = true;
        post(mShowProgress);
    }

    @Override
    public void stopProgress() {
        mProgressRunning = false;
        removeCallbacks(mShowProgress);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopProgress();
        removeCallbacks(mFadeOut);
    }
}
