/*
 * Holds no fields, so its type alone signals the change.
 */
package com.ixberix.cnwest.eventbus;

/**
 * 文字大小切换Event
 */

public class TextSizeChangeEvent {

    public TextSizeChangeEvent() {
    }
}
