/*
 * Carries a channel id that stays -1 when the empty constructor is used; isValid returns false
 * exactly in that case.
 */
package com.ixberix.cnwest.eventbus;

/**
 * 频道切换Event
 */

public class ChannelChangeEvent {
    public int channelId = -1;

    public ChannelChangeEvent() {
    }

    public ChannelChangeEvent(int channelId) {
        this.channelId = channelId;
    }

    public boolean isValid() {
        return channelId != -1;
    }
}
