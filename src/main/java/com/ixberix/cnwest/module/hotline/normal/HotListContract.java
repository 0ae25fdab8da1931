/*
 * Declares the two sides of the hot-list screen: a View forwards refresh, paging, category and
 * follow actions to its Presenter, and the Presenter sends first-page results, loading tips and
 * follow outcomes back to the View.
 */
package com.ixberix.cnwest.module.hotline.normal;

import com.ixberix.cnwest.bean.NewsListBean;

import java.util.List;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;

public interface HotListContract {
    interface Presenter extends BasePresenter{
        void setSubCateId(String subCateId);
        void loadFirst();
        void loadMore();
        /**
         * The row position travels with the item so the View can re-bind just that row when the
         * follow result arrives.
         */
        void follow(NewsListBean newsItem, int position);
        void refreshData(boolean needCancel);
        void loadNewMore();
        void refreshNewData(boolean needCancel);
        void refreshRankPagerData();
        void loadRankPagerMore();
        void loadReplyMore();
        void refreshReplyData();
    }

    interface View extends CommonListView<Presenter> {
        void showFirst(List list);
        void showLoadingTips();
        void showFollowSuccess(int position);
    }
}
