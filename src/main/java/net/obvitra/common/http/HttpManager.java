/*
 * Uses one shared OkHttp client and Gson, and sends every request to a single configurable server.
 * An interceptor swaps each request's scheme, host and port, and adds the server's path prefix if
 * it has one, while keeping the original path and query. Public methods build the URL through
 * toServer, add query parameters, a form or JSON body and optional headers. They then either
 * execute on the calling thread and parse the body with Gson, or enqueue the call and hand its
 * result to an HttpCallBack on the main thread. Requests enqueued with a tag can be cancelled as a
 * group through stopRequests.
 */
package net.obvitra.common.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CommonCallBack;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.httpcommon.http.SignUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.obvitra.common.util.LogUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求（OkHttp 3 + Gson）。
 * 所有请求都发往同一个服务器：系统属性 cnwest.server（默认 http://localhost:8080），
 * 代码中写的主机只决定路径与参数，scheme/host/port 一律换成该服务器
 * （直播聊天的 push.example 换成系统属性 cnwest.push 的服务器）。
 * 异步请求的回调在主线程执行；同步请求在调用线程执行（不要在主线程调用）。
 */
public class HttpManager {

    /**
     * 服务器地址所在的系统属性
     */
    public static final String SERVER_PROPERTY = "cnwest.server";
    public static final String DEFAULT_SERVER = "http://localhost:8080";
    /**
     * 直播聊天服务器（代码中的 push.example）所在的系统属性，未设时同 cnwest.server
     */
    public static final String PUSH_PROPERTY = "cnwest.push";
    /**
     * Requests to this host go to the server named in cnwest.push instead, when that property is
     * set.
     */
    private static final String PUSH_HOST = "push.example";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * The same limit applies to connect, read and write, so a stalled call fails after 15 seconds
     * in any one phase.
     */
    private static final int TIME_OUT_SECONDS = 15;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile HttpManager sInstance;

    private final OkHttpClient mClient;
    private final Gson mGson = new Gson();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private HttpManager() {
        // The rewriting interceptor sits on this client, so every call made through mClient
        // reaches the configured server, whatever host its URL names.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(serverInterceptor())
                .build();
    }

    public static HttpManager getInstance() {
        if (sInstance == null) {
            synchronized (HttpManager.class) {
                if (sInstance == null) {
                    sInstance = new HttpManager();
                }
            }
        }
        return sInstance;
    }

    // ------------------------------------------------------------------ 服务器设置

    /**
     * @return 服务器地址，不带结尾的 "/"
     */
    public static String getServer() {
        // The property is read on every call, including from the interceptor, so changing it at
        // runtime redirects later requests without rebuilding the client.
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        if (server == null || server.trim().isEmpty()) {
            server = DEFAULT_SERVER;
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }

    /**
     * 把地址换到服务器上：绝对地址保留路径与参数，换掉 scheme/host/port；
     * 相对路径接在服务器地址之后。
     */
    public static String toServer(String url) {
        String server = getServer();
        if (url == null || url.isEmpty()) {
            return server;
        }
        // HttpUrl.parse returns null for text without an http or https scheme, so a relative path
        // such as "api/list" takes the branch below and becomes the server plus "/api/list".
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            String path = url.startsWith("/") ? url : "/" + url;
            return server + path;
        }
        HttpUrl target = rewrite(parsed);
        // If the server address itself cannot be parsed, only the original path is appended to it,
        // and the query is not kept.
        return target == null ? server + parsed.encodedPath() : target.toString();
    }

    /**
     * OkHttp 拦截器：把每个请求的 scheme/host/port 换成服务器的，路径与参数不变。
     * Retrofit 及其他 OkHttpClient 也加上它。
     */
    public static Interceptor serverInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl target = rewrite(request.url());
                // The request is rebuilt only when the URL actually changes, so a request already
                // aimed at the server passes through untouched.
                if (target != null && !target.equals(request.url())) {
                    request = request.newBuilder().url(target).build();
                }
                return chain.proceed(request);
            }
        };
    }

    private static HttpUrl rewrite(HttpUrl url) {
        // The push server is used only when the host is exactly push.example and the property is
        // non-blank; otherwise getServer decides, which also covers an unset push property.
        String push = System.getProperty(PUSH_PROPERTY, "").trim();
        HttpUrl server = HttpUrl.parse(PUSH_HOST.equals(url.host()) && !push.isEmpty() ? push : getServer());
        if (server == null) {
            return null;
        }
        // Only the scheme, host and port come from the server; the path, query and fragment stay
        // as in the original URL.
        HttpUrl.Builder builder = url.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port());
        // 服务器地址本身带路径时（如 http://host:port/api），放在原路径之前
        String prefix = server.encodedPath();
        // A path of just "/" has length 1 and means there is no prefix.
        if (prefix != null && prefix.length() > 1) {
            String path = prefix.endsWith("/") ? prefix.substring(0, prefix.length() - 1) : prefix;
            if (!url.encodedPath().startsWith(path + "/")) {
                builder.encodedPath(path + url.encodedPath());
            }
        }
        return builder.build();
    }

    // ------------------------------------------------------------------ 同步 GET

    /**
     * GET，参数作为查询串，响应体按 type 解析
     */
    public <T> T getSync(String url, Map<String, ?> params, Type type) throws IOException {
        return parse(getSync(url, params), type);
    }

    /**
     * GET，参数作为查询串，返回原始响应
     */
    public Response getSync(String url, Map<String, ?> params) throws IOException {
        Request request = new Request.Builder().url(buildGetUrl(url, params)).get().build();
        // The caller owns the returned Response and must close it.
        return mClient.newCall(request).execute();
    }

    /**
     * GET，带签名请求头（Authorization、AuthTime、PFX、DeviceId）
     */
    public <T> T getSyncWithHeader(String url, Map<String, String> params, Type type) throws IOException {
        // The null map is replaced only for signing; the query string is still built from the
        // original, where null means no parameters.
        Map<String, String> signParams = params == null ? new HashMap<String, String>() : params;
        Headers headers = SignUtils.createLB1(url, signParams);
        Request.Builder builder = new Request.Builder().url(buildGetUrl(url, params)).get();
        if (headers != null) {
            builder.headers(headers);
        }
        return parse(mClient.newCall(builder.build()).execute(), type);
    }

    // ------------------------------------------------------------------ 同步 POST

    /**
     * POST 表单，响应体按 type 解析
     */
    public <T> T postSyncByForm(String url, Map<String, ?> params, Type type) throws IOException {
        return parse(postSyncByForm(url, params), type);
    }

    /**
     * POST 表单，返回原始响应
     */
    public Response postSyncByForm(String url, Map<String, ?> params) throws IOException {
        Request request = new Request.Builder().url(toHttpUrl(url)).post(buildForm(params)).build();
        return mClient.newCall(request).execute();
    }

    /**
     * POST 表单，带签名请求头；在调用线程同步执行并返回解析结果
     */
    public <T> T postAsyncWithHeaderByForm(String url, Map<String, ?> params, Type type) throws IOException {
        // Seconds since the epoch, zero-padded to ten digits; the value is sent as AuthTime and
        // also passed into the signature.
        String time = String.format("%010d", System.currentTimeMillis() / 1000);
        Request.Builder builder = new Request.Builder().url(toHttpUrl(url)).post(buildForm(params));
        builder.addHeader("AuthTime", time);
        builder.addHeader("Authorization", SignUtils.createLB1_LB2POSTAuthorization(url, time));
        String deviceId = ProjectApplication.getDeviceId_2();
        // The DeviceId header is left out when no device id is available.
        if (deviceId != null) {
            builder.addHeader("DeviceId", deviceId);
        }
        return parse(mClient.newCall(builder.build()).execute(), type);
    }

    /**
     * POST JSON（参数整体用 Gson 转成 JSON），返回原始响应
     */
    public Response postSyncByJson(String url, Map<String, ?> params, Map<String, String> headers) throws IOException {
        // The whole map becomes one JSON object; a null map sends "{}".
        String json = mGson.toJson(params == null ? new HashMap<String, Object>() : params);
        Request.Builder builder = new Request.Builder().url(toHttpUrl(url)).post(RequestBody.create(JSON, json));
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Entries with a null key or value are skipped, because OkHttp rejects null header
                // names and values.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        return mClient.newCall(builder.build()).execute();
    }

    /**
     * POST JSON，响应体按 type 解析
     */
    public <T> T postSyncByJson(String url, Map<String, ?> params, Map<String, String> headers, Type type) throws IOException {
        return parse(postSyncByJson(url, params, headers), type);
    }

    // ------------------------------------------------------------------ 异步

    public void getAsync(String url, HttpCallBack callBack) {
        getAsync(url, null, callBack, null);
    }

    public void getAsync(String url, Map<String, ?> params, HttpCallBack callBack) {
        getAsync(url, params, callBack, null);
    }

    /**
     * 异步 GET；tag 用于 stopRequests(tag) 取消（一般传 Activity）
     */
    public void getAsync(String url, Map<String, ?> params, HttpCallBack callBack, Object tag) {
        HttpUrl httpUrl;
        try {
            // A URL error is reported through the callback on the main thread rather than thrown,
            // the same way network errors arrive.
            httpUrl = buildGetUrl(url, params);
        } catch (IOException e) {
            deliverFailure(null, e, callBack);
            return;
        }
        Request.Builder builder = new Request.Builder().url(httpUrl).get();
        if (tag != null) {
            // Setting the tag is what lets stopRequests find this call later.
            builder.tag(tag);
        }
        enqueue(builder.build(), callBack);
    }

    /**
     * 异步 POST 表单
     */
    public void postAsyncByForm(String url, Map<String, ?> params, HttpCallBack callBack) {
        HttpUrl httpUrl;
        try {
            httpUrl = toHttpUrl(url);
        } catch (IOException e) {
            deliverFailure(null, e, callBack);
            return;
        }
        enqueue(new Request.Builder().url(httpUrl).post(buildForm(params)).build(), callBack);
    }

    /**
     * 取消以 tag 发出的全部请求；已取消请求的回调不再调用
     */
    public void stopRequests(Object tag) {
        if (tag == null) {
            return;
        }
        // Both queued and running calls are scanned; a cancelled call's failure is then dropped in
        // enqueue's onFailure.
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private void enqueue(Request request, final HttpCallBack callBack) {
        final Call call = mClient.newCall(request);
        if (callBack != null) {
            // onStart runs or is posted before the call is enqueued, and the main handler runs
            // posts in order, so it comes before any result for the same call.
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callBack.onStart();
                }
            });
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (c.isCanceled()) {
                    LogUtil.d("request canceled: " + c.request().url());
                    return;
                }
                deliverFailure(c, e, callBack);
            }

            @Override
            public void onResponse(final Call c, Response response) {
                final int code = response.code();
                final String body;
                try {
                    ResponseBody responseBody = response.body();
                    // The body is read fully here on OkHttp's background thread, because it cannot
                    // be read once the response below is closed.
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    deliverFailure(c, e, callBack);
                    return;
                } finally {
                    // Closing in finally releases the connection whether or not reading succeeded.
                    response.close();
                }
                // A call cancelled while its body was being read is dropped here, and a null
                // callback discards the result.
                if (c.isCanceled() || callBack == null) {
                    return;
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // The body is passed as both result and response, so the two parameters
                        // always hold the same string.
                        callBack.onResponse(c, body, code, body);
                    }
                });
            }
        });
    }

    private void deliverFailure(final Call call, final Exception e, final HttpCallBack callBack) {
        if (callBack == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(call, e);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs at once, so a caller there sees onStart
        // synchronously inside the request method.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    // ------------------------------------------------------------------ 用户

    /**
     * 取得可用的登录信息后回调：登录令牌已过期时先刷新（SignUtils.createRefreshToken，在新线程回调），
     * 否则直接在调用线程回调。回调中 UserBean 的 userId："0" 可用，"1" 失败，"109" 需重新登录。
     */
    public void getUser(CommonCallBack callBack) {
        UserBean user = ProjectApplication.getCurrentUser();
        // A refresh starts only when a current user exists and isCanToken() is false; with no
        // user, or a usable token, a bean with userId "0" is delivered right away.
        if (user != null && !user.isCanToken()) {
            SignUtils.createRefreshToken(callBack);
            return;
        }
        UserBean bean = new UserBean();
        bean.setUserId("0");
        callBack.onBack(bean);
    }

    // ------------------------------------------------------------------ 下载

    /**
     * 同步下载文件到 path，过程中回调进度
     */
    public void syncDownloadFile(String url, String path, ProgressListener listener) throws IOException {
        Request request = new Request.Builder().url(toHttpUrl(url)).get().build();
        Response response = mClient.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.url());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("empty body for " + request.url());
            }
            // contentLength is -1 when the server sends no length, so listeners may see a total of
            // -1 while current keeps growing.
            long total = body.contentLength();
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // Missing parent folders are created first; if that fails, opening the
                // FileOutputStream throws.
                parent.mkdirs();
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long current = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    current += len;
                    if (listener != null) {
                        // Progress is reported after each read of up to 8192 bytes; with full
                        // reads, a 20000-byte file reports 8192, 16384 and then 20000.
                        listener.onProgress(current, total);
                    }
                }
                out.flush();
            } finally {
                out.close();
                in.close();
            }
        } finally {
            response.close();
        }
    }

    // ------------------------------------------------------------------ 工具

    private HttpUrl toHttpUrl(String url) throws IOException {
        // toServer never returns null, but the joined text can still fail to parse, for example
        // when the server property is malformed.
        HttpUrl httpUrl = HttpUrl.parse(toServer(url));
        if (httpUrl == null) {
            throw new IOException("bad url: " + url);
        }
        return httpUrl;
    }

    private HttpUrl buildGetUrl(String url, Map<String, ?> params) throws IOException {
        HttpUrl httpUrl = toHttpUrl(url);
        if (params == null || params.isEmpty()) {
            return httpUrl;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Null keys or values are left out; other values go through String.valueOf, so 5
            // becomes "5".
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build();
    }

    private RequestBody buildForm(Map<String, ?> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                Object value = entry.getValue();
                // String values are sent as they are; every other type goes through toFormValue.
                builder.add(entry.getKey(), value instanceof String ? (String) value : toFormValue(value));
            }
        }
        return builder.build();
    }

    private String toFormValue(Object value) {
        // Plain scalars become their text, for example 3 becomes "3" and true becomes "true";
        // anything else, such as a List of 1 and 2, is sent as the JSON text "[1,2]".
        if (value instanceof Number || value instanceof Boolean || value instanceof Character) {
            return String.valueOf(value);
        }
        // 集合、对象等按 JSON 提交
        return mGson.toJson(value);
    }

    private <T> T parse(Response response, Type type) throws IOException {
        try {
            ResponseBody body = response.body();
            String json = body == null ? "" : body.string();
            // A non-2xx status, an empty body and bad JSON all surface as IOException, and the
            // finally block closes the response on every path.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + response.request().url());
            }
            if (TextUtils.isEmpty(json)) {
                throw new IOException("empty body for " + response.request().url());
            }
            try {
                // Gson returns null for the JSON text "null", so a caller can receive null without
                // an exception.
                return mGson.fromJson(json, type);
            } catch (JsonParseException e) {
                throw new IOException("bad json from " + response.request().url() + ": " + e.getMessage(), e);
            }
        } finally {
            response.close();
        }
    }
}
