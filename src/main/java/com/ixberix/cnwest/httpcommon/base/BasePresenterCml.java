/*
 * Base class for presenters. It holds the screen callback and a shared Gson, builds the common
 * request parameters and a seconds timestamp, and runs requests on io threads while delivering
 * results on the main thread.
 */
package com.ixberix.cnwest.httpcommon.base;

import android.os.Handler;
import android.os.Looper;

import com.ixberix.cnwest.ProjectApplication;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Retrofit 请求的 Presenter 基类
 * 持有界面回调 ui、公共 Gson，提供公共参数、秒级时间戳和线程切换
 */
public abstract class BasePresenterCml<T extends BaseUI> {

    /**
     * Bound to the main looper once, when the class loads, so tasks posted from any thread run on
     * the UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 主线程调度
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            // Adapts Handler.post to an Executor, so Schedulers.from can turn the main thread into
            // a Scheduler; tasks run in the order they were posted.
            MAIN_HANDLER.post(command);
        }
    });

    protected T ui;
    protected Gson g = new Gson();

    public BasePresenterCml(T ui) {
        this.ui = ui;
    }

    /**
     * 公共参数，每次返回新的 map
     */
    protected Map<String, String> getParams() {
        // A fresh map on each call, so a caller can add its own keys without affecting other
        // requests.
        Map<String, String> params = new HashMap<>();
        String deviceId = ProjectApplication.getDeviceId_2();
        // Retrofit 的 QueryMap/FieldMap 不接受 null 值
        if (deviceId != null) {
            params.put("deviceId", deviceId);
        }
        return params;
    }

    /**
     * 参与签名的秒级时间戳（10位）
     */
    protected String getSecondTime() {
        // Pads to ten digits. For example, 123456 ms divided by 1000 gives 123, which is formatted
        // as 0000000123; current times already have ten digits.
        return String.format("%010d", System.currentTimeMillis() / 1000);
    }

    /**
     * 在 io 线程请求，在主线程回调
     */
    protected <E> Observable<BaseEntity<E>> transform(Observable<BaseEntity<E>> observable) {
        // subscribeOn puts the request on io, and observeOn moves every later callback to the main
        // thread, so subscribers can update views.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD);
    }
}
