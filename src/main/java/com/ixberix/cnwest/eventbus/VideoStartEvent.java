/*
 * Carries one url string, supplied through the constructor.
 */
package com.ixberix.cnwest.eventbus;

public class VideoStartEvent {

    public String url;

    public VideoStartEvent(String url) {
        this.url = url;
    }
}
