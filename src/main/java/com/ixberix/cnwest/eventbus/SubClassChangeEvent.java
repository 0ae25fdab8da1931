/*
 * Holds one int sub value, zero until a caller assigns it.
 */
package com.ixberix.cnwest.eventbus;

public class SubClassChangeEvent {
    public int sub;

    public SubClassChangeEvent() {
    }
}
