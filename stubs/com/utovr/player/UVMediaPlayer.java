// Stand-in for the UtoVR player SDK (not served): a panorama player's states, gyro/dual-screen switches, progress and callbacks, kept on the clocked player of the ijkplayer stand-in; nothing is decoded or rendered.
package com.utovr.player;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class UVMediaPlayer {
    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final RelativeLayout playView;
    private IjkMediaPlayer player;
    private UVEventListener listener;
    private UVInfoListener infoListener;
    private boolean gyroEnabled = true;
    private boolean dualScreenEnabled;
    private boolean inited;
    private boolean playWhenReady = true;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying() && activity instanceof UVPlayerCallBack) {
                ((UVPlayerCallBack) activity).updateProgress(player.getCurrentPosition());
                handler.postDelayed(this, 1000);
            }
        }
    };

    public UVMediaPlayer(Activity activity, RelativeLayout playView) {
        this.activity = activity;
        this.playView = playView;
        if (activity instanceof UVPlayerCallBack) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        ((UVPlayerCallBack) activity).createEnv();
                    }
                }
            });
        }
    }

    public void setToolbar(RelativeLayout toolbar, View backView, View fullScreenView) {
    }

    public void initPlayer() {
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                inited = true;
                if (infoListener != null) {
                    infoListener.onLoadCompleted();
                }
                state(STATE_READY);
                if (playWhenReady) {
                    play();
                }
            }
        });
        player.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                if (listener != null) {
                    listener.onVideoSizeChanged(width, height);
                }
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                handler.removeCallbacks(progress);
                state(STATE_ENDED);
            }
        });
        state(STATE_IDLE);
    }

    private void state(int s) {
        if (listener != null) {
            listener.onStateChanged(s);
        }
    }

    public void setListener(UVEventListener listener) {
        this.listener = listener;
    }

    public void setInfoListener(UVInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setSource(UVMediaType type, String path) {
        if (player == null) {
            initPlayer();
        }
        try {
            player.reset();
            player.setDataSource(path);
            if (infoListener != null) {
                infoListener.onLoadStarted();
            }
            state(STATE_PREPARING);
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            if (listener != null) {
                listener.onError(e, 2);
            }
        }
    }

    public boolean isInited() {
        return inited;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void play() {
        playWhenReady = true;
        if (player != null && inited) {
            player.start();
            handler.removeCallbacks(progress);
            handler.post(progress);
        }
    }

    public void pause() {
        playWhenReady = false;
        if (player != null) {
            player.pause();
            handler.removeCallbacks(progress);
        }
    }

    public void seekTo(long positionMs) {
        if (player != null && inited) {
            player.seekTo(positionMs);
        }
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    /** Nothing is fetched over the network, so the whole source counts as buffered once ready. */
    public long getBufferedPosition() {
        return inited ? getDuration() : 0;
    }

    /**
     * The gyro and dual-screen switches are only stored and read back here; in the UtoVR SDK they
     * change how the panorama is viewed.
     */
    public void setGyroEnabled(boolean enabled) {
        gyroEnabled = enabled;
    }

    public boolean isGyroEnabled() {
        return gyroEnabled;
    }

    public void setDualScreenEnabled(boolean enabled) {
        dualScreenEnabled = enabled;
    }

    public boolean isDualScreenEnabled() {
        return dualScreenEnabled;
    }

    public void onResume(Context context) {
        if (player != null && inited && playWhenReady) {
            player.start();
            handler.removeCallbacks(progress);
            handler.post(progress);
        }
    }

    public void onPause() {
        if (player != null) {
            player.pause();
        }
        handler.removeCallbacks(progress);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
        inited = false;
    }
}
