/*
 * Drives the recommended-news list screen: it reads the saved city preference, runs
 * NewsRecommendNews requests through UseCaseHandler and pushes the results to the bound fragment.
 * refreshData restarts paging at page 1, loadMore walks forward one page at a time until an empty
 * history ends paging, and refreshClass asks for the "changeaccount" data. The page counter, the
 * id set through setId and the isHaveLoadMore flag are shared across these calls, so a refresh
 * re-arms load-more. Callbacks check mView for null before touching the view.
 */
package com.ixberix.cnwest.module.subscription.newrecommend;

import com.ixberix.cnwest.bean.NewsRecommendBean;
import com.ixberix.cnwest.module.home.news.list.usecase.NewsFeedbackComment;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.PreferencesUtil;

public class NewsRecommendListPresenter implements NewsRecommendListContract.Presenter {

    private NewsRecommendListFragment mView;
    /**
     * Current list page: 1 after a refresh, advanced by each loadMore and stepped back again when
     * that request fails.
     */
    private int page = 1;
    /**
     * Sent as the request id by loadMore and refreshClass. It is 0 until setId is called.
     */
    private int id = 0;
    /**
     * Cleared when a load-more page comes back null or empty. After that, loadMore only shows the
     * no-more footer until the next refreshData sets it again.
     */
    private boolean isHaveLoadMore = true;

    public NewsRecommendListPresenter(NewsRecommendListFragment newsRecommendListFragment) {
        mView = newsRecommendListFragment;
        // Registers this presenter with the fragment, so the view is wired as soon as the
        // presenter exists.
        mView.bindPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void setClassId(String id) {

    }

    @Override
    public void setCountyId(String id) {

    }

    @Override
    public void refreshData(int page) {
        // A refresh always requests page 1 with an empty type, and the argument is passed in the
        // id position, not as the page. Resetting the field here means a following loadMore asks
        // for page 2.
        this.page = 1;
        isHaveLoadMore = true;
        // Reads the city from the "location" preference, falling back to a built-in default city
        // when none is saved.
        String city = PreferencesUtil.getStringPreferences(mView.getContext(), "location", "西安市");
        UseCaseHandler.getInstance().execute(new NewsRecommendNews(),
                new NewsRecommendNews.RequestValues(city, this.page, page, ""),
                new UseCase.UseCaseCallback<NewsRecommendNews.ResponseValues>() {
                    @Override
                    public void onSuccess(NewsRecommendNews.ResponseValues result) {
                        NewsRecommendBean bean = result.getBean();
                        if (mView != null) {
                            // The refresh indicator is stopped on both success and error, so it
                            // does not keep spinning after a failed request.
                            mView.refreshComplete();
                            mView.onShowData(bean);
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.refreshComplete();
                            mView.showNetError();
                        }
                    }
                });
    }

    @Override
    public void loadMore() {
        if(isHaveLoadMore) {
            String city = PreferencesUtil.getStringPreferences(mView.getContext(), "location", "西安市");
            // page is advanced before the request and is restored in onError, so the next
            // attempt asks for the same page again.
            UseCaseHandler.getInstance().execute(new NewsRecommendNews(),
                    new NewsRecommendNews.RequestValues(city, ++page, id, ""), new UseCase.UseCaseCallback<NewsRecommendNews.ResponseValues>() {
                        @Override
                        public void onSuccess(NewsRecommendNews.ResponseValues result) {
                            NewsRecommendBean bean = result.getBean();
                            if (mView != null) {
                                // A non-empty history list is appended to what is shown. A null
                                // bean or an empty history ends paging.
                                if (bean != null && bean.getHistory().size() > 0) {
                                    isHaveLoadMore = true;
                                    mView.showLoadingFooter(false);
                                    mView.showListData(bean.getHistory(), true);
                                } else {
                                    isHaveLoadMore = false;
                                    mView.showLoadingFooter(false);
                                    mView.showNoMore();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            page--;
                            if (mView != null) {
                                mView.showLoadingFooter(false);
                            }
                        }
                    });
        }else {
            // Once paging has ended, no request is made and the footer just switches to the
            // no-more state.
            mView.showLoadingFooter(false);
            mView.showNoMore();
        }
    }

    @Override
    public void newsFeedBack(String newsId, String comment, int position) {
        // Sends the user's feedback text for one news item. The position is echoed back on success
        // so the view can update that row.
        UseCaseHandler.getInstance().execute(new NewsFeedbackComment()
                , new NewsFeedbackComment.RequestValues(newsId, comment)
                , new UseCase.UseCaseCallback<NewsFeedbackComment.ResponseValues>() {
                    @Override
                    public void onSuccess(NewsFeedbackComment.ResponseValues values) {
                        if (mView != null) {
                            mView.onNewsFeedBackSuccess(position);
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.onNewsFeedBackError();
                        }
                    }
                });
    }

    /**
     * Sets the id used by later loadMore and refreshClass requests; refreshData does not read it.
     */
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void refreshClass() {
        String city = PreferencesUtil.getStringPreferences(mView.getContext(), "location", "西安市");
        // Requests the current page with type "changeaccount" and hands only that part of the bean
        // to the view. The page counter is left unchanged.
        UseCaseHandler.getInstance().execute(new NewsRecommendNews(),
                new NewsRecommendNews.RequestValues(city, this.page, id, "changeaccount"),
                new UseCase.UseCaseCallback<NewsRecommendNews.ResponseValues>() {
                    @Override
                    public void onSuccess(NewsRecommendNews.ResponseValues result) {
                        NewsRecommendBean bean = result.getBean();
                        if (mView != null) {
                            mView.refreshClass(bean.getChangeaccount());
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            // A failure is reported like a failed refresh: the indicator is
                            // stopped and the network error is shown.
                            mView.refreshComplete();
                            mView.showNetError();
                        }
                    }
                });
    }

    public int getId() {
        return id;
    }

    @Override
    public void onDestroy() {

    }
}
