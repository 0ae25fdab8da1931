/*
 * Carries one begin flag, given through the constructor.
 */
package com.ixberix.qidian.eventbus;

public class OnViewPagerBegin {
    public boolean begin = true;
    public OnViewPagerBegin(boolean begin) {
        this.begin = begin;
    }
}
