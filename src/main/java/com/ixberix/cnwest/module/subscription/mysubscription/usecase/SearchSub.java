/*
 * Searches subscription accounts by keyword through CNWestApi.searchSub, one page at a time.
 * Paging state lives in a PositionIndicator owned by this instance, so successive load-more calls
 * on the same SearchSub share one index. The listOld entries of a successful result go both to the
 * indicator and, through ResponseValues, to onSuccess. Otherwise onError is called.
 */
package com.ixberix.cnwest.module.subscription.mysubscription.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.AreaSearchBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.indicator.PositionIndicator;

public class SearchSub extends UseCase<SearchSub.RequestValues, SearchSub.ResponseValues> {

    /**
     * Created per instance, unlike the other use cases, which receive their indicator from the
     * caller.
     */
    private Indicator mIndicator = new PositionIndicator();

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            String key = requestValues.getKey();
            boolean isLoadMore = requestValues.getisLoadMore();

            // A new keyword needs isLoadMore false so the index is reset before it is read.
            if (!isLoadMore) {
                mIndicator.resetIndex();
            }

            ResultBean<AreaSearchBean> searchBean = CNWestApi.searchSub(key, mIndicator.getCurrentIndex());
            // When the result is not successful, the caller is told through onError.
            if (searchBean.isSuccess()) {
                AreaSearchBean searchBean1 = searchBean.getData();
                // A null data object throws here and ends in onError.
                mIndicator.onLoadSuccess(searchBean1.getListOld());
                ResponseValues values = new ResponseValues(searchBean1.getListOld());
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
        boolean isLoadMore = false;
        /**
         * Search text, passed unchanged to the API.
         */
        String key;

        public RequestValues(boolean isLoadMore, String key) {
            this.isLoadMore = isLoadMore;
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public boolean getisLoadMore() {
            return isLoadMore;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private List mData;

        public ResponseValues(List data) {
            mData = data;
        }

        public List getData() {
            return mData;
        }
    }
}
