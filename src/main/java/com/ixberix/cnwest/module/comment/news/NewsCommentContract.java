/*
 * Pairs the comment screen's view and presenter. The presenter drives list loading, comment
 * submission and likes, plus the news item's own like and collect state. The view only shows
 * results and state changes. `NewsCommentPresenter` and its reply subclass implement the
 * presenter; `NewsCommentFragment` is the view.
 */
package com.ixberix.cnwest.module.comment.news;

import com.ixberix.cnwest.bean.CommentBean;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;

/**
 * 新闻评论页的 View 和 Presenter
 */
public interface NewsCommentContract {

    /**
     * List behaviour (refresh finished, empty, net error, loading footer, no more data) comes from
     * `CommonListView`.
     */
    interface View extends CommonListView<Presenter> {

        /**
         * Called when a comment or reply fails to submit.
         */
        void showSubmitFail();

        /**
         * 评论提交成功
         */
        void showLatestComment();

        void showMessage(String message);

        /**
         * 某条评论的状态（点赞）变了
         */
        void showCommentChanged();

        /**
         * Receives the collected flag either from the news detail or from the server's answer
         * after a change.
         */
        void setCollectState(boolean collectState);

        void showToast(String text);

        /**
         * `like` is the like count to show next to the state.
         */
        void setLikeState(boolean isPraise, int like);
    }

    interface Presenter extends BasePresenter {

        /**
         * Reloads the first page.
         */
        void refreshData();

        /**
         * Appends the next page.
         */
        void loadMoreData();

        /**
         * 取当前用户对这条新闻的收藏、点赞状态
         */
        void getNewsStateForUser();

        void likeNews();

        /**
         * Undoes the user's like on the news item. It does not delete the news.
         */
        void removeNews();

        void addNewsCollection();

        void deleteNewsCollection();

        /**
         * @param replyCommentId 回复的评论 id，发表评论时为空
         * @param replyUserId    回复的用户 id，发表评论时为空
         * @param content        内容
         */
        void submitComment(String replyCommentId, String replyUserId, String content);

        /**
         * Likes a single comment identified by its id.
         */
        void likeComment(CommentBean commentBean);
    }
}
