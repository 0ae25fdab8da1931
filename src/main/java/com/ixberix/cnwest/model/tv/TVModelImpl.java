/*
 * Fetches the TV channel list from `CNWestUrl.GET_TV` with a blocking `HttpManager.getSync` call
 * on a new background thread. The result is posted to the main thread through a `Handler`. A
 * successful list is stored in a static cache that every instance shares; `getTV` returns it
 * directly until `refreshCache` sets it back to null. Errors are passed to `onFail` and never
 * cached.
 */
package com.ixberix.cnwest.model.tv;

import android.os.Handler;
import android.os.Looper;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.TVBean;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import net.obvitra.common.http.HttpManager;

/**
 * 电视频道列表：子线程请求 GET_TV，结果回到主线程；成功的结果缓存在内存中
 */
public class TVModelImpl implements ITVModel {

    /**
     * Shared across instances; null means "not loaded". A success with null data leaves it null,
     * so the next call fetches again.
     */
    private static List<TVBean> sCache;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void getTV(final CallBack<List<TVBean>> callBack) {
        // A cache hit calls `onSuccess` at once on the caller's thread rather than posting it.
        if (sCache != null) {
            callBack.onSuccess(sCache);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> reqData = new HashMap<>();
                    // The only request parameter is the device id.
                    reqData.put("deviceId", ProjectApplication.getDeviceId_2());
                    // The anonymous `TypeToken` subclass keeps the full generic type
                    // `ResultBean<List<TVBean>>`, so the JSON can be parsed into typed beans
                    // despite erasure.
                    ResultBean<List<TVBean>> result = HttpManager.getInstance().getSync(CNWestUrl.GET_TV, reqData,
                            new TypeToken<ResultBean<List<TVBean>>>() {
                            }.getType());
                    // A null or unsuccessful response becomes an `IOException` carrying the server
                    // message (or "no result"), so it takes the same `onFail` path as network
                    // errors.
                    if (result == null || !result.isSuccess()) {
                        throw new IOException(result == null ? "no result" : result.getMsg());
                    }
                    final List<TVBean> data = result.getData();
                    // The cache is set before posting, so a `getTV` call made from within the
                    // callback already hits it.
                    sCache = data;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(data);
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(e);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Only drops the cache. No request is made until the next `getTV`.
     */
    @Override
    public void refreshCache() {
        sCache = null;
    }
}
