// Stand-in for dkplayer 3.2.x (not served): a part of a controller (cover, progress, ...) told of player changes.
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

/**
 * Only getView is required; every notification defaults to doing nothing.
 */
public interface IControlComponent {
    default void attach(ControlWrapper controlWrapper) {
    }

    View getView();

    default void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    default void onPlayStateChanged(int playState) {
    }

    default void onPlayerStateChanged(int playerState) {
    }

    default void setProgress(int duration, int position) {
    }

    default void onLockStateChanged(boolean isLocked) {
    }
}
