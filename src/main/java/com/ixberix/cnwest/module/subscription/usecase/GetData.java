/*
 * Loads one page of subscription-account data from the CmsTop home endpoint and turns it into a
 * flat row list for a list adapter. executeUseCase builds the query from the shared Indicator's
 * page index and the current user, fetches synchronously, and walks data.common of the JSON reply.
 * A first-page request puts header rows built from area_list and subscribe_media, plus a divider
 * marker, ahead of the page's SubscriptionBean items. A load-more request returns only those
 * items. Results and failures go to the use-case callback.
 */
package com.ixberix.cnwest.module.subscription.usecase;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.cmstop.CmsTopParamsBuilder;
import com.ixberix.cnwest.api.cmstop.CmsTopUrl;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.SubClassBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.bean.SubscriptionClassListBean;
import com.ixberix.cnwest.bean.SubscriptionMyListBean;
import com.ixberix.cnwest.gson.ListNewsGsonAdapter;
import com.ixberix.cnwest.gson.ListSubscribeGsonAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.util.LogUtil;

import okhttp3.Response;

public class GetData extends UseCase<GetData.RequestValues, GetData.ResponseValues> {

    /**
     * Page-position holder supplied by the caller; it is reset on a fresh load, read for the page
     * parameter and given each parsed page.
     */
    private Indicator mIndicator;
    /**
     * Has ListNewsGsonAdapter registered for NewsListBean.LIST_TYPE; here it parses the raw
     * JsonObject and the TypeToken-typed header lists.
     */
    private Gson mGson;

    public GetData(Indicator indicator) {
        mIndicator = indicator;
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(NewsListBean.LIST_TYPE, new ListNewsGsonAdapter());
        mGson = builder.create();
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        boolean loadmore = requestValues.isLoadMore();
        boolean isMine = requestValues.isMine();
        // A fresh load calls resetIndex before getCurrentIndex is read below, so the page
        // parameter follows the reset; load-more keeps the indicator's current index.
        if (!loadmore) {
            mIndicator.resetIndex();
        }
        CmsTopParamsBuilder builder = new CmsTopParamsBuilder();
        builder.put("page", mIndicator.getCurrentIndex());
        builder.put("pagesize", "10");
        builder.put("modules", "common:1");

        // memberid is sent only when a user is set, using uid when it is non-null and userId
        // otherwise; e.g. uid null and userId "42" sends memberid=42.
        if (ProjectApplication.getCurrentUser() != null) {

            builder.put("memberid", ProjectApplication.getCurrentUser().getUid() == null ? ProjectApplication.getCurrentUser().getUserId()
                    : ProjectApplication.getCurrentUser().getUid());
        }
        try {
            // Blocking call; any exception from here on, including a null from a missing JSON
            // field being dereferenced, lands in the catch and is reported through onError.
            Response response = HttpManager.getInstance().getSync(CmsTopUrl.GET_HOME, builder.build());
            if (response.isSuccessful()) {
                String result = response.body().string();
                JsonObject jsonObject = mGson.fromJson(result, JsonObject.class);
                JsonElement state = jsonObject.get("state");
                // Separate Gson with ListSubscribeGsonAdapter for SubscriptionBean.LIST_TYPE, used
                // only for the paged list below.
                GsonBuilder builders = new GsonBuilder();
                builders.registerTypeAdapter(SubscriptionBean.LIST_TYPE, new ListSubscribeGsonAdapter());
                Gson mGsons = builders.create();
                // When the HTTP status is not successful or state is false, onError is
                // called.
                if (state.getAsBoolean()) {
                    // Expected reply shape: data.common holds list.data (the page items),
                    // area_list, subscribe_media and faq.
                    JsonElement data = jsonObject.get("data");
                    JsonElement common = data.getAsJsonObject().get("common");
                    JsonObject asJsonObject = common.getAsJsonObject();
                    JsonElement list = asJsonObject.get("list");
                    JsonElement area_list = asJsonObject.get("area_list");
                    JsonElement subscribe_media = asJsonObject.get("subscribe_media");
                    JsonElement faqs = asJsonObject.get("faq");
                    JsonObject json = list.getAsJsonObject();
                    JsonElement listbean = json.get("data");
                    LogUtil.d("list = " + listbean.getAsJsonArray().toString());

                    // Page items are parsed with the adapter-backed Gson and handed to the
                    // indicator before the row list is assembled.
                    List<SubscriptionBean> subscriptionBeanList = mGsons.fromJson(listbean.getAsJsonArray().toString(), SubscriptionBean.LIST_TYPE);
                    mIndicator.onLoadSuccess(subscriptionBeanList);
                    List dataList = new ArrayList();
                    // Header rows are built only on the first page, in this order: class list,
                    // then the my-subscription list, then the divider marker. E.g. 3 media and 10
                    // page items give 1+1+1+10 = 13 rows.
                    if (!loadmore) {
                        List<SubClassBean> subClassBeanList = mGson.fromJson(area_list.getAsJsonArray().toString(), new TypeToken<List<SubClassBean>>() {
                        }.getType());

                        List<SubscriptionBean> subscriptionBeens = mGson.fromJson(subscribe_media.getAsJsonArray().toString(), new TypeToken<List<SubscriptionBean>>() {
                        }.getType());

                        SubscriptionClassListBean subscriptionClassListBean = new SubscriptionClassListBean();
                        subscriptionClassListBean.setList(subClassBeanList);
                        dataList.add(subscriptionClassListBean);
                        // A null or empty subscribe_media adds no my-list row, but the class row
                        // and the divider are still added.
                        if (subscriptionBeens != null && subscriptionBeens.size() > 0) {
                            SubscriptionMyListBean subscriptionMyListBean = new SubscriptionMyListBean();
                            subscriptionMyListBean.setList(subscriptionBeens);
                            if (isMine) {
                                dataList.add(subscriptionMyListBean);

                            } else {
                                for (int i = 0; i < subscriptionMyListBean.getList().size(); i++) {
                                    SubscriptionBean subscriptionBean = (SubscriptionBean) subscriptionMyListBean.getList().get(i);
                                    int isSubscribe = subscriptionBean.getIsSubscribed();
                                }
                                dataList.add(subscriptionMyListBean);
                            }
                        }

                        // divider row marker for the adapter
                        dataList.add("SubscriptionLineAdapterDelegate");

                    }

                    // Page items follow any header rows; on load-more they are the only rows.
                    dataList.addAll(subscriptionBeanList);
                    ResponseValues responseValues = new ResponseValues(dataList);
                    getUseCaseCallback().onSuccess(responseValues);
                } else {
                    getUseCaseCallback().onError();
                }
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception pE) {
            pE.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    /**
     * Flags chosen by the caller: isLoadMore selects paging versus a fresh first page, and isMine
     * is checked when the my-list row is added.
     */
    public static final class RequestValues implements UseCase.RequestValues {

        private boolean mNeedRefresh = false;
        private boolean mIsLoadMore = false;
        private boolean mIsMine = false;

        public RequestValues(boolean needRefresh, boolean isLoadMore, boolean isMine) {
            mNeedRefresh = needRefresh;
            mIsLoadMore = isLoadMore;
            mIsMine = isMine;
        }

        public boolean isNeedRefresh() {
            return mNeedRefresh;
        }

        public boolean isLoadMore() {
            return mIsLoadMore;
        }

        public boolean isMine() {
            return mIsMine;
        }
    }

    /**
     * Raw list of mixed row types (SubscriptionClassListBean, SubscriptionMyListBean, the divider
     * String, SubscriptionBean items), so consumers must dispatch on each element's type.
     */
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
