/*
 * Holds no fields, so its type alone signals the change.
 */
package com.ixberix.cnwest.eventbus;

/**
 * 地市切换Event
 */

public class CityChangeEvent {
    public CityChangeEvent() {
    }
}
