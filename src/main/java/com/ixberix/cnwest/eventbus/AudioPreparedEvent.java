/*
 * Carries one public boolean play flag, set from the constructor argument and still reassignable
 * afterwards.
 */
package com.ixberix.cnwest.eventbus;

public class AudioPreparedEvent {
    public boolean isPlay;

    public AudioPreparedEvent(boolean isPlay) {
        this.isPlay = isPlay;
    }
}
