/*
 * Carries a channel id; -1, the no-argument default, marks the event invalid through isValid.
 */
package com.ixberix.qidian.eventbus;

public class ChannelChangeEvent {
    public int channelId = -1;

    public ChannelChangeEvent() {
    }

    public ChannelChangeEvent(int channelId) {
        this.channelId = channelId;
    }

    public boolean isValid(){
        return channelId != -1;
    }
}
