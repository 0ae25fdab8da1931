/*
 * Carries one int color, assigned by the constructor declared above the field.
 */
package com.ixberix.cnwest.eventbus;

public class ThemeChangeEvent {
    public ThemeChangeEvent(int color) {
        this.color = color;
    }

    public int color;
}
