/*
 * Carries one begin flag; its true default is always replaced by the constructor argument.
 */
package com.ixberix.cnwest.eventbus;

public class OnViewPagerBegin {
    public boolean begin = true;

    public OnViewPagerBegin(boolean begin) {
        this.begin = begin;
    }
}
