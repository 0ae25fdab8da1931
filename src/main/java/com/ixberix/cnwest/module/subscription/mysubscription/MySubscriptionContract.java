/*
 * Pairs the common list view and list presenter types for the subscribed-accounts page, adding no
 * members of their own.
 */
package com.ixberix.cnwest.module.subscription.mysubscription;

import net.obvitra.common.CommonListPresenter;
import net.obvitra.common.CommonListView;

public interface MySubscriptionContract {

    interface View extends CommonListView<Presenter> {
    }

    interface Presenter extends CommonListPresenter {
    }

}
