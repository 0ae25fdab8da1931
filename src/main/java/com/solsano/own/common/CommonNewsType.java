package com.solsano.own.common;

/**
 * 新闻类型（typeid）及爆料类型
 */
public class CommonNewsType {
	/** 普通新闻 */
	public static final int TYPE_NEWS = 1;
	/** 专题 */
	public static final int TYPE_TOPIC = 2;
	/** 特色栏目 */
	public static final int TYPE_TEISE = 3;
	/** 随手拍 */
	public static final int TYPE_HANDPHOTO = 4;
	/** 听新闻 */
	public static final int TYPE_LISTEN = 5;
	/** 福利 */
	public static final int TYPE_FULI = 6;
	/** 推送新闻 */
	public static final int TYPE_NOTIFYNEWS = 7;

	/** 爆料 */
	public static final int Broken = 1;
	/** 随手拍 */
	public static final int HandPhoto = 2;
}
