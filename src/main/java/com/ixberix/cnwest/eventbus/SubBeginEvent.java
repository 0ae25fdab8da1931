/*
 * Has no fields; only its type is meaningful to receivers.
 */
package com.ixberix.cnwest.eventbus;

public class SubBeginEvent {
    public SubBeginEvent() {
    }
}
