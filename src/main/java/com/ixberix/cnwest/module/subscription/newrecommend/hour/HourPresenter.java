/*
 * Loads the hour ranking for HourFragment by running the GetHourDetail use case on UseCaseHandler.
 * Only refresh does any work: it pushes the banner URL and the ranking list to the view together
 * and marks the list as having no further pages. loadMore, loadMoreData and refreshData are empty.
 * A response with a missing list is reported the same way as a failed request.
 */
package com.ixberix.cnwest.module.subscription.newrecommend.hour;

import com.ixberix.cnwest.module.subscription.newrecommend.hour.usecase.GetHourDetail;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

public class HourPresenter implements HourDetailContract.Presenter {

    private GetHourDetail mGet;
    private HourDetailContract.View mView;

    public HourPresenter(GetHourDetail get, HourDetailContract.View view) {
        mGet = get;
        mView = view;
        // Binds itself to the view so the fragment can call refresh from initView.
        mView.bindPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void refresh() {
        // The request carries no parameters.
        GetHourDetail.RequestValues values = new GetHourDetail.RequestValues();
        UseCaseHandler.getInstance().execute(mGet, values, new UseCase.UseCaseCallback<GetHourDetail.ResponseValues>() {
            @Override
            public void onSuccess(GetHourDetail.ResponseValues result) {
                if (mView != null && result.getList() != null){
                    mView.setBanner(result.getList().getMpRankBanner());
                    // hasLoadMore is false because this presenter never loads further pages.
                    mView.showListData(result.getList().getMpRankList(), false);
                } else if (mView != null){
                    mView.showNetError();
                }
            }

            @Override
            public void onError() {
                if (mView != null){
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onDestroy() {

    }
}
