/*
 * Fetches the like count for the id in the request through CNWestApi.likeNum and delivers it to
 * onSuccess as a string. It calls onError when the result is unsuccessful or when any exception
 * occurs.
 */
package com.ixberix.cnwest.module.comment.news.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsLikeBean;
import com.ixberix.cnwest.bean.ResultBean;

import net.obvitra.common.UseCase;

public class LikeNum extends UseCase<LikeNum.RequestValues, LikeNum.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            ResultBean<NewsLikeBean> resultBean = CNWestApi.likeNum(values.liveId);
            if (resultBean.isSuccess()) {
                NewsLikeBean newsLikeBean = resultBean.getData();
                // The number is turned into text by string concatenation, so a count of 12 arrives
                // as "12". A null data bean throws here and is caught below, ending in onError.
                getUseCaseCallback().onSuccess(new ResponseValues(""+newsLikeBean.getLikeNum()));
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }


    public static class ResponseValues implements UseCase.ResponseValue {

        private String likeNum;

        public ResponseValues(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getLikeNum() {
            return likeNum;
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private String liveId;

        public RequestValues(String liveId) {
            this.liveId = liveId;
        }
    }
}
