/*
 * Central holder of app-wide values: identifiers, shared image URLs, font labels and keys,
 * fragment and event names, request codes, and five theme colors. Besides constants it keeps
 * mutable static state, such as the status bar height, text zoom, tag lists and current search
 * word, that other classes write and read. The color fields resolve resources through
 * ProjectApplication.getInstance() while the class initializes, so the application instance must
 * exist before anything triggers that.
 */
package com.ixberix.cnwest.constant;

import androidx.core.content.ContextCompat;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.AreaTagBean;
import com.ixberix.cnwest.bean.SearchTagBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Constants {

	public static final String APP_APPID = "APP_APPID_PLACEHOLDER";
	public static final String HOT_APP_APPID = "HOT_APP_APPID_PLACEHOLDER";
	public static final String CODE_APPID = "CODE_APPID_PLACEHOLDER";
	public static final String CODE_TYPE = "checkCode";

	public static final String COMMON_SHARE_PIC_SINA = "https://media.example/share/pic/vi_logo_ori.png";
	public static String COMMON_SHARE_PIC_PATH = "https://media.example/share/pic/vi_logo_ori.png";
	public static final String COMMON_SHARE_TOPIC_PIC_SINA = "http://media.example/share/pic/message.png";
	public static String COMMON_SHARE_PIC_PATH_HEI = "http://media.example/share/pic/vi_logo_gray.png";
	public static final String PRIVATE_KEY = "PRIVATE_KEY_PLACEHOLDER";
	public static final String PRIVATE_KEY_ID = "toutiao20200721";

	/**
	 * Chinese display labels: Source Han Serif and system default for font type, then default,
	 * small, medium and large for font size.
	 */
	public static final String SP_FONT_TYPE_KEY_SYST = "思源宋体";
	public static final String SP_FONT_TYPE_KEY_SYSTEM = "系统默认";
	public static final String SP_FONT_TYPE_KEY = "font-type";
	public static final String SP_FONT_SIZE_DEFAULT = "默认";
	public static final String SP_FONT_SIZE_SMALL = "小";
	public static final String SP_FONT_SIZE_MIDDLE = "中";
	public static final String SP_FONT_SIZE_BIG = "大";
	public static final String SP_FONT_SIZE_KEY = "font-size";
	public static final String SP_PUSH_SWITCH = "push-switch";
	public static int STATUS_BAR_HEIGHT = 0;
	public static final String NEWS_DETAIL_ACTIVITY = "newsDetailActivity";
	public static final String VIDEO_FRAGMENT = "videoFragment";
	public static final String RECOMMEND_DETAILS_FRAGMENT = "RecommendDetailsFragment";
	public static final String POST_DEVICEN_INFO = "post_devicen_info";

	/**
	 * Each event name and key string equals its own constant name, so a logged value maps straight
	 * back to its constant.
	 */
	public static final String EVENT_NAME_READ_NEWS = "EVENT_NAME_READ_NEWS";
	public static final String EVENT_NAME_LIKE_NEWS = "EVENT_NAME_LIKE_NEWS";
	public static final String EVENT_NAME_VIDEO_FINISH = "EVENT_NAME_VIDEO_FINISH";
	public static final String EVENT_NAME_VIDEO_WATCH = "EVENT_NAME_VIDEO_WATCH";
	public static final String EVENT_NAME_MODULE_VISIT = "EVENT_NAME_MODULE_VISIT";
    public static final String EVENT_NAME_UI_VISIT = "EVENT_NAME_UI_VISIT";
    public static final String EVENT_NAME_COLLECT_NEWS = "EVENT_NAME_COLLECT_NEWS";
    public static final String EVENT_NAME_SHARE_INFO = "EVENT_NAME_SHARE_INFO";
    public static final String EVENT_NAME_SUB_CHANNEL = "EVENT_NAME_SUB_CHANNEL";

	public static final String EVENT_KEY_VIDEO_URL = "EVENT_KEY_VIDEO_URL";
	public static final String EVENT_KEY_CHANNEL_ID = "EVENT_KEY_CHANNEL_ID";
	public static final String EVENT_KEY_CHANNEL_NAME = "EVENT_KEY_CHANNEL_NAME";
	public static final String EVENT_KEY_MODULE_NAME = "EVENT_KEY_MODULE_NAME";
    public static final String EVENT_KEY_UI_NAME = "EVENT_KEY_UI_NAME";
    public static final String EVENT_KEY_PLAT_NAME = "EVENT_KEY_PLAT_NAME";
    public static final String EVENT_KEY_NEWS_URL = "EVENT_KEY_NEWS_URL";
    public static final String EVENT_KEY_NEWS_TITLE = "EVENT_KEY_NEWS_TITLE";
    public static final String EVENT_KEY_NEWS_ID = "EVENT_KEY_NEWS_ID";
    public static final int REQUEST_WRITE = 9001;

	public static final String RADIO_FRAGMENT = "radioFragment";
	public static final String LIVE_FRAGMENT = "liveFragment";
	public static final String PRIVACY_POLICY = "is_ok";
	public static final String MODE_KEY = "night_mod_bool";
	public static final String USER_ID_KEY = "USER_ID_KEY";

	/**
	 * Each theme pairs a Chinese label (theme blue, red, green, cyan, deep) with a color int from
	 * Constants; those colors are not compile-time constants, so first use of Theme forces
	 * Constants to initialize.
	 */
	public enum Theme implements Serializable {
		BLUE("主题蓝", THEME_COLOR_BLUE),
		RED("主题红", THEME_COLOR_RED),
		GREEN("主题绿", THEME_COLOR_GREEN),
		QING("主题青", THEME_COLOR_QING),
		DEEP("主题深", THEME_COLOR_DEEP);
		/**
		 * These initializers run before the constructor body, which overwrites both for every
		 * constant.
		 */
		private String mName = "";
		private int mColor = THEME_COLOR_BLUE;

		Theme(String name, int color) {
			this.mName = name;
			this.mColor = color;
		}

		public String getName() {
			return mName;
		}

		public int getColor() {
			return mColor;
		}
	}

	/**
	 * REQUEST_LOGIN and TEXT_ZOOM are not final, so they hold whatever was last assigned, starting
	 * at 901 and 100.
	 */
	public static final int FILE_CHOOSER_RESULT_CODE = 111;
	public static int REQUEST_LOGIN = 901;
	public static int TEXT_ZOOM = 100;
    public static final String THEME_COLOR_KEY = "themeColor";
	/**
	 * Computed once at class initialization from the application context; Java inlines the final
	 * String and int literals above at their use sites, so reading those does not trigger it.
	 */
	public static final int THEME_COLOR_BLUE = ContextCompat.getColor(ProjectApplication.getInstance(), R.color.t3b89ff);
	public static final int THEME_COLOR_RED = ContextCompat.getColor(ProjectApplication.getInstance(), R.color.td33a31);
	public static final int THEME_COLOR_GREEN = ContextCompat.getColor(ProjectApplication.getInstance(), R.color.t1abc9c);
	public static final int THEME_COLOR_QING = ContextCompat.getColor(ProjectApplication.getInstance(), R.color.t2eafc4);
	public static final int THEME_COLOR_DEEP = ContextCompat.getColor(ProjectApplication.getInstance(), R.color.t0b3070);
	/**
	 * Shared global state: these collections and the strings below start empty and every reader
	 * sees the same instances.
	 */
	public static List<AreaTagBean> tagBeanList = new ArrayList<>();
	public static HashMap<String, Boolean> NOW_MAP = new HashMap<>();
	public static String NOW = "";
	public static String THIRD_ID = "";
	public static String THIRD_NAME = "";
	public static final String ISSUE_SAVE_BEAN_JSON = "issue_save_bean_json";
	public static String KEY_WORD = "";
	public static List<SearchTagBean> tagBeans = new ArrayList<>();




}
