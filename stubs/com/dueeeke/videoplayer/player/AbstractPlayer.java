// Stand-in for dkplayer 3.2.x (not served): the player a VideoView drives.
package com.dueeeke.videoplayer.player;

import android.view.Surface;

/**
 * Subclasses report events through mPlayerEventListener, which VideoView sets before initPlayer;
 * its onInfo switches on these constants.
 */
public abstract class AbstractPlayer {
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    protected PlayerEventListener mPlayerEventListener;

    public interface PlayerEventListener {
        void onError();

        void onCompletion();

        void onInfo(int what, int extra);

        void onPrepared();

        void onVideoSizeChanged(int width, int height);
    }

    public abstract void initPlayer();

    public abstract void setDataSource(String path);

    public abstract void start();

    public abstract void pause();

    public abstract void prepareAsync();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSurface(Surface surface);

    public abstract void setLooping(boolean isLooping);

    public void setPlayerEventListener(PlayerEventListener playerEventListener) {
        mPlayerEventListener = playerEventListener;
    }
}
