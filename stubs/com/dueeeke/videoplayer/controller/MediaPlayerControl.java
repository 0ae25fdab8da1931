// Stand-in for dkplayer 3.2.x (not served): what a controller may ask of the player view.
package com.dueeeke.videoplayer.controller;

/**
 * Implemented by VideoView; ControlWrapper delegates here.
 */
public interface MediaPlayerControl {
    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    boolean isFullScreen();
}
