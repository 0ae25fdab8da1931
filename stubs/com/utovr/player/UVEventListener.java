// Stand-in for the UtoVR player SDK (not served): errors, playback states (1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended) and video size.
package com.utovr.player;

public interface UVEventListener {
    void onError(Exception e, int errType);

    void onStateChanged(int playbackState);

    void onVideoSizeChanged(int width, int height);
}
