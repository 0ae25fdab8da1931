/*
 * Fetches the hour detail data from CNWestApi each time the use case runs and passes it to the
 * use-case callback. On success the result is wrapped in ResponseValues; any exception during the
 * call is printed and reported as a bare onError.
 */
package com.ixberix.cnwest.module.subscription.newrecommend.hour.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.HourMainBean;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;

public class GetHourDetail extends UseCase<GetHourDetail.RequestValues, GetHourDetail.ResponseValues> {

    private Indicator mIndicator;

    public GetHourDetail(Indicator indicator) {
        this.mIndicator = indicator;
    }

    @Override
    protected void executeUseCase(GetHourDetail.RequestValues requestValues) {
        try {
            // The cast expects getData() to hold a HourMainBean; a ClassCastException is caught
            // like a failed request and becomes onError.
            HourMainBean data = (HourMainBean) CNWestApi.getHourDetail().getData();
            ResponseValues responseValues = new ResponseValues(data);
            getUseCaseCallback().onSuccess(responseValues);
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private String mId;
        private boolean mNeedRefresh;
        private boolean mIsLoadMore;

        public boolean isNeedRefresh() {
            return mNeedRefresh;
        }

        public boolean isLoadMore() {
            return mIsLoadMore;
        }

        public String getId() {
            return mId;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {

        /**
         * Holds the bean exactly as fetched; it is null when getData() returned null, since
         * casting null succeeds.
         */
        private HourMainBean mList;

        public ResponseValues(HourMainBean bean) {
            this.mList = bean;
        }

        public HourMainBean getList() {
            return mList;
        }
    }

}
