/*
 * Couples the recommend list view with its presenter, which adds one fetch call whose flag chooses
 * appending or reloading.
 */
package com.ixberix.cnwest.module.subscription.recommend;

import net.obvitra.common.CommonListPresenter;
import net.obvitra.common.CommonListView;

public interface RecommendContract {

    interface View extends CommonListView<RecommendContract.Presenter> {

    }

    interface Presenter extends CommonListPresenter {

        void getVideos(boolean loadMore);

    }

}
