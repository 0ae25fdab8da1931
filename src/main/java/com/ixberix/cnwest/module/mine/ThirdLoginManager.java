/*
 * Runs third-party login through ShareSDK. authorize resets the chosen platform's stored account,
 * asks the platform for the user's info and stores the caller's callback. The SDK reports the
 * outcome to CustomLoginActionListener, which turns it into a message for a main-looper Handler.
 * CustomHandlerCallBack then shows a toast and calls the stored callback. One shared instance
 * holds one pending callback: a new authorize call replaces it, and release drops it.
 */
package com.ixberix.cnwest.module.mine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.R;

import java.util.HashMap;

import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

/**
 * 第三方登陆处理管理器
 *
 */
public class ThirdLoginManager {

    /**
     * Created on the first getInstance call and reused afterwards, so the handler, listener and
     * pending callback are shared by every caller.
     */
    private static ThirdLoginManager instance;
    private CustomHandlerCallBack mCustomHandlerCallBack = new CustomHandlerCallBack();
    /**
     * The Handler is bound to the main looper, so toasts and LoginCallBack calls run on the UI
     * thread whatever thread the SDK reports from.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), mCustomHandlerCallBack);
    private CustomLoginActionListener mLoginActionListener = new CustomLoginActionListener();

    /**
     * The pending caller. It is cleared after a success or by release, but kept after a cancel or
     * error.
     */
    private LoginCallBack mLoginCallBack;

    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;

    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    private ThirdLoginManager() {
    }

    public static ThirdLoginManager getInstance() {
        if (instance == null) {
            instance = new ThirdLoginManager();
        }
        return instance;
    }

    /**
     * type is passed directly to ShareSDK.getPlatform as the platform name.
     */
    public void authorize(String type, LoginCallBack mLoginCallBack) {
        Platform platform = ShareSDK.getPlatform(type);
        // Removing the stored account first makes the platform authorize again instead of reusing
        // an earlier session.
        platform.removeAccount(true);
        platform.setPlatformActionListener(mLoginActionListener);
        platform.SSOSetting(false);
        // Requests the current user's info; the result comes back to mLoginActionListener with
        // action ACTION_USER_INFOR.
        platform.showUser(null);

        // The toast is posted to the main looper, so authorize can be called from a thread that
        // has no looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast("正在拉取授权信息，请稍后");
            }
        });

        // Stored after showUser, but results reach the callback only through mHandler's queue.
        // When authorize runs on the main thread, the callback is therefore already set before any
        // result is handled.
        this.mLoginCallBack = mLoginCallBack;
    }

    /**
     * Drops the pending callback so that a later result shows only its toast and notifies nobody.
     */
    public void release() {
        if (mLoginCallBack != null) {
            mLoginCallBack = null;
        }
    }

    /**
     * 回调接口
     *
     */
    public interface LoginCallBack {
        /**
         * 获取授权成功
         *
         */
        void onSuccess(Platform platform);

        /**
         * 获取授权失败
         *
         */
        void onFail();
    }

    /**
     * Runs on the main thread for each message that CustomLoginActionListener sends.
     */
    class CustomHandlerCallBack implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_USERID_FOUND: {
                    ToastUtil.showToast(R.string.userid_found);
                }
                break;
                case MSG_AUTH_CANCEL: {
                    ToastUtil.showToast(R.string.auth_cancel);
                    if (mLoginCallBack != null) {
                        mLoginCallBack.onFail();
                    }
                }
                break;
                case MSG_AUTH_ERROR: {
                    ToastUtil.showToast(R.string.auth_error);
                    if (mLoginCallBack != null) {
                        mLoginCallBack.onFail();
                    }
                }
                break;
                case MSG_AUTH_COMPLETE: {
                    ToastUtil.showToast(R.string.auth_complete);

                    if (mLoginCallBack != null) {
                        // msg.obj carries the Platform passed to onComplete, so the caller can
                        // read the authorized user's data from it.
                        Platform platform= (Platform) msg.obj;
                        mLoginCallBack.onSuccess(platform);
                        // Cleared after a success so that a later message cannot report a second
                        // result to the same caller. Cancel and error leave the callback in place.
                        mLoginCallBack = null;
                    }
                }
                break;
            }

            // Returning false lets Handler.handleMessage run as well after this method.
            return false;
        }
    }

    class CustomLoginActionListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            // Only user-info results are forwarded to the handler; results for any other action
            // just detach the listener.
            if (action == Platform.ACTION_USER_INFOR) {
                Message msg = Message.obtain();
                msg.what = MSG_AUTH_COMPLETE;
                msg.obj = platform;
                mHandler.sendMessage(msg);
                LogUtil.d(data.toString());
            }
            // Detaching after every outcome stops the platform from reporting to this manager
            // until the next authorize call attaches it again.
            platform.setPlatformActionListener(null);
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {

            if (action == Platform.ACTION_USER_INFOR) {
                mHandler.sendEmptyMessage(MSG_AUTH_ERROR);
            }
            // After an error the stored account is removed, so the next attempt starts a fresh
            // authorization.
            platform.removeAccount(true);
            // t may be null, in which case an empty message is logged instead of calling
            // getMessage.
            LogUtil.e(String.format("action=%d, Throwable :%s", action, t != null ? t.getMessage() : ""));
            platform.setPlatformActionListener(null);
        }

        @Override
        public void onCancel(Platform platform, int action) {

            if (action == Platform.ACTION_USER_INFOR) {
                mHandler.sendEmptyMessage(MSG_AUTH_CANCEL);
            }
            // A cancelled authorization also clears the stored account, as the error path does.
            platform.removeAccount(true);

            platform.setPlatformActionListener(null);
        }
    }
}
