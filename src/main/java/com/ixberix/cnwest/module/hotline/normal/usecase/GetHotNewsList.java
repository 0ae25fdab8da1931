/*
 * Loads one page of hot news, using the injected Indicator as the pager. A fresh request resets
 * the indicator, its current index is sent to getHotNews, and a non-empty page is passed to
 * onLoadSuccess before onSuccess. Any exception from the request or from reading the result ends
 * in onError.
 */
package com.ixberix.cnwest.module.hotline.normal.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;

public class GetHotNewsList extends UseCase<GetHotNewsList.RequestValues, GetHotNewsList.ResponseValues>{

    private Indicator mIndicator;

    public GetHotNewsList(Indicator indicator) {
        mIndicator = indicator;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            boolean mIsLoadMore = requestValues.isLoadMore();
                //判断是否是上拉加载
                if(!mIsLoadMore) {
                    mIndicator.resetIndex();
                }
                //获取新闻列表
                ResultBean<List<NewsListBean>> resultBean = CNWestApi.getHotNews(mIndicator.getCurrentIndex());
                // An unsuccessful result triggers neither onSuccess nor onError.
                if(resultBean.isSuccess()){
                    ResponseValues responseValues = new ResponseValues(resultBean.getData());

                    // Null or empty data still reaches onSuccess but is not passed to the
                    // indicator.
                    if(responseValues.getNewsListBeans() != null && responseValues.getNewsListBeans().size() > 0){
                        mIndicator.onLoadSuccess(responseValues.getNewsListBeans());
                    }
                    getUseCaseCallback().onSuccess(responseValues);
                }

        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    /**
     * Null-guarded reset that restarts paging without making a request.
     */
    public void refreshIndicator(){
        if (mIndicator != null) {
            mIndicator.resetIndex();
        }
    }

    /**
     * Unlike the other request types in this package, it carries no id, only the refresh and
     * load-more flags.
     */
    public static class RequestValues implements UseCase.RequestValues{
        private boolean mNeedRefresh;
        private boolean mIsLoadMore;
        public RequestValues(boolean needRefresh,
                              boolean isLoadMore) {
            mNeedRefresh = needRefresh;
            mIsLoadMore = isLoadMore;
        }
        public boolean isNeedRefresh() {
            return mNeedRefresh;
        }
        public boolean isLoadMore() {
            return mIsLoadMore;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValue{

        private List newsListBeans;

        public ResponseValues(List newsListBeans) {
            this.newsListBeans = newsListBeans;
        }

        public List getNewsListBeans() {
            return newsListBeans;
        }

    }
}
