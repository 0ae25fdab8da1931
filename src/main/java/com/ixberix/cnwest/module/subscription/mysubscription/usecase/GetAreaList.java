/*
 * Loads one page of areas from the CMS GET_AREA endpoint and returns them as SubClassBean items.
 * The page number comes from the Indicator passed to the constructor. A fresh load resets it
 * first, and each successful page is handed to it before the caller hears onSuccess. A failed HTTP
 * status, a code other than 101 or a thrown exception ends in onError instead.
 */
package com.ixberix.cnwest.module.subscription.mysubscription.usecase;

import com.ixberix.cnwest.api.cmstop.CmsTopParamsBuilder;
import com.ixberix.cnwest.api.cmstop.CmsTopUrl;
import com.ixberix.cnwest.bean.SubClassBean;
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

public class GetAreaList extends UseCase<GetAreaList.RequestValues, GetAreaList.ResponseValues> {
    /**
     * Paging state supplied by the caller; it is read for the page number and given each
     * successful page.
     */
    private Indicator mIndicator;

    public GetAreaList(Indicator indicator) {
        mIndicator = indicator;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        boolean isLoadMore = requestValues.isLoadMore();

        // The reset happens before getCurrentIndex is read, so a refresh asks for the reset page
        // rather than one after the last load.
        if (!isLoadMore) {
            mIndicator.resetIndex();
        }

        CmsTopParamsBuilder builder = new CmsTopParamsBuilder();
        builder.put("page", mIndicator.getCurrentIndex());
        builder.put("pagesize", 10);
        // siteid is sent as a fixed string.
        builder.put("siteid", "10001");

        Response response = null;
        try {
            response = HttpManager.getInstance().getSync(CmsTopUrl.GET_AREA, builder.build());

            if (response.isSuccessful()) {
                // body().string() reads the whole body and can be consumed only once.
                String retStr = response.body().string();
                final Gson gson = new Gson();
                JsonObject retJson = gson.fromJson(retStr, JsonObject.class);
                // A response without "code" throws here and ends in onError through the catch.
                int code = retJson.get("code").getAsInt();
                // Only code 101 leads to onSuccess. Other codes and unsuccessful HTTP responses
                // end with onError.
                if (code == 101) {
                    JsonElement jsonElement = retJson.get("data");
                    // "data" must be a JSON array; anything else makes getAsJsonArray throw, which
                    // ends in onError.
                    String dataStr = jsonElement.getAsJsonArray().toString();

                    List<SubClassBean> items = gson.fromJson(dataStr, new TypeToken<List<SubClassBean>>() {
                    }.getType());
                    // The indicator receives the page before onSuccess runs.
                    mIndicator.onLoadSuccess(items);
                    // The items are copied into a new raw list for ResponseValues.
                    List list = new ArrayList();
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

    public static final class RequestValues implements UseCase.RequestValues {
        private boolean mNeedRefresh = false;
        /**
         * When false, executeUseCase resets the indicator before building the request.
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
        /**
         * SubClassBean items of one page.
         */
        private List mData;

        public ResponseValues(List data) {
            mData = data;
        }

        public List getData() {
            return mData;
        }
    }
}
