// Stand-in for HeyTap (OPPO) push 2.x (not served): results of push-service calls.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    /**
     * These callbacks have empty default bodies here, while the SDK's interface makes implementers
     * write each one.
     */
    default void onUnRegister(int responseCode) {
    }

    default void onSetPushTime(int responseCode, String pushTime) {
    }

    default void onGetPushStatus(int responseCode, int status) {
    }

    default void onGetNotificationStatus(int responseCode, int status) {
    }

    default void onError(int errorCode, String message) {
    }
}
