/*
 * Pairs the subscription account page with its presenter. The view adds the account header and
 * follow state to the shared list contract, and the presenter adds the follow toggle to list
 * loading.
 */
package com.ixberix.cnwest.module.subscription.detail;

import com.ixberix.cnwest.bean.SubscriptionBean;

import net.obvitra.common.CommonListPresenter;
import net.obvitra.common.CommonListView;

/**
 * 陕西号（订阅号）主页的 View 和 Presenter
 */
public interface SubscriptionDetailContract {

    interface View extends CommonListView<Presenter> {

        /**
         * 显示订阅号信息（头部）
         */
        void showSubscription(SubscriptionBean subscriptionBean);

        /**
         * 关注 / 取消关注完成，bean 中已是新的状态
         */
        void showSubscribeResult(SubscriptionBean subscriptionBean);

        /**
         * Also used for errors; the fragment re-enables the follow button here.
         */
        void showToast(String text);
    }

    interface Presenter extends CommonListPresenter {

        /**
         * 关注或取消关注（按 bean 当前的状态切换）
         */
        void subscribe(SubscriptionBean subscriptionBean);
    }
}
