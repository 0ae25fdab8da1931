// Stand-in for the UtoVR player SDK (not served): loading progress.
package com.utovr.player;

public interface UVInfoListener {
    void onLoadStarted();

    void onLoadCompleted();

    void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);
}
