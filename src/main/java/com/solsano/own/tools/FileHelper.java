/*
 * Downloads a text file and returns its lines joined by a chosen separator: getText joins with
 * nothing, getTextByline with a newline. A failure before any line is read gives an empty string;
 * a failure partway through returns the lines already read.
 */
package com.solsano.own.tools;

import net.obvitra.common.http.HttpManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 读取服务器上的文字文件（分享文案、关于我们等）。
 */
public class FileHelper {

	/** 整个文件作为一个字符串（去掉换行），失败时返回空串 */
	public static String getText(String url, String charset) {
		return read(url, charset, "");
	}

	/** 按行读取，行之间保留换行，失败时返回空串 */
	public static String getTextByline(String url, String charset) {
		return read(url, charset, "\n");
	}

	private static String read(String url, String charset, String lineSeparator) {
		HttpURLConnection conn = null;
		StringBuilder sb = new StringBuilder();
		try {
			// The address goes through HttpManager.toServer first; both connect and read time out
			// after 15 seconds.
			conn = (HttpURLConnection) new URL(HttpManager.toServer(url)).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), charset));
			String line;
			// first puts the separator only between lines, so a file "a\nb\n" read with "\n" gives
			// "a\nb" with no trailing separator.
			boolean first = true;
			while ((line = reader.readLine()) != null) {
				if (!first) {
					sb.append(lineSeparator);
				}
				sb.append(line);
				first = false;
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				// Disconnects on every path, including failure.
				conn.disconnect();
			}
		}
		return sb.toString();
	}
}
