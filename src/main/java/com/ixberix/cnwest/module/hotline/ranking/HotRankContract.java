/*
 * Pairs the ranking view and presenter: the presenter refreshes or pages rank data, and the view
 * receives it.
 */
package com.ixberix.cnwest.module.hotline.ranking;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;

public class HotRankContract {

    interface Presenter extends BasePresenter {

        void refreshData(int requestState, String type);

        void loadMore(int requestState, String type);
    }

    public interface View extends CommonListView<Presenter> {

    }
}
