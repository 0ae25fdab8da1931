/*
 * Loads the area list and its media accounts from the CMS endpoint in one synchronous request. It
 * marks which area is selected and keeps only the media groups that belong to that area.
 * executeUseCase builds the query from the current user and parses the JSON with Gson. It reports
 * through the use case callback: onSuccess with ResponseValues holding the areas and the chosen
 * media, or onError on a failed HTTP status, a code other than 101 or any exception. The selected
 * area comes from the caller's SubClassBean when one is passed, otherwise from the server's
 * this_area_id.
 */
package com.ixberix.cnwest.module.subscription.mysubscription.usecase;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.cmstop.CmsTopParamsBuilder;
import com.ixberix.cnwest.api.cmstop.CmsTopUrl;
import com.ixberix.cnwest.bean.SubClassBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.util.LogUtil;

import okhttp3.Response;

public class GetArea extends UseCase<GetArea.RequestValues, GetArea.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        CmsTopParamsBuilder builder = new CmsTopParamsBuilder();
        builder.put("modules", "getMediaAreaList");
        builder.put("pagesize", 10);
        // User fields are added only when someone is logged in; otherwise the request carries just
        // modules and pagesize.
        if (ProjectApplication.getCurrentUser()!=null){
            builder.put("device_id", ProjectApplication.getCurrentUser().getUserId());
            // memberid is the uid when it is set, otherwise the user id again, so both fields can
            // hold the same value.
            builder.put("memberid",  ProjectApplication.getCurrentUser().getUid()==null?ProjectApplication.getCurrentUser().getUserId() :ProjectApplication.getCurrentUser().getUid());
        }

        Response response = null;
        try {
            response = HttpManager.getInstance().getSync(CmsTopUrl.COMMON_URL_CNWEST, builder.build());

            if (response.isSuccessful()) {
                // body().string() reads the whole body into memory and can be consumed only once.
                String retStr = response.body().string();
                final Gson gson = new Gson();
                SubClassBean subClassBean = requestValues.getSubClassBean();
                JsonObject retJson = gson.fromJson(retStr, JsonObject.class);
                // A response without a "code" field throws here, and the catch below turns that
                // into onError.
                int code = retJson.get("code").getAsInt();
                // Only code 101 leads to onSuccess. Any other code, or an unsuccessful HTTP
                // response, ends with onError.
                if (code == 101) {
                    JsonElement jsonElement = retJson.get("area_list");
                    JsonElement media_list = retJson.get("media_list");
                    JsonElement this_area_id = retJson.get("this_area_id");
                    String dataStr = jsonElement.getAsJsonArray().toString();
                    // Example: this_area_id "3" with no SubClassBean gives areaId "3"; with a
                    // SubClassBean whose id is 5 it becomes "5".
                    String areaId = this_area_id.getAsString();
                    if (subClassBean!=null){
                        // Appending "" turns the id into a String so it can be compared with the
                        // string ids below.
                        areaId = subClassBean.getId()+"";
                    }
                    List<SubClassBean> items = gson.fromJson(dataStr, new TypeToken<List<SubClassBean>>() {
                    }.getType());
                    // Every area whose id string equals areaId is flagged selected; the others are
                    // left as parsed.
                    for (int i=0;i<items.size();i++){
                        LogUtil.d("subname = "+items.get(0).getSubclassName());
                        if (areaId.equals(items.get(i).getId()+"")) {
                            items.get(i).setSelect(true);
                        }
                    }

                    Type listType = new TypeToken<List<SubscriptionBean>>() {
                    }.getType();
                    List lists = new ArrayList();
                    List listNulls = new ArrayList();
                    // media_list must be a non-empty array of arrays: get(0) throws on an empty
                    // one, which ends in onError.
                    LogUtil.d("arrayname = "+media_list.getAsJsonArray().get(0).getAsJsonArray().toString());
                    // Each inner array is one group of accounts, and its first entry's mAreaId
                    // decides where the group goes. Example: groups led by mAreaId "5", "0" and
                    // "7" with areaId "5" put group "5" in lists and group "0" in listNulls, so
                    // only group "5" is returned. With areaId "9" lists stays empty and group "0"
                    // is returned instead.
                    for (int i=0;i<media_list.getAsJsonArray().size();i++){
                        if (media_list.getAsJsonArray().get(i).getAsJsonArray()!=null && !media_list.getAsJsonArray().get(i).getAsJsonArray().toString().equals("")){
                            List<SubscriptionBean> arrayName = gson.fromJson(media_list.getAsJsonArray().get(i).getAsJsonArray().toString(), listType);
                            // Only the first entry's mAreaId is checked, and a matching group is
                            // appended whole; several matching groups are joined in array order.
                            if (arrayName.size()>0 && arrayName.get(0).getmAreaId().equals(areaId)){
                                LogUtil.d("name = "+arrayName.get(0).getAccountName());
                                lists.addAll(arrayName);
                            }

                            // This check is independent of the one above, so when areaId is "0"
                            // the same group lands in both lists.
                            if (arrayName.size()>0 && arrayName.get(0).getmAreaId().equals("0")){
                                LogUtil.d("name = "+arrayName.get(0).getAccountName());
                                listNulls.addAll(arrayName);
                            }
                        }
                    }
                    // Fall back to the media of area "0" when the selected area has none
                    if (lists.size()==0){
                        lists.addAll(listNulls);
                    }
                    // items is the full area list with the selection flag set; lists holds
                    // SubscriptionBean entries.
                    ResponseValues values = new ResponseValues(items,lists);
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
        private boolean mIsLoadMore = false;

        /**
         * Null means the server's this_area_id decides the selected area.
         */
        private SubClassBean subClassBean = null;
        public RequestValues(boolean needRefresh, boolean isLoadMore ,SubClassBean subClassBean) {
            mNeedRefresh = needRefresh;
            mIsLoadMore = isLoadMore;
            this.subClassBean = subClassBean;
        }

        public boolean isNeedRefresh() {
            return mNeedRefresh;
        }

        public boolean isLoadMore() {
            return mIsLoadMore;
        }

        public SubClassBean getSubClassBean() {
            return subClassBean;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        /**
         * Area list as SubClassBean items, returned by getData.
         */
        private List mData;
        /**
         * Media accounts as SubscriptionBean items, returned by getmMediaList.
         */
        private List mMediaList;

        public ResponseValues(List data,List mediaList) {
            mData = data;
            mMediaList = mediaList;
        }

        public List getData() {
            return mData;
        }

        public List getmMediaList() {
            return mMediaList;
        }
    }
}
