/*
 * Declares the view and presenter sides of the recommended-news list: the presenter loads, pages
 * and refreshes the feed, switches category and sends per-item feedback, while the view shows
 * results, a loading hint, feedback outcomes and single-row replacements.
 */
package com.ixberix.cnwest.module.subscription.newrecommend;

import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.NewsRecommendBean;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;

public interface NewsRecommendListContract {
    interface View extends CommonListView<Presenter> {
        void showLoadingTips();

        void onNewsFeedBackSuccess(int position);

        void onNewsFeedBackError();

        void onShowData(NewsRecommendBean bean);

        void refreshClass(NewsListBean bean);
    }

    interface Presenter extends BasePresenter {
        void loadMore();

        void newsFeedBack(String newsId, String cid, int position);

        void refreshClass();

        void refreshData(int id);

        void setClassId(String id);

        void setCountyId(String id);
    }
}
