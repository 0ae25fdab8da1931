/*
 * Pairs a news list view with its presenter. The presenter is scoped by class or county id,
 * refreshes and pages the regular, HuiKan and flip feeds, and sends news feedback. The view shows
 * loading tips and handles the feedback result by list position.
 */
package com.ixberix.qidian.module.home.news.list;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;

public interface NewsListContract {
    interface View extends CommonListView<Presenter> {
        void showLoadingTips();
        /**
         * pos is the list position of the item whose feedback succeeded.
         */
        void onNewsFeedBackSuccess(int pos);

        void onNewsFeedBackError();
    }

    interface Presenter extends BasePresenter {
        void setClassId(String id);
        void setCountyId(String id);
        void refreshData(boolean scrollToTop);
        void loadMore();
        void loadHuiKanMore();
        void refreshHuiKanData(boolean show);

        void refreshFlipData(boolean show);

        void loadFlipData();

        void newsFeedBack(String newsId, String reason, int channelId);
    }
}
