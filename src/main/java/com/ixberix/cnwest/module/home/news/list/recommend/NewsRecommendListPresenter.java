/*
 * Drives the recommended-news list screen. It reads the stored city, runs a NewsRecommendNews
 * request for a page number, and passes the result or an error to the bound fragment. page and
 * isHaveLoadMore are shared by refreshData and loadMore: a refresh resets them to 1 and true, and
 * a load-more that returns no history clears the flag. Feedback on one item goes through
 * NewsFeedbackComment and is reported back by list position. GetNews is only given class and
 * county ids; the page requests here don't use it.
 */
package com.ixberix.cnwest.module.home.news.list.recommend;

import com.ixberix.cnwest.bean.NewsRecommendBean;
import com.ixberix.cnwest.module.home.news.list.usecase.GetNews;
import com.ixberix.cnwest.module.home.news.list.usecase.NewsFeedbackComment;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.PreferencesUtil;

public class NewsRecommendListPresenter implements NewsRecommendListContract.Presenter {

    private NewsRecommendListFragment mView;
    private GetNews mGetNews;
    /**
     * Paging state shared by refreshData and loadMore.
     */
    private int page = 1;
    private String id = "";
    /**
     * Becomes false once a load-more page comes back null or with an empty history list. loadMore
     * then sends no request until refreshData sets the flag back to true.
     */
    private boolean isHaveLoadMore = true;

    /**
     * Binds itself to the fragment at once, so the fragment holds this presenter before any
     * refresh or load call arrives.
     */
    public NewsRecommendListPresenter(NewsRecommendListFragment fragment, GetNews getNews){
        this.mView = fragment;
        fragment.bindPresenter(this);
        this.mGetNews = getNews;
    }

    @Override
    public void refreshData() {
        page = 1;
        isHaveLoadMore = true;
        // The city comes from the "location" preference, with a fixed default when none is stored;
        // loadMore repeats the same lookup.
        String city = PreferencesUtil.getStringPreferences(mView.getContext(), "location", "西安市");
        UseCaseHandler.getInstance().execute(new NewsRecommendNews(), new NewsRecommendNews.RequestValues(city,page), new UseCase.UseCaseCallback<NewsRecommendNews.ResponseValues>() {
            @Override
            public void onSuccess(NewsRecommendNews.ResponseValues response) {
                NewsRecommendBean newsList = response.getBean();
                if (mView  != null){
                    mView.refreshComplete();
                    // A refresh hands the whole bean to onShowData, while loadMore passes only its
                    // history list to showListData with true.
                    mView.onShowData(newsList);
                }
            }

            @Override
            public void onError() {
                if (mView  != null){
                    mView.refreshComplete();
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void loadMore() {
        if (isHaveLoadMore) {

        String city = PreferencesUtil.getStringPreferences(mView.getContext(), "location", "西安市");
        // The page is advanced before sending, so the first load after a refresh asks for page 2.
        // A failed request steps it back, so the retry asks for the same page.
        UseCaseHandler.getInstance().execute(new NewsRecommendNews(), new NewsRecommendNews.RequestValues(city,++page), new UseCase.UseCaseCallback<NewsRecommendNews.ResponseValues>() {
            @Override
            public void onSuccess(NewsRecommendNews.ResponseValues response) {
                NewsRecommendBean newsList = response.getBean();
                if (mView  != null){
                    // A missing bean or an empty history list counts as the end of the feed.
                    if (newsList != null && newsList.getHistory().size() > 0){
                        isHaveLoadMore = true;
                        mView.showLoadingFooter(false);
                        mView.showListData(newsList.getHistory(),true);
                    }else {
                        isHaveLoadMore = false;
                        mView.showLoadingFooter(false);
                        mView.showNoMore();
                    }
                }

            }

            @Override
            public void onError() {
                page--;
                if (mView  != null){
                    mView.showLoadingFooter(false);
                }
            }
        });


        } else {
            // Reached after an earlier page came back empty: no request is sent, and the footer
            // and no-more state are shown again.
            mView.showLoadingFooter(false);
            mView.showNoMore();
        }
    }


    @Override
    public void newsFeedBack(String oid, String value, final int position) {
        UseCaseHandler.getInstance().execute(new NewsFeedbackComment(),
                new NewsFeedbackComment.RequestValues(oid,value),
                new UseCase.UseCaseCallback<NewsFeedbackComment.ResponseValues>() {
                    @Override
                    public void onSuccess(NewsFeedbackComment.ResponseValues response) {
                        if (mView != null){
                            mView.onNewsFeedBackSuccess(position);
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null){
                            mView.onNewsFeedBackError();
                        }
                    }
                });
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setClassId(String id) {
        if (mGetNews != null){
            this.id = id;
            mGetNews.setNewsClassId(id);
        }
    }

    @Override
    public void setCountyId(String id) {
        if (mGetNews != null){
            mGetNews.setCountyId(id);
        }
    }

    public String getId() {
        return id;
    }

}
