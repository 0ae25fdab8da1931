/*
 * Drives a recommended-video details screen. List loading goes through the
 * GetRecommendDetailsVideos use case via UseCaseHandler, with the Indicator supplying the page
 * index. Like, collect and delete call CNWestApi directly on new threads. The constructor
 * registers the presenter with its view. All results come back through the View's callback
 * methods.
 */
package com.ixberix.cnwest.module.media.recommend.details;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsCollectBean;
import com.ixberix.cnwest.bean.NewsLikeBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.module.media.recommend.details.usecase.GetRecommendDetailsVideos;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.indicator.Indicator;

public class RecommendDetailsPresenter implements RecommendDetailsContract.Presenter {

    private GetRecommendDetailsVideos mGetRecommendVideos;
    private Indicator mIndicator;
    private RecommendDetailsContract.View mView;

    /**
     * Binding happens inside the constructor, so the view holds this presenter as soon as
     * construction ends.
     */
    public RecommendDetailsPresenter(RecommendDetailsContract.View view, GetRecommendDetailsVideos getRecommendVideos, Indicator indicator) {
        mGetRecommendVideos = getRecommendVideos;
        mIndicator = indicator;
        mView = view;
        mView.bindPresenter(this);
    }

    /**
     * Replaces the use case for later getVideos calls; a request already handed to UseCaseHandler
     * keeps the old one.
     */
    public void setGetRecommendDetailsVideos(GetRecommendDetailsVideos getRecommendVideos) {
        mGetRecommendVideos = getRecommendVideos;
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void refreshData() {
        getVideos(false, true);
    }

    @Override
    public void loadMoreData() {
        getVideos(true, false);
    }

    @Override
    public void getVideos(final boolean isLoadMore, boolean needRefreshCache) {
        // Only a refresh resets the index, and it must happen before the index is read for the
        // request; a load-more reuses whatever index the indicator holds at that moment.
        if (!isLoadMore) mIndicator.resetIndex();
        GetRecommendDetailsVideos.RequestValues requestValues = new GetRecommendDetailsVideos.RequestValues(needRefreshCache, mIndicator.getCurrentIndex());
        UseCaseHandler.getInstance().execute(mGetRecommendVideos, requestValues, new UseCase.UseCaseCallback<GetRecommendDetailsVideos.ResponseValue>() {
            @Override
            public void onSuccess(GetRecommendDetailsVideos.ResponseValue response) {
                if (mView != null) {
                    // Load-more hides the loading footer while a refresh ends the refresh state;
                    // onError repeats the same split before showing the network error.
                    if (isLoadMore) mView.showLoadingFooter(false);
                    else mView.refreshComplete();
                    mView.showListData(response.getVideos(), isLoadMore);
                    // The indicator receives the loaded list after the view shows it, so the next
                    // loadMoreData reads the index as left by this call.
                    mIndicator.onLoadSuccess(response.getVideos());
                }
            }

            @Override
            public void onError() {
                if (mView != null) {
                    if (isLoadMore) mView.showLoadingFooter(false);
                    else mView.refreshComplete();
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void likeNews(final String mNewsId, final int position) {
        // The network call runs on a new thread, so every view callback in this method is made on
        // that thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ResultBean resultBean = CNWestApi.likeNews(mNewsId);
                    if(resultBean.isSuccess()){
                        // The cast assumes the payload is a NewsLikeBean; a wrong type or null
                        // data throws into the catch below, which reports a fixed failure message
                        // at the same position.
                        NewsLikeBean likeBean = (NewsLikeBean) resultBean.getData();
                        mView.likeNewsSucces(likeBean.getLikeNum(),position);
                    }else{
                        mView.likeNewsError(resultBean.getMsg(),position);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    mView.likeNewsError("点赞失败,请稍后重试",position);
                }
            }
        }).start();



    }

    @Override
    public void collect(final String news_id) {
        // Collect and delete report failures through likeNewsError with position 0, since neither
        // carries a list position.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ResultBean<NewsCollectBean> resultBean = CNWestApi.collectNews(news_id);
                    if(resultBean.isSuccess()){
                        NewsCollectBean likeBean = resultBean.getData();
                        mView.collectNewsSuccess(likeBean.getCollectNum());
                    }else{
                        mView.likeNewsError(resultBean.getMsg(),0);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    mView.likeNewsError("收藏失败,请稍后重试",0);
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
                    // Follows the same flow as collect, but a success calls deleteNewsSuccess with
                    // the returned collect count.
                    ResultBean<NewsCollectBean> resultBean = CNWestApi.deleteUserCollections(news_id);
                    if(resultBean.isSuccess()){
                        NewsCollectBean likeBean = resultBean.getData();
                        mView.deleteNewsSuccess(likeBean.getCollectNum());
                    }else{
                        mView.likeNewsError(resultBean.getMsg(),0);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    mView.likeNewsError("取消收藏失败,请稍后重试",0);
                }
            }
        }).start();
    }
}
