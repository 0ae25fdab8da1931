/*
 * Use case that fetches one page of recommended news through CNWestApi.getSubPersonal and reports
 * the outcome through the use-case callback. The presenter builds a RequestValues from city, page,
 * id and type, and receives a ResponseValues that wraps the returned bean.
 */
package com.ixberix.cnwest.module.subscription.newrecommend;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsRecommendBean;
import com.ixberix.cnwest.bean.ResultBean;

import net.obvitra.common.UseCase;

public class NewsRecommendNews extends UseCase<NewsRecommendNews.RequestValues, NewsRecommendNews.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            ResultBean<NewsRecommendBean> result = CNWestApi.getSubPersonal(values.page, values.city, values.id, values.type);
            if (result.isSuccess()) {
                // Stamps the requested page onto the bean so whoever receives it knows which page
                // it holds.
                result.getData().setPage(values.page);
                getUseCaseCallback().onSuccess(new ResponseValues(result.getData()));
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    /**
     * executeUseCase reads these fields directly, because the class has no getters.
     */
    public static class RequestValues implements UseCase.RequestValues {
        private String city;
        private String type;
        private int id;

        private int page;

        public RequestValues(String city, int page, int id, String type) {
            this.city = city;
            this.type = type;
            this.page = page;
            this.id = id;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValue {
        private final NewsRecommendBean mBean;

        public ResponseValues(NewsRecommendBean mNewsListBean) {
            mBean = mNewsListBean;
        }

        public NewsRecommendBean getBean() {
            return mBean;
        }
    }
}
