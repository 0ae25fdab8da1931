/*
 * Loads one page of the logged-in user's subscriptions from the CMS GET_MY endpoint and returns
 * them as SubscriptionBean items. The page number comes from the caller's Indicator, which is
 * reset on a fresh load and given each successful page before onSuccess runs. All of this happens
 * only when a current user exists. With no user, no request is made and neither callback is
 * called. A failed HTTP status, a code other than 101 or any exception ends in onError.
 */
package com.ixberix.cnwest.module.subscription.mysubscription.usecase;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.cmstop.CmsTopParamsBuilder;
import com.ixberix.cnwest.api.cmstop.CmsTopUrl;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.indicator.Indicator;

import okhttp3.Response;

public class GetMySubscription extends UseCase<GetMySubscription.RequestValues, GetMySubscription.ResponseValues> {
    /**
     * Paging state supplied by the caller; it is read for the page number and updated after each
     * successful page.
     */
    private Indicator mIndicator;

    public GetMySubscription(Indicator indicator) {
        mIndicator = indicator;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        if (ProjectApplication.getCurrentUser()!=null){
            boolean isLoadMore = requestValues.isLoadMore();
            // The reset precedes getCurrentIndex, so a refresh does not ask for the page after the
            // last load.
            if (!isLoadMore) {
                mIndicator.resetIndex();
            }

            CmsTopParamsBuilder builder = new CmsTopParamsBuilder();
            builder.put("modules", "mysubscribe:1");
            builder.put("route", "new");
            builder.put("page", mIndicator.getCurrentIndex());
            builder.put("pagesize", 10);
            // device_id always carries the user id.
            builder.put("device_id", ProjectApplication.getCurrentUser().getUserId());
            builder.put("siteid", "10001");
            // memberid is the uid when it is set, otherwise the user id again.
            builder.put("memberid",  ProjectApplication.getCurrentUser().getUid()==null?ProjectApplication.getCurrentUser().getUserId() :ProjectApplication.getCurrentUser().getUid());


            Response response = null;
            try {
                response = HttpManager.getInstance().getSync(CmsTopUrl.GET_MY, builder.build());
                if (response.isSuccessful()) {
                    // body().string() reads the full body and can be consumed only once.
                    String retStr = response.body().string();
                    final Gson gson = new Gson();
                    JsonObject retJson = gson.fromJson(retStr, JsonObject.class);
                    // A response missing "code" throws here, and the catch reports onError.
                    int code = retJson.get("code").getAsInt();
                    // Only code 101 leads to onSuccess. Other codes and unsuccessful HTTP
                    // responses end with onError.
                    if (code == 101) {
                        JsonElement jsonElement = retJson.get("data");
                        // "data" must be a JSON array; an object or a missing field makes this
                        // throw.
                        String dataStr = jsonElement.getAsJsonArray().toString();

                        List<SubscriptionBean> items = gson.fromJson(dataStr, new TypeToken<List<SubscriptionBean>>() {
                        }.getType());
                        // The indicator receives the page before the callback runs.
                        mIndicator.onLoadSuccess(items);
                        List list = new ArrayList();
                        // The items are copied into a new raw list that is handed to
                        // ResponseValues.
                        list.addAll(items);
                        ResponseValues values = new ResponseValues(list);
                        getUseCaseCallback().onSuccess(values);
                    } else {
                        getUseCaseCallback().onError();
                    }
                } else {
                    getUseCaseCallback().onError();
                }
            } catch (Exception e) {
                e.printStackTrace();
                getUseCaseCallback().onError();
            }

        }


    }

    public static final class RequestValues implements UseCase.RequestValues {
        private boolean mNeedRefresh = false;
        /**
         * When false, the indicator is reset before the request is built.
         */
        private boolean mIsLoadMore = false;

        public RequestValues(boolean needRefresh, boolean isLoadMore) {
            mNeedRefresh = needRefresh;
            mIsLoadMore = isLoadMore;
        }

        public boolean isNeedRefresh() {
            return mNeedRefresh;
        }

        public boolean isLoadMore() {
            return mIsLoadMore;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private List mData;

        public ResponseValues(List data) {
            mData = data;
        }

        public List getData() {
            return mData;
        }
    }
}
