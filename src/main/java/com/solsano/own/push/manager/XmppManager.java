/*
 * Keeps one push connection logged in, using the phone's IMEI from PhoneTools as the account. Each
 * ConnectServer call connects if needed, adds the message listener once per process, and then logs
 * in. The password is made on the first call and kept in SharedPreferences, so every later call
 * reuses it. Incoming messages that have a body are shown as notifications through NotifyTools.
 */
package com.solsano.own.push.manager;

import android.content.Context;

import com.solsano.own.common.NotifyTools;
import com.solsano.own.tools.PhoneTools;
import com.solsano.own.tools.UtilLog;
import com.solsano.own.tools.UtilTools;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * 连接推送服务器：以设备号为账号、本机第一次连接时随机生成并保存的密码登录（第一次时先注册），收到的消息交给 NotifyTools 弹出通知。
 */
public class XmppManager {
	private static final String TAG = "XmppManager";
	/**
	 * Static, so repeated ConnectServer calls add the listener only once while the process lives.
	 */
	private static boolean listenerAdded = false;
	private static final String SP_PUSH = "push";
	private static final String KEY_PASSWORD = "password";

	/** 连接并登录（阻塞，须在工作线程中调用） */
	public static synchronized void ConnectServer(final Context context) {
		XMPPConnection connection = XmppConnection.getConnection(context);
		String account = PhoneTools.getPhoneInfo().getPhoneIMEI();
		// Without an account nothing is done at all, not even creating the password.
		if (account == null) {
			return;
		}
		String password = UtilTools.getStringSharedPreferences(context, SP_PUSH, KEY_PASSWORD, null);
		if (password == null) {
			// 130 random bits written in base 32 give a password of at most 26 characters. It is
			// stored at once so that registering and every later login use the same one.
			password = new BigInteger(130, new SecureRandom()).toString(32);
			UtilTools.setStringSharedPreferences(context, SP_PUSH, KEY_PASSWORD, password);
		}
		try {
			if (!connection.isConnected()) {
				connection.connect();
			}
			if (!listenerAdded) {
				connection.addPacketListener(new PacketListener() {
					@Override
					public void processPacket(Packet packet) {
						// The PacketTypeFilter passes only Message packets, so the cast holds.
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
					// "cnwest" is the resource part of the login.
					connection.login(account, password, "cnwest");
				} catch (XMPPException e) {
					// 账号不存在时先注册再登录
					connection.getAccountManager().createAccount(account, password);
					connection.login(account, password, "cnwest");
				}
			}
		} catch (Exception e) {
			// Failures are logged, not thrown, so a caller learns the outcome only from the
			// connection's state.
			UtilLog.e(TAG, "connect failed: " + e.getMessage());
		}
	}
}
