/*
 * Carries one public boolean play flag, which the constructor sets from its argument.
 */
package com.ixberix.cnwest.eventbus;

public class AudioPlay {

    public boolean isPlay = false;

    public AudioPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }
}
