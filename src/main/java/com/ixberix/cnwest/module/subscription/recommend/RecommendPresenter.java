/*
 * Turns refresh and load-more requests into GetRecommend runs, using the Indicator as the page
 * cursor. A fresh load resets the index first; each success reports the loaded list back to the
 * indicator. Both outcomes end the footer or the refresh animation on the view before showing data
 * or a network error.
 */
package com.ixberix.cnwest.module.subscription.recommend;

import com.ixberix.cnwest.module.subscription.recommend.usecase.GetRecommend;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.indicator.Indicator;

public class RecommendPresenter implements RecommendContract.Presenter {

    private RecommendContract.View mView;
    private Indicator mIndicator;
    private GetRecommend mGetRecommendVideos;

    public RecommendPresenter(RecommendContract.View v, GetRecommend getRecommendVideos, Indicator indicator) {
        this.mGetRecommendVideos = getRecommendVideos;
        this.mIndicator = indicator;
        this.mView = v;
        // The presenter binds itself into the view at construction, so the view can call it as
        // soon as this object exists.
        this.mView.bindPresenter(this);
    }

    @Override
    public void refreshData() {
        if (mGetRecommendVideos != null) {

            getVideos(false);

        }
    }

    @Override
    public void loadMoreData() {
        if (mGetRecommendVideos != null) {

            getVideos(true);

        }
    }

    @Override
    public void getVideos(boolean isLoadMore) {
        if (!isLoadMore) {
            // A fresh load restarts paging; load-more keeps the index left by the last success.
            mIndicator.resetIndex();
        }
        // The cache-refresh flag is always false here; only the indicator's current index varies
        // between requests.
        GetRecommend.RequestValues requestValues = new GetRecommend.RequestValues(false, mIndicator.getCurrentIndex());
        UseCaseHandler.getInstance().execute(mGetRecommendVideos, requestValues, new UseCase.UseCaseCallback<GetRecommend.ResponseValue>() {

            @Override
            public void onSuccess(GetRecommend.ResponseValue response) {
                if (mView != null) {

                    // Load-more hides the footer, while a fresh load ends the pull-to-refresh
                    // animation.
                    if (isLoadMore) {
                        mView.showLoadingFooter(false);
                    } else {
                        // 刷新完成
                        mView.refreshComplete();
                    }

                    mView.showListData(response.getVideos(), isLoadMore);

                    // The indicator advances only after a success, so a failed load-more retries
                    // the same index.
                    mIndicator.onLoadSuccess(response.getVideos());

                }
            }

            @Override
            public void onError() {
                if (mView != null) {

                    if (isLoadMore) {
                        mView.showLoadingFooter(false);
                    } else {
                        // 刷新完成
                        mView.refreshComplete();
                    }

                    // Shown after the loading UI is closed, whichever load type failed.
                    mView.showNetError();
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
}
