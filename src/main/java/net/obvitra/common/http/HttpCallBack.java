package net.obvitra.common.http;

import okhttp3.Call;

/**
 * 异步请求回调，HttpManager 在主线程调用各方法。
 */
public interface HttpCallBack {

    /**
     * @return 请求是否正在进行
     */
    boolean isRequesting();

    /**
     * 请求发出之前调用
     */
    void onStart();

    /**
     * 请求失败（网络错误、超时等）
     */
    void onFailure(Call call, Exception e);

    /**
     * 收到服务器响应
     *
     * @param call     请求
     * @param result   响应体
     * @param code     HTTP 状态码
     * @param response 原始响应体（与 result 相同）
     */
    void onResponse(Call call, String result, int code, String response);
}
