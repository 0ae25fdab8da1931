/*
 * Audio-only player that keeps all of its parent's playback behaviour but replaces the start hook
 * with an empty body.
 */
package com.ixberix.cnwest.player;

/**
 * 广播/音频用的全局播放器（ProjectApplication.getRadioPlayer()），只有声音没有画面
 */
public class RadioPlayer extends CustomIjkPlayer {

    public RadioPlayer() {
        super();
    }

    /**
     * 音频开始播放不发视频开始事件，避免视频页按音频地址恢复进度
     */
    @Override
    protected void onStartEvent() {

    }
}
