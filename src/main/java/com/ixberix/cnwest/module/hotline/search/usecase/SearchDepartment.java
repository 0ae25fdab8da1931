/*
 * Runs a department search by keyword through the API and passes the matching list to the use-case
 * callback. A fresh search resets the position indicator before the call, while a load-more
 * request leaves it where it is. On a successful result the indicator records the returned data
 * and the data is sent to onSuccess. An unsuccessful result and any thrown exception both end in
 * onError with no detail, so the caller cannot tell them apart.
 */
package com.ixberix.cnwest.module.hotline.search.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.indicator.PositionIndicator;

public class SearchDepartment extends UseCase<SearchDepartment.RequestValues, SearchDepartment.ResponseValue> {

    private Indicator mIndicator = new PositionIndicator();

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        // Only a new search rewinds the indicator; a load-more request keeps whatever position the
        // previous call left.
        if (!requestValues.isLoadMore())
            mIndicator.resetIndex();


        try {

            // Only the keyword is sent; the type and the load-more flag affect nothing in the
            // request itself.
            ResultBean<List<HotClassBean>> resultBean = CNWestApi.searchDepartment(requestValues.getKeyWord());
            if(resultBean.isSuccess()){

                // The indicator is advanced before the callback, so a listener that immediately
                // asks for more already sees the updated position.
                mIndicator.onLoadSuccess(resultBean.getData());

                ResponseValue responseValue = new ResponseValue(resultBean.getData());
                getUseCaseCallback().onSuccess(responseValue);
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {

            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    /**
     * All three values are fixed by the constructor and have no setters.
     */
    public static final class RequestValues implements UseCase.RequestValues {

        private boolean mIsLoadMore;

        private String mKeyWord;

        private int mType;

        public RequestValues(int type ,boolean isLoadMore ,String keywords) {
            super();
            this.mIsLoadMore = isLoadMore;
            this.mKeyWord = keywords;
            this.mType = type;
        }

        public  String getKeyWord(){
            return mKeyWord;
        }

        public boolean isLoadMore() {
            return mIsLoadMore;
        }

        public int getmType() {
            return mType;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        private List mList;

        public ResponseValue(List list) {
            mList = list;
        }

        public List getList() {
            return mList;
        }
    }
}
