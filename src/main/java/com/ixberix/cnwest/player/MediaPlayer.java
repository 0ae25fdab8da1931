/*
 * Abstract playback contract with no code of its own, which the delegates drive in a fixed order:
 * reset, then setPath and setUrl, then prepareAsync, with play and pause used only once isPrepared
 * is true. Teardown calls stop, then releaseDisplay, then release. setTexture and setController
 * are called again whenever the video view moves.
 */
package com.ixberix.cnwest.player;

import android.view.TextureView;

import com.ixberix.cnwest.widget.video.MediaController;

/**
 * 播放器抽象：列表/详情/小窗/广播共用一个播放器实例，画面输出到 setTexture 给的 TextureView，
 * 播放状态和进度同步到 setController 给的控制器。
 */
public abstract class MediaPlayer {

    /**
     * 设置播放地址（数据源），同时记录为当前 url
     */
    public abstract void setPath(String path);

    /**
     * 只记录当前 url（用于比较是否同一个节目、保存播放进度）
     */
    public abstract void setUrl(String url);

    public abstract void prepareAsync();

    public abstract boolean isPrepared();

    public abstract boolean isPlaying();

    public abstract void play();

    public abstract void pause();

    public abstract void stop();

    public abstract void reset();

    public abstract void release();

    /**
     * Takes a position in the same units getDuration returns, since the list delegate scales a
     * seek-bar fraction by getDuration.
     */
    public abstract void seek(long position);

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setTexture(TextureView textureView);

    /**
     * 断开画面输出，TextureView 可以被回收
     */
    public abstract void releaseDisplay();

    public abstract void setController(MediaController controller);
}
