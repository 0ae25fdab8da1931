/*
 * Holds night and from-media flags, both false by default, and a source id defaulting to
 * R.id.rb_news.
 */
package com.ixberix.cnwest.eventbus;

import com.ixberix.cnwest.R;

public class NightModeEvent {
    public boolean isNight = false;
    public boolean fromMedia = false;
    public int fromId = R.id.rb_news;
}
