package com.solsano.own.common;

/**
 * 界面之间传递参数所用的键
 */
public class CommonIntentData {
	/** 爆料类型：CommonNewsType.Broken 或 CommonNewsType.HandPhoto */
	public static final String BrokenType = "BrokenType";
}
