/*
 * Gives the radio player's callers play, pause and cancel hooks on the notification, plus a
 * receiver for its buttons. Every body here is empty, so calling these methods or delivering a
 * broadcast to the receiver changes nothing.
 */
package com.ixberix.cnwest.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Notification of the radio player. ProjectApplication.getAudioNotification() returns null, so no
 * notification is made: the class has only the members its callers name. playPlayer() and
 * pausePlayer() would switch the notification's button to play or pause, cancel() remove it.
 */
public class AudioNotification {

    public void playPlayer() {
    }

    public void pausePlayer() {
    }

    public void cancel() {
    }

    /**
     * Receiver of the notification's buttons; ProjectApplication keeps one.
     */
    public static class ButtonBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
