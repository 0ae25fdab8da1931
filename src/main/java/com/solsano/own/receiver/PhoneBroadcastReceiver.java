/*
 * Listens for phone-state and outgoing-call broadcasts and pauses network audio when a call rings,
 * connects or is dialled. It keeps a single registered instance in static fields. register always
 * replaces any earlier registration, and unregister clears both fields even if the system call
 * throws. The idle state never resumes playback.
 */
package com.solsano.own.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.solsano.own.tools.AudioPlayer;

/**
 * 来电或去电时暂停正在播放的新闻语音。由主界面在代码中注册、退出时注销。
 */
public class PhoneBroadcastReceiver extends BroadcastReceiver {
	private static PhoneBroadcastReceiver receiver;
	private static Context registeredContext;

	/** 注册（重复调用时先注销旧的） */
	public static void register(Context context) {
		unregister();
		receiver = new PhoneBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
		// Registers on the application context, so the receiver is not tied to the calling
		// activity. unregister must use this same context.
		registeredContext = context.getApplicationContext();
		registeredContext.registerReceiver(receiver, filter);
	}

	/** 注销 */
	public static void unregister() {
		if (receiver != null && registeredContext != null) {
			try {
				registeredContext.unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		receiver = null;
		registeredContext = null;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean inCall;
		if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
			inCall = true;
		} else {
			String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
			// RINGING and OFFHOOK count as a call; IDLE or a missing state leaves inCall false and
			// changes nothing.
			inCall = TelephonyManager.EXTRA_STATE_RINGING.equals(state)
					|| TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state);
		}
		if (inCall && AudioPlayer.instance != null && AudioPlayer.mediaPlayer != null) {
			try {
				// Only pauses audio that is actually playing. Any exception from the player, such
				// as calling isPlaying in the wrong state, is caught so the broadcast never
				// crashes the app.
				if (AudioPlayer.mediaPlayer.isPlaying()) {
					AudioPlayer.instance.pauseNet();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
