/*
 * Runs keyword news searches through the SearchNews use case and turns each outcome into view
 * calls. refreshData asks for the first page and loadMore for the next one. The paging position
 * lives inside SearchNews, so both kinds of request must go through the same instance. Results
 * reach the view only while it is set, and an empty result means an empty screen on refresh but
 * the no-more state on load-more.
 */
package com.ixberix.cnwest.module.home.news.search;

import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.module.home.news.search.usecase.SearchNews;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

public class NewsSearchPresenter implements NewsSearchContract.Presenter {

    private SearchNews mSearchNews;

    private NewsSearchContract.View mView;

    public NewsSearchPresenter(NewsSearchContract.View view, SearchNews searchNews) {
        mView = view;
        // The presenter binds itself to the view in the constructor, so the view can issue
        // requests as soon as the presenter exists.
        mView.bindPresenter(this);
        mSearchNews = searchNews;
    }

    @Override
    public void start() {

    }

    @Override
    public void refreshData(int type, String keyWord) {
        // The false load-more flag makes the use case reset its page index before querying, so a
        // refresh starts from the reset position.
        UseCaseHandler.getInstance()
                .execute(mSearchNews, new SearchNews.RequestValues(type,false, keyWord),
                        new UseCase.UseCaseCallback<SearchNews.ResponseValue>() {
                            @Override
                            public void onSuccess(SearchNews.ResponseValue response) {
                                List<NewsListBean> list = response.getList();

                                if (null != mView) {
                                    // The refresh indicator is stopped before deciding on the
                                    // content, so it ends for empty and full results alike. A null
                                    // list is treated as empty.
                                    mView.refreshComplete();
                                    if (null == list || list.isEmpty()) {
                                        mView.showEmpty();
                                    } else {
                                        mView.showListData(list, false);
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                if (null != mView) {
                                    mView.refreshComplete();
                                    mView.showNetError();
                                }
                            }
                        });
    }

    @Override
    public void loadMore(int type, String keyWord) {
        // The true load-more flag keeps the index left by the last successful load, so the query
        // starts from the position the indicator holds.
        UseCaseHandler.getInstance()
                .execute(mSearchNews, new SearchNews.RequestValues(type,true, keyWord),
                        new UseCase.UseCaseCallback<SearchNews.ResponseValue>() {
                            @Override
                            public void onSuccess(SearchNews.ResponseValue response) {
                                List<NewsListBean> list = response.getList();
                                if (null != mView) {
                                    // Hides the loading footer first. A null or empty page then
                                    // shows the no-more state and is not treated as an empty
                                    // search.
                                    mView.showLoadingFooter(false);
                                    if (null == list || list.isEmpty()) {
                                        mView.showNoMore();
                                    } else {
                                        mView.showListData(list, true);
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                if (null != mView) {
                                    mView.showLoadingFooter(false);
                                    mView.showNetError();
                                }
                            }
                        });
    }

    @Override
    public void onDestroy() {

    }
}
