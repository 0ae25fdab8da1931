/*
 * Shows one comment's replies by replacing the parent's list loading with the `GetCommentReply`
 * use case. Like, collect and comment-like handling are inherited from `NewsCommentPresenter`. On
 * refresh the parent comment is placed first, followed by the first page of replies. Later pages
 * append only replies. A submission with no explicit target is turned into a reply to this
 * comment.
 */
package com.ixberix.cnwest.module.comment.news;

import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.module.comment.news.usecase.GetCommentReply;
import com.ixberix.cnwest.module.comment.news.usecase.LikeComment;
import com.ixberix.cnwest.module.comment.news.usecase.SubmitComment;
import com.ixberix.cnwest.module.home.news.detail.usecase.CollectNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.GetNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.LikeNewsDetail;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

/**
 * 一条评论的回复列表：第一行是被回复的评论，下面是它的回复（分页）。
 * 在这个页面发出的评论都是对这条评论的回复。
 */
public class NewsReplyPresenter extends NewsCommentPresenter {

    /**
     * Replaces the parent's comment loader, which is passed as null to `super`.
     */
    private GetCommentReply mGetCommentReply;
    /**
     * May be null if the intent held no bean; the list then starts directly with the replies.
     */
    private CommentBean mParent;
    /**
     * Default reply target used by `submitComment`.
     */
    private String mCommentId;

    public NewsReplyPresenter(NewsCommentContract.View view, CommentBean parent, String commentId,
                              GetCommentReply getCommentReply, SubmitComment submitComment,
                              LikeComment likeComment, GetNewsDetail getNewsDetail,
                              LikeNewsDetail likeNewsDetail, CollectNewsDetail collectNewsDetail) {
        // Passing null for `GetNewsComment` works only because both `refreshData` and
        // `loadMoreData` are overridden and never reach the parent's loader.
        super(view, null, submitComment, likeComment, getNewsDetail, likeNewsDetail, collectNewsDetail);
        this.mParent = parent;
        this.mCommentId = commentId;
        this.mGetCommentReply = getCommentReply;
    }

    @Override
    public void refreshData() {
        UseCaseHandler.getInstance().execute(mGetCommentReply, new GetCommentReply.RequestValues(false),
                new UseCase.UseCaseCallback<GetCommentReply.ResponseValues>() {
                    @Override
                    public void onSuccess(GetCommentReply.ResponseValues response) {
                        if (mView != null) {
                            mView.refreshComplete();
                            // The list mixes the parent `CommentBean` and the reply beans, hence
                            // `List<Object>`. For example, a parent with 3 replies gives 4 rows,
                            // the parent first.
                            List<Object> list = new ArrayList<>();
                            if (mParent != null) {
                                list.add(mParent);
                            }
                            if (response.getComments() != null) {
                                list.addAll(response.getComments());
                            }
                            // Empty only when there is neither a parent nor any reply. A parent
                            // with no replies still shows one row.
                            if (list.isEmpty()) {
                                mView.showEmpty();
                            } else {
                                mView.showListData(list, false);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.refreshComplete();
                            mView.showNetError();
                        }
                    }
                });
    }

    @Override
    public void loadMoreData() {
        // Later pages are appended as plain replies; the parent is not added again.
        UseCaseHandler.getInstance().execute(mGetCommentReply, new GetCommentReply.RequestValues(true),
                new UseCase.UseCaseCallback<GetCommentReply.ResponseValues>() {
                    @Override
                    public void onSuccess(GetCommentReply.ResponseValues response) {
                        if (mView != null) {
                            mView.showLoadingFooter(false);
                            List<CommentBean> comments = response.getComments();
                            if (comments != null && comments.size() > 0) {
                                mView.showListData(comments, true);
                            } else {
                                mView.showNoMore();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showLoadingFooter(false);
                        }
                    }
                });
    }

    @Override
    public void submitComment(String replyCommentId, String replyUserId, String content) {
        // 底部输入框发出的（没有指定回复对象）回复这条评论
        if (replyCommentId == null || replyCommentId.length() == 0) {
            replyCommentId = mCommentId;
            // The replied-to user falls back to the parent's author, or to "" when there is no
            // parent bean.
            replyUserId = mParent != null ? mParent.getUserId() : "";
        }
        // The parent's submit then runs with the filled-in target, so success and failure are
        // shown the same way as on the comment page.
        super.submitComment(replyCommentId, replyUserId, content);
    }
}
