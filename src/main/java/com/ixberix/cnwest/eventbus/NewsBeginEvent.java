/*
 * Holds no fields, so its type alone is the whole message.
 */
package com.ixberix.cnwest.eventbus;

public class NewsBeginEvent {
    public NewsBeginEvent() {
    }
}
