/*
 * Holds a url, a float width and height, and a start flag, and declares no constructor.
 */
package com.ixberix.cnwest.eventbus;

public class VideoEvent {

    public String url;
    public float width;
    public float height;
    public boolean isStart;
}
