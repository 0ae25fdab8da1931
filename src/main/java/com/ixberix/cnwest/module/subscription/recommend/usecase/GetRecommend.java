/*
 * Loads one page of recommended news for the requested index and passes the list to the use-case
 * callback. Any failure in the request or in unwrapping the result becomes onError.
 */
package com.ixberix.cnwest.module.subscription.recommend.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.SubRecommendBean;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;

/**
 * 获取推荐新闻列表
 */
public class GetRecommend extends UseCase<GetRecommend.RequestValues, GetRecommend.ResponseValue> {

    @Override
    protected void executeUseCase(GetRecommend.RequestValues values) {

        try {
            // Asks for 10 items starting at the index the presenter took from its indicator.
            ResultBean<SubRecommendBean> resultBean = CNWestApi.getRecommendSubDetail(values.getIndex(), 10);
            List<NewsListBean> list = new ArrayList<>();
            // Copies the account news into a new list; a null anywhere along this chain throws and
            // is reported as onError.
            list.addAll(resultBean.getData().getListData().getAccountNewsData());
            ResponseValue responseValue = new ResponseValue(list);
            getUseCaseCallback().onSuccess(responseValue);
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }

    }

    public static final class RequestValues implements UseCase.RequestValues {
        private boolean needRefreshCache;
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
