/*
 * Loads recommended-video pages through one of two use cases and sends like, collect and
 * delete-collection requests on new threads. Each instance is built with one use case, chosen by
 * constructor, and refreshData and loadMoreData call whichever one is set. Page requests read
 * their index from the shared indicator, which is reset before any request that is not load-more
 * and is given each successful page after the view shows it. Both constructors bind the presenter
 * to the view, so the view can call it right away.
 */
package com.ixberix.cnwest.module.media.recommend;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsCollectBean;
import com.ixberix.cnwest.bean.NewsLikeBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.module.media.recommend.usecase.GetRecommendFirstVideos;
import com.ixberix.cnwest.module.media.recommend.usecase.GetRecommendVideos;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.indicator.Indicator;

public class RecommendPresenter implements RecommendContract.Presenter {
    private GetRecommendVideos mGetRecommendVideos;
    private GetRecommendFirstVideos getRecommendFirstVideos;
    private Indicator mIndicator;
    private RecommendContract.View mView;

    public RecommendPresenter(RecommendContract.View view, GetRecommendVideos usecase, Indicator indicator) {
        mGetRecommendVideos = usecase;
        mIndicator = indicator;
        mView = view;
        view.bindPresenter(this);
    }

    public RecommendPresenter(RecommendContract.View view, GetRecommendFirstVideos usecase, Indicator indicator) {
        mIndicator = indicator;
        this.getRecommendFirstVideos = usecase;
        mView = view;
        view.bindPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void refreshData() {

        // Only the use case set by the constructor is non-null, so a refresh makes one request,
        // starting again from the first index.
        if (mGetRecommendVideos != null) {
            getVideos(false,true);
        }
        if (getRecommendFirstVideos != null) {
            getFirst(false);
        }
    }

    @Override
    public void loadMoreData() {
        if (mGetRecommendVideos != null) {
            getVideos(true,false);
        }
        if (getRecommendFirstVideos != null) {
            getFirst(true);
        }
    }

    @Override
    public void getVideos(final boolean isLoadMore,final boolean isRefresh) {
        if (!isLoadMore) {
            // A fresh load starts from the reset index; load-more keeps the index left by the last
            // successful page.
            mIndicator.resetIndex();
        }
        GetRecommendVideos.RequestValues values =
                new GetRecommendVideos.RequestValues(isRefresh, mIndicator.getCurrentIndex());
        UseCaseHandler.getInstance().execute(mGetRecommendVideos, values, new UseCase.UseCaseCallback<GetRecommendVideos.ResponseValue>() {
            @Override
            public void onSuccess(GetRecommendVideos.ResponseValue response) {
                // With no view the result is dropped, and the indicator is not updated either.
                if (mView!=null) {
                    if (isLoadMore) {
                        // Load-more hides the footer and a refresh ends the pull-to-refresh state;
                        // both then pass the list on.
                        mView.showLoadingFooter(false);
                    } else {
                        mView.refreshComplete();
                    }
                    mView.showListData(response.getVideos(), isLoadMore);
                    mIndicator.onLoadSuccess(response.getVideos());
                }
            }

            @Override
            public void onError() {
                if (mView!=null) {
                    if (isLoadMore) {
                        mView.showLoadingFooter(false);
                    } else {
                        mView.refreshComplete();
                    }
                    // Either kind of failure shows the network error after clearing the loading
                    // state.
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void getFirst(final boolean isLoadMore) {
        if (!isLoadMore) {
            mIndicator.resetIndex();
        }
        GetRecommendFirstVideos.RequestValues values =
                new GetRecommendFirstVideos.RequestValues(true, mIndicator.getCurrentIndex());
        UseCaseHandler.getInstance().execute(getRecommendFirstVideos, values, new UseCase.UseCaseCallback<GetRecommendFirstVideos.ResponseValue>() {
            @Override
            public void onSuccess(GetRecommendFirstVideos.ResponseValue response) {
                if (mView!=null) {
                    if (isLoadMore) {
                        mView.showLoadingFooter(false);
                    } else {
                        mView.refreshComplete();
                    }
                    mView.showListData(response.getVideos(), isLoadMore);
                    mIndicator.onLoadSuccess(response.getVideos());
                }
            }

            @Override
            public void onError() {
                if (mView!=null) {
                    if (isLoadMore) {
                        mView.showLoadingFooter(false);
                    } else {
                        mView.refreshComplete();
                    }
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void likeNews(final String mNewsId) {
        // Runs the blocking API call on a new thread, so the view callbacks are invoked from that
        // thread rather than the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ResultBean bean = CNWestApi.likeNews(mNewsId);
                    if (bean.isSuccess()) {
                        // A successful like returns its data as a NewsLikeBean, whose like count
                        // is passed to the view as a string.
                        NewsLikeBean beans = (NewsLikeBean) bean.getData();
                        mView.likeNewsSucces(beans.getLikeNum());
                    } else {
                        mView.likeNewsError(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.likeNewsError("点赞失败,请稍后重试");
                }
            }
        }).start();
    }

    @Override
    public void collect(final String news_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ResultBean<NewsCollectBean> bean = CNWestApi.collectNews(news_id);
                    if (bean.isSuccess()) {
                        mView.collectNewsSuccess();
                    } else {
                        // Collect failures are reported through the like error callback.
                        mView.likeNewsError(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.likeNewsError("收藏失败,请稍后重试");
                }
            }
        }).start();
    }

    @Override
    public void delete(final String news_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Removes the item from the user's collections; on success the view clears the
                    // item's collected state.
                    ResultBean<NewsCollectBean> bean = CNWestApi.deleteUserCollections(news_id);
                    if (bean.isSuccess()) {
                        mView.deleteNewsSuccess();
                    } else {
                        mView.likeNewsError(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.likeNewsError("取消收藏失败,请稍后重试");
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {

    }
}
