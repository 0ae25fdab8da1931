/*
 * Builds Retrofit `IAppService` instances that all share one `OkHttpClient` singleton. The base
 * client has fixed timeouts and runs `HttpManager.serverInterceptor()` on every request. Each
 * `getService` variant gathers a header map (none, a token, or the signed set from `signHeaders`)
 * and passes it with a base URL to `create`. `create` derives a per-service client that stamps
 * those headers and builds a new Retrofit with Gson and RxJava adapters. Nothing is cached per
 * call, so every `getService` call returns a new service object.
 */
package com.ixberix.cnwest.httpcommon.http;

import android.text.TextUtils;

import com.ixberix.cnwest.ProjectApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.obvitra.common.http.HttpManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 工具类，生成 IAppService
 * 所有请求都经过 HttpManager.serverInterceptor()，落到统一的服务器设置上
 */
public class RetrofitTools {

    /**
     * `volatile` makes the double-checked locking in `getInstance` publish a fully constructed
     * object to other threads.
     */
    private static volatile RetrofitTools instance;

    /**
     * Template client for every service: each service client is derived from it through
     * `newBuilder`, so they all share its timeouts, its server interceptor, and OkHttp's
     * connection pool and dispatcher.
     */
    private final OkHttpClient okHttpClient;

    private RetrofitTools() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(HttpManager.serverInterceptor())
                .build();
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each building a client.
     */
    public static RetrofitTools getInstance() {
        if (instance == null) {
            synchronized (RetrofitTools.class) {
                if (instance == null) {
                    instance = new RetrofitTools();
                }
            }
        }
        return instance;
    }

    /**
     * 不需要签名的请求
     */
    public IAppService getService() {
        // An empty map means `create`'s interceptor adds no headers, so the request carries only
        // what the server interceptor sets.
        return create(API.BASE_URL, new HashMap<String, String>());
    }

    /**
     * 带授权标识（短信验证码校验后的 token 等）的请求
     */
    public IAppService getService(String token) {
        Map<String, String> headers = new HashMap<>();
        // If the token is null or empty, `create` skips this entry, and the request goes out with
        // no `Authorization` header at all.
        headers.put("Authorization", token);
        return create(API.BASE_URL, headers);
    }

    /**
     * 带签名的请求，time 为参与签名的秒级时间戳，authorization 为 SignUtils 生成的授权标识
     */
    public IAppService getService(String time, String authorization) {
        return create(API.BASE_URL, signHeaders(time, authorization));
    }

    public IAppService getServiceWithBase(String baseUrl) {
        return create(baseUrl, new HashMap<String, String>());
    }

    public IAppService getServiceWithBase(String time, String authorization, String baseUrl) {
        return create(baseUrl, signHeaders(time, authorization));
    }

    /**
     * Four headers for signed requests: the timestamp, the authorization value, a fixed PFX value
     * and the device id. Any of them that is null or empty is dropped later in `create`.
     */
    private Map<String, String> signHeaders(String time, String authorization) {
        Map<String, String> headers = new HashMap<>();
        headers.put("AuthTime", time);
        headers.put("Authorization", authorization);
        headers.put("PFX", "YOUR_PFX");
        headers.put("DeviceId", ProjectApplication.getDeviceId_2());
        return headers;
    }

    /**
     * Derives a client from the shared one with an extra header interceptor, then builds a
     * Retrofit on it. Application interceptors run in the order they were added, so the server
     * interceptor sees the request first and this one stamps headers after it.
     */
    private IAppService create(String baseUrl, final Map<String, String> headers) {
        OkHttpClient client = okHttpClient.newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            // `TextUtils.isEmpty` is true for both null and "", so missing values
                            // never become blank headers. `header()` replaces any earlier header
                            // with the same name instead of adding a second one.
                            if (!TextUtils.isEmpty(entry.getValue())) {
                                builder.header(entry.getKey(), entry.getValue());
                            }
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        // The base URL is first mapped through `HttpManager.toServer`. For example, a result
        // ending in "api" becomes "api/" below, while one already ending in "/" is left as it is.
        String serverBase = HttpManager.toServer(baseUrl);
        // Retrofit 的 baseUrl 必须以 / 结尾
        if (!serverBase.endsWith("/")) {
            serverBase = serverBase + "/";
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverBase)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Retrofit builds the proxy from `IAppService`'s annotations. Calls on it go out through
        // the client derived above.
        return retrofit.create(IAppService.class);
    }
}
