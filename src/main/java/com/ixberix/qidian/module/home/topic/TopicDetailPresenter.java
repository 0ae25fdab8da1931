/*
 * Drives a topic detail screen: each action runs a use case through the shared UseCaseHandler
 * singleton and pushes the callback's result to the bound view. Refreshing and sharing both run
 * GetTopicDetail, while collect and delete share one CollectTopicDetail and differ only in the
 * flag they send. News loading uses a GetTopicNews that the constructor does not take, so it must
 * be supplied through setmGetTopicNews before getTopicNews runs. Most callbacks return early when
 * mView is null.
 */
package com.ixberix.qidian.module.home.topic;

import com.ixberix.qidian.bean.TopicDetailBean;
import com.ixberix.qidian.module.home.news.detail.usecase.LikeNewsDetail;
import com.ixberix.qidian.module.home.news.list.usecase.GetNews;
import com.ixberix.qidian.module.home.news.list.usecase.GetTopicNews;
import com.ixberix.qidian.module.home.topic.usecase.CollectTopicDetail;
import com.ixberix.qidian.module.home.topic.usecase.GetTopicDetail;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

public class TopicDetailPresenter implements TopicDetailContract.Presenter {

    /**
     * Receives every result; it is set once in the constructor.
     */
    private TopicDetailContract.View mView;

    private GetTopicDetail mGetTopicDetail;

    private CollectTopicDetail mCollectTopicDetail;

    /**
     * Left null by the constructor and filled only by setmGetTopicNews.
     */
    private GetTopicNews mGetTopicNews;
    private LikeNewsDetail mLikeNewsDetail;


    /**
     * Binds the view to this presenter at once, so the view holds a reference back before any use
     * case runs.
     */
    public TopicDetailPresenter(TopicDetailContract.View view, GetTopicDetail getTopicDetail, LikeNewsDetail likeNewsDetail, CollectTopicDetail collectTopicDetail) {
        mView = view;
        mView.bindPresenter(this);
        this.mLikeNewsDetail = likeNewsDetail;
        this.mGetTopicDetail = getTopicDetail;
        this.mCollectTopicDetail = collectTopicDetail;
    }

    @Override
    public void refreshData() {
        // On success the refresh indicator is ended first. Then the view either gets the header,
        // the collect state and the composite list, or the empty state when the response carries
        // no topic.
        UseCaseHandler.getInstance().execute(mGetTopicDetail, new GetTopicDetail.RequestValues(),
                                             new UseCase.UseCaseCallback<GetTopicDetail.ResponseValues>() {
                                                 @Override
                                                 public void onSuccess(GetTopicDetail.ResponseValues response) {
                                                     if (mView == null) {
                                                         return;
                                                     }

                                                     mView.refreshComplete();
                                                     TopicDetailBean topicBean = response.getTopic();
                                                     if (topicBean != null) {
                                                         mView.showTopic(topicBean);
                                                         mView.showCollect(topicBean.isCollect());
                                                         List list = topicBean.getCompositeList();
                                                         mView.showListData(list, false);
                                                     } else {
                                                         // A successful call whose data is null lands here,
                                                         // so a missing payload shows the empty state rather
                                                         // than a network error.
                                                         mView.showEmpty();
                                                     }
                                                 }

                                                 @Override
                                                 public void onError() {
                                                     if (mView == null) {
                                                         return;
                                                     }

                                                     // The refresh indicator is stopped on the error path
                                                     // as well as on success.
                                                     mView.refreshComplete();
                                                     mView.showNetError();
                                                 }
                                             });
    }

    @Override
    public void collect() {
        // Sends the collect flag true. The view switches to the collected state only after the use
        // case reports success, so a failed request leaves the shown state unchanged.
        UseCaseHandler.getInstance().execute(mCollectTopicDetail,
                                             new CollectTopicDetail.RequestValues(true),
                                             new UseCase.UseCaseCallback<CollectTopicDetail.ResponseValues>() {
                                                 @Override
                                                 public void onSuccess(CollectTopicDetail.ResponseValues response) {
                                                     if (mView == null) {
                                                         return;
                                                     }
                                                     mView.showCollect(true);
                                                 }

                                                 @Override
                                                 public void onError() {
                                                     if (mView == null) {
                                                         return;
                                                     }
                                                 }
                                             });
    }

    @Override
    public void delete() {
        // Same use case as collect but with the flag false, which makes CollectTopicDetail call
        // the delete-collection API instead.
        UseCaseHandler.getInstance().execute(mCollectTopicDetail,
                                             new CollectTopicDetail.RequestValues(false),
                                             new UseCase.UseCaseCallback<CollectTopicDetail.ResponseValues>() {
                                                 @Override
                                                 public void onSuccess(CollectTopicDetail.ResponseValues response) {
                                                     if (mView == null) {
                                                         return;
                                                     }
                                                     mView.showCollect(false);
                                                 }

                                                 @Override
                                                 public void onError() {
                                                 }
                                             });
    }

    @Override
    public void getShareInfo() {
        // Fetches the topic detail again rather than reusing the one from refreshData. The bean
        // passed to share is null when the server returned no data.
        UseCaseHandler.getInstance().execute(mGetTopicDetail,
                                             new GetTopicDetail.RequestValues(),
                                             new UseCase.UseCaseCallback<GetTopicDetail.ResponseValues>() {
                                                 @Override
                                                 public void onSuccess(GetTopicDetail.ResponseValues response) {
                                                     if (mView == null) {
                                                         return;
                                                     }

                                                     TopicDetailBean topicDetailBean = response.getTopic();
                                                     mView.share(topicDetailBean);
                                                 }

                                                 @Override
                                                 public void onError() {
                                                     if (mView == null) {
                                                         return;
                                                     }
                                                 }
                                             });
    }

    @Override
    public void getTopicNews(final int position) {
        // The two flags ask for a first load rather than a load-more, in the "after" direction, as
        // their names give it.
        boolean isLoadMore = false;
        boolean isLoadAfter = true;
        GetNews.RequestValues requestValues = new GetNews.RequestValues(isLoadMore, isLoadAfter);

        UseCaseHandler.getInstance().execute(mGetTopicNews, requestValues,
                                             new UseCase.UseCaseCallback<GetNews.ResponseValues>() {
                                                 @Override
                                                 public void onSuccess(GetNews.ResponseValues response) {
                                                     List personalNewsList = response.getData();
                                                     if (null != mView) {
                                                         mView.showMoreList(personalNewsList, position);
                                                     }
                                                 }

                                                 @Override
                                                 public void onError() {
                                                     if (mView == null) {
                                                         return;
                                                     }

                                                     // Errors are handled the same way as in refreshData:
                                                     // the refresh stops and the network error is shown.
                                                     mView.refreshComplete();
                                                     mView.showNetError();
                                                 }
                                             });
    }

    /**
     * Must be called before getTopicNews; otherwise mGetTopicNews is still null when it is passed
     * to the handler.
     */
    public void setmGetTopicNews(GetTopicNews mGetTopicNews) {
        this.mGetTopicNews = mGetTopicNews;
    }

    @Override
    public void likeNews() {
        // Passes null request values and an untyped callback, so the outcome reaches the view only
        // as a true or false flag to setLikeSuccess.
        UseCaseHandler.getInstance().execute(mLikeNewsDetail, null, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Object response) {
                mView.setLikeSuccess(true);
            }

            @Override
            public void onError() {
                mView.setLikeSuccess(false);
            }
        });
    }

    /**
     * Nothing runs on start in this class; data loads only when refreshData is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }
}
