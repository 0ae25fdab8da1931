/*
 * Holds a position, a collect flag and a news id, all filled in by callers after construction.
 */
package com.ixberix.cnwest.eventbus;

public class NewsCollectEvent {

    public int position;
    public boolean isCollect;
    public String newsId;

    public NewsCollectEvent() {
    }
}
