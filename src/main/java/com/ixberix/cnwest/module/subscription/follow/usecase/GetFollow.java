/*
 * Fetches one page of followed subscriptions, 10 per request, from CNWestApi and flattens it into
 * a single list. On index 1 the account-list type chooses the layout: "513" gives a
 * SubscriptionMyListBean wrapping the old account list followed by the page's items, "512" gives
 * only that wrapper, and any other type gives an empty list. Other pages return just the page's
 * items. Any exception, including a missing data payload, is reported as onError.
 */
package com.ixberix.cnwest.module.subscription.follow.usecase;

import android.text.TextUtils;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.SubFollowBean;
import com.ixberix.cnwest.bean.SubscriptionMyListBean;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;

public class GetFollow extends UseCase<GetFollow.RequestValues, GetFollow.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        try {
            ResultBean<SubFollowBean> myFollowSubDetail = CNWestApi.getFollowSubDetail(requestValues.getIndex(), 10);
            List list = new ArrayList();
            // Index 1 is handled as the first page; the presenter obtains it from its Indicator
            // after a reset.
            if (requestValues.getIndex() == 1) {
                if (TextUtils.equals("513", myFollowSubDetail.getData().getAccountListType())) {
                    SubscriptionMyListBean matrixSubscription = new SubscriptionMyListBean();
                    matrixSubscription.setList(myFollowSubDetail.getData().getAccountListOld());
                    list.add(matrixSubscription);
                    list.addAll(myFollowSubDetail.getData().getList());
                } else if (TextUtils.equals("512", myFollowSubDetail.getData().getAccountListType())) {
                    SubscriptionMyListBean matrixSubscription = new SubscriptionMyListBean();
                    matrixSubscription.setList(myFollowSubDetail.getData().getAccountListOld());
                    list.add(matrixSubscription);
                }

            } else {
                // A null or empty page still succeeds, with an empty list.
                if (myFollowSubDetail.getData().getList() != null && myFollowSubDetail.getData().getList().size() > 0) {
                    list.addAll(myFollowSubDetail.getData().getList());

                }
            }
            ResponseValue responseValues = new ResponseValue(list);
            getUseCaseCallback().onSuccess(responseValues);
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private boolean needRefreshCache;
        private int index;

        public RequestValues(boolean needRefresh, int index) {
            this.needRefreshCache = needRefresh;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        /**
         * Holds the flattened list; for the first page it may start with a SubscriptionMyListBean
         * rather than a plain item.
         */
        private final List mTasks;

        public ResponseValue(List tasks) {
            mTasks = tasks;
        }

        public List getVideos() {
            return mTasks;
        }
    }
}
