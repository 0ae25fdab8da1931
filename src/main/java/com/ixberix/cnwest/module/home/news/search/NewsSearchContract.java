/*
 * Pairs a presenter and a list view for keyword news search. The presenter takes a type and
 * keyword for both the first and the next page.
 */
package com.ixberix.cnwest.module.home.news.search;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;

public interface NewsSearchContract {
    interface Presenter extends BasePresenter {

        void refreshData(int type, String keyWord);

        void loadMore(int type, String keyWord);
    }

    interface View extends CommonListView<Presenter> {

    }
}
