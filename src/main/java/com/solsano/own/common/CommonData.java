/*
 * Central table of shared string keys, plus a few mutable static fields that any class can read or
 * write. The keys are Intent extra names, SharedPreferences file names and keys inside those
 * files, and the writer and the reader must use the same constant or the value is not found. The
 * static state lives only in the process and goes back to its initial values when the process
 * restarts. Nothing here synchronizes access across threads. currentActivity is weak, so its get()
 * may return null once the Activity is gone.
 */
package com.solsano.own.common;

import android.app.Activity;

import net.obvitra.common.http.HttpManager;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * 全局常量：SharedPreferences 的文件名与键、Intent 参数名、本地目录，以及少量运行时状态。
 */
public class CommonData {
	/** 当前显示的界面（弱引用，由各基类在 onCreate/onResume 中更新） */
	public static WeakReference<Activity> currentActivity;
	/** 是否正在上传图片 */
	public static boolean isUploading = false;
	/** 登录状态：0 未登录，1 已登录 */
	public static int loginState = 0;
	/** 定制新闻的最近一次请求结果 */
	public static JSONObject JSON_REQUEST_CUSTOM = null;

	/* ---------- 本地目录 ---------- */
	/** 外部存储根目录下本程序的目录名 */
	public static final String BASE_DIR = "cnwest";
	/** 图片目录名（在 BASE_DIR 下） */
	public static final String IMAGES = "images";
	/** 上传图片的临时目录（接在外部存储根目录之后） */
	public static final String UPLOADIMAGEPATH = "/cnwest/upload/";

	/* ---------- Intent 参数 ---------- */
	public static final String INTENT_ACTIVITY = "intent_activity";
	/**
	 * A sender's putExtra and a receiver's get call must use the same constant. A mismatch does
	 * not fail; it returns the default value or null.
	 */
	public static final String INTENT_NEWDETAIL = "intent_newdetail";
	public static final String INTENT_PICITEM = "intent_picitem";
	public static final String INTENT_NEWS_ID = "intent_news_id";
	public static final String INTENT_NEWS_TITLE = "intent_news_title";
	public static final String INTENT_NEWS_TYPE = "intent_news_type";
	/**
	 * A value put under a key must be read back with the getter of the matching type; reading an
	 * int extra with getStringExtra yields null.
	 */
	public static final String INTENT_NEWS_INDEX = "intent_news_index";
	public static final String INTENT_NEWS_TOPICID = "intent_news_topicid";
	public static final String INTENT_NEWS_CNWESTNEWSURL = "intent_news_cnwestnewsurl";
	public static final String INTENT_NEWSCLASSID = "intent_newsclassid";
	public static final String INTENT_HOT_ID = "intent_hot_id";
	public static final String INTENT_HOT_HOTTIELE = "intent_hot_hottitle";
	public static final String INTENT_HOT_PICURL = "intent_hot_picurl";
	public static final String INTENT_PICS = "intent_pics";
	public static final String INTENT_PICSSELECT = "intent_picsselect";
	public static final String INTENT_PHOTOPATH = "intent_photopath";
	public static final String INTENT_VIDEO_CLASSID = "intent_video_classid";
	public static final String INTENT_WEBSITE_NAME = "intent_website_name";
	public static final String INTENT_WEBSITE_URL = "intent_website_url";

	/* ---------- SharedPreferences 文件名 ---------- */
	public static final String SPSETTINGNAME = "settings";
	/**
	 * Each file name opens its own preferences file, so the same key in two files holds two
	 * independent values.
	 */
	public static final String SPNOTIFYSETTINGNAME = "notifysettings";
	public static final String SPREFRESHTIME = "refreshtime";
	public static final String SPNEWSSTORE = "newsstore";
	public static final String SPSTART = "start";
	public static final String SPVERSION = "version";
	public static final String SPVOTE = "vote";
	public static final String SPLOTTERY = "lottery";
	public static final String SPWELCOME = "welcome";
	/**
	 * Renaming any of these strings points existing installs at a new, empty file, and whatever
	 * was stored under the old name is lost.
	 */
	public static final String SP_IDS = "ids";
	public static final String SP_CUSTOMNEWS = "customnews";
	public static final String SP_CUSTOMTAB = "customtab";
	public static final String SP_LISTENNEWS = "listennews";
	public static final String SP_LOADURL = "loadurl";
	public static final String SP_POINT = "point";
	public static final String SP_USERINFO = "userinfo";
	public static final String SP_GUIDE_All = "guide_all";

	/* ---------- SharedPreferences 键 ---------- */
	public static final String SPFONTSIZE = "fontsize";
	/**
	 * These are keys within the files above. Which file a key belongs to is decided by the caller,
	 * not here, so the writer and the reader must pair the same file with the same key.
	 */
	public static final String SPFONTSIZEID = "fontsizeid";
	public static final String SPFEEDSMODE = "feedsmode";
	public static final String SPSHOWPICTURE = "showpicture";
	public static final String SPPUSHSWITCH = "pushswitch";
	public static final String SPNOTIFIEDID = "notifiedid";
	public static final String SPTOPICNOTIFIEDID = "topicnotifiedid";
	public static final String SPVOTE_IDS = "vote_ids";
	public static final String SPLOTTERY_IDS = "lottery_ids";
	public static final String SPLOTTERY_INFO = "lottery_info";
	public static final String SPLOTTERY_NAME = "lottery_name";
	public static final String SPLOTTERY_PHONE = "lottery_phone";
	public static final String COMMENTID = "commentid";
	public static final String KEY_CUSTOMNEWS_IDS = "customnews_ids";
	public static final String KEY_CUSTOMNEWS_RESULT = "customnews_result";
	public static final String KEY_CUSTOMPIC_IDS = "custompic_ids";
	public static final String KEY_CUSTOMPIC_RESULT = "custompic_result";
	public static final String KEY_CUSTOMTABNAME = "customtabname";
	public static final String KEY_LISTENNEWS_MYIDS = "listennews_myids";
	/**
	 * Unlike the other keys, this one ends with an underscore. If a user id such as 42 is appended
	 * to it, the stored key becomes point_userid_42.
	 */
	public static final String KEY_POINT_USERID = "point_userid_";
	public static final String KEY_USERFACEPIC = "userfacepic";
	public static final String KEY_USERPASSWORD = "userpassword";
	/**
	 * The guide keys sit beside SP_GUIDE_All, which is a file name above, not a key; using one
	 * kind of constant in place of the other opens the wrong file or reads the wrong entry.
	 */
	public static final String SP_GUIDE_MAIN = "guide_main";
	public static final String SP_GUIDE_EDIT = "guide_edit";
	public static final String SP_GUIDE_COMMENT = "guide_comment";
	public static final String SP_GUIDE_DINGYUE = "guide_dingyue";
	public static final String SP_GUIDE_VIDEO = "guide_video";
	public static final String SP_GUIDE_AUDIOLISTEN = "guide_audiolisten";

	/* ---------- 生活查询页面（服务器上的网页） ---------- */
	public static final String ULCHA_PLANE = HttpManager.toServer("/life/plane");
	/**
	 * Each address is computed by HttpManager.toServer once, during class initialisation. Whatever
	 * toServer returns at that moment is kept for the life of the process.
	 */
	public static final String ULCHA_TRAIN = HttpManager.toServer("/life/train");
	public static final String ULCHA_SUBWAY = HttpManager.toServer("/life/subway");
	public static final String ULCHA_BUS = HttpManager.toServer("/life/bus");
	public static final String ULCHA_FILM = HttpManager.toServer("/life/film");
	public static final String ULCHA_LOST = HttpManager.toServer("/life/lost");
}
