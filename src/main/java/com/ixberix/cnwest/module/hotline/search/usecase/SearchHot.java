/*
 * Searches hot-line news by keyword one page at a time, with a position indicator tracking which
 * page comes next. A fresh search resets the indicator, then the current index is sent with the
 * keyword. The indicator records the returned list, so the next load-more continues from there.
 * The no-argument constructor wires in a new PositionIndicator and the shared remote news source;
 * the second constructor lets a caller supply both. Any exception goes to onError.
 */
package com.ixberix.cnwest.module.hotline.search.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.repository.news.NewsDataSource;
import com.ixberix.cnwest.repository.news.remote.RemoteNewsDataSource;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.indicator.PositionIndicator;

public class SearchHot extends UseCase<SearchHot.RequestValues, SearchHot.ResponseValue> {

    private Indicator mIndicator;
    private NewsDataSource mSource;

    public SearchHot() {
        this(new PositionIndicator(), RemoteNewsDataSource.getInstance());
    }

    /**
     * The indicator is instance state kept between calls, so load-more only continues paging when
     * the same SearchHot object is reused.
     */
    public SearchHot(Indicator indicator, NewsDataSource source) {
        this.mIndicator = indicator;

        this.mSource = source;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        // The reset has to come before the index is read in the call below; otherwise a new
        // keyword would start at the previous search's page.
        if (!requestValues.isLoadMore())
            mIndicator.resetIndex();


        try {

            // The result's success flag is not checked here; only its data is taken.
            List<NewsListBean> list = CNWestApi.searchHot(requestValues.getKeyWord(), mIndicator.getCurrentIndex()).getData();

            // This must follow the call so that the next load-more request reads the advanced
            // index.
            mIndicator.onLoadSuccess(list);

            ResponseValue responseValue = new ResponseValue(list);
            getUseCaseCallback().onSuccess(responseValue);
        } catch (Exception e) {

            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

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

        private List<NewsListBean> mList;

        public ResponseValue(List<NewsListBean> list) {
            mList = list;
        }

        public List<NewsListBean> getList() {
            return mList;
        }
    }
}
