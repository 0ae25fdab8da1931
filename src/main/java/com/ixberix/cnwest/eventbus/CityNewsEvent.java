/*
 * Wraps a string id set at construction, with a getter and no setter.
 */
package com.ixberix.cnwest.eventbus;

public class CityNewsEvent {

    private String id;

    public CityNewsEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
