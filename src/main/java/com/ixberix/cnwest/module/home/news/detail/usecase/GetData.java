/*
 * Fetches a news detail and its author account from the CmsTop API, parses the JSON envelope with
 * Gson and hands both beans to the callback. The request carries the news id. The user argument
 * comes from the current user, with a fixed value used when nobody is logged in. The envelope must
 * have a boolean "state" and, on success, a "data" object with "account" and "content" members. An
 * HTTP failure, a false state or any exception while parsing ends in onError.
 */
package com.ixberix.cnwest.module.home.news.detail.usecase;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.cmstop.CmsTopApi;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.gson.NewsDetailGsonAdapter;
import com.ixberix.cnwest.gson.SubscribeGsonAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.obvitra.common.UseCase;

import okhttp3.Response;

public class GetData extends UseCase<GetData.RequestValues, GetData.ResponseValues> {

    /**
     * Type token for NewsDetailBean. It is used both to register the custom adapter and to select
     * that adapter when the content element is parsed.
     */
    private Type mDetailType = new TypeToken<NewsDetailBean>() {
    }.getType();
    private Gson mGson;

    public GetData() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(mDetailType, new NewsDetailGsonAdapter());
        mGson = builder.create();
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        String id = requestValues.getId();

        try {
            Response response;
            // Without a current user the fixed string "1" is sent. With a user, the uid is
            // preferred, and the user id is used only when the uid is null.
            if (ProjectApplication.getCurrentUser() == null) {
                response = CmsTopApi.getNewsDetail(id, "1");
            } else {
                String uid = ProjectApplication.getCurrentUser().getUid();
                response = CmsTopApi.getNewsDetail(id,
                        uid == null ? ProjectApplication.getCurrentUser().getUserId() : uid);
            }

            // When the HTTP status is unsuccessful or "state" is false, onError is called.
            if (response.isSuccessful()) {
                // The body is read once here. A missing "state" member or a non-boolean value
                // throws and is caught below, giving onError.
                String result = response.body().string();
                JsonObject jsonObject = mGson.fromJson(result, JsonObject.class);
                boolean success = jsonObject.get("state").getAsBoolean();

                if (success) {
                    JsonObject data = jsonObject.get("data").getAsJsonObject();

                    // The subscription adapter gets its own Gson, built on every successful call
                    // and kept separate from mGson.
                    GsonBuilder subBuilder = new GsonBuilder();
                    subBuilder.registerTypeAdapter(SubscriptionBean.TYPE, new SubscribeGsonAdapter());
                    Gson gson = subBuilder.create();

                    SubscriptionBean subs = gson.fromJson(data.get("account"), SubscriptionBean.TYPE);

                    JsonElement content = data.get("content");
                    NewsDetailBean news = mGson.fromJson(content, mDetailType);
                    // The subscribed flag on the news bean is set to true whatever the account
                    // data contains.
                    news.setIsSub(true);

                    ResponseValues resp = new ResponseValues(news, subs);
                    getUseCaseCallback().onSuccess(resp);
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

        public RequestValues(String id) {
            mId = id;
        }

        public String getId() {
            return mId;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private NewsDetailBean mNews;
        private SubscriptionBean mSubs;

        public ResponseValues(NewsDetailBean news, SubscriptionBean subs) {
            mNews = news;
            mSubs = subs;
        }

        public NewsDetailBean getNews() {
            return mNews;
        }

        public SubscriptionBean getSubs() {
            return mSubs;
        }
    }
}
