/*
 * Shows the user a centered toast for the result of a share-SDK platform action, then detaches
 * this listener from the platform. Each callback starts a new thread that prepares a Looper, shows
 * the toast and loops, so the toast can be created on whatever thread the SDK calls back on.
 * releaseListener runs right after that thread is started, without waiting for the toast.
 */
package com.ixberix.qidian.share;

import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

public class CustomShareActionListener implements PlatformActionListener {

    /**
     * 成功
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Looper.prepare gives this worker thread a message queue, which an Android toast
                // needs when it is created off the main thread; Looper.loop then processes that
                // queue.
                Looper.prepare();
                ToastUtil.showCenterToast("分享成功");
                Looper.loop();
            }
        }).start();
        releaseListener(platform);

    }

    /**
     * 失败
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Logs the platform's action code and the error message before showing the failure toast.
        LogUtil.d("message = " + i + "--" +throwable.getMessage());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                ToastUtil.showCenterToast("分享失败，请先安装应用");
                Looper.loop();
            }
        }).start();
        releaseListener(platform);
    }

    /**
     * 取消
     */
    @Override
    public void onCancel(Platform platform, int i) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                ToastUtil.showCenterToast("分享取消");
                Looper.loop();
            }
        }).start();

        releaseListener(platform);

    }

    /**
     * 释放监听回调，防止内存引用
     *
     * @param platform 平台信息
     */
    private void releaseListener(Platform platform) {
        // A null platform is skipped; otherwise clearing its listener drops the platform's
        // reference to this object.
        if (platform != null) {
            platform.setPlatformActionListener(null);
        }
    }
}
