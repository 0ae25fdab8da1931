/*
 * Carries one public int position, set by the constructor and reassignable afterwards.
 */
package com.ixberix.cnwest.eventbus;

/**
 * 切换频道Event
 */

public class ChangeRadio {
    public int position;

    public ChangeRadio(int position) {
        this.position = position;
    }
}
