package com.ixberix.cnwest.module.hotline.search.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.SearchHotResultBean;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;

/**
 * Loads the hot search list in one request; the request values carry no fields.
 */
public class GetSearchHot extends UseCase<GetSearchHot.RequestValues, GetSearchHot.ResponseValue> {

    private Indicator mIndicator;

    @Override
    protected void executeUseCase(RequestValues requestValues) {




        // Any exception, including one from the API call, goes to onError. Any answer is passed
        // on whole, not just its data; the presenter shows an unsuccessful one as empty.
        try {
            SearchHotResultBean<List<NewsListBean>> resultBean = CNWestApi.getSearchHot();
            ResponseValue responseValue = new ResponseValue(resultBean);
            getUseCaseCallback().onSuccess(responseValue);

        } catch (Exception e) {

            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {


    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        private SearchHotResultBean mList;
        public ResponseValue(SearchHotResultBean list) {
            mList = list;
        }

        public SearchHotResultBean getList() {
            return mList;
        }
    }
}
