package com.solsano.own.common;

/**
 * 服务器返回的 result 字段取值
 */
public class CommonResult {
	/** 成功 */
	public static final String SUCCESS = "1";
	/** 失败，message 中是服务器给出的提示 */
	public static final String MESSAGE = "2";
}
