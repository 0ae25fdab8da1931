// Stand-in for the UtoVR player SDK (not served): the host activity's hooks.
package com.utovr.player;

public interface UVPlayerCallBack {
    void createEnv();

    void updateProgress(long position);
}
