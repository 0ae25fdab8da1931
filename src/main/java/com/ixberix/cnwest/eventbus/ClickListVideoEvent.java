/*
 * Carries one public int position, supplied through the constructor.
 */
package com.ixberix.cnwest.eventbus;

/**
 * Desc：点击热点视频列表Event
 */


public class ClickListVideoEvent {

    public int position;

    public ClickListVideoEvent(int position) {
        this.position = position;
    }
}
