/*
 * Publishes a hotline complaint in two stages. First each local image path is uploaded one at a
 * time by a multipart POST. Then the returned addresses are sent as a JSON array together with the
 * form fields in a signed POST. Before any request, a missing current user gives the login code
 * and an empty phone number gives the bind-phone code, both through onSuccess. A missing or failed
 * upload stops everything with the fail code, and only exceptions reach onError. toEventCode maps
 * the submit response to an IssueHotEvent code.
 */
package com.ixberix.cnwest.module.home.issue.issuehotphone.usecase;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.HotPhoneBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.eventbus.IssueHotEvent;
import com.ixberix.cnwest.httpcommon.base.BaseEntity;
import com.ixberix.cnwest.httpcommon.http.RetrofitTools;
import com.ixberix.cnwest.httpcommon.http.SignUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.obvitra.common.UseCase;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发布热线投诉：先逐张上传图片，得到图片地址后连同标题、正文、栏目、部门一起提交。
 * 结果码见 IssueHotEvent：成功 1，过于频繁 2，失败 3，需要登录 4，需要绑定手机号 5。
 */
public class IssueHotPhoneData extends UseCase<IssueHotPhoneData.RequestValues, IssueHotPhoneData.ResponseValues> {

    private static final String API_SUBMIT = "rexian/message/submit";
    /**
     * 附件上传接口（multipart，字段 entity、filed 和文件）
     */
    private static final String API_UPLOAD = "rexian/message/upload";
    /**
     * 服务端“提交过于频繁”的返回码
     */
    private static final int CODE_TOO_OFTEN = 102;

    private final Gson mGson = new Gson();

    @Override
    protected void executeUseCase(RequestValues values) {
        UserBean user = ProjectApplication.getCurrentUser();
        // The user is checked before the phone, so a logged-out user is asked to log in and not to
        // bind a phone.
        if (user == null) {
            getUseCaseCallback().onSuccess(new ResponseValues(IssueHotEvent.LOGIN));
            return;
        }
        if (TextUtils.isEmpty(user.getPhoneNum())) {
            getUseCaseCallback().onSuccess(new ResponseValues(IssueHotEvent.BIND_PHONE));
            return;
        }
        try {
            // Null or empty paths submit an empty JSON array "[]" as attachments.
            List<String> attachments = new ArrayList<>();
            if (values.getPaths() != null) {
                for (String path : values.getPaths()) {
                    // Uploads run in list order, so the addresses keep the order of the chosen
                    // images. The first null result ends the publish, and later paths are not
                    // tried.
                    String url = upload(path);
                    if (url == null) {
                        getUseCaseCallback().onSuccess(new ResponseValues(IssueHotEvent.FAIL));
                        return;
                    }
                    attachments.add(url);
                }
            }
            HotPhoneBean bean = values.getHotPhoneBean();
            // Optional text fields default to "" and a missing topic or department to "0", so
            // every key is always sent. Title and content are put as they are.
            Map<String, String> params = commonParams();
            params.put("title", bean.getTitle());
            params.put("nickname", bean.getNickname() == null ? "" : bean.getNickname());
            params.put("content", bean.getText());
            params.put("phone", bean.getPhone() == null ? "" : bean.getPhone());
            params.put("from", bean.getFrom() == null ? "" : bean.getFrom());
            params.put("topicId", bean.getColumn() == null ? "0" : bean.getColumn().getId());
            params.put("columnId", bean.getDivision() == null ? "0" : bean.getDivision().getId());
            params.put("attachments", mGson.toJson(attachments));
            String time = secondTime();
            String sign = SignUtils.createLB1_LB2Authorization("http://api.example/" + API_SUBMIT, commonParams(), time);
            BaseEntity<JsonElement> entity = RetrofitTools.getInstance().getService(time, sign)
                    .postCommon(API_SUBMIT, params).toBlocking().first();
            // A rejected submission still goes through onSuccess, carrying the code mapped from
            // the response.
            getUseCaseCallback().onSuccess(new ResponseValues(toEventCode(entity)));
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    /**
     * 上传一张图片，返回其地址；失败返回 null
     */
    private String upload(String path) throws Exception {
        // A path that does not exist returns null instead of throwing, and the caller treats that
        // as a failed upload.
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        RequestBody entity = RequestBody.create(MediaType.parse("text/plain"), "rexian");
        RequestBody filed = RequestBody.create(MediaType.parse("text/plain"), "file");
        String time = secondTime();
        // This signature is built from the URL and the time only; the multipart fields are not
        // part of it.
        String sign = SignUtils.createLB1_LB2POSTAuthorization("http://api.example/" + API_UPLOAD, time);
        BaseEntity<JsonElement> result = RetrofitTools.getInstance().getService(time, sign)
                .uploadImage(API_UPLOAD, entity, filed, part).toBlocking().first();
        if (result == null || !result.isSuccess() || result.getData() == null) {
            return null;
        }
        JsonElement data = result.getData();
        // The address is accepted as a bare string or as an object's "url" field; any other shape
        // counts as a failure.
        if (data.isJsonPrimitive()) {
            return data.getAsString();
        }
        if (data.isJsonObject() && data.getAsJsonObject().has("url")) {
            return data.getAsJsonObject().get("url").getAsString();
        }
        return null;
    }

    /**
     * Checked in order: null gives FAIL, success gives SUCCESS, the token-expired code gives
     * LOGIN, 102 gives MESSAGE, and every other code gives FAIL.
     */
    private int toEventCode(BaseEntity<JsonElement> entity) {
        if (entity == null) {
            return IssueHotEvent.FAIL;
        }
        if (entity.isSuccess()) {
            return IssueHotEvent.SUCCESS;
        }
        if (entity.getCode() == BaseEntity.CODE_TOKEN_EXPIRED) {
            return IssueHotEvent.LOGIN;
        }
        if (entity.getCode() == CODE_TOO_OFTEN) {
            return IssueHotEvent.MESSAGE;
        }
        return IssueHotEvent.FAIL;
    }

    private Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<>();
        String deviceId = ProjectApplication.getDeviceId_2();
        if (deviceId != null) {
            params.put("deviceId", deviceId);
        }
        return params;
    }

    private String secondTime() {
        // Seconds since the epoch, zero-padded to ten digits. Each request passes this one value
        // to both the signer and the service.
        return String.format("%010d", System.currentTimeMillis() / 1000);
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private final List<String> mPaths;
        private final HotPhoneBean mHotPhoneBean;

        public RequestValues(List<String> paths, HotPhoneBean hotPhoneBean) {
            mPaths = paths;
            mHotPhoneBean = hotPhoneBean;
        }

        public List<String> getPaths() {
            return mPaths;
        }

        public HotPhoneBean getHotPhoneBean() {
            return mHotPhoneBean;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private final int mCode;

        public ResponseValues(int code) {
            mCode = code;
        }

        /**
         * IssueHotEvent 的结果码
         */
        public int getCode() {
            return mCode;
        }
    }
}
