/*
 * Specialises the generic click holder to a View object and passes all three values straight to
 * the parent constructor.
 */
package com.ixberix.cnwest.eventbus;

import android.view.View;

/**
 * Desc：点击热点视频列表Event
 */


public class ClickRecommendVideoEvent extends BaseClickEvent<View> {

    public ClickRecommendVideoEvent(int resId, View object, int position) {
        super(resId, object, position);
    }
}
