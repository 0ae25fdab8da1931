/*
 * Carries a resource id and a separate int what, both set through the constructor.
 */
package com.ixberix.cnwest.eventbus;

public class ClickNowPlayClassEvent {

    public int resId;
    public int what;

    public ClickNowPlayClassEvent(int resId, int what) {
        this.resId = resId;
        this.what = what;
    }
}
