/*
 * Holds a public TextView reference, null until a caller sets it after construction.
 */
package com.ixberix.cnwest.eventbus;

import android.widget.TextView;

/**
 * Desc：直播详情页进入Event
 */
public class OnLineBeginEvent {
    public TextView tv_online_guide;

    public OnLineBeginEvent() {
    }
}
