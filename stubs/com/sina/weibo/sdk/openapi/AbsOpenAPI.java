// Stand-in for the Weibo SDK 3.x open API (not served as used): sends the request with OkHttp (through the app's server setting, HttpManager.serverInterceptor) and answers on the main looper.
package com.sina.weibo.sdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import net.obvitra.common.http.HttpManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsOpenAPI {
    protected static final String HTTPMETHOD_POST = "POST";
    protected static final String KEY_ACCESS_TOKEN = "access_token";

    private static OkHttpClient sClient;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Oauth2AccessToken mAccessToken;

    /**
     * Only the token is taken here; the Weibo SDK's AbsOpenAPI constructor also takes a Context
     * and the app key.
     */
    public AbsOpenAPI(Oauth2AccessToken accessToken) {
        mAccessToken = accessToken;
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder().addInterceptor(HttpManager.serverInterceptor()).build();
        }
        return sClient;
    }

    protected void request(String url, WeiboParameters params, String httpMethod, final RequestListener listener) {
        if (mAccessToken == null || url == null || params == null || httpMethod == null || listener == null) {
            return;
        }
        params.add(KEY_ACCESS_TOKEN, mAccessToken.getToken());
        Request request;
        if (HTTPMETHOD_POST.equalsIgnoreCase(httpMethod)) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            request = new Request.Builder().url(url).post(body.build()).build();
        } else {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) {
                fail(listener, new WeiboException("bad url: " + url));
                return;
            }
            HttpUrl.Builder b = parsed.newBuilder();
            for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                b.addQueryParameter(e.getKey(), e.getValue());
            }
            request = new Request.Builder().url(b.build()).get().build();
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, new WeiboException(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    fail(listener, new WeiboException("HTTP " + response.code() + ": " + body));
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(body);
                    }
                });
            }
        });
    }

    private static void fail(final RequestListener listener, final WeiboException e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(e);
            }
        });
    }
}
