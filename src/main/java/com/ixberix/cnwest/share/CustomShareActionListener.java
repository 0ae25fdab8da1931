/*
 * Reacts to the outcome of a ShareSDK share by showing a centred toast, then detaches itself from
 * the platform. Success and cancel toasts run on a new thread given its own Looper, while the
 * error toast is posted to the main looper.
 */
package com.ixberix.cnwest.share;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

public class CustomShareActionListener implements PlatformActionListener {

    @Override
    public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // prepare gives this thread a Looper so a toast can be shown from it. loop then
                // blocks, so the thread keeps running after the toast.
                Looper.prepare();
                ToastUtil.showCenterToast("分享成功");
                Looper.loop();
            }
        }).start();

        releaseListener(platform);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        LogUtil.d("message = " + i + "--" + throwable.getMessage());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showCenterToast("分享失败，请先安装应用");
            }
        });
        releaseListener(platform);
    }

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
     * 回收listener
     */
    private void releaseListener(Platform platform) {
        if (platform != null) {
            platform.setPlatformActionListener(null);
        }
    }

}
