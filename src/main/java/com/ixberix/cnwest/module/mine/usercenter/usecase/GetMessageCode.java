/*
 * Asks a remote SMS service to send a verification code to a phone number. executeUseCase builds
 * an HTTP Basic Authorization header from two application metadata values. It then posts the
 * mobile number and a fixed template id as JSON. On a successful response it reads msg_id from the
 * JSON body into ResponseValues. A non-success status or any exception, including a missing
 * metadata value or bad JSON, goes to onError.
 */
package com.ixberix.cnwest.module.mine.usercenter.usecase;

import android.util.Base64;

import com.ixberix.cnwest.ProjectApplication;

import java.util.HashMap;
import java.util.Map;

import net.obvitra.common.UseCase;
import net.obvitra.common.http.HttpManager;

import okhttp3.Response;

import org.json.JSONObject;

public class GetMessageCode extends UseCase<GetMessageCode.RequestValues,GetMessageCode.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            String url = "https://api.sms.jpush.cn/v1/codes";
            Map<String,String> header = new HashMap<>();
            //认证方式：http basic auth（AppKey:MasterSecret 组合）
            String appKey = (String) ProjectApplication.getInstance().getMetaData("JPUSH_APPKEY");
            String masterKey = (String) ProjectApplication.getInstance().getMetaData("JPUSH_MASTER");
            // The credentials are the app key and the master key joined by a colon and then Base64
            // encoded. NO_WRAP keeps the encoded value on one line, because a line break inside a
            // header value would corrupt the header.
            String authorizationKey = String.format("%s:%s",appKey,masterKey);
            String encodeAuthKey = new String(Base64.encode(authorizationKey.getBytes("utf-8"), Base64.NO_WRAP),"utf-8");
            header.put("Authorization", "Basic " + encodeAuthKey);
            Map<String,Object> params = new HashMap<>();
            params.put("mobile", requestValues.phoneNum);
            params.put("temp_id", "136831");
            Response response = HttpManager.getInstance().postSyncByJson(url, params, header);
            if(response.isSuccessful()){
                String result = response.body().string();
                JSONObject jsonObject = new JSONObject(result);
                // optString returns an empty string when msg_id is absent, so a successful reply
                // without it still reports success, with an empty message id.
                getUseCaseCallback().onSuccess(new ResponseValues(jsonObject.optString("msg_id")));
            }else{
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
           e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public final static class RequestValues implements UseCase.RequestValues{
        private String phoneNum;
        public RequestValues(String number) {
            this.phoneNum = number;
        }
    }

    public final static class ResponseValues implements UseCase.ResponseValue{
        private String mMessageId;

        public ResponseValues(String mMessageId) {
            this.mMessageId = mMessageId;
        }

        public String getMessageId() {
            return mMessageId;
        }
    }
}
