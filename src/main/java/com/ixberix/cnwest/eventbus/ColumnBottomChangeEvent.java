/*
 * Carries one public string tag, assigned by the constructor declared above the field.
 */
package com.ixberix.cnwest.eventbus;

public class ColumnBottomChangeEvent {
    public ColumnBottomChangeEvent(String tag) {
        this.tag = tag;
    }

    public String tag;
}
