/*
 * Fetches one page of news for a keyword and type from a news data source. The paging position is
 * tracked in an Indicator that lives as long as the use case instance. A request with the
 * load-more flag off resets that position. Either kind then queries ten items from the current
 * index and reports the list back through the use case callback.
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
public class SearchNews extends UseCase<SearchNews.RequestValues, SearchNews.ResponseValue> {

    //索引计算工具
    private Indicator mIndicator;

    private NewsDataSource mSource;

    public SearchNews() {
        mIndicator = new PositionIndicator();
        mSource = RemoteNewsDataSource.getInstance();
    }

    /**
     * Lets a caller supply its own indicator and data source in place of the position indicator
     * and the remote singleton.
     */
    public SearchNews(Indicator indicator, NewsDataSource source) {
        mIndicator = indicator;
        mSource = source;
    }

    @Override
    protected void executeUseCase(SearchNews.RequestValues requestValues) {

        //首先判断是否需要重置索引位置
        if (!requestValues.isLoadMore()) {
            mIndicator.resetIndex();
        }

        // Page size is fixed at 10. The start index is whatever the indicator holds, so two
        // load-more calls with no successful load between them start from the same index.
        KeyWordNewsSpecification newsSpecification
                = new KeyWordNewsSpecification
                (mIndicator.getCurrentIndex(),10,requestValues.getKeyWord(), requestValues.getmType());

        try {
            List<NewsListBean> list = mSource.getNews(newsSpecification);
            // The indicator sees the list before the callback runs, so a load-more started from
            // the callback reads the position onLoadSuccess leaves. The callback also runs inside
            // the try, so an exception it throws is reported through onError.
            mIndicator.onLoadSuccess(list);

            SearchNews.ResponseValue responseValue = new SearchNews.ResponseValue(list);
            getUseCaseCallback().onSuccess(responseValue);
        } catch (Exception e) {
            e.printStackTrace();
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
