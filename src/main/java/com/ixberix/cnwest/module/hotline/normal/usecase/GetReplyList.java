/*
 * Fetches one page of the getHuiYingList reply list, paged by the injected Indicator. A fresh
 * request resets the indicator and sends its current index as the page. A non-empty page goes to
 * onLoadSuccess before onSuccess, and only IOException is reported as onError.
 */
package com.ixberix.cnwest.module.hotline.normal.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsOwnListBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.io.IOException;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;

public class GetReplyList extends UseCase<GetReplyList.RequestValues, GetReplyList.ResponseValues> {

    private Indicator mIndicator;

    public GetReplyList( Indicator indicator) {
        mIndicator = indicator;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        try {
            // A load-more keeps the indicator's current index, and anything else resets it before
            // the request.
            boolean mIsLoadMore = requestValues.isLoadMore();
                //判断是否是上拉加载
                if(!mIsLoadMore) {
                    mIndicator.resetIndex();
                }
                //获取新闻列表
                ResultBean<NewsOwnListBean> resultBean = CNWestApi.getHuiYingList(mIndicator.getCurrentIndex());
                // An unsuccessful result reports nothing. On success, getData() must be non-null
                // because its news list is read directly.
                if(resultBean.isSuccess()){

                    ResponseValues responseValues = new ResponseValues(resultBean.getData().getNewsList());

                    if(responseValues.getNewsListBeans() != null && responseValues.getNewsListBeans().size() > 0){
                        mIndicator.onLoadSuccess(responseValues.getNewsListBeans());
                    }
                    getUseCaseCallback().onSuccess(responseValues);
                }

        } catch (IOException e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }


    public static class RequestValues implements UseCase.RequestValues{
        private boolean mNeedRefresh;
        private boolean mIsLoadMore;
        private int mId;

        public RequestValues(boolean needRefresh,
                           int Id, boolean isLoadMore) {
            mNeedRefresh = needRefresh;
            mId = Id;
            mIsLoadMore = isLoadMore;
        }

        public int getmId() {
            return mId;
        }

        public boolean isNeedRefresh() {
            return mNeedRefresh;
        }

        public boolean isLoadMore() {
            return mIsLoadMore;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValue{

        /**
         * Holds the page's reply entries and may be null when the data has none; a null list is
         * still reported but skips onLoadSuccess.
         */
        private List newsListBeans;

        public ResponseValues(List newsListBeans) {
            this.newsListBeans = newsListBeans;
        }

        public List getNewsListBeans() {
            return newsListBeans;
        }
    }

}
