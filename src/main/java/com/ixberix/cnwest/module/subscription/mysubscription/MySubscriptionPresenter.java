/*
 * Loads the subscribed accounts through GetMySubscription, run by UseCaseHandler, and passes the
 * results to the bound view. Refresh and load more send opposite flag pairs in RequestValues.
 * Refresh replaces the list and load more appends to it. The constructor binds the presenter to
 * the view, so creating it is the only step needed to link the two. start and onDestroy do
 * nothing.
 */
package com.ixberix.cnwest.module.subscription.mysubscription;

import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetMySubscription;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.ToastUtil;

public class MySubscriptionPresenter  implements MySubscriptionContract.Presenter {


    public GetMySubscription mGet;
    public MySubscriptionContract.View mView;


    public MySubscriptionPresenter(GetMySubscription mSetData, MySubscriptionContract.View mView) {
        this.mGet = mSetData;
        this.mView = mView;
        mView.bindPresenter(this);
    }


    @Override
    public void start() {

    }


    @Override
    public void refreshData() {
        // The flags are (true, false) here and (false, true) in loadMoreData; showListData then
        // gets isLoadMore false.
        UseCaseHandler.getInstance().execute(mGet, new GetMySubscription.RequestValues(true, false),
                new UseCase.UseCaseCallback<GetMySubscription.ResponseValues>() {
                    @Override
                    public void onSuccess(GetMySubscription.ResponseValues response) {
                        if (mView != null)
                            mView.showListData(response.getData(), false);
                    }


                    @Override
                    public void onError() {
                        // A failed refresh shows the view's network-error state, while a failed
                        // load more only shows a toast.
                        if (mView != null) mView.showNetError();
                    }
                });
    }


    @Override
    public void loadMoreData() {
        UseCaseHandler.getInstance().execute(mGet, new GetMySubscription.RequestValues(false, true),
                new UseCase.UseCaseCallback<GetMySubscription.ResponseValues>() {
                    @Override
                    public void onSuccess(GetMySubscription.ResponseValues response) {
                        if (mView != null) {
                            // An empty or null page shows the "no more" toast, but the result is
                            // still passed to the view as a load-more append.
                            if (response.getData() == null || response.getData().size() == 0) {
                                ToastUtil.showToast("没有更多订阅公众号了");
                            }
                            mView.showListData(response.getData(), true);
                        }
                    }
                    @Override
                    public void onError() {
                        if (mView != null) ToastUtil.showToast("网络异常");
                    }
                });
    }


    @Override
    public void onDestroy() {

    }
}
