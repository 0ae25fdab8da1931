/*
 * Carries out the login flows for a LoginUi: requesting an SMS code, password login, and SMS-code
 * login with or without a source tag. Every request goes through the inherited transform and is
 * consumed by a DefaultSubscriber whose _onNext parses the JSON with g and whose _onError passes
 * the message to ui.fail. Password login chains two calls, a token fetch whose reply feeds the
 * password hash of the login POST. Login outcomes, success or failure, are also reported to
 * SmcicUtil.login before the UI hears about them.
 */
package com.ixberix.cnwest.module.mine.usercenter.usecase;

import android.os.Handler;
import android.os.Message;

import com.ixberix.cnwest.bean.MsmCodeBean;
import com.ixberix.cnwest.bean.TokenBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.httpcommon.base.BasePresenterCml;
import com.ixberix.cnwest.httpcommon.base.DefaultSubscriber;
import com.ixberix.cnwest.httpcommon.http.RetrofitTools;
import com.ixberix.cnwest.httpcommon.http.SignUtils;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.google.gson.JsonElement;

import java.util.Map;

public class LoginPresenter
        extends BasePresenterCml<LoginUi> {


    public LoginPresenter(LoginUi loginUi) {
        super(loginUi);
    }


    /**
     * Same sequence as the password-recovery code request: the authorization arrives on a Handler
     * bound to the calling thread's Looper, and only then is the GET sent with the same secondTime
     * that was used for signing.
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
     * The login POST is built inside the token callback because it needs the token and token_id
     * from that reply. If the token fetch fails, ui.fail gets its message and no login request is
     * made.
     */
    public void pwLogin(final String userName, final String password) {
        transform(RetrofitTools.getInstance().getService()
                .getCommon("api/v2/passport/token"))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement jsonElement) {
                        // The first reply is parsed as TokenBean: its token seeds the password
                        // hash, and its token_id is sent back alongside the login parameters.
                        TokenBean tokenBean = g.fromJson(jsonElement.toString(),
                                TokenBean.class);
                        // authTime is taken once and used both in createPw and as a request
                        // parameter, so the server sees the same time value the password was
                        // derived with.
                        String authTime = getSecondTime();
                        String pw = SignUtils.createPw(password, tokenBean.getToken(),
                                authTime);
                        Map<String, String> params = getParams();
                        params.put("userName", userName);
                        params.put("password", pw);
                        params.put("tokenId", tokenBean.getToken_id());
                        params.put("privateKeyId", "toutiao20200721");
                        params.put("authTime", authTime);
                        transform(RetrofitTools.getInstance().getService()
                                .postCommon("api/v2/passport/login", params))
                                .subscribe(
                                        new DefaultSubscriber<JsonElement>() {
                                            // Both success and failure are logged through
                                            // SmcicUtil.login with the user-name label and false.
                                            // The failure call also passes the server message.
                                            @Override
                                            public void _onNext(JsonElement jsonElement) {
                                                // 成功
                                                SmcicUtil.login("用户名", userName,
                                                        false);
                                                UserBean userBean = g.fromJson(jsonElement.toString(),
                                                        UserBean.class);
                                                ui.onUserBean(userBean);
                                            }

                                            @Override
                                            public void _onError(String message) {
                                                SmcicUtil.login("用户名", userName,
                                                        false, message);

                                                ui.fail(message);
                                            }
                                        });
                    }

                    @Override
                    public void _onError(String message) {
                        ui.fail(message);
                    }
                });
    }

    /**
     * As in verifyMSMCode, the SMS code goes into getService, not params. On either outcome
     * SmcicUtil.login is called with the phone label before the UI is told, and a successful reply
     * becomes a UserBean for onUserBean.
     */
    public void codeLogin(String phone, String code) {
        final Map<String, String> params = getParams();
        params.put("phone", phone);
        transform(RetrofitTools.getInstance().getService(code)
                .postCommon("api/v2/passport/phoneLogin", params))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement jsonElement) {
                        // phone is read from the enclosing method's parameter, which compiles
                        // because that parameter is never reassigned.
                        SmcicUtil.login("手机号", phone,
                                false);
                        UserBean userBean = g.fromJson(jsonElement.toString(),
                                UserBean.class);
                        ui.onUserBean(userBean);
                    }

                    @Override
                    public void _onError(String message) {
                        SmcicUtil.login("手机号", phone,
                                false, message);

                        ui.fail(message);
                    }
                });
    }

    /**
     * Identical to codeLogin except for the extra source parameter, which is the only difference
     * in the request sent.
     */
    public void codeLoginWithShan(String phone, String code) {
        final Map<String, String> params = getParams();
        params.put("phone", phone);
        params.put("source", "shanVideo");
        transform(RetrofitTools.getInstance().getService(code)
                .postCommon("api/v2/passport/phoneLogin", params))
                .subscribe(new DefaultSubscriber<JsonElement>() {
                    @Override
                    public void _onNext(JsonElement jsonElement) {
                        SmcicUtil.login("手机号", phone,
                                false);
                        UserBean userBean = g.fromJson(jsonElement.toString(),
                                UserBean.class);
                        ui.onUserBean(userBean);
                    }

                    @Override
                    public void _onError(String message) {
                        SmcicUtil.login("手机号", phone,
                                false, message);
                        ui.fail(message);
                    }
                });
    }
}
