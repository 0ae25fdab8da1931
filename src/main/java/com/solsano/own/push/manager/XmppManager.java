/*
 * Connects the shared XMPP connection and logs in, using the phone's device id as both user name
 * and password. If login fails, it registers the account and logs in again. It adds one listener
 * that turns every message body into a notification. All failures are logged and swallowed, so
 * callers must call again to retry.
 */
package com.solsano.own.push.manager;

import android.content.Context;

import com.solsano.own.common.NotifyTools;
import com.solsano.own.tools.PhoneTools;
import com.solsano.own.tools.UtilLog;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

/**
 * 连接推送服务器：以设备号为账号登录（第一次时先注册），收到的消息交给 NotifyTools 弹出通知。
 */
public class XmppManager {
	private static final String TAG = "XmppManager";
	private static boolean listenerAdded = false;

	/** 连接并登录（阻塞，须在工作线程中调用） */
	public static synchronized void ConnectServer(final Context context) {
		XMPPConnection connection = XmppConnection.getConnection(context);
		String account = PhoneTools.getPhoneInfo().getPhoneIMEI();
		if (account == null) {
			return;
		}
		try {
			if (!connection.isConnected()) {
				connection.connect();
			}
			// The connection is a process-wide singleton, so the listener is added only once. The
			// flag stops repeated calls from stacking listeners and duplicating notifications. The
			// listener keeps the context from the first call.
			if (!listenerAdded) {
				connection.addPacketListener(new PacketListener() {
					@Override
					public void processPacket(Packet packet) {
						Message message = (Message) packet;
						if (message.getBody() == null) {
							return;
						}
						try {
							NotifyTools.showPushNotify(context, message.getBody());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new PacketTypeFilter(Message.class));
				listenerAdded = true;
			}
			if (!connection.isAuthenticated()) {
				try {
					// Any XMPPException from login is taken to mean the account does not exist.
					// The code then creates it and retries once; a second failure reaches the
					// outer catch and is only logged.
					connection.login(account, account, "cnwest");
				} catch (XMPPException e) {
					// 账号不存在时先注册再登录
					connection.getAccountManager().createAccount(account, account);
					connection.login(account, account, "cnwest");
				}
			}
		} catch (Exception e) {
			UtilLog.e(TAG, "connect failed: " + e.getMessage());
		}
	}
}
