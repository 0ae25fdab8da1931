/*
 * Fetches one page of recommended videos straight from the remote API and returns the list through
 * the use-case callback. executeUseCase passes the request index and a fixed count of 10 to the
 * API, then wraps the result's data in a ResponseValue. Any exception is printed and reported
 * through onError.
 */
package com.ixberix.cnwest.module.media.recommend.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.util.List;

import net.obvitra.common.UseCase;

public class GetRecommendFirstVideos extends UseCase<GetRecommendFirstVideos.RequestValues, GetRecommendFirstVideos.ResponseValue> {
    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            // The index is passed through unchanged, and the page size is always 10.
            ResultBean<List<NewsListBean>> resultBean = CNWestApi.getRecommendVideoFirstData(values.getIndex(), 10);
            ResponseValue responseValue = new ResponseValue(resultBean.getData());
            getUseCaseCallback().onSuccess(responseValue);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception itself is not passed on, so callers only learn that the request
            // failed.
            getUseCaseCallback().onError();
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private boolean needRefreshCache ;
        private int index;

        public RequestValues(boolean needRefreshCache, int index) {
            this.needRefreshCache = needRefreshCache;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        private final List<NewsListBean> mTasks;
        public ResponseValue(List<NewsListBean> tasks) {
            mTasks = tasks;
        }

        public List<NewsListBean> getVideos() {
            return mTasks;
        }


    }
}
