/*
 * Has no fields; the type itself is the notification.
 */
package com.ixberix.cnwest.eventbus;

public class PushSetChangeEvent {

    public PushSetChangeEvent() {
    }
}
