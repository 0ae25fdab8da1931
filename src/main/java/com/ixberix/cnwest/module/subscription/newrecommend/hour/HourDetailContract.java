/*
 * Pairs the hour detail list view, which also shows a banner, with a presenter that can refresh
 * and load more.
 */
package com.ixberix.cnwest.module.subscription.newrecommend.hour;

import net.obvitra.common.CommonListPresenter;
import net.obvitra.common.CommonListView;

public interface HourDetailContract {
    interface View extends CommonListView<Presenter> {
        void setBanner(String url);
    }

    interface Presenter extends CommonListPresenter {

        void loadMore();

        void refresh();
    }
}
