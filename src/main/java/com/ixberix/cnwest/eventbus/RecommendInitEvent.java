/*
 * Bundles a ViewPager, a pager position and an id, all assigned by callers after the empty
 * constructor.
 */
package com.ixberix.cnwest.eventbus;

import androidx.viewpager.widget.ViewPager;

public class RecommendInitEvent {

    public ViewPager viewPager;
    public int pagerPosition;
    public int id;

    public RecommendInitEvent() {
    }
}
