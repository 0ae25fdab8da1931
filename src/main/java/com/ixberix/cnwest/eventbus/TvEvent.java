/*
 * Holds an id that starts at zero and a position, both set by callers after construction.
 */
package com.ixberix.cnwest.eventbus;

public class TvEvent {

    public int id = 0;
    public int position;

    public TvEvent() {
    }
}
