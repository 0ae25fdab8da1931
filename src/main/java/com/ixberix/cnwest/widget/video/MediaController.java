/*
 * Defines the contract between a video player and its on-screen controls. The player pushes state
 * in through show, set and warn calls, and the controls report user actions back through the
 * nested listener interfaces. attach and detach place the control view into a parent layout, and
 * release lets go of the registered listeners.
 */
package com.ixberix.cnwest.widget.video;

import android.view.View;
import android.view.ViewGroup;

public interface MediaController {

    public void warnNotWifi();

    public boolean isSilence();

    public void showToast(String str);

    public void setRootView(View view);

    //  将MediaController添加到父布局上面
    public void attach(ViewGroup parent);

    //  调用detach()方法，将MediaController从父布局移除
    public void detach();

    public void showController();

    public void hideController();

    public void showControllerForMoment();

    public void keepScreenOn(boolean on);

    public void showPlay();

    public void showPause();

    public void setVolume(int volume);

    public void setLight(int light);

    /**
     * Receives the current playback position; setLength should come first, since the
     * implementation shown scales this value against the stored duration.
     */
    public void setProgress(long progress);

    public void setLength(long duration);

    public void showBufferProgress(long progress);

    public void showSeekBar(boolean show);

    public void setShare(boolean show);


    public void release();

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener);

    public void setOnPlayOutClickListener(OnPlayOutClickListener onPlayOutClickListener);

    public void setOnVoiceChangeListener(OnVoiceChangeListener onVoiceChangeListener);

    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener);

    public void setOnFullClickListener(OnFullClickListener listener);

    /**
     * isPlaying carries the play icon's selected state at the moment of the tap.
     */
    public interface OnPlayClickListener {
        public void onClickPlay(boolean isPlaying);
    }

    public interface OnPlayOutClickListener {
        public void onClickPlayOut();
    }
    /**
     * Registered through the implementation's own setter, since the interface has no setter for
     * it.
     */
    public interface OnCloseClickListener {
        public void onChange(boolean isClose);
    }

    public interface OnFullClickListener {
        public void onChange(boolean isFull);
    }

    public interface OnVoiceChangeListener {
        public void onVoiceChange(int voice);
    }

    /**
     * progress is the seek bar value and max the bar's maximum, so the receiver divides them to
     * get a fraction of the duration.
     */
    public interface OnProgressChangeListener {
        public void onProgress(long progress, long max);
    }


}
