/*
 * Process-wide mutable state shared between screens through public static fields. Location fields
 * start as null and stay null until the location callback fills them, so readers must check for
 * null. The "custom" page tables are parallel arrays: index i in helpClasses, helpNames and
 * helpImages all describe the same page. chaClasses is the same array object as helpClasses, not a
 * copy, so writing an element through either name changes both.
 */
package com.solsano.own.common;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.fragment.FragmentHelperDiscuz;
import com.ixberix.cnwest.fragment.FragmentHelperHot3;
import com.ixberix.cnwest.fragment.FragmentHelperListen;
import com.ixberix.cnwest.fragment.FragmentHelperPhotoList;
import com.solsano.own.base.BaseBean;

import java.util.List;

/**
 * 运行时共享的静态数据：定位结果、所选城市、新闻栏目列表、字体大小和“定制”页面表。
 */
public class CommonStaticData {
	/* 百度定位结果（BaseApplication 定位回调写入，UtilTools.setSPFromLocationData 存入本地） */
	public static String LOCATION_PROVINCE = null;
	/**
	 * Each of these stays null until a location result arrives. If location never succeeds, code
	 * that concatenates them will see the text "null".
	 */
	public static String LOCATION_CITY = null;
	public static String LOCATION_DISTRICT = null;
	public static String LOCATION_ADDRESS = null;
	/** 纬度,经度 */
	public static String LOCATION_COORDINATE = null;

	/** 用户手动选择的城市 */
	public static String CUSTOM_CITY = null;

	/** 最近一次启动时间的键（文件 CommonData.SPSTART） */
	public static final String SP_START = "starttime";

	/** 新闻栏目 */
	public static List<BaseBean> newsClasslist = null;
	/** 特色栏目 */
	public static List<BaseBean> newsTeiseClasslist = null;
	/** 定制新闻是否刚被修改 */
	public static boolean isCustomed = false;
	/** 非 wifi 网络的提示是否已弹出过 */
	public static boolean isNetNoticed = false;

	/** 字体大小：小、中、大 */
	public static final int[] fontSizes = { 15, 17, 20 };

	/** “定制”可选的帮助页面：随手拍、听新闻、追热点、泡论坛（四个数组顺序一致） */
	public static final Class<?>[] helpClasses = { FragmentHelperPhotoList.class,
			FragmentHelperListen.class, FragmentHelperHot3.class,
			FragmentHelperDiscuz.class };
	/**
	 * These must stay the same length and order as helpClasses. For example, index 1 is
	 * FragmentHelperListen, "听新闻" and R.drawable.custom_listennews.
	 */
	public static final String[] helpNames = { "随手拍", "听新闻", "追热点", "泡论坛" };
	public static final int[] helpImages = { R.drawable.custom_photo,
			R.drawable.custom_listennews, R.drawable.custom_hot,
			R.drawable.custom_discuz };
	/** VariedFragmentActivity 的前几个页面编号即为这几个帮助页面，查询类页面编号排在其后 */
	public static final Class<?>[] chaClasses = helpClasses;
}
