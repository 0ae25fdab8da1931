/*
 * Keeps an image list and four text fields for one upload as public static fields, so the whole
 * process shares a single mutable copy.
 */
package com.solsano.own.common;

import com.solsano.own.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来做保存图片上传时的临时储存
 */
public class UploadData {
	// 图片列表
	public static List<BaseBean> imageList = new ArrayList<BaseBean>();
	// 上传图片时编辑的内容
	public static String newBrokenContent = "";

	public static String newBrokenTel = "";

	public static String newBrokenAddress = "";

	public static String newBrokenTitle = "";
}
