/*
 * Carries one public url string, supplied through the constructor.
 */
package com.ixberix.cnwest.eventbus;

public class PicSearchEvent {

    public String url;

    public PicSearchEvent(String url) {
        this.url = url;
    }
}
