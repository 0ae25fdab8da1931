/*
 * Carries one keyword string, supplied through the constructor.
 */
package com.ixberix.cnwest.eventbus;

/**
 * 关键字检索Event
 */

public class SearchChangeEvent {

    public String key;

    public SearchChangeEvent(String key) {
        this.key = key;
    }
}
