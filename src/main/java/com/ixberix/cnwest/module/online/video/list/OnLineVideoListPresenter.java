/*
 * Links the list view to the GetOnLineVideoList use case and binds itself to the view in its
 * constructor. refreshData and loadMore each run the use case with fixed request values and pass
 * the result back. Every callback checks for a null view first. Refresh results replace the list
 * and carry the guide flag, while load-more results are appended.
 */
package com.ixberix.cnwest.module.online.video.list;

import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.module.online.video.list.usecase.GetOnLineVideoList;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.LogUtil;

public class OnLineVideoListPresenter implements OnLineVideoListContract.Presenter {

    private OnLineVideoListContract.View mView;

    private GetOnLineVideoList mGetNews;

    public OnLineVideoListPresenter(OnLineVideoListContract.View view, GetOnLineVideoList getNews) {
        mView = view;
        // The view can only call refreshData or loadMore after this binding.
        view.bindPresenter(this);
        mGetNews = getNews;
    }

    @Override
    public void refreshData(boolean is) {
        GetOnLineVideoList.RequestValues requestValues = new GetOnLineVideoList.RequestValues(true, 1, false);
        UseCaseHandler.getInstance().execute(mGetNews, requestValues, new UseCase.UseCaseCallback<GetOnLineVideoList.ResponseValues>() {
            @Override
            public void onSuccess(GetOnLineVideoList.ResponseValues response) {
                List<NewsListBean> newsListBeans = response.getNewsListBeans();

                if (mView != null) {
                    // Stopping the refresh indicator comes first so it ends whatever the data is.
                    mView.refreshComplete();
                    for (int i = 0; i < newsListBeans.size(); i++) {
                        LogUtil.d("x = " + newsListBeans.get(i));
                    }
                    // The response's hasPre value decides whether the view may show its guide.
                    boolean isShowGuideView = response.isHasPre();

                    mView.showListData(newsListBeans, false,isShowGuideView);
                }
            }

            @Override
            public void onError() {
                if (mView != null) {
                    mView.refreshComplete();
                    // After a failed refresh the view decides between a full-page error and
                    // keeping the items it has.
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void loadMore() {
        // Paged request whose true last flag separates it from the refresh request.
        GetOnLineVideoList.RequestValues requestValues = new GetOnLineVideoList.RequestValues(false, 1, true);
        UseCaseHandler.getInstance().execute(mGetNews, requestValues, new UseCase.UseCaseCallback<GetOnLineVideoList.ResponseValues>() {
            @Override
            public void onSuccess(GetOnLineVideoList.ResponseValues response) {
                List<NewsListBean> newsListBeans = response.getNewsListBeans();

                if (mView != null) {
                    // The footer is hidden on both success and failure; on failure the list is
                    // left unchanged.
                    mView.showLoadingFooter(false);
                    mView.showListData(newsListBeans, true);
                }
            }

            @Override
            public void onError() {
                if (mView != null) {
                    mView.showLoadingFooter(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void start() {

    }
}
