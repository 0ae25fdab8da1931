/*
 * Adds or removes a collection entry for one news item on the server, depending on the flag in the
 * request, and reports the outcome through the use-case callback. The news id is fixed at
 * construction, so one instance serves one item. On success the response carries the same flag
 * back, so the caller knows which action succeeded.
 */
package com.ixberix.cnwest.module.home.news.detail.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ResultBean;

import net.obvitra.common.UseCase;

public class CollectNewsDetail extends UseCase<CollectNewsDetail.RequestValues, CollectNewsDetail.ResponseValues> {

    private String mNewsId;

    public CollectNewsDetail(String newsId) {
        mNewsId = newsId;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        // True calls the collect endpoint and false calls the delete endpoint.
        boolean collect = requestValues.mIsCollect;
        try {
            ResultBean response;
            if (collect) {
                response = CNWestApi.collectNews(mNewsId);
            } else {
                response = CNWestApi.deleteUserCollections(mNewsId);
            }

            // When the server result is not a success, onError is called.
            if (response.isSuccess()) {
                getUseCaseCallback().onSuccess(new ResponseValues(collect));
            } else {
                getUseCaseCallback().onError();
            }

        } catch (Exception e) {
            // Any exception from the call, including one from a null response, ends in onError,
            // just like a non-success result.
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private boolean mIsCollect;

        public RequestValues(boolean isCollect) {
            mIsCollect = isCollect;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private boolean mIsCollect;

        public ResponseValues(boolean isCollect) {
            mIsCollect = isCollect;
        }

        public boolean isCollect() {
            return mIsCollect;
        }
    }
}
