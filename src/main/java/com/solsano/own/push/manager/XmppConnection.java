/*
 * Lazily creates one shared XMPP connection for the whole process. The host comes from the HTTP
 * server address and the port is fixed at 5222. The returned connection is not connected yet;
 * XmppManager connects and logs in.
 */
package com.solsano.own.push.manager;

import android.content.Context;

import net.obvitra.common.http.HttpManager;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;

import java.net.URI;

/**
 * 推送用的 XMPP 连接（全局一个）。服务器主机取自统一的服务器设置，端口 5222。
 */
public class XmppConnection {
	public static final int PORT = 5222;
	private static XMPPConnection connection = null;

	/** 取得连接（首次调用时创建，尚未连接） */
	public static synchronized XMPPConnection getConnection(Context context) {
		if (connection == null) {
			String host = "localhost";
			try {
				host = URI.create(HttpManager.getServer()).getHost();
			} catch (Exception e) {
				e.printStackTrace();
			}
			ConnectionConfiguration config = new ConnectionConfiguration(host, PORT);
			config.setReconnectionAllowed(true);
			config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
			config.setSendPresence(true);
			connection = new XMPPConnection(config);
		}
		return connection;
	}
}
