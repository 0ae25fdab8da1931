/*
 * Implements every MediaController method with an empty body. isSilence always returns false, so
 * callers see it as never muted. Extending it means overriding only the calls that should do
 * something.
 */
package com.ixberix.cnwest.widget.video;

import android.view.View;
import android.view.ViewGroup;

public class MediaControllerAdapter implements MediaController {
    @Override
    public void warnNotWifi() {

    }

    @Override
    public boolean isSilence() {
        // Always false, so anything that checks silence before playing sees the sound as on.
        return false;
    }

    @Override
    public void showToast(String str) {

    }

    @Override
    public void setRootView(View view) {

    }

    @Override
    public void attach(ViewGroup parent) {

    }

    @Override
    public void detach() {

    }

    @Override
    public void showController() {

    }

    @Override
    public void hideController() {

    }

    @Override
    public void showControllerForMoment() {

    }

    @Override
    public void keepScreenOn(boolean on) {

    }

    @Override
    public void showPlay() {

    }

    @Override
    public void showPause() {

    }

    @Override
    public void setVolume(int volume) {

    }

    @Override
    public void setLight(int light) {

    }

    @Override
    public void setShare(boolean share) {

    }

    /**
     * Progress and length reports are dropped, so nothing here keeps the duration or position.
     */
    @Override
    public void setProgress(long progress) {

    }

    @Override
    public void setLength(long duration) {

    }

    @Override
    public void showBufferProgress(long progress) {

    }

    @Override
    public void showSeekBar(boolean show) {

    }

    /**
     * Holds no listeners, so there is nothing to clear.
     */
    @Override
    public void release() {

    }
    @Override
    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {

    }

    @Override
    public void setOnPlayOutClickListener(OnPlayOutClickListener onPlayOutClickListener) {

    }

    @Override
    public void setOnVoiceChangeListener(OnVoiceChangeListener onVoiceChangeListener) {

    }

    @Override
    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {

    }

    /**
     * Registered listeners are not stored, so none of them is ever called back.
     */
    @Override
    public void setOnFullClickListener(OnFullClickListener listener) {

    }
}
