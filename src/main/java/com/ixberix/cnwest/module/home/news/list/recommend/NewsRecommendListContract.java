/*
 * Contract between the recommend list screen and its presenter: the view takes the combined
 * recommend payload, feedback results keyed by row position and a loading tip, while the presenter
 * offers refresh, paging, class and county filters and item feedback.
 */
package com.ixberix.cnwest.module.home.news.list.recommend;

import com.ixberix.cnwest.bean.NewsRecommendBean;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;

public interface NewsRecommendListContract {

    interface View extends CommonListView<Presenter> {

        /**
         * 举报新闻成功
         */
        void onNewsFeedBackSuccess(int position);

        /**
         * 举报失败
         */
        void onNewsFeedBackError();

        void onShowData(NewsRecommendBean recommendBean);

        void showLoadingTips();

    }


    interface Presenter extends BasePresenter {

        void refreshData();

        void loadMore();

        void setClassId(String id);

        void setCountyId(String id);

        void newsFeedBack(String id, String content, int position);
    }
}
