/*
 * Carries the subscription bean given to the constructor, plus a progress button and a Lottie
 * animation view that are attached afterwards through the two setters. A subscribed flag starts
 * false.
 */
package com.ixberix.cnwest.eventbus;

import com.airbnb.lottie.LottieAnimationView;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.widget.ProgressButton;

public class ClickRecommendSubscriptionEvent {

    public SubscriptionBean mSubscriptionBean;
    public ProgressButton textView;
    public LottieAnimationView add;
    public boolean isSubscript = false;

    public ClickRecommendSubscriptionEvent(SubscriptionBean mSubscriptionBean) {
        this.mSubscriptionBean = mSubscriptionBean;
    }

    public void setTextView(ProgressButton textView) {
        this.textView = textView;
    }

    /**
     * Stores its argument in the field named add, whatever the setter's name suggests.
     */
    public void setImageView(LottieAnimationView add) {
        this.add = add;
    }
}
