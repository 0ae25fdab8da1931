/*
 * Loads one subscription account's page through GetSubscriptionDetail and follows or unfollows the
 * account through SubscribeSubscription, then passes each result to the bound view. The
 * constructor binds itself to the view, and start triggers the first refresh. Refresh and
 * load-more call the same use case for the same account and differ only in the two boolean flags
 * given to RequestValues. Every callback checks mView first, because onDestroy clears it and a
 * response can still arrive after the page is gone.
 */
package com.ixberix.cnwest.module.subscription.detail;

import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.module.subscription.detail.usecase.GetSubscriptionDetail;
import com.ixberix.cnwest.module.subscription.usecase.SubscribeSubscription;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

/**
 * 订阅号主页：第一页带订阅号信息，之后分页取稿件；关注 / 取消关注。
 */
public class SubscriptionDetailPresenter implements SubscriptionDetailContract.Presenter {

    private SubscriptionDetailContract.View mView;
    private GetSubscriptionDetail mGetSubscriptionDetail;
    private SubscribeSubscription mSubscribeSubscription;
    private String mAccountId;

    public SubscriptionDetailPresenter(SubscriptionDetailContract.View view, String accountId,
                                       GetSubscriptionDetail getSubscriptionDetail,
                                       SubscribeSubscription subscribeSubscription) {
        this.mView = view;
        this.mAccountId = accountId;
        this.mGetSubscriptionDetail = getSubscriptionDetail;
        this.mSubscribeSubscription = subscribeSubscription;
        // All fields are assigned before the view receives this presenter, so a view that calls
        // back at once already finds them set.
        view.bindPresenter(this);
    }

    @Override
    public void refreshData() {
        UseCaseHandler.getInstance().execute(mGetSubscriptionDetail,
                new GetSubscriptionDetail.RequestValues(mAccountId, true, false),
                new UseCase.UseCaseCallback<GetSubscriptionDetail.ResponseValues>() {
                    @Override
                    public void onSuccess(GetSubscriptionDetail.ResponseValues response) {
                        if (mView == null) {
                            return;
                        }
                        mView.refreshComplete();
                        // The first page mixes the account header with its articles, so items are
                        // split by type and the header never becomes a list row. For example,
                        // [account, a, b] shows the account and lists [a, b], while [account]
                        // alone shows the account and then the empty state.
                        List news = new ArrayList();
                        List list = response.getList();
                        if (list != null) {
                            for (Object item : list) {
                                // 第一页最前面是订阅号本身
                                if (item instanceof SubscriptionBean) {
                                    mView.showSubscription((SubscriptionBean) item);
                                } else {
                                    news.add(item);
                                }
                            }
                        }
                        // Emptiness is judged on articles only, so a response that holds just the
                        // header, or a null list, still shows the empty state.
                        if (news.isEmpty()) {
                            mView.showEmpty();
                        } else {
                            mView.showListData(news, false);
                        }
                    }

                    @Override
                    public void onError() {
                        // A failed refresh ends the refresh indicator before it shows the network
                        // error.
                        if (mView != null) {
                            mView.refreshComplete();
                            mView.showNetError();
                        }
                    }
                });
    }

    @Override
    public void loadMoreData() {
        UseCaseHandler.getInstance().execute(mGetSubscriptionDetail,
                new GetSubscriptionDetail.RequestValues(mAccountId, false, true),
                new UseCase.UseCaseCallback<GetSubscriptionDetail.ResponseValues>() {
                    @Override
                    public void onSuccess(GetSubscriptionDetail.ResponseValues response) {
                        if (mView == null) {
                            return;
                        }
                        mView.showLoadingFooter(false);
                        List list = response.getList();
                        // A null or empty page counts as the end of the list. The footer is hidden
                        // first in every outcome.
                        if (list != null && list.size() > 0) {
                            // The view gets true here but false on refresh, so it can tell an
                            // appended page from a first page.
                            mView.showListData(list, true);
                        } else {
                            mView.showNoMore();
                        }
                    }

                    @Override
                    public void onError() {
                        // A failed load-more only hides the footer and shows no error message.
                        if (mView != null) {
                            mView.showLoadingFooter(false);
                        }
                    }
                });
    }

    @Override
    public void subscribe(SubscriptionBean subscriptionBean) {
        UseCaseHandler.getInstance().execute(mSubscribeSubscription,
                new SubscribeSubscription.RequestValues(subscriptionBean),
                new UseCase.UseCaseCallback<SubscribeSubscription.ResponseValues>() {
                    @Override
                    public void onSuccess(SubscribeSubscription.ResponseValues response) {
                        if (mView != null) {
                            // The view gets the subscription carried in the response, not the bean
                            // that was passed in, so it shows the state the use case returned.
                            mView.showSubscribeResult(response.getSubscription());
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showToast("操作失败，请检查网络");
                        }
                    }
                });
    }

    @Override
    public void start() {
        refreshData();
    }

    @Override
    public void onDestroy() {
        // Once the view is cleared, every pending callback returns early instead of touching a
        // destroyed page.
        mView = null;
    }
}
