/*
 * Sends a new password for a phone number on behalf of a ResetPwUi. The request is signed with an
 * authorization built synchronously from the phone, SMS code, uid and a time value. Any successful
 * reply calls onResetPW, and errors go to ui.fail with the message.
 */
package com.ixberix.cnwest.module.mine.usercenter.usecase;

import com.ixberix.cnwest.httpcommon.base.BasePresenterCml;
import com.ixberix.cnwest.httpcommon.base.DefaultSubscriber;
import com.ixberix.cnwest.httpcommon.http.RetrofitTools;
import com.ixberix.cnwest.httpcommon.http.SignUtils;
import com.google.gson.JsonElement;

import java.util.Map;

public class ResetPWPresenter
        extends BasePresenterCml<ResetPwUi> {


    public ResetPWPresenter(ResetPwUi rUi) {
        super(rUi);
    }

    public void resetPw(String phone, String pw, String code, String uid) {
        String authTime = getSecondTime();
        Map<String, String> params = getParams();
        params.put("phone", phone);
        params.put("password", pw);
        // The code and uid go only into the authorization, not into params. authTime is shared
        // with getService, so the signature and the request carry the same time.
        String authorization = SignUtils.createLX3Authorization(phone,
                code, uid, authTime);
        transform(RetrofitTools.getInstance().getService(authTime, authorization)
                .postCommon("api/v2/passport/changePassword/app", params))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement jsonElement) {
                        ui.onResetPW();
                    }

                    @Override
                    public void _onError(String message) {
                        ui.fail(message);
                    }
                });
    }
}
