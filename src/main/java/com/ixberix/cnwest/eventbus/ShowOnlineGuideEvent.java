/*
 * Holds a public TextView reference and declares no constructor, so it stays null until assigned.
 */
package com.ixberix.cnwest.eventbus;

import android.widget.TextView;

/**
 * Desc：直播详情页显示引导Event
 */
public class ShowOnlineGuideEvent {
    public TextView tv_online_guide;
}
