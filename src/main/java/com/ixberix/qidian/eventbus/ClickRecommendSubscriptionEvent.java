/*
 * Carries a SubscriptionBean plus optional references to a Lottie animation view and a
 * ProgressButton, attached after construction through the two setters; both stay null until set,
 * and isSubscript starts false.
 */
package com.ixberix.qidian.eventbus;

import com.airbnb.lottie.LottieAnimationView;
import com.ixberix.qidian.bean.SubscriptionBean;
import com.ixberix.qidian.widget.ProgressButton;

public class ClickRecommendSubscriptionEvent {
    public LottieAnimationView add;
    public SubscriptionBean mSubscriptionBean;
    public ProgressButton textView;
    public boolean isSubscript = false;

    public ClickRecommendSubscriptionEvent(SubscriptionBean mSubscriptionBean) {
        this.mSubscriptionBean = mSubscriptionBean;
    }

    public void setTextView(ProgressButton textView) {
        this.textView = textView;
    }

    public void setImageView(LottieAnimationView add) {
        this.add = add;
    }
}
