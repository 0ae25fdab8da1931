/*
 * Defines the contract between the hot-line detail screen and its presenter. View carries share,
 * toast and follow-result callbacks; InternalView adds detail, paging and comment-refresh
 * callbacks and binds to a Presenter, which exposes loading, paging, commenting, sharing and two
 * follow actions.
 */
package com.ixberix.cnwest.module.hotline.detail;

import com.ixberix.cnwest.bean.NewsHotDetailBean;
import com.ixberix.cnwest.bean.NewsHotDetailDepartmentBean;
import com.ixberix.cnwest.bean.NewsListBean;

import java.util.List;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.BaseView;

public interface HotDetailContract {
    interface View<T> extends BaseView<T> {
        void share(String url, int position);

        void showToast(String msg);

        void showFollowSuccess(int position);

        void showSubmitFail();

        void showListFollowSuccess(int position);
    }

    interface InternalView extends View<Presenter> {
        void showNewsDetail(NewsHotDetailBean newsDetailBean, boolean isEndLoad);

        void showMoreList(List data);

        void RefreshComment(List latestComments);
    }

    interface Presenter extends BasePresenter {
        void getNewsDetail(int id);

        void getNewsPicInfo(int id);

        void loadMore();

        void submitComment(String comment, String newsId, String parentId);

        void getShareContent(String url, int position);

        /**
         * po is the list position handed back to showFollowSuccess once the follow toggle
         * succeeds.
         */
        void follow(NewsHotDetailDepartmentBean hotClassBean, int po);

        /**
         * position is handed back to showListFollowSuccess once the feedback follow toggle
         * succeeds.
         */
        void listFollow(NewsListBean hotClassBean, int position);
    }
}
