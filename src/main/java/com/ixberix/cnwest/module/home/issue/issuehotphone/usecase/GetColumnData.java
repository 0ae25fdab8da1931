/*
 * Fetches the hotline topic list with one signed, blocking GET request and turns the JSON array in
 * the response data into HotColumnBean objects. executeUseCase builds the query parameters, signs
 * them with a ten-digit seconds timestamp and waits for the first response. It reports success
 * only when the envelope says so; an unsuccessful response or any exception becomes onError. The
 * request values carry nothing.
 */
package com.ixberix.cnwest.module.home.issue.issuehotphone.usecase;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.HotColumnBean;
import com.ixberix.cnwest.httpcommon.base.BaseEntity;
import com.ixberix.cnwest.httpcommon.http.RetrofitTools;
import com.ixberix.cnwest.httpcommon.http.SignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.obvitra.common.UseCase;

/**
 * 取热线投诉可选的栏目（热线话题列表，每项 id、name）
 */
public class GetColumnData extends UseCase<GetColumnData.RequestValues, GetColumnData.ResponseValues> {

    private static final String API = "rexian/v3/home";

    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            Map<String, String> params = new HashMap<>();
            // deviceId is added only when present, so a missing one leaves it out of both the
            // request and the signature.
            String deviceId = ProjectApplication.getDeviceId_2();
            if (deviceId != null) {
                params.put("deviceId", deviceId);
            }
            params.put("page", "1");
            params.put("size", "50");
            params.put("moreNewsClassId", "6");
            // Seconds since the epoch, zero-padded to ten digits. The same string goes to the
            // signer and to the service, so the two match.
            String time = String.format("%010d", System.currentTimeMillis() / 1000);
            String sign = SignUtils.createLB1_LB2Authorization("http://api.example/" + API, params, time);
            // toBlocking().first() holds the calling thread until the first response is emitted.
            BaseEntity<JsonElement> entity = RetrofitTools.getInstance().getService(time, sign)
                    .getCommon(API, params).toBlocking().first();
            if (entity != null && entity.isSuccess()) {
                getUseCaseCallback().onSuccess(new ResponseValues(toColumns(entity.getData())));
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    private List<HotColumnBean> toColumns(JsonElement data) {
        List<HotColumnBean> list = new ArrayList<>();
        // Missing data or data that is not an array yields an empty list, which the presenter
        // shows as the empty state.
        if (data == null || !data.isJsonArray()) {
            return list;
        }
        JsonArray array = data.getAsJsonArray();
        Gson gson = new Gson();
        for (JsonElement element : array) {
            // Elements that are not objects are skipped, so one of them does not fail the whole
            // list.
            if (element.isJsonObject()) {
                list.add(gson.fromJson(element.getAsJsonObject(), HotColumnBean.class));
            }
        }
        return list;
    }

    public static final class RequestValues implements UseCase.RequestValues {
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private final List<HotColumnBean> mList;

        public ResponseValues(List<HotColumnBean> list) {
            mList = list;
        }

        public List<HotColumnBean> getList() {
            return mList;
        }
    }
}
