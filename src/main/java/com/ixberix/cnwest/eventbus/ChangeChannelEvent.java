/*
 * Holds no fields, so its type alone is the whole message.
 */
package com.ixberix.cnwest.eventbus;

/**
 * 切换频道Event
 */

public class ChangeChannelEvent {
    public ChangeChannelEvent() {
    }
}
