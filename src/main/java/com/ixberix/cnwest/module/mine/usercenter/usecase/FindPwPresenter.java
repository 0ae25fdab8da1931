/*
 * Drives the two network steps of password recovery for a FindPwUi: requesting an SMS code for a
 * phone number, then checking that code. getMSMCode first gets a signed authorization
 * asynchronously through SignUtils and sends the GET only once the Handler receives it, while
 * verifyMSMCode posts directly. Both parse the JSON reply with the inherited g and hand either a
 * typed result or the error message (via ui.fail) back to the UI.
 */
package com.ixberix.cnwest.module.mine.usercenter.usecase;

import android.os.Handler;
import android.os.Message;

import com.ixberix.cnwest.bean.LA2TokenBean;
import com.ixberix.cnwest.bean.MsmCodeBean;
import com.ixberix.cnwest.httpcommon.base.BasePresenterCml;
import com.ixberix.cnwest.httpcommon.base.DefaultSubscriber;
import com.ixberix.cnwest.httpcommon.http.RetrofitTools;
import com.ixberix.cnwest.httpcommon.http.SignUtils;
import com.google.gson.JsonElement;

import java.util.Map;

public class FindPwPresenter
        extends BasePresenterCml<FindPwUi> {


    public FindPwPresenter(FindPwUi fUi) {
        super(fUi);
    }


    /**
     * The Handler is built with no Looper argument, so this must be called on a thread that has a
     * Looper, and the request itself is started inside handleMessage on that thread. secondTime is
     * taken once and passed to both the signer and getService, so the signature and the request
     * carry the same time value.
     */
    public void getMSMCode(String phone) {
        final String secondTime = getSecondTime();
        final Map<String, String> params = getParams();
        params.put("phone", phone);
        params.put("appId", "YOUR_APP_ID");
        params.put("type", "checkCode");
        SignUtils.createLA2Authorization(
                "http://news.example/api/v2/sms/smsCode/app", params,
                secondTime,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // The signer delivers the authorization in msg.obj; anything other than a
                        // String there would make this cast throw.
                        String authorization = (String) msg.obj;
                        transform(RetrofitTools.getInstance().getService(secondTime, authorization)
                                .getCommon("api/v2/sms/smsCode/app", params))
                                .subscribe(new DefaultSubscriber<JsonElement>() {
                                    @Override
                                    public void _onNext(JsonElement jsonElement) {
                                        ui.onMsmCode(g.fromJson(jsonElement.toString(),
                                                MsmCodeBean.class).getExpress_in());
                                    }

                                    @Override
                                    public void _onError(String message) {
                                        ui.fail(message);
                                    }
                                });
                    }
                });
    }

    /**
     * The SMS code is passed to getService rather than put into params, and a successful reply is
     * parsed as LA2TokenBean.DataBean for onVerifyMsmCode.
     */
    public void verifyMSMCode(String phone, String code) {
        final Map<String, String> params = getParams();
        params.put("phone", phone);
        transform(RetrofitTools.getInstance().getService(code)
                .postCommon("api/v2/passport/verify/sms", params))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement jsonElement) {
                        ui.onVerifyMsmCode(g.fromJson(jsonElement.toString(),
                                LA2TokenBean.DataBean.class));
                    }

                    @Override
                    public void _onError(String message) {
                        ui.fail(message);
                    }
                });
    }


}
