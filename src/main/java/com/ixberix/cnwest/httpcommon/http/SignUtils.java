/*
 * Builds the Authorization values the server checks. Each scheme SHA-1 hashes, through AppPwUtil,
 * a request path, an optional sorted query string, a token and a time, then puts the token id
 * after "Bearer " and the hash straight after it. The LA2 and refresh paths first fetch a fresh
 * token pair from GET_TOKEN on a new thread and report back through a Handler or a CommonCallBack.
 * The LB1/LB2 paths run synchronously and read the token and token id from ProjectApplication's
 * current user. A successful refresh replaces that current user, so later LB signatures use the
 * renewed token.
 */
package com.ixberix.cnwest.httpcommon.http;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CommonCallBack;
import com.ixberix.cnwest.bean.LA2TokenBean;
import com.ixberix.cnwest.bean.RefreshUserBean;
import com.ixberix.cnwest.bean.UserBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import net.obvitra.common.http.HttpManager;
import net.obvitra.common.util.LogUtil;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 各种网络请求签名都在这里弄了
 */
public class SignUtils {

    /**
     * 独立的线程来获取token
     * 获取LA2验证的授权标识
     * 生成sign=sha1(url+SIGNKEY+token+time)
     * 通过handler发出的是token_id和sign通过Bearer拼接在一起的字段
     *
     * @param url    参与加密的地址（string=url+SIGNKEY+token+time）
     * @param params 接口中要传的参数
     * @param time   参与加密的time
     * @param handler 接收授权标识的handler
     */
    public static void createLA2Authorization(final String url, final Map<String, String> params, final String time, final Handler handler) {
        // A worker thread is needed because call.execute() blocks, and Android does not allow
        // network calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url_2 = API.QIDIAN_BASE + API.GET_TOKEN;
                // Each call builds a new client with HttpManager's server interceptor attached.
                OkHttpClient mOkHttpClient = new OkHttpClient.Builder().addInterceptor(HttpManager.serverInterceptor()).build();
                Response response = null;
                Request request = new Request.Builder().url(url_2).build();
                Call call = mOkHttpClient.newCall(request);
                String token = null;
                String token_id = null;
                try {
                    response = call.execute();
                    String jsonData = response.body().string();
                    Gson gson = new Gson();
                    LA2TokenBean la2TokenBean = gson.fromJson(jsonData, LA2TokenBean.class);
                    // token and token_id stay null if the body doesn't parse, has no data, or the
                    // request throws; the signing below still runs in every case.
                    if (la2TokenBean != null && la2TokenBean.getData() != null) {
                        token = la2TokenBean.getData().getToken();
                        token_id = la2TokenBean.getData().getToken_id();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //对params根据key进行排序
                Object[] keys = params.keySet().toArray();
                Arrays.sort(keys);
                StringBuffer stringBuffer = new StringBuffer();
                boolean isFirst = true;
                for (Object key : keys) {
                    if (isFirst) {
                        isFirst = false;
                    } else {
                        stringBuffer.append("&");
                    }
                    stringBuffer.append(key);
                    stringBuffer.append("=");
                    String value = params.get(key);
                    // Null or empty values still keep their key and "=", so a key's presence alone
                    // changes the signature.
                    stringBuffer.append(TextUtils.isEmpty(value) ? "" : value);
                }
                String sign = null;
                // With no params, no "?" is added: url "a/b" signs "a/b" + key + token + time.
                if (TextUtils.isEmpty(stringBuffer)) {
                    sign = AppPwUtil.encryptToSHA1(url + "YOUR_SIGN_KEY" + token + time);
                } else {
                    sign = AppPwUtil.encryptToSHA1(url + "?" + stringBuffer + "YOUR_SIGN_KEY" + token + time);
                }
                Log.e("ssssss", url + "?" + stringBuffer + "---" + time);
                // The authorization travels in obj with arg1 left at 0, and the Handler delivers
                // it on its own thread.
                Message message = new Message();
                String authorization = "Bearer " + token_id + sign;
                message.obj = authorization;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Renews the session on a worker thread in two requests: a token pair from GET_TOKEN, then
     * REFRESH_LOGIN signed with it. It reports through handler arg1: 0 after the new user is
     * stored, 109 with a re-login message when either response has code 109, 1 with the server
     * message for any code other than 101, and 1 with no obj on a network failure.
     */
    public static void createRefreshToken(final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Message message = new Message();
                    // Seconds since the epoch, zero-padded to ten digits (123 would become
                    // "0000000123"). The same string goes into the sign and the AuthTime header.
                    String time = String.format("%010d", System.currentTimeMillis() / 1000);
                    String url_2 = API.QIDIAN_BASE + API.GET_TOKEN;
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(HttpManager.serverInterceptor()).build();
                    Response response = null;
                    Request request = new Request.Builder().url(url_2).build();
                    Call call = okHttpClient.newCall(request);
                    response = call.execute();
                    String jsonData = response.body().string();
                    Gson gson = new Gson();
                    LA2TokenBean la2TokenBean = gson.fromJson(jsonData, LA2TokenBean.class);
                    // Codes are checked before getData(), so the data is read only when the code
                    // is 101.
                    if (la2TokenBean.getCode() == 109) {
                        message.arg1 = 109;
                        message.obj = "身份信息过期,请重新登录";
                        handler.sendMessage(message);
                        return;
                    } else if (la2TokenBean.getCode() != 101) {
                        message.arg1 = 1;
                        message.obj = la2TokenBean.getMsg();
                        handler.sendMessage(message);
                        return;
                    }
                    String token = la2TokenBean.getData().getToken();
                    String token_id = la2TokenBean.getData().getToken_id();
                    // Requires a current user. The full address, including base and refreshToken
                    // query, is what gets signed here, not a relative path.
                    String url = API.QIDIAN_BASE + API.REFRESH_LOGIN
                            + "?refreshToken=" + ProjectApplication.getCurrentUser().getRefreshToken();
                    String sign = AppPwUtil.encryptToSHA1(url + "YOUR_SIGN_KEY" + token + time);
                    Log.e("ssssssRefresh", API.REFRESH_LOGIN + "---" + time);
                    Request request_refresh = new Request.Builder()
                            .url(url).addHeader("AuthTime", time)
                            .addHeader("Authorization", "Bearer "
                                    + token_id + sign)
                            .addHeader("PFX", "YOUR_PFX")
                            .build();
                    // Reuses the same client and its interceptor for the second request.
                    Call call_refresh = okHttpClient.newCall(request_refresh);
                    Response response_refresh = call_refresh.execute();
                    String json = response_refresh.body().string();
                    LogUtil.d("json = " + json);
                    RefreshUserBean refreshUserBean = new Gson().fromJson(json, RefreshUserBean.class);
                    if (refreshUserBean.getCode() == 109) {
                        message.arg1 = 109;
                        message.obj = "身份信息过期,请重新登录";
                        handler.sendMessage(message);
                        return;
                    } else if (refreshUserBean.getCode() != 101) {
                        message.arg1 = 1;
                        message.obj = refreshUserBean.getMsg();
                        handler.sendMessage(message);
                        return;
                    }
                    // Storing the refreshed user is what lets later LB1/LB2 signatures pick up its
                    // token and token id.
                    ProjectApplication.setCurrentUser(refreshUserBean.getData());
                    message.arg1 = 0;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.arg1 = 1;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }


    /**
     * Runs the same two-step refresh, but reports to commonCallBack with a UserBean used as a
     * status holder: userId carries "0", "1" or "109" and userName the message. onBack runs on the
     * worker thread, not on the caller's thread.
     */
    public static void createRefreshToken(final CommonCallBack commonCallBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String time = String.format("%010d", System.currentTimeMillis() / 1000);
                    String url_2 = API.QIDIAN_BASE + API.GET_TOKEN;
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(HttpManager.serverInterceptor()).build();
                    Response response = null;
                    Request request = new Request.Builder().url(url_2).build();
                    Call call = okHttpClient.newCall(request);
                    response = call.execute();
                    String jsonData = response.body().string();
                    Gson gson = new Gson();
                    LA2TokenBean la2TokenBean = gson.fromJson(jsonData, LA2TokenBean.class);
                    if (la2TokenBean.getCode() == 109) {
                        UserBean bean = new UserBean();
                        bean.setUserId("109");
                        bean.setUserName("身份信息过期,请重新登录");
                        commonCallBack.onBack(bean);
                        return;
                    } else if (la2TokenBean.getCode() != 101) {
                        UserBean bean = new UserBean();
                        bean.setUserId("1");
                        bean.setUserName(la2TokenBean.getMsg());
                        commonCallBack.onBack(bean);
                        return;
                    }
                    String token = la2TokenBean.getData().getToken();
                    String token_id = la2TokenBean.getData().getToken_id();
                    String url = API.QIDIAN_BASE + API.REFRESH_LOGIN
                            + "?refreshToken=" + ProjectApplication.getCurrentUser().getRefreshToken();
                    String sign = AppPwUtil.encryptToSHA1(url + "YOUR_SIGN_KEY" + token + time);
                    Log.e("ssssssRefresh", API.REFRESH_LOGIN + "---" + time);
                    Request request_refresh = new Request.Builder()
                            .url(url).addHeader("AuthTime", time)
                            .addHeader("Authorization", "Bearer "
                                    + token_id + sign)
                            .addHeader("PFX", "YOUR_PFX")
                            .build();
                    Call call_refresh = okHttpClient.newCall(request_refresh);
                    Response response_refresh = call_refresh.execute();
                    String json = response_refresh.body().string();
                    LogUtil.d("json = " + json);
                    RefreshUserBean refreshUserBean = new Gson().fromJson(json, RefreshUserBean.class);
                    if (refreshUserBean.getCode() == 109) {
                        UserBean bean = new UserBean();
                        bean.setUserId("109");
                        bean.setUserName("身份信息过期,请重新登录");
                        commonCallBack.onBack(bean);
                        return;
                    } else if (refreshUserBean.getCode() != 101) {
                        UserBean bean = new UserBean();
                        bean.setUserId("1");
                        bean.setUserName(refreshUserBean.getMsg());
                        commonCallBack.onBack(bean);
                        return;
                    }
                    ProjectApplication.setCurrentUser(refreshUserBean.getData());
                    // This status bean is separate from the user stored above, and only its userId
                    // "0" marks success.
                    UserBean bean = new UserBean();
                    bean.setUserId("0");
                    bean.setUserName(la2TokenBean.getMsg());
                    commonCallBack.onBack(bean);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A network failure gives status "1" with no userName.
                    UserBean bean = new UserBean();
                    bean.setUserId("1");
                    commonCallBack.onBack(bean);
                }
            }
        }).start();
    }

    /**
     * 获取LB1_或者LB2_验证的授权标识
     * 生成sign=sha1(url+token+time)
     * 个人信息中有token和token_id字段
     * 返回的字段是token_id和sign通过Bearer拼接在一起
     *
     * @param api    接口名称
     * @param params 接口中要传的参数
     * @param time   参与加密的time
     */
    public static String createLB1_LB2Authorization(final String api, final Map<String, String> params, final String time) {
        //对params根据key进行排序
        Object[] keys = params.keySet().toArray();
        // The keys are sorted exactly as in LA2, so a GET query is signed the same way on both
        // paths.
        Arrays.sort(keys);
        StringBuffer stringBuffer = new StringBuffer();
        boolean isFirst = true;
        for (Object key : keys) {
            if (isFirst) {
                isFirst = false;
            } else {
                stringBuffer.append("&");
            }
            stringBuffer.append(key);
            stringBuffer.append("=");
            String value = params.get(key);
            stringBuffer.append(TextUtils.isEmpty(value) ? "" : value);
        }
        // The defaults are empty strings, so with no current user the sign covers only api, params
        // and time, and the header becomes "Bearer " plus the sign.
        String token = "";
        String token_id = "";
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            token = user.getToken();
            token_id = user.getTokenId();
        }
        Log.e("ssssss", api + "?" + stringBuffer + "---" + time);
        String sign = null;
        // No sign key is mixed in here, unlike LA2. For example, api "x/y", params {b="2", a="1"},
        // token "t" and time "9" hash "x/y?a=1&b=2t9".
        if (TextUtils.isEmpty(stringBuffer)) {
            sign = AppPwUtil.encryptToSHA1(api + token + time);
        } else {
            sign = AppPwUtil.encryptToSHA1(api + "?" + stringBuffer + token + time);
        }
        String authorization = "Bearer " + token_id + sign;
        return authorization;
    }

    /**
     * 获取LB1_或者LB2_验证的授权标识
     * 这一版专门针对post请求写的，不用对参数排序
     *
     * @param api  接口名称
     * @param time 参与加密的time
     */
    public static String createLB1_LB2POSTAuthorization(final String api, final String time) {
        // Reads the same current-user credentials as the GET variant, with the same empty-string
        // fallback.
        String token = "";
        String token_id = "";
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            token = user.getToken();
            token_id = user.getTokenId();
        }
        Log.e("ssssss", api + "---" + time);
        Log.e("ssssss", api + time);
        // Body parameters are left out of the sign, so only api, token and time are hashed.
        String sign = AppPwUtil.encryptToSHA1(api + token + time);
        String authorization = "Bearer " + token_id + sign;
        return authorization;
    }

    /**
     * 创建 LB1、LB2 header请求头
     */
    public static Headers createLB1(String api, Map<String, String> params) {
        //对params根据key进行排序
        Object[] keys = params.keySet().toArray();
        Arrays.sort(keys);
        StringBuffer stringBuffer = new StringBuffer();
        // Milliseconds since the epoch, unlike the ten-digit seconds used by the refresh calls.
        // time_key goes into both the sign and the AuthTime header, so the two match.
        long time = System.currentTimeMillis();
        String token = "";
        String token_id = "";
        String time_key = time + "";
        boolean isFirst = true;
        for (Object key : keys) {
            if (isFirst) {
                isFirst = false;
            } else {
                stringBuffer.append("&");
            }
            stringBuffer.append(key);
            stringBuffer.append("=");
            String value = params.get(key);
            stringBuffer.append(TextUtils.isEmpty(value) ? "" : value);
        }
        UserBean user = ProjectApplication.getCurrentUser();
        if (user != null) {
            token = user.getToken();
            token_id = user.getTokenId();
        }
        // Apart from the time, the sign is built the same way as in createLB1_LB2Authorization,
        // with no sign key.
        String sign = null;
        if (TextUtils.isEmpty(stringBuffer)) {
            String api_ = api;
            sign = AppPwUtil.encryptToSHA1(api_ + token + time_key);
        } else {
            // The logged string leaves out the token, while the hashed string below includes it.
            String string = api + "?" + stringBuffer + time_key;
            LogUtil.d("string = " + string);
            sign = AppPwUtil.encryptToSHA1(api + "?" + stringBuffer + token + time_key);
            LogUtil.d("string = " + sign);
        }
        String authorization = "Bearer " + token_id + sign;
        // Returns ready-made headers, so callers attach Authorization, PFX, AuthTime and DeviceId
        // together. DeviceId comes from ProjectApplication.getDeviceId_2().
        Headers.Builder build = new Headers.Builder()
                .add("Authorization", authorization)
                .add("PFX", "YOUR_PFX")
                .add("AuthTime", time_key)
                .add("DeviceId", ProjectApplication.getDeviceId_2());
        Headers headers = build.build();
        return headers;

    }

    /**
     * 生成sign=sha1(PWUSERKEY+timestamp+md5(pw)+pwSign)
     * 字符中的pwSign = 服务器返回的pwSign
     * timestamp = 服务器返回的timestamp
     * md5(pw) = 用户输入密码的md5
     * PWUSERKEY 为签名密钥
     *
     * @param pw        用户输入的密码
     * @param timestamp 服务器返回timestamp
     * @param pwSign    服务器返回的pwSign
     * @return 返回加密后的密码
     */
    public static String createPw(String pw, String timestamp, String pwSign) {
        // The password is MD5 hashed first and then wrapped in SHA-1 with the key, the timestamp
        // and pwSign in that order, so the plain password never enters the hashed string.
        return AppPwUtil.encryptToSHA1("YOUR_SIGN_KEY" + timestamp + AppPwUtil.getMD5(pw) + pwSign);
    }

    /**
     * 生成签名类型为LX3的authorization
     * sign=sha1(SIGNKEY+url+time+signature)
     */
    public static String createLX3Authorization(String signature, String url, String tokenId, String time) {

        // The key comes first here and the url comes before the time and the caller's signature.
        // tokenId is passed in rather than read from the current user.
        String sign = AppPwUtil.encryptToSHA1("YOUR_SIGN_KEY" + url + time + signature);
        Log.e("ssssss", url + "---" + time);
        String authorization = "Bearer " + tokenId + sign;
        return authorization;
    }
}
