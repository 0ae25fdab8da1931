/*
 * Drives the followed-subscriptions list. Refresh and load-more both go through getVideos, which
 * takes the page number from the shared Indicator, runs GetFollow through UseCaseHandler and
 * passes the result to the view. The Indicator is reset on refresh and told of each page's items
 * on success. follow runs SubData with a subscription id and status and reports success to the
 * view. Every view call is guarded by a null check on mView.
 */
package com.ixberix.cnwest.module.subscription.follow;

import com.ixberix.cnwest.module.subscription.follow.usecase.GetFollow;
import com.ixberix.cnwest.module.subscription.usecase.SubData;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.util.LogUtil;

public class FollowPresenter implements FollowContract.Presenter {

    private GetFollow mGetRecommendVideos;
    private Indicator mIndicator;
    private FollowContract.View mView;
    private SubData subData;

    public FollowPresenter(FollowContract.View mView, GetFollow getRecommendVideos, Indicator indicator) {
        mGetRecommendVideos = getRecommendVideos;
        mIndicator = indicator;
        this.mView = mView;
        this.mView.bindPresenter(this);
    }

    /**
     * follow needs subData, which only this constructor sets.
     */
    public FollowPresenter(FollowContract.View mView, GetFollow getRecommendVideos, Indicator indicator, SubData subData) {
        mGetRecommendVideos = getRecommendVideos;
        mIndicator = indicator;
        this.subData = subData;
        this.mView = mView;
        this.mView.bindPresenter(this);
    }


    @Override
    public void refreshData() {
        // Refresh and load-more do nothing when no GetFollow was supplied.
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
    public void getVideos(final boolean isLoadMore) {
        // Reset before the index is read so a refresh asks for the first page.
        if (!isLoadMore) {
            mIndicator.resetIndex();
        }
        GetFollow.RequestValues requestValues = new GetFollow.RequestValues(
                false, mIndicator.getCurrentIndex());

        UseCaseHandler.getInstance().execute(mGetRecommendVideos, requestValues,
                new UseCase.UseCaseCallback<GetFollow.ResponseValue>() {
                    @Override
                    public void onSuccess(GetFollow.ResponseValue response) {
                        LogUtil.d("GetFollow");
                        if (mView != null) {
                            // The loading widget to stop depends on which kind of load this was;
                            // the error path makes the same choice.
                            if (isLoadMore) {
                                mView.showLoadingFooter(false);
                            } else {
                                mView.refreshComplete();
                            }
                            mView.showListData(response.getVideos(), isLoadMore);
                            // Only the success path updates the Indicator; on error it is left as
                            // it was.
                            mIndicator.onLoadSuccess(response.getVideos());
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            if (isLoadMore) {
                                mView.showLoadingFooter(false);
                            } else {
                                mView.refreshComplete();
                            }
                            mView.showNetError();
                        }
                    }
                });
    }

    @Override
    public void follow(String subId, String status) {
        SubData.RequestValues requestValues = new SubData.RequestValues(subId, status);

        UseCaseHandler.getInstance().execute(subData, requestValues,
                new UseCase.UseCaseCallback<SubData.ResponseValue>() {
                    @Override
                    public void onSuccess(SubData.ResponseValue response) {
                        LogUtil.d("GetFollow");
                        if (mView != null) {
                            mView.showFollowSuccess();
                        }
                    }

                    @Override
                    public void onError() {
                        // A failed follow stops the refresh indicator and shows the network error,
                        // as a failed list load does.
                        if (mView != null) {
                            mView.refreshComplete();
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
