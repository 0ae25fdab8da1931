// Stand-in for dkplayer 3.2.x (not served): the player behind VideoView, run on the clocked player of the ijkplayer stand-in; nothing is decoded.
package com.dueeeke.videoplayer.player;

import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Wraps an IjkMediaPlayer. initPlayer creates it and forwards its prepared, completion, info and
 * size callbacks to the listener, so initPlayer must come before every other call. Failures in
 * setting the data source or preparing reach the listener as onError instead of as exceptions.
 */
public class ClockPlayer extends AbstractPlayer {
    private IjkMediaPlayer mPlayer;
    private int mBufferedPercent;

    @Override
    public void initPlayer() {
        mPlayer = new IjkMediaPlayer();
        mPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.onPrepared();
                }
            }
        });
        mPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.onCompletion();
                }
            }
        });
        mPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.onInfo(what, extra);
                }
                return true;
            }
        });
        mPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.onVideoSizeChanged(width, height);
                }
            }
        });
        mPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                mBufferedPercent = percent;
            }
        });
    }

    @Override
    public void setDataSource(String path) {
        try {
            mPlayer.setDataSource(path);
        } catch (IOException | IllegalStateException e) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onError();
            }
        }
    }

    @Override
    public void start() {
        mPlayer.start();
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public void prepareAsync() {
        try {
            mPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onError();
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mPlayer.seekTo(time);
    }

    @Override
    public void release() {
        mPlayer.release();
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public void setSurface(Surface surface) {
        mPlayer.setSurface(surface);
    }

    @Override
    public void setLooping(boolean isLooping) {
        mPlayer.setLooping(isLooping);
    }
}
