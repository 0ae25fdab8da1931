/*
 * Runs the newer bind-phone screen through three server calls: requesting an SMS code, binding a
 * phone to a user, and logging in by phone. Each call builds its parameters from getParams and
 * wraps the request with transform. It reports to the BindPhoneNewUi given at construction, or to
 * ui.fail with the error text. Only the SMS request is signed, so it waits for SignUtils to return
 * a signature through a Handler before it sends.
 */
package com.ixberix.cnwest.module.mine.usercenter.bindphone;

import android.os.Handler;
import android.os.Message;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.MsmCodeBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.httpcommon.base.BasePresenterCml;
import com.ixberix.cnwest.httpcommon.base.DefaultSubscriber;
import com.ixberix.cnwest.httpcommon.http.RetrofitTools;
import com.ixberix.cnwest.httpcommon.http.SignUtils;
import com.google.gson.JsonElement;

import java.util.Map;

public class BindPhoneNewPresenter extends BasePresenterCml<BindPhoneNewUi> {

    public BindPhoneNewPresenter(BindPhoneNewUi ui) {
        super(ui);
    }

    public void getMSMCode(String phoneNum) {
        // The same timestamp string goes to the signer and to getService, so the signature and the
        // request carry the same time value.
        String date = getSecondTime();

        Map<String, String> params = getParams();
        params.put("phone", phoneNum);
        params.put("appId", "YOUR_APP_ID");
        params.put("type", "checkCode");

        //请求签名的时候生成
        SignUtils.createLA2Authorization("http://news.example/api/v2/sms/smsCode/app", params, date, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The signature arrives as the message object, and the request is built only here,
                // after signing has finished.
                String sign = (String) msg.obj;
                transform(RetrofitTools.getInstance().getService(date, sign).getCommon("api/v2/sms/smsCode/app", params))
                        .subscribe(new DefaultSubscriber<JsonElement>() {
                            @Override
                            public void _onNext(JsonElement s) {
                                MsmCodeBean msmCodeBean = g.fromJson(s.toString(), MsmCodeBean.class);
                                // Only the expiry field of the parsed reply reaches the UI.
                                ui.onMsmCode(msmCodeBean.getExpress_in());
                            }

                            @Override
                            public void _onError(String msg) {
                                ui.fail(msg);
                            }
                        });
            }
        });
    }

    public void bindPhone(String phone, String userId, String token) {
        Map<String, String> params = getParams();
        params.put("phoneNum", phone);
        params.put("userId", userId);
        // Sent with the caller's token; on success the parsed reply replaces the application's
        // current user before the UI is told to refresh.
        transform(RetrofitTools.getInstance().getService(token).postCommon("api/v2/user/bindPhoneNum", params))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement s) {
                        ProjectApplication.setCurrentUser(g.fromJson(s.toString(), UserBean.class));
                        ui.showUserInfo();
                    }

                    @Override
                    public void _onError(String msg) {
                        ui.fail(msg);
                    }
                });
    }

    public void codeLogin(String phone, String token) {
        Map<String, String> params = getParams();
        params.put("phone", phone);
        // Same flow as bindPhone but without a user id: the phone number and the token alone
        // identify the login, and the returned user becomes the current one.
        transform(RetrofitTools.getInstance().getService(token).postCommon("api/v2/passport/phoneLogin", params))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement s) {
                        ProjectApplication.setCurrentUser(g.fromJson(s.toString(), UserBean.class));
                        ui.showUserInfo();
                    }

                    @Override
                    public void _onError(String msg) {
                        ui.fail(msg);
                    }
                });
    }
}
