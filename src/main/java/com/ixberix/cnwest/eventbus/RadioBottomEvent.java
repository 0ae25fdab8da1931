/*
 * Holds no fields, so its type alone conveys the message.
 */
package com.ixberix.cnwest.eventbus;

public class RadioBottomEvent {
    public RadioBottomEvent() {
    }
}
