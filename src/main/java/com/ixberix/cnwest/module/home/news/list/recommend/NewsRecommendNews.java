package com.ixberix.cnwest.module.home.news.list.recommend;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsRecommendBean;
import com.ixberix.cnwest.bean.ResultBean;

import net.obvitra.common.UseCase;

/**
 * Loads one page of personalised news for a city.
 */
public class NewsRecommendNews extends UseCase<NewsRecommendNews.RequestValues, NewsRecommendNews.ResponseValues> {

    @Override
    protected void executeUseCase(NewsRecommendNews.RequestValues requestValues) {
        try {
            // Any exception, including a null result, is caught below and reported as onError.
            ResultBean<NewsRecommendBean> result = CNWestApi.getPersonal(requestValues.page,requestValues.city);

            if (result.isSuccess()) {
                getUseCaseCallback().onSuccess(new NewsRecommendNews.ResponseValues(result.getData()));
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

        private String city;
        /**
         * Read directly by executeUseCase, since a nested class's private fields are visible to
         * its outer class.
         */
        private int page;

        public RequestValues(String city,int page) {
            this.city = city;
            this.page = page;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValue {
        private final NewsRecommendBean mBean;

        public ResponseValues(NewsRecommendBean bean) {
            mBean = bean;
        }

        public NewsRecommendBean getBean() {
            return mBean;
        }
    }

}
