/*
 * Receives OPPO push registration callbacks and keeps the registration id in shared preferences
 * under one key. A successful register writes the id, a successful unregister blanks it, and every
 * other callback only logs its result.
 */
package com.ixberix.cnwest.receiver;

import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.ixberix.cnwest.ProjectApplication;

import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;

/**
 * OPPO 推送注册结果回调（HeytapPushManager.register 传入）。
 * 注册成功后保存 registerID，供推送开关和上报使用。
 */
public class OppoPushReceiver implements ICallBackResultService {

    /**
     * 保存 OPPO 推送 registerID 的 key
     */
    public static final String KEY_OPPO_REGISTER_ID = "oppo_push_register_id";

    @Override
    public void onRegister(int responseCode, String registerID) {
        // Success needs response code 0 and a non-empty id. On any other result nothing is
        // written, so an id saved earlier stays in place.
        if (responseCode == 0 && !TextUtils.isEmpty(registerID)) {
            LogUtil.d("OPPO推送注册成功 registerId:" + registerID);
            PreferencesUtil.setPreferences(ProjectApplication.getInstance(), KEY_OPPO_REGISTER_ID, registerID);
        } else {
            LogUtil.d("OPPO推送注册失败 code=" + responseCode);
        }
    }

    @Override
    public void onUnRegister(int responseCode) {
        LogUtil.d("OPPO推送注销 code=" + responseCode);
        if (responseCode == 0) {
            // The stored id is overwritten with an empty string rather than removed. A non-zero
            // code leaves the saved id untouched.
            PreferencesUtil.setPreferences(ProjectApplication.getInstance(), KEY_OPPO_REGISTER_ID, "");
        }
    }

    @Override
    public void onSetPushTime(int responseCode, String pushTime) {
        LogUtil.d("OPPO推送时间 code=" + responseCode + " time=" + pushTime);
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
        LogUtil.d("OPPO推送状态 code=" + responseCode + " status=" + status);
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
        LogUtil.d("OPPO通知状态 code=" + responseCode + " status=" + status);
    }

    @Override
    public void onError(int errorCode, String message) {
        LogUtil.d("OPPO推送错误 code=" + errorCode + " msg=" + message);
    }
}
