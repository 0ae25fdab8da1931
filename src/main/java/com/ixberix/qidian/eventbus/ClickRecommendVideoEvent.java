/*
 * A BaseClickEvent whose attached object is a View, passing all three values straight up.
 */
package com.ixberix.qidian.eventbus;

import android.view.View;

public class ClickRecommendVideoEvent  extends BaseClickEvent<View>{
    public ClickRecommendVideoEvent(int resId, View object, int position) {
        super(resId, object, position);
    }
}
