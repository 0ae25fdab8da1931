/*
 * Fetches a channel's program list via `CNWestApi.getPlayList(id)` on a new background thread and
 * posts either the list or the exception to the main thread. Unlike the TV and radio models it
 * keeps no cache, so every call makes a request.
 */
package com.ixberix.cnwest.model.program.video;

import android.os.Handler;
import android.os.Looper;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.VideoProgramBean;

import java.io.IOException;
import java.util.List;

/**
 * 节目单：子线程请求，结果回到主线程
 */
public class VideoProgramModelImpl implements IVideoProgramModel {

    /**
     * Bound to the main looper, so callbacks always run on the UI thread whichever thread called
     * `getVideoProgram`.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void getVideoProgram(final String id, final CallBack<List<VideoProgramBean>> callBack) {
        // A new raw thread is started per call. There is no cancellation, so the callback can fire
        // after the caller has gone away.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ResultBean<List<VideoProgramBean>> result = CNWestApi.getPlayList(id);
                    // Null and unsuccessful results are turned into an `IOException` so that a
                    // single catch block handles every failure.
                    if (result == null || !result.isSuccess()) {
                        throw new IOException(result == null ? "no result" : result.getMsg());
                    }
                    final List<VideoProgramBean> data = result.getData();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The list may be null if the server reported success without data;
                            // callers get it as is.
                            callBack.onSuccess(data);
                        }
                    });
                } catch (final Exception e) {
                    // The exception is printed and also passed to `onFail` on the main thread.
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
}
