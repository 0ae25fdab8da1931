/*
 * Holds a single play flag, set once through the constructor.
 */
package com.ixberix.qidian.eventbus;

/*
    播放信号
 */
public class AudioPlay {
    public boolean isPlay = false;

    public AudioPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }
}
