/*
 * Holds one public url string, null until a caller assigns it after construction.
 */
package com.ixberix.cnwest.eventbus;

public class FirstEvent {

    public String url;

    public FirstEvent() {
    }
}
