/*
 * Carries a position and a checked flag. The constructor takes the position first, then the flag.
 */
package com.ixberix.cnwest.eventbus;

public class ClickNewsCollectEvent {

    public boolean isChecked;

    public int position;

    public ClickNewsCollectEvent(int position, boolean isChecked) {
        this.isChecked = isChecked;
        this.position = position;
    }
}
