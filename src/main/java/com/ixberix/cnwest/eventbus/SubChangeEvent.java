/*
 * Holds a string id, an int sub value and a user id, all set after construction.
 */
package com.ixberix.cnwest.eventbus;

public class SubChangeEvent {

    public String id;
    public int sub;
    public String userId;

    public SubChangeEvent() {
    }
}
