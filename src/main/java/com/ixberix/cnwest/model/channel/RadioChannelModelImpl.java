/*
 * Loads the radio channel data through `CNWestApi.getRadioMain()` on a new background thread and
 * reports the result on the main thread through a `Handler`. The first successful result is kept
 * in a static field, so later calls from any instance return it without a network request until
 * `refreshCache` clears it. Failures are never cached.
 */
package com.ixberix.cnwest.model.channel;

import android.os.Handler;
import android.os.Looper;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.RadioMainBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.io.IOException;

import net.obvitra.common.Source;

/**
 * 广播频道：子线程请求 GET_RADIO_CHANNELS，结果回到主线程；成功的结果缓存在内存中
 */
public class RadioChannelModelImpl implements Source {

    /**
     * Static, so it is shared by every instance; null means "not loaded". A successful response
     * whose data is null also leaves it null, so the next call fetches again.
     */
    private static RadioMainBean sCache;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void getRadioChannels(final CallBack<RadioMainBean> callBack) {
        // On a cache hit the callback runs at once on the caller's thread, not posted to the main
        // thread as in the fetch path.
        if (sCache != null) {
            callBack.onSuccess(sCache);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ResultBean<RadioMainBean> result = CNWestApi.getRadioMain();
                    // Null and unsuccessful results become an `IOException`, so they reach the
                    // callback through the same catch block as network errors. A null result gets
                    // the message "no result".
                    if (result == null || !result.isSuccess()) {
                        throw new IOException(result == null ? "no result" : result.getMsg());
                    }
                    final RadioMainBean data = result.getData();
                    // The cache is written on the worker thread before the success callback is
                    // posted, so a call made from inside the callback already hits the cache.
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
     * Only clears the cache; the next `getRadioChannels` call does the actual reload.
     */
    public void refreshCache() {
        sCache = null;
    }
}
