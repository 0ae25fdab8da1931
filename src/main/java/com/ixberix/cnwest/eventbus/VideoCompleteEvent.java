/*
 * Carries a position, which the no-argument constructor leaves at zero.
 */
package com.ixberix.cnwest.eventbus;

/**
 * 播放完成Event
 */
public class VideoCompleteEvent {

    public int position;

    public VideoCompleteEvent() {
    }

    public VideoCompleteEvent(int position) {
        this.position = position;
    }
}
