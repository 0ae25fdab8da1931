/*
 * Turns a pushed JSON message into a system notification for a topic or a news item, and records
 * which ids have already been notified. showPushNotify acts only when result is "1" and
 * DateHelper.timeCompare(now, uptime) returns -1. It then builds the Intent to open, checks the
 * stored id list and the feeds setting, and calls UtilTools.startNotify. addNotifiedId and
 * getNotifyIds keep the ids as a comma-wrapped string in the SPNOTIFYSETTINGNAME preferences, with
 * one key for topics and one for news.
 */
package com.solsano.own.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ui.HotActivity;
import com.ixberix.cnwest.ui.NewsDetailActivity;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NStringTools;
import com.solsano.own.tools.UtilTools;

import java.util.List;

import org.json.JSONObject;

/**
 * 推送通知类
 * 
 * @file NotifyTools
 * 
 */
public class NotifyTools {
	public static void showPushNotify(Context context, String str) throws Exception {
		JSONObject notifyObj;
		// Malformed JSON throws to the caller from here. So does a non-numeric topicid or newsid
		// at the Integer.parseInt calls below.
		notifyObj = new JSONObject(str);
		String result = UtilTools.getJSONString("result", notifyObj);
		String mString = "";
		// 1表示成功
		if (result.equals("1")) {
			String uptime = UtilTools.getJSONString("uptime", notifyObj);
			// 比较当前时间与推送时间
			if (null != uptime) {
				int timecompare = DateHelper.timeCompare(DateHelper.getNow(), uptime);
				if (-1 == timecompare) {
					// A payload carrying topicid is handled as a topic, even if it also has
					// newsid.
					if (notifyObj.has("topicid")) {
						mString = UtilTools.getJSONString("title", notifyObj);
						Intent notificationIntent = new Intent(context, HotActivity.class);
						// FLAG_ACTIVITY_NEW_TASK lets the screen start from outside an existing
						// activity task.
						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						String mTopicID = UtilTools.getJSONString("topicid", notifyObj);
						String mSummary = UtilTools.getJSONString("summary", notifyObj);
						String mTitle = UtilTools.getJSONString("title", notifyObj);
						notificationIntent.putExtra(CommonData.INTENT_HOT_ID, mTopicID);
						notificationIntent.putExtra(CommonData.INTENT_HOT_PICURL, "");
						notificationIntent.putExtra(CommonData.INTENT_HOT_HOTTIELE, mTitle);
						SharedPreferences sp = context.getSharedPreferences(
								CommonData.SPNOTIFYSETTINGNAME, 0);
						// The stored list looks like ",12,34,". Matching ",id," with both commas
						// keeps id 3 from matching inside 34.
						String notifiedid = sp.getString(CommonData.SPTOPICNOTIFIEDID,
								null);
						// 推送消息未展示且设置了通知消息
						if (notifiedid == null
								|| !notifiedid.contains("," + mTopicID + ",")) {
							// The feeds setting defaults to true when it has never been saved. The
							// parsed id doubles as the notification id.
							if (UtilTools.getBooleanSharedPreferences(context,
										CommonData.SPSETTINGNAME, CommonData.SPFEEDSMODE, true)) {
								// 通知消息
								UtilTools.startNotify(context,
										R.drawable.ic_launcher, mString, mSummary, Integer
												.parseInt(mTopicID), notificationIntent,
										true, true, true);
							}
						}
						// The id is recorded whether or not the notification was shown, so turning
						// the setting on later does not replay this push.
						NotifyTools.addNotifiedId(context,
								CommonData.SPTOPICNOTIFIEDID, UtilTools.getJSONString
										("topicid", notifyObj));
					} else if (notifyObj.has("newsid")) {
						String mNewsID = UtilTools.getJSONString("newsid", notifyObj);
						String mSummary = UtilTools.getJSONString("summary", notifyObj);
						String mTitle = UtilTools.getJSONString("title", notifyObj);
						// 准备通知点击后的Intent
						Intent notificationIntent = new Intent(context, NewsDetailActivity.class);
						// The news path mirrors the topic path, but it opens NewsDetailActivity,
						// passes the id as a String and records it under SPNOTIFIEDID.
						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						notificationIntent.putExtra(CommonData.INTENT_NEWS_ID,
								mNewsID);
						notificationIntent.putExtra(CommonData.INTENT_NEWS_TITLE,
								mTitle);
						SharedPreferences sp = context
								.getSharedPreferences(
										CommonData.SPNOTIFYSETTINGNAME,
										0);
						String notifiedid = sp.getString(CommonData.SPNOTIFIEDID,
								null);
						// 推送消息未展示且设置了通知消息
						if (notifiedid == null
								|| !notifiedid.contains("," + mNewsID + ",")) {
							if (UtilTools.getBooleanSharedPreferences(context,
										CommonData.SPSETTINGNAME, CommonData.SPFEEDSMODE, true)) {
								// 通知消息
								UtilTools.startNotify(context,
										R.drawable.ic_launcher, mTitle, mSummary, Integer
												.parseInt(mNewsID), notificationIntent,
										true, true, true);
							}
						}
						NotifyTools.addNotifiedId(context, CommonData.SPNOTIFIEDID,
								mNewsID.toString());
					}
				}
			}
		}
	}

	/**
	 * Returns true, and leaves the list unchanged, when newsid is already stored under SPName.
	 * Otherwise it appends the id, writes with commit and returns false.
	 */
	public static boolean addNotifiedId(Context context, String SPName, String newsid) {
		SharedPreferences sp = context.getSharedPreferences(CommonData.SPNOTIFYSETTINGNAME, 0);
		String notifiedid = sp.getString(SPName, null);
		if (null != notifiedid) {
			String temp = "," + newsid + ",";
			if (notifiedid.contains(temp)) {
				return true;
			} else {
				// A list longer than 50 characters restarts from "," before the append, so a long
				// list plus id 7 becomes ",7,". Every older id then counts as unseen again.
				if (notifiedid.length() > 50) {
					notifiedid = ",";
				}
				notifiedid += newsid + ",";
			}
		} else {
			notifiedid = "," + newsid + ",";
		}
		SharedPreferences.Editor e = sp.edit();
		e.putString(SPName, notifiedid);
		e.commit();
		return false;
	}

	/**
	 * Returns null when nothing has been stored under SPName yet, so callers must check for null
	 * before iterating.
	 */
	public  static List<String> getNotifyIds(Context context, String SPName) {
		List<String> ids = null;
		SharedPreferences sp = context.getSharedPreferences(CommonData.SPNOTIFYSETTINGNAME, 0);
		String temp = sp.getString(SPName, null);
		if (temp != null) {
			ids = NStringTools.nSplit(temp, ",");
		}
		return ids;
	}
}
