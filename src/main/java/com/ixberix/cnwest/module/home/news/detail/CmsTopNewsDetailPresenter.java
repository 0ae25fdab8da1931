/*
 * Drives the detail screen of a subscription article: it runs use cases through the shared
 * UseCaseHandler and pushes the results to the CmsView. setNewsId creates the detail, collect,
 * like and comment use cases for one article id. Switching articles through getNewsDetail(String)
 * therefore rebuilds them before loading. Each callback checks mView first, because onDestroy
 * clears it while requests may still be running. A detail response fills picUrls for
 * getNewsPicInfo, and the subscription given to subscribe is passed along to later detail
 * displays.
 */
package com.ixberix.cnwest.module.home.news.detail;

import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.module.comment.news.usecase.LikeComment;
import com.ixberix.cnwest.module.comment.news.usecase.SubmitComment;
import com.ixberix.cnwest.module.home.news.detail.usecase.CollectNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.GetNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.LikeNewsDetail;
import com.ixberix.cnwest.module.subscription.usecase.SubscribeSubscription;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

/**
 * 订阅号（"flag" 为 true）稿件详情的 Presenter：详情、点赞、收藏、评论，以及关注稿件所属的订阅号。
 * 回调里先判断 mView 是否还在。
 */
public class CmsTopNewsDetailPresenter implements NewsDetailContract.CmsPresenter {

    private NewsDetailContract.CmsView mView;
    private String mNewsId;
    private GetNewsDetail mGetNewsDetail;
    private CollectNewsDetail mCollectNewsDetail;
    private LikeNewsDetail mLikeNewsDetail;
    private SubmitComment mSubmitComment;
    /**
     * This use case is not tied to the article id, so it is created once and reused across
     * setNewsId calls.
     */
    private LikeComment mLikeComment = new LikeComment();
    private SubscriptionBean mSubscriptionBean;
    /**
     * Image addresses from the last detail load that succeeded. The field is null until then, and
     * getNewsPicInfo does nothing while it is null.
     */
    private List<String> picUrls;

    public CmsTopNewsDetailPresenter(String newsId, NewsDetailContract.CmsView view) {
        mView = view;
        setNewsId(newsId);
        // The use cases exist before the view receives the presenter, so any call the view makes
        // right away finds them ready.
        view.bindPresenter(this);
    }

    private void setNewsId(String newsId) {
        mNewsId = newsId;
        mGetNewsDetail = new GetNewsDetail(newsId);
        mCollectNewsDetail = new CollectNewsDetail(newsId);
        mLikeNewsDetail = new LikeNewsDetail(newsId);
        mSubmitComment = new SubmitComment(newsId);
    }

    @Override
    public void getNewsDetail() {
        loadDetail(true, false);
    }

    @Override
    public void getNewsDetail(String newsId) {
        // Replacing the use cases also moves the collect, like and comment actions to the new
        // article.
        setNewsId(newsId);
        loadDetail(true, false);
    }

    @Override
    public void loadMore() {
        loadDetail(false, true);
    }

    /**
     * Both flags go straight into GetNewsDetail.RequestValues: start and getNewsDetail pass (true,
     * false), and loadMore passes (false, true).
     */
    private void loadDetail(boolean needRefresh, boolean isLoadMore) {
        UseCaseHandler.getInstance().execute(mGetNewsDetail, new GetNewsDetail.RequestValues(needRefresh, isLoadMore),
                new UseCase.UseCaseCallback<GetNewsDetail.ResponseValues>() {
                    @Override
                    public void onSuccess(GetNewsDetail.ResponseValues response) {
                        if (mView != null && response != null && response.getNews() != null) {
                            NewsDetailBean news = response.getNews();
                            picUrls = news.getmNewsPicUrls();
                            mView.setCollectState(news.isCollect());
                            mView.setLikeState(news.isLike(), news.LikeSwitch(), news.getLikeNum());
                            // mSubscriptionBean stays null here until subscribe has been called on
                            // this presenter.
                            mView.showNewsDetail(news, mSubscriptionBean);
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showNetError();
                        }
                    }
                });
    }

    @Override
    public void getNewsPicInfo(int index) {
        // Bounds check example: with three urls, index 2 passes because 3 < 3 is false, while
        // index 3 returns early because 3 < 4.
        if (picUrls == null || picUrls.size() < index + 1) {
            return;
        }
        if (mView != null) {
            mView.showPics(picUrls.get(index), picUrls);
        }
    }

    @Override
    public void getNewsStateForUsers() {
        // Requests without refresh and updates only the collect and like state. On failure the
        // view keeps its current state.
        UseCaseHandler.getInstance().execute(mGetNewsDetail, new GetNewsDetail.RequestValues(false, false),
                new UseCase.UseCaseCallback<GetNewsDetail.ResponseValues>() {
                    @Override
                    public void onSuccess(GetNewsDetail.ResponseValues response) {
                        if (mView != null && response != null && response.getNews() != null) {
                            NewsDetailBean news = response.getNews();
                            mView.setCollectState(news.isCollect());
                            mView.setLikeState(news.isLike(), news.LikeSwitch(), news.getLikeNum());
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    @Override
    public void getOnlineLikeNum(String intactId) {
        getNewsStateForUsers();
    }

    @Override
    public void likeNews() {
        changeLike("add", true);
    }

    @Override
    public void removeLikeNews() {
        changeLike("remove", false);
    }

    /**
     * The key is stored on the shared LikeNewsDetail instance before execute, and null request
     * values are passed, so the action sent is whatever key was set last.
     */
    private void changeLike(String key, final boolean like) {
        mLikeNewsDetail.setKey(key);
        UseCaseHandler.getInstance().execute(mLikeNewsDetail, null,
                new UseCase.UseCaseCallback<LikeNewsDetail.ResponseValues>() {
                    @Override
                    public void onSuccess(LikeNewsDetail.ResponseValues response) {
                        if (mView != null) {
                            // A like count that is not a plain integer leaves num at 0. The view
                            // then shows 0 likes, and the second argument true always marks likes
                            // as enabled after a change.
                            int num = 0;
                            try {
                                num = Integer.parseInt(response.getLikeNum());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mView.setLikeState(like, true, num);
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
    public void addNewsCollection() {
        changeCollect(true);
    }

    @Override
    public void deleteNewsCollection() {
        changeCollect(false);
    }

    private void changeCollect(boolean collect) {
        UseCaseHandler.getInstance().execute(mCollectNewsDetail, new CollectNewsDetail.RequestValues(collect),
                new UseCase.UseCaseCallback<CollectNewsDetail.ResponseValues>() {
                    @Override
                    public void onSuccess(CollectNewsDetail.ResponseValues response) {
                        if (mView != null) {
                            // Both the state and the toast follow the collect state the response
                            // reports, not the one that was requested.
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
    public void submitComment(String inputText, String replyType, String replyId) {
        // Argument order is replyId, replyType, inputText, the reverse of this method's
        // parameters.
        UseCaseHandler.getInstance().execute(mSubmitComment, new SubmitComment.RequestValues(replyId, replyType, inputText),
                new UseCase.UseCaseCallback<SubmitComment.ResponseValues>() {
                    @Override
                    public void onSuccess(SubmitComment.ResponseValues response) {
                        if (mView != null) {
                            // The view gets a fixed notice that the comment appears after
                            // moderation, not the comment itself.
                            mView.replaceComment("评论成功，审核通过后显示");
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
    public void getShareContent(final String platform, final int position) {
        // Sharing always reloads the detail with refresh. The news object may be null and is
        // passed to share as it is.
        UseCaseHandler.getInstance().execute(mGetNewsDetail, new GetNewsDetail.RequestValues(true, false),
                new UseCase.UseCaseCallback<GetNewsDetail.ResponseValues>() {
                    @Override
                    public void onSuccess(GetNewsDetail.ResponseValues response) {
                        if (mView != null && response != null) {
                            mView.share(platform, response.getNews(), position);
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
    public void likeComment(final String commentId, final String platform) {
        UseCaseHandler.getInstance().execute(mLikeComment, new LikeComment.RequestValues(commentId),
                new UseCase.UseCaseCallback<LikeComment.ResponseValue>() {
                    @Override
                    public void onSuccess(LikeComment.ResponseValue response) {
                        if (mView != null) {
                            mView.setCommentLikeState(commentId, platform);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    @Override
    public void subscribe(SubscriptionBean subscriptionBean) {
        // The bean is kept even if subscribing fails, so later detail loads still pass it to
        // showNewsDetail.
        mSubscriptionBean = subscriptionBean;
        // A new SubscribeSubscription is created on each call, unlike the article use cases kept
        // in fields.
        UseCaseHandler.getInstance().execute(new SubscribeSubscription(),
                new SubscribeSubscription.RequestValues(subscriptionBean),
                new UseCase.UseCaseCallback<SubscribeSubscription.ResponseValues>() {
                    @Override
                    public void onSuccess(SubscribeSubscription.ResponseValues response) {
                        if (mView != null) {
                            mView.showSubscribeResult(response.getSubscription());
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
    public void start() {
        getNewsDetail();
    }

    @Override
    public void onDestroy() {
        // Only the view reference is cleared. Requests already running still finish, and their
        // callbacks then skip the view.
        mView = null;
    }
}
