/*
 * Fetches one page of subscriptions from the CMS list endpoint for the current user and turns the
 * JSON into SubscriptionBean objects. executeUseCase sets the page from the shared Indicator,
 * resetting it unless the request is a load-more, then sends a blocking GET. It reports success
 * only when the HTTP call succeeds and the body's "state" is true. On success it calls the
 * callback before telling the Indicator about the loaded list.
 */
package com.ixberix.cnwest.module.subscription.moresubscription.usecase;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.cmstop.CmsTopParamsBuilder;
import com.ixberix.cnwest.api.cmstop.CmsTopUrl;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.util.LogUtil;

import okhttp3.Response;

/**
 * 获取更多订阅列表
 */

public class GetMoreSubscription
        extends UseCase<GetMoreSubscription.RequestValues, GetMoreSubscription.ResponseValues> {

    /**
     * Holds the page position across calls, so load-more requests continue from where the last one
     * left it.
     */
    private Indicator mIndicator;
    private Gson mGson;
    /**
     * Kept as a Type so Gson can build a generic List of SubscriptionBean.
     */
    private Type mListType;

    public GetMoreSubscription (Indicator indicator) {
        mIndicator = indicator;
        mGson = new Gson();
        mListType = new TypeToken<List<SubscriptionBean>>() {}.getType();
    }

    @Override
    protected void executeUseCase(GetMoreSubscription.RequestValues values) {
        // Any request that is not a load-more, including refreshes, starts again from the first
        // page index.
        if (!values.isLoadMore()) {
            mIndicator.resetIndex();
        }

        CmsTopParamsBuilder builder = new CmsTopParamsBuilder();
        builder.put("page", mIndicator.getCurrentIndex());
        builder.put("pagesize", "10");
        // Sends the user's uid, or the user id when uid is null.
        builder.put("memberid", (ProjectApplication.getCurrentUser().getUid() == null ? ProjectApplication.getCurrentUser().getUserId() : ProjectApplication.getCurrentUser().getUid()));
        builder.put("modules", "subscribelist:1");
        builder.put("device_id", ProjectApplication.getCurrentUser().getUserId());
        builder.put("siteid", "10001");

        try {
            Response response =
                    HttpManager.getInstance().getSync(CmsTopUrl.COMMON_URL_HEAD,
                            builder.build());
            if (response.isSuccessful()) {
                String json = response.body().string();
                LogUtil.d(json);

                JsonObject root = mGson.fromJson(json, JsonObject.class);
                // Only when "state" is true is the list read, from the path
                // data.subscribelist.data; otherwise onError is called.
                if (root.get("state").getAsBoolean()) {
                    String data = root.get("data").getAsJsonObject()
                            .get("subscribelist").getAsJsonObject()
                            .get("data").getAsJsonArray().toString();
                    List<SubscriptionBean> list = mGson.fromJson(data, mListType);

                    ResponseValues responseValues = new ResponseValues(list);
                    // The callback runs before onLoadSuccess, so it sees the list while the
                    // Indicator still holds the index used for this request.
                    getUseCaseCallback().onSuccess(responseValues);
                    mIndicator.onLoadSuccess(list);
                } else {
                    getUseCaseCallback().onError();
                }
            } else {
                getUseCaseCallback().onError();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from the request or from reading the body also reaches onError.
            getUseCaseCallback().onError();
        }

    }

    /**
     * Carries the two paging flags; only isLoadMore is read in executeUseCase.
     */
    public static final class RequestValues implements UseCase.RequestValues {

        private boolean mNeedRefresh = false;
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

    /**
     * Wraps the parsed list; it is whatever Gson produced from the data array.
     */
    public static final class ResponseValues implements UseCase.ResponseValue{

        private List<SubscriptionBean> mData;

        public ResponseValues(List<SubscriptionBean> data) {
            mData = data;
        }

        public List<SubscriptionBean> getData() {
            return mData;
        }
    }

}
