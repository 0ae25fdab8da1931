/*
 * Holds one id, zero by default, for callers to set after construction.
 */
package com.ixberix.cnwest.eventbus;

public class TabEvent {
    public int id = 0;

    public TabEvent() {
    }
}
