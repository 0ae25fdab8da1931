/*
 * Keeps the process-wide cast state in one lazily created instance. connectThrow checks its input,
 * marks exactly one device in DeviceManager's list as selected, makes it DeviceManager's current
 * device and remembers it with the url. stopCast undoes that selection. Results go through
 * CastCallback, which may be null. A later connectThrow replaces the earlier device and url
 * without needing stopCast first.
 */
package com.ixberix.qidian.util;

import android.content.Context;
import android.text.TextUtils;

import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.manager.DeviceManager;

import net.obvitra.common.util.LogUtil;

/**
 * 投屏（DLNA）：选中电视设备并记下投放的视频地址，切换或退出投屏时清掉。
 * 设备列表来自 lib_screen 的 DeviceManager。
 */
public class ThrowUtils {

    private static ThrowUtils sInstance;

    /* 当前投屏的设备 */
    private ClingDevice mDevice;
    /* 当前投屏的地址 */
    private String mUrl;

    private ThrowUtils() {
    }

    /**
     * synchronized, so two threads arriving together cannot create two instances.
     */
    public static synchronized ThrowUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ThrowUtils();
        }
        return sInstance;
    }

    /**
     * 把 url 投到 device 上：只选中这一台设备，并设为 DeviceManager 的当前设备。
     * 设备或地址为空时不投，callback 收到失败。
     */
    public void connectThrow(ClingDevice device, String url, CastCallback callback) {
        // A device that wraps no underlying device is rejected too; onFailed then receives the
        // device as passed, possibly null.
        if (device == null || device.getDevice() == null || TextUtils.isEmpty(url)) {
            LogUtil.d("throw failed: device or url empty");
            if (callback != null) {
                callback.onFailed(device);
            }
            return;
        }
        // Compares by reference, so every other entry, including a previously cast device, is
        // deselected.
        for (ClingDevice item : DeviceManager.getInstance().getClingDeviceList()) {
            item.setSelected(item == device);
        }
        // Marks the device even when it is not in DeviceManager's list, where the loop above would
        // not reach it.
        device.setSelected(true);
        DeviceManager.getInstance().setCurrClingDevice(device);
        mDevice = device;
        mUrl = url;
        LogUtil.d("throw url = " + url);
        if (callback != null) {
            callback.onSuccess(device);
        }
    }

    /**
     * 退出投屏：取消设备选中，清掉当前设备和地址
     */
    public void stopCast(Context context) {
        if (mDevice != null) {
            mDevice.setSelected(false);
            // Clears DeviceManager's current device only if it is still the one cast here, leaving
            // a device chosen elsewhere alone.
            if (DeviceManager.getInstance().getCurrClingDevice() == mDevice) {
                DeviceManager.getInstance().setCurrClingDevice(null);
            }
        }
        // Both fields are cleared even when nothing was cast, so repeated calls end in the same
        // empty state.
        mDevice = null;
        mUrl = null;
    }

    public interface CastCallback {
        void onSuccess(ClingDevice device);

        void onFailed(ClingDevice device);
    }
}
