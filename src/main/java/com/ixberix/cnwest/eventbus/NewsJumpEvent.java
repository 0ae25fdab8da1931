/*
 * Has no fields; receiving an instance is the entire signal.
 */
package com.ixberix.cnwest.eventbus;

/**
 * 前往新闻tab Event
 */

public class NewsJumpEvent {

    public NewsJumpEvent() {
    }
}
