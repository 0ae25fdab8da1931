/*
 * Presenter for the comment page. Each action runs a use case through `UseCaseHandler` and maps
 * its callback to view calls, every callback first checking that `mView` is still set. `onDestroy`
 * clears `mView`, so results that arrive late are dropped instead of reaching a dead view. Comment
 * loading and submission can be overridden by `NewsReplyPresenter`, which reuses this class for a
 * comment's replies and relies on the protected `mView` and `mSubmitComment`.
 */
package com.ixberix.cnwest.module.comment.news;

import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.module.comment.news.usecase.GetNewsComment;
import com.ixberix.cnwest.module.comment.news.usecase.LikeComment;
import com.ixberix.cnwest.module.comment.news.usecase.SubmitComment;
import com.ixberix.cnwest.module.home.news.detail.usecase.CollectNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.GetNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.LikeNewsDetail;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

/**
 * 评论列表、发表/回复评论、评论点赞，以及新闻本身的点赞和收藏。
 * 回调里先判断 mView 是否还在。
 */
public class NewsCommentPresenter implements NewsCommentContract.Presenter {

    /**
     * Protected so the reply subclass can use it in its own callbacks. It is null after
     * `onDestroy`.
     */
    protected NewsCommentContract.View mView;
    private GetNewsComment mGetNewsComment;
    /**
     * Protected so the reply subclass keeps the same submit path.
     */
    protected SubmitComment mSubmitComment;
    private LikeComment mLikeComment;
    /**
     * May be null; `getNewsStateForUser` then does nothing.
     */
    private GetNewsDetail mGetNewsDetail;
    private LikeNewsDetail mLikeNewsDetail;
    private CollectNewsDetail mCollectNewsDetail;

    public NewsCommentPresenter(NewsCommentContract.View view, GetNewsComment getNewsComment,
                                SubmitComment submitComment, LikeComment likeComment,
                                GetNewsDetail getNewsDetail, LikeNewsDetail likeNewsDetail,
                                CollectNewsDetail collectNewsDetail) {
        this.mView = view;
        this.mGetNewsComment = getNewsComment;
        this.mSubmitComment = submitComment;
        this.mLikeComment = likeComment;
        this.mGetNewsDetail = getNewsDetail;
        this.mLikeNewsDetail = likeNewsDetail;
        this.mCollectNewsDetail = collectNewsDetail;
        // The presenter binds itself to the view during construction, so the view must exist and
        // be ready when it is built.
        view.bindPresenter(this);
    }

    @Override
    public void refreshData() {
        // `false` asks the use case for the first page. Any non-empty result replaces the list,
        // while null or empty shows the empty state.
        UseCaseHandler.getInstance().execute(mGetNewsComment, new GetNewsComment.RequestValues(false),
                new UseCase.UseCaseCallback<GetNewsComment.ResponseValues>() {
                    @Override
                    public void onSuccess(GetNewsComment.ResponseValues response) {
                        if (mView != null) {
                            mView.refreshComplete();
                            List<CommentBean> comments = response.getComments();
                            if (comments == null || comments.isEmpty()) {
                                mView.showEmpty();
                            } else {
                                mView.showListData(comments, false);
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
        // `true` asks for the next page. Results are appended; an empty page means no more data.
        UseCaseHandler.getInstance().execute(mGetNewsComment, new GetNewsComment.RequestValues(true),
                new UseCase.UseCaseCallback<GetNewsComment.ResponseValues>() {
                    @Override
                    public void onSuccess(GetNewsComment.ResponseValues response) {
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
                        // A failed page load only hides the footer, with no error shown, so the
                        // user can try again by scrolling.
                        if (mView != null) {
                            mView.showLoadingFooter(false);
                        }
                    }
                });
    }

    @Override
    public void getNewsStateForUser() {
        // Allows a presenter built without a detail loader, in which case the like/collect state
        // is never fetched.
        if (mGetNewsDetail == null) {
            return;
        }
        // Both flags are false here; their meaning is defined by `GetNewsDetail`. Errors are
        // ignored, leaving whatever state the view already shows.
        UseCaseHandler.getInstance().execute(mGetNewsDetail, new GetNewsDetail.RequestValues(false, false),
                new UseCase.UseCaseCallback<GetNewsDetail.ResponseValues>() {
                    @Override
                    public void onSuccess(GetNewsDetail.ResponseValues response) {
                        // Needs both a response and a news object before the view is touched.
                        if (mView != null && response != null && response.getNews() != null) {
                            NewsDetailBean news = response.getNews();
                            mView.setCollectState(news.isCollect());
                            mView.setLikeState(news.isLike(), news.getLikeNum());
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    @Override
    public void likeNews() {
        changeLike("add", true);
    }

    @Override
    public void removeNews() {
        changeLike("remove", false);
    }

    private void changeLike(String key, final boolean like) {
        // The key is stored on the shared use case before running it, so two like/unlike taps in
        // quick succession can overwrite each other's key. The request values are null because the
        // key is all the use case needs from here.
        mLikeNewsDetail.setKey(key);
        UseCaseHandler.getInstance().execute(mLikeNewsDetail, null,
                new UseCase.UseCaseCallback<LikeNewsDetail.ResponseValues>() {
                    @Override
                    public void onSuccess(LikeNewsDetail.ResponseValues response) {
                        if (mView != null) {
                            int num = 0;
                            try {
                                // The server returns the like count as text. For example "12"
                                // shows 12, while null, "" or a non-number is caught and shows 0.
                                num = Integer.parseInt(response.getLikeNum());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The like state shown is the one asked for (`true` for "add", `false`
                            // for "remove"), not a state read back from the response.
                            mView.setLikeState(like, num);
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            // Like and unlike failures show the same short network message.
                            mView.showToast("网络不稳定");
                        }
                    }
                });
    }

    @Override
    public void addNewsCollection() {
        changeCollect(true);
    }

    @Override
    public void deleteNewsCollection() {
        changeCollect(false);
    }

    private void changeCollect(final boolean collect) {
        // `true` adds the item to the user's collection and `false` removes it.
        UseCaseHandler.getInstance().execute(mCollectNewsDetail, new CollectNewsDetail.RequestValues(collect),
                new UseCase.UseCaseCallback<CollectNewsDetail.ResponseValues>() {
                    @Override
                    public void onSuccess(CollectNewsDetail.ResponseValues response) {
                        if (mView != null) {
                            // State and toast follow the server's `isCollect()`, not the requested
                            // value, so the view stays in line with the server.
                            mView.setCollectState(response.isCollect());
                            mView.showToast(response.isCollect() ? "收藏成功" : "取消收藏");
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showToast("网络不稳定");
                        }
                    }
                });
    }

    @Override
    public void submitComment(String replyCommentId, String replyUserId, String content) {
        // Empty reply ids mean a top-level comment.
        UseCaseHandler.getInstance().execute(mSubmitComment,
                new SubmitComment.RequestValues(replyCommentId, replyUserId, content),
                new UseCase.UseCaseCallback<SubmitComment.ResponseValues>() {
                    @Override
                    public void onSuccess(SubmitComment.ResponseValues response) {
                        if (mView != null) {
                            // On success the view is told that the comment awaits review, then
                            // asked to show the newest comments.
                            mView.showMessage("评论成功，审核通过后显示");
                            mView.showLatestComment();
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showSubmitFail();
                        }
                    }
                });
    }

    @Override
    public void likeComment(CommentBean commentBean) {
        // `commentBean` must be non-null, since its id is read before the request starts. Errors
        // are ignored.
        UseCaseHandler.getInstance().execute(mLikeComment, new LikeComment.RequestValues(commentBean.getId()),
                new UseCase.UseCaseCallback<LikeComment.ResponseValue>() {
                    @Override
                    public void onSuccess(LikeComment.ResponseValue response) {
                        if (mView != null) {
                            // The view only learns that something changed; any change to the like
                            // count or flag must be made on the bean by the view or the use case.
                            mView.showCommentChanged();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * Nothing starts automatically; the view triggers loading through `refreshData`.
     */
    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
        // Clearing the view is what all the null checks in the callbacks rely on. Pending use
        // cases are not cancelled.
        mView = null;
    }
}
