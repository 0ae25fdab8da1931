/*
 * Defines the roles for the message list screen. The Presenter loads, pages, refreshes and posts
 * replies for a user. The Model makes the matching network calls and reports through HttpCallBack.
 * The View is driven by the presenter to show loading, list, empty, no-more and error states.
 * MessageFragment implements View and gets its presenter through bindPresenter.
 */
package com.ixberix.cnwest.module.mine.message;

import java.util.List;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;
import net.obvitra.common.http.HttpCallBack;

public interface MessageContract {

    public interface Presenter extends BasePresenter {
        void requestList(String userId);

        void loadMore(String userId);

        void showLoading();

        void showLoadSuccess();

        void showLoadError();

        void replySomeone(String token, String newsId, String userId, String msg, String topId);


        void refreshData(String userId);

        void getUserReadList(boolean isShowLoading, int searchKey);

        void getUserCommentList(boolean isShowLoading, int searchKey);

        void getPushList(boolean isShowLoading, int searchKey);

        void loadUserReadListMore(int searchKey);

        void loadUserCommentListMore(int searchKey);

        void loadPushListMore(int searchKey);
    }


    public interface Model {
        /**
         * pageIndex selects which page of the user's messages to fetch, and the result arrives
         * through callback.
         */
        void getList(String userId, int pageIndex, HttpCallBack callback);

        void replySomeone(String token, String newsId, String uid, String msg, String topId, HttpCallBack callBack);

        void refreshData(String userId, HttpCallBack callBack);
    }


    public interface View extends CommonListView<Presenter> {
        void hideLoading();

        void showLoadingTips();

        void showSubmitSuccess();

        void showSubmitFail();

        void showLatestComment();

        void showLoadFailure();

        /**
         * loadMore is true for a page added to the list and false for a fresh list.
         * MessageFragment passes the negation on to showListData.
         */
        void showList(boolean loadMore, List data);

        void showNetError();

        void showNoMore();

        void showEmpty();

        void bindPresenter(Presenter presenter);

        void showLoading();
    }
}
