/*
 * Declares what the followed-subscriptions list screen and its presenter expose to each other:
 * paged loading, follow changes, and a follow-success notice to the view.
 */
package com.ixberix.cnwest.module.subscription.follow;

import net.obvitra.common.CommonListPresenter;
import net.obvitra.common.CommonListView;

public interface FollowContract {
    interface Presenter extends CommonListPresenter {
        /**
         * @param loadMore 是否是加载更多
         */
        void getVideos(boolean loadMore);


        void follow(String subId, String status);

    }

    interface View extends CommonListView<Presenter> {
        void showFollowSuccess();
    }
}
