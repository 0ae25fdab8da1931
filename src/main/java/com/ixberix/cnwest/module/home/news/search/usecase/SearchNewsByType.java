/*
 * Runs the same paging search as SearchNews but with its own request and response types. An
 * instance-held Indicator tracks the position, and a request that is not load-more resets it. Each
 * call then asks the data source for ten items at the current index, with the keyword and type.
 * Results and failures go out through the use case callback.
 */
package com.ixberix.cnwest.module.home.news.search.usecase;

import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.repository.news.NewsDataSource;
import com.ixberix.cnwest.repository.news.remote.RemoteNewsDataSource;
import com.ixberix.cnwest.repository.news.specification.KeyWordNewsSpecification;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.indicator.PositionIndicator;

/**
 * 获取新闻列表实体
 */
public class SearchNewsByType extends UseCase<SearchNewsByType.RequestValues, SearchNewsByType.ResponseValue> {

    //索引计算工具
    private Indicator mIndicator;

    private NewsDataSource mSource;

    public SearchNewsByType() {
        mIndicator = new PositionIndicator();
        mSource = RemoteNewsDataSource.getInstance();
    }

    /**
     * Lets a caller supply its own indicator and data source in place of the position indicator
     * and the remote singleton.
     */
    public SearchNewsByType(Indicator indicator, NewsDataSource source) {
        mIndicator = indicator;
        mSource = source;
    }

    @Override
    protected void executeUseCase(SearchNewsByType.RequestValues requestValues) {

        //首先判断是否需要重置索引位置
        if (!requestValues.isLoadMore()) {
            // Resetting only on a fresh search keeps the position across load-more requests on the
            // same instance.
            mIndicator.resetIndex();
        }

        KeyWordNewsSpecification newsSpecification
                = new KeyWordNewsSpecification
                (mIndicator.getCurrentIndex(), 10,requestValues.getKeyWord(), requestValues.getmType());

        try {
            List<NewsListBean> list = mSource.getNews(newsSpecification);
            // This is called only on success, so after a failed load the next load-more starts
            // from the same index.
            mIndicator.onLoadSuccess(list);

            SearchNewsByType.ResponseValue responseValue = new SearchNewsByType.ResponseValue(list);
            getUseCaseCallback().onSuccess(responseValue);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the source, the indicator or the success callback ends here, so
            // the caller gets onError and no list.
            getUseCaseCallback().onError();
        }
    }

    /**
     * 请求实体
     */
    public static final class RequestValues implements UseCase.RequestValues {

        private boolean mIsLoadMore;
        private String mKeyWord;
        private int mType;

        public RequestValues(int type,boolean isLoadMore,String keyWord) {
            mIsLoadMore = isLoadMore;
            mKeyWord = keyWord;

            mType = type;
        }

        public String getKeyWord() {
            return mKeyWord;
        }

        public boolean isLoadMore() {
            return mIsLoadMore;
        }

        public int getmType() {
            return mType;
        }

    }

    /**
     * 返回实体
     */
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
