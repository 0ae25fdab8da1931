/*
 * Loads the user's saved news list one page of ten at a time. The paging position is kept in an
 * Indicator that lives as long as this use-case instance. A fresh load resets that position, while
 * a load-more request keeps it, so paging only continues when the same instance ran the previous
 * request. A successful result updates the indicator and is copied into the response. An
 * unsuccessful result is still reported as success, carrying an empty list. Any exception goes to
 * onError.
 */
package com.ixberix.cnwest.module.mine.store.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.indicator.PositionIndicator;

/**
 * <pre>
 *     desc   :收藏列表
 * </pre>
 */
public class GetUserCollection extends UseCase<GetUserCollection.RequestValues, GetUserCollection.ResponseValue> {

    /**
     * Paging state shared by every execution on this instance. It is never recreated between
     * calls.
     */
    private Indicator mIndicator = new PositionIndicator();

    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            // For example, a request with isLoadMore false resets the indicator and then asks for
            // its reset index with size 10. A later request with true asks for whatever index the
            // last onLoadSuccess left.
            if(!values.isLoadMore){
                mIndicator.resetIndex();
            }

            ResultBean<List<NewsListBean>> result = CNWestApi.getUserCollect(mIndicator.getCurrentIndex(),10);
            ArrayList<NewsListBean> list = new ArrayList<>();
            if(result.isSuccess()){
                mIndicator.onLoadSuccess(result.getData());
                // The list is built fresh on each call, so the response never shares the result's
                // list object.
                list.addAll(result.getData());
            }
            ResponseValue responseValue = new ResponseValue(list);
            getUseCaseCallback().onSuccess(responseValue);
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
        private boolean isLoadMore;

        public RequestValues(boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }


    }

    public static class ResponseValue implements UseCase.ResponseValue {
        private List<NewsListBean> mList;

        public ResponseValue(List<NewsListBean> list) {
            mList = list;
        }

        public List<NewsListBean> getList() {
            return mList;
        }
    }
}
