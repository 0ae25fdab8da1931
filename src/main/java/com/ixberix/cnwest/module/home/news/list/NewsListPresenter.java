/*
 * Presenter that turns view requests into GetNews and NewsFeedbackComment runs through the
 * UseCaseHandler singleton and passes each result back to the bound view. Refresh and load more
 * share one GetNews instance, so the county and class ids set through setCountyId and setClassId
 * stay on it and shape every later request until changed. Each callback checks mView for null
 * before touching it, so a result that arrives after the view reference is cleared is dropped.
 */
package com.ixberix.cnwest.module.home.news.list;

import com.ixberix.cnwest.module.home.news.list.usecase.GetNews;
import com.ixberix.cnwest.module.home.news.list.usecase.NewsFeedbackComment;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

public class NewsListPresenter implements NewsListContract.Presenter {

    private NewsListContract.View mView;

    private GetNews mGetNews;

    /**
     * Last class id accepted by setClassId, returned by getId; it stays "" until setClassId runs
     * with a GetNews present.
     */
    private String id = "";

    public NewsListPresenter(NewsListContract.View mView, GetNews mGetNews) {
        this.mView = mView;
        // The view gets its reference to this presenter here, before mGetNews is assigned on the
        // next line.
        this.mView.bindPresenter(this);

        this.mGetNews = mGetNews;
    }

    @Override
    public void refreshData(boolean isAutoRefresh) {
        // A refresh passes the caller's auto-refresh flag first and false second, while loadMore
        // passes false and true.
        GetNews.RequestValues requestValues
                = new GetNews.RequestValues(isAutoRefresh, false);
        UseCaseHandler.getInstance().execute(mGetNews, requestValues,
                new UseCase.UseCaseCallback<GetNews.ResponseValues>() {
                    @Override
                    public void onSuccess(GetNews.ResponseValues response) {
                        List data = response.getData();
                        if (mView != null) {
                            // refreshComplete runs on both success and error so the refresh
                            // indicator always ends; on success the list is replaced, since
                            // isLoadMore is false.
                            mView.refreshComplete();
                            mView.showListData(data, false);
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
    public void loadMore() {
        GetNews.RequestValues requestValues
                = new GetNews.RequestValues(false, true);
        UseCaseHandler.getInstance().execute(mGetNews, requestValues, new UseCase.UseCaseCallback<GetNews.ResponseValues>() {

            @Override
            public void onSuccess(GetNews.ResponseValues response) {
                List data = response.getData();
                if (mView != null) {
                    // A null or empty page counts as the end of the list: the footer is hidden and
                    // showNoMore is called instead of appending.
                    if (data != null && data.size() > 0) {
                        mView.showLoadingFooter(false);
                        mView.showListData(data, true);
                    } else {
                        mView.showLoadingFooter(false);
                        mView.showNoMore();
                    }
                }
            }

            @Override
            public void onError() {
                if (mView != null) {
                    // On a paging error only the footer is hidden; the rows already shown stay and
                    // no error view appears.
                    mView.showLoadingFooter(false);
                }
            }
        });
    }

    @Override
    public void setCountyId(String id) {
        // With no GetNews the id is ignored; setClassId then also leaves the stored id unchanged.
        if (mGetNews != null) {
            mGetNews.setCountyId(id);
        }
    }

    @Override
    public void setClassId(String id) {
        if (mGetNews != null) {
            this.id = id;
            mGetNews.setNewsClassId(id);
        }
    }

    public String getId() {
        return id;
    }

    @Override
    public void newsFeedBack(final String newsId, final String feedbackComment, final int position) {
        // A new NewsFeedbackComment is built per call, and position is handed back unchanged so
        // the view can tell which row the feedback was for.
        UseCaseHandler.getInstance().execute(new NewsFeedbackComment(),
                new NewsFeedbackComment.RequestValues(newsId, feedbackComment),
                new UseCase.UseCaseCallback<NewsFeedbackComment.ResponseValues>() {
                    @Override
                    public void onSuccess(NewsFeedbackComment.ResponseValues response) {
                        // 评论成功
                        if (mView != null) {
                            mView.onNewsFeedBackSuccess(position);
                        }
                    }

                    @Override
                    public void onError() {
                        // 评论失败
                        if (mView != null) {
                            mView.onNewsFeedBackError();
                        }
                    }
                });
    }


    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
    }

}
