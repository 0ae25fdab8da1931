/*
 * Loads one page of subscription accounts for an area and a district through CNWestApi.getAreaSub.
 * The page index is taken from the caller's Indicator. It is reset on a fresh load and given each
 * successful page before onSuccess delivers it. An unsuccessful result or an exception gives
 * onError.
 */
package com.ixberix.cnwest.module.subscription.mysubscription.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.SubscriptionBean;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;

public class GetAreaSubscription extends UseCase<GetAreaSubscription.RequestValues, GetAreaSubscription.ResponseValues> {
    private Indicator mIndicator;

    public GetAreaSubscription(Indicator indicator) {
        mIndicator = indicator;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        boolean isLoadMore = requestValues.isLoadMore();
        String areaId = requestValues.getAreaId();
        String disId = requestValues.getDisId();

        // The reset comes before getCurrentIndex is read, so a fresh load does not continue from
        // the previous page.
        if (!isLoadMore) {
            mIndicator.resetIndex();
        }

        try {
            // areaId and disId are passed as given, null included.
            ResultBean<List<SubscriptionBean>> list  = CNWestApi.getAreaSub(areaId, disId,mIndicator.getCurrentIndex());
            // When the result is not successful, the caller is told through onError.
            if (list.isSuccess()) {
                List<SubscriptionBean> items  = list.getData();

                // The indicator gets the page before the caller's callback runs.
                mIndicator.onLoadSuccess(items);
                ResponseValues values = new ResponseValues(items);
                getUseCaseCallback().onSuccess(values);
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private boolean mNeedRefresh = false;
        private boolean mIsLoadMore = false;

        /**
         * Area and district whose accounts are listed.
         */
        private String areaId;
        private String disId;

        public RequestValues(boolean needRefresh, boolean isLoadMore,String areaId,String disId) {
            mNeedRefresh = needRefresh;
            mIsLoadMore = isLoadMore;
            this.areaId = areaId;
            this.disId = disId;
        }

        public boolean isNeedRefresh() {
            return mNeedRefresh;
        }

        public boolean isLoadMore() {
            return mIsLoadMore;
        }

        public String getAreaId() {
            return areaId;
        }
        public String getDisId() {
            return disId;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        /**
         * SubscriptionBean items of one page, as returned by the API.
         */
        private List mData;

        public ResponseValues(List data) {
            mData = data;
        }

        public List getData() {
            return mData;
        }
    }
}
