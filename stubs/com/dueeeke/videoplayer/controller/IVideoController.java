// Stand-in for dkplayer 3.2.x (not served): what a component may ask of its controller.
package com.dueeeke.videoplayer.controller;

/**
 * Implemented by BaseVideoController and ControlWrapper.
 */
public interface IVideoController {
    void hide();

    void startProgress();

    void stopProgress();
}
