// Stand-in for dkplayer 3.2.x (not served): the view a video is rendered into.
package com.dueeeke.videoplayer.render;

import android.graphics.Bitmap;
import android.view.View;

import com.dueeeke.videoplayer.player.AbstractPlayer;

public interface IRenderView {
    /**
     * Empty defaults here; dkplayer declares these methods abstract.
     */
    default void attachToPlayer(AbstractPlayer player) {
    }

    default void setVideoSize(int videoWidth, int videoHeight) {
    }

    default void setVideoRotation(int degree) {
    }

    default void setScaleType(int scaleType) {
    }

    View getView();

    default Bitmap doScreenShot() {
        return null;
    }

    default void release() {
    }
}
