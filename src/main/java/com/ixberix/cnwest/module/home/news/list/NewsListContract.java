/*
 * Declares the news list contract: the presenter refreshes with or without cache, loads more,
 * filters by county and class, and sends feedback, whose result reaches the view.
 */
package com.ixberix.cnwest.module.home.news.list;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;

public interface NewsListContract {
    interface View extends CommonListView<Presenter> {
        void showLoadingTips();

        void onNewsFeedBackSuccess(int type);

        void onNewsFeedBackError();

    }

    interface Presenter extends BasePresenter {
        void refreshData(boolean canUseCache);

        void setCountyId(String countyId);

        void setClassId(String classId);

        void loadMore();

        void newsFeedBack(String content, String title, int pos );
    }
}
