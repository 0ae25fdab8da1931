/*
 * Holds one url string, null until a caller assigns it after the empty constructor.
 */
package com.ixberix.cnwest.eventbus;

public class UrlChangeEvent {
    public String url;

    public UrlChangeEvent() {
    }
}
