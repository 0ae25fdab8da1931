/*
 * Loads one page of an account's subscription feed from the CmsTop recommend endpoint and hands a
 * mixed list to the use-case callback. On a first load (not load-more) it resets the shared
 * Indicator and puts the account header, parsed as a SubscriptionBean, at the head of the list;
 * later pages carry only news items. The Indicator supplies the page number and is advanced with
 * the news items before onSuccess fires. An unsuccessful HTTP response, a false "state" or any
 * exception while requesting or parsing ends in onError.
 */
package com.ixberix.cnwest.module.subscription.detail.usecase;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.cmstop.CmsTopParamsBuilder;
import com.ixberix.cnwest.api.cmstop.CmsTopUrl;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.gson.ListNewsGsonAdapter;
import com.ixberix.cnwest.gson.SubscribeGsonAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.indicator.Indicator;

import okhttp3.Response;

public class GetSubscriptionDetail extends UseCase<GetSubscriptionDetail.RequestValues, GetSubscriptionDetail.ResponseValues> {

    private Indicator mIndicator;
    private Gson mGson;

    /**
     * The Gson built here parses both the raw response envelope (as a JsonObject) and the news
     * array, for which ListNewsGsonAdapter is registered under NewsListBean.LIST_TYPE.
     */
    public GetSubscriptionDetail(Indicator indicator) {
        mIndicator = indicator;
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(NewsListBean.LIST_TYPE, new ListNewsGsonAdapter());
        mGson = builder.create();
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        String id = requestValues.getId();
        boolean loadMore = requestValues.isLoadMore();
        // Resetting before getCurrentIndex is read below makes a refresh request the first page
        // again.
        if (!loadMore) {
            mIndicator.resetIndex();
        }

        CmsTopParamsBuilder builder = new CmsTopParamsBuilder();
        builder.put("accountid", id);
        if (ProjectApplication.getCurrentUser() != null) {
            builder.put("userId", ProjectApplication.getCurrentUser().getUserId());
            // memberid falls back to the userId when the user has no uid.
            builder.put("memberid",ProjectApplication.getCurrentUser().getUid() == null ? ProjectApplication.getCurrentUser().getUserId() : ProjectApplication.getCurrentUser().getUid());
        }
        builder.put("page", mIndicator.getCurrentIndex());
        builder.put("pagesize", 10);
        builder.put("modules", "account:1");

        try {
            // The request is synchronous, so the callback is invoked from within this method.
            Response response = HttpManager.getInstance().getSync(CmsTopUrl.RECOMMEND_NEW, builder.build());
            if (response.isSuccessful()) {
                String body = response.body().string();
                JsonObject jsonObject = mGson.fromJson(body, JsonObject.class);
                // A missing "state" field throws here and is caught below as onError.
                if (jsonObject.get("state").getAsBoolean()) {
                    List list = new ArrayList();
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    // The payload is nested as data.account: its "account" child is the header and
                    // its "content.data" array holds the news items.
                    data = data.get("account").getAsJsonObject();
                    if (!loadMore) {
                        JsonObject account = data.get("account").getAsJsonObject();
                        String json = account.toString();
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // The header needs SubscribeGsonAdapter, so a separate Gson is built just
                        // for it.
                        gsonBuilder.registerTypeAdapter(SubscriptionBean.TYPE, new SubscribeGsonAdapter());
                        Gson gsonSub = gsonBuilder.create();
                        list.add((SubscriptionBean) gsonSub.fromJson(json, SubscriptionBean.TYPE));
                    }

                    JsonObject content = data.get("content").getAsJsonObject();
                    String json = content.get("data").getAsJsonArray().toString();
                    List tempList = (List) mGson.fromJson(json, NewsListBean.LIST_TYPE);

                    // Every news item on this screen is given show type 7.
                    for (int i = 0; i < tempList.size(); i++) {
                        NewsListBean newsListBean = (NewsListBean) tempList.get(i);
                        newsListBean.setShowType((byte) 7);
                    }
                    // Only the news items reach the Indicator, not the header, so the page count
                    // is based on news alone.
                    mIndicator.onLoadSuccess(tempList);
                    list.addAll(tempList);
                    ResponseValues responseValues = new ResponseValues(list);
                    getUseCaseCallback().onSuccess(responseValues);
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

    public static final class RequestValues implements UseCase.RequestValues {
        private String mId;
        private boolean mNeedRefresh;
        private boolean mIsLoadMore;

        public RequestValues(String id, boolean needRefresh, boolean isLoadMore) {
            mId = id;
            mNeedRefresh = needRefresh;
            mIsLoadMore = isLoadMore;
        }

        public boolean isNeedRefresh() {
            return mNeedRefresh;
        }

        public boolean isLoadMore() {
            return mIsLoadMore;
        }

        public String getId() {
            return mId;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {

        private List mList;

        public ResponseValues(List list) {
            mList = list;
        }

        public List getList() {
            return mList;
        }
    }
}
