/*
 * Fetches one page of the personal news feed for a city through CNWestApi.getPersonal and returns
 * its data bean to the callback. Before reporting, it copies side data from the response into
 * static fields on ProjectApplication: the hot search tags with their flags, plus the exclude
 * string and modal data, both keyed under "-11". A result that isn't successful, or any exception,
 * ends in onError.
 */
package com.ixberix.cnwest.module.home.news.list.recommend;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsRecommendBean;
import com.ixberix.cnwest.bean.ResultBean;

import net.obvitra.common.UseCase;
import net.obvitra.common.util.LogUtil;

public class NewsRecommendNews extends UseCase<NewsRecommendNews.RequestValues, NewsRecommendNews.ResponseValues> {

    @Override
    protected void executeUseCase(NewsRecommendNews.RequestValues requestValues) {
        try {
            ResultBean<NewsRecommendBean> result = CNWestApi.getPersonal(requestValues.page,requestValues.city);

            // hasbean is cleared when no tags come back, but tagBeans keeps the previous list.
            if (result.getHotSearchArr() != null && result.getHotSearchArr().size()>0){
                LogUtil.d("size = "+result.getHotSearchArr().size()+"---");
                ProjectApplication.tagBeans = result.getHotSearchArr();
                ProjectApplication.hasbean = true;
                ProjectApplication.firstChange = true;
            }else {
                ProjectApplication.hasbean = false;
            }
            // The exclude string is stored only when it is non-empty, so an empty one leaves the
            // earlier entry in place.
            if (result.getExclude()!= null && result.getExclude().length() > 0){
                ProjectApplication.idsMap.put("-11",result.getExclude());
            }

            // The tag and exclude updates above run even when the result isn't successful.
            if (result.isSuccess()) {
                if (result.getModalData() != null) {
                    ProjectApplication.adMap.put("-11", result.getModalData());
                } else {
                    ProjectApplication.adMap.put("-11", result.getModalData());
                }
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
         * executeUseCase reads these private fields directly from the enclosing class.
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
