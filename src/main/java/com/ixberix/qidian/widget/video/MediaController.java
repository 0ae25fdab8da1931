/*
 * Defines the contract between a video player and its on-screen controls: the player pushes state
 * through the show, set and warn methods, and user actions come back through the nested listener
 * interfaces registered with the setters.
 */
package com.ixberix.qidian.widget.video;

import android.view.View;
import android.view.ViewGroup;

public interface MediaController {
    void setRootView(View view);

    void hideController();

    void showControllerForMoment();

    void showController();

    void setVolume(int volume);

    boolean isSilence();

    void keepScreenOn(boolean keepScreenOn);

    void warnNotWifi();

    void showToast(String str);

    void attach(ViewGroup viewGroup);

    void detach();

    void setOnPlayClickListener(OnPlayClickListener listener);

    void setOnPlayOutClickListener(OnPlayOutClickListener listener);

    void setOnProgressChangeListener(OnProgressChangeListener listener);

    void setOnVoiceChangeListener(OnVoiceChangeListener listener);

    void setOnFullClickListener(OnFullClickListener listener);

    void setLight(int value);

    void showPlay();

    void showPause();

    void setProgress(long progress);

    void showBufferProgress(long progress);

    void setLength(long length);

    void showSeekBar(boolean isshow);

    void setShare(boolean isshow);

    void release();

    interface OnPlayClickListener {
        void onClickPlay(boolean isPlaying);
    }

    interface OnPlayOutClickListener {
        void onClickPlayOut();
    }

    /**
     * newProgress is a position out of max; ItemMediaController passes the seek bar value and its
     * 1000-step maximum.
     */
    interface OnProgressChangeListener {
        void onProgress(long newProgress, long max);
    }

    interface OnVoiceChangeListener {
        void onVoiceChange(int value);
    }

    /**
     * In ItemMediaController, isFull is true when the device was in landscape at the moment of the
     * click.
     */
    interface OnFullClickListener {
        void onChange(boolean isFull);
    }

    interface OnSpeedClickListener {
        void onClickSpeed(float speed);
    }

    /**
     * ItemMediaController calls this only from the close button, and it always passes true.
     */
    interface OnCloseClickListener {
        void onChange(boolean isFull);
    }
}
