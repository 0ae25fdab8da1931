/*
 * Drives an online list view by running one of two use cases through UseCaseHandler:
 * GetOnLineVideoList for refreshData and loadMore, or GetNormalNews for refreshNormalData and
 * loadNormalMore. Each constructor stores only one use case and leaves the other field null, so a
 * caller must use the method pair that matches the constructor it chose. Both constructors bind
 * the presenter to the view. Refresh results end with refreshComplete, load-more results hide the
 * footer, and only refresh failures show a network error. Each callback checks mView for null
 * before using it.
 */
package com.ixberix.qidian.module.online.video.list;

import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.module.home.news.list.usecase.GetNews;
import com.ixberix.qidian.module.home.news.list.usecase.GetNormalNews;
import com.ixberix.qidian.module.online.video.list.usecase.GetOnLineVideoList;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

public class OnLineVideoListPresenter implements OnLineVideoListContract.Presenter {

    private OnLineVideoListContract.View mView;
    private GetOnLineVideoList mGetNews;
    private GetNormalNews getNormalNews;

    /**
     * Binds to the view before storing the use case; getNormalNews stays null, so only refreshData
     * and loadMore fit this instance.
     */
    public OnLineVideoListPresenter(OnLineVideoListContract.View view, GetOnLineVideoList getNews) {
        this.mView = view;
        mView.bindPresenter(this);
        this.mGetNews = getNews;
    }

    /**
     * The counterpart for GetNormalNews; mGetNews stays null, so only refreshNormalData and
     * loadNormalMore fit this instance.
     */
    public OnLineVideoListPresenter(OnLineVideoListContract.View view, GetNormalNews getNews) {
        this.mView = view;
        mView.bindPresenter(this);
        this.getNormalNews = getNews;
    }

    @Override
    public void start() {

    }



    /**
     * Sends the same request values whatever isRefresh is. A non-null empty list shows the empty
     * state, while a null or non-empty list goes to showListData as a first page.
     */
    @Override
    public void refreshData(boolean isRefresh) {
        GetOnLineVideoList.RequestValues requestValues = new GetOnLineVideoList.RequestValues(true, 1, false);
        UseCaseHandler.getInstance().execute(mGetNews, requestValues, new UseCase.UseCaseCallback<GetOnLineVideoList.ResponseValues>() {
            @Override
            public void onSuccess(GetOnLineVideoList.ResponseValues response) {
                List<NewsListBean> beans = response.getNewsListBeans();
                if (mView!=null){
                    mView.refreshComplete();
                    response.isHasPre();
                    if (beans != null && beans.size() == 0 ) {
                        mView.showEmpty();
                    } else {
                        mView.showListData(beans, false);
                    }
                }
            }

            @Override
            public void onError() {
                if (mView!=null){
                    mView.refreshComplete();
                    mView.showNetError();
                }
            }
        });
    }

    /**
     * Unlike refreshData it does no empty check, so an empty page is passed to showListData like
     * any other.
     */
    @Override
    public void refreshNormalData(boolean isRefresh) {
        GetNews.RequestValues values = new GetNews.RequestValues(true, false);
        UseCaseHandler.getInstance().execute(getNormalNews, values, new UseCase.UseCaseCallback<GetNews.ResponseValues>() {
            @Override
            public void onSuccess(GetNews.ResponseValues response) {
                List beans = response.getData();
                if (mView!=null){
                    mView.refreshComplete();
                    mView.showListData(beans, false);
                }
            }

            @Override
            public void onError() {
                if (mView!=null){
                    mView.refreshComplete();
                    mView.showNetError();
                }
            }
        });
    }

    /**
     * Hides the footer on success and on failure; a failure shows no error and leaves the current
     * items as they are.
     */
    @Override
    public void loadMore() {
        GetOnLineVideoList.RequestValues values = new GetOnLineVideoList.RequestValues(false, 1, true);
        UseCaseHandler.getInstance().execute(mGetNews, values, new UseCase.UseCaseCallback<GetOnLineVideoList.ResponseValues>() {
            @Override
            public void onSuccess(GetOnLineVideoList.ResponseValues response) {
                List<NewsListBean> beans = response.getNewsListBeans();
                if (mView!=null){
                    mView.showLoadingFooter(false);
                    mView.showListData(beans, true);
                }
            }

            @Override
            public void onError() {
                if (mView!=null){
                    mView.showLoadingFooter(false);
                }
            }
        });
    }

    /**
     * Same footer handling as loadMore, using GetNews request values in place of the first-page
     * ones sent by refreshNormalData.
     */
    @Override
    public void loadNormalMore() {
        GetNews.RequestValues values = new GetNews.RequestValues(false, true);
        UseCaseHandler.getInstance().execute(getNormalNews, values, new UseCase.UseCaseCallback<GetNews.ResponseValues>() {
            @Override
            public void onSuccess(GetNews.ResponseValues response) {
                List beans = response.getData();
                if (mView!=null){
                    mView.showLoadingFooter(false);
                    mView.showListData(beans, true);

                }
            }

            @Override
            public void onError() {
                if (mView!=null){
                    mView.showLoadingFooter(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
