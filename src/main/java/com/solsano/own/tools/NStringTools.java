/*
 * String helpers that treat null, blank and the literal text "null" alike as empty, plus a literal
 * splitter used for fields that hold several values.
 */
package com.solsano.own.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具
 */
public class NStringTools {

	/** str 为 null 时返回 def */
	public static String GetResultString(Object str, String def) {
		// The text "null" also maps to def.
		if (str == null || "null".equals(str.toString())) {
			return def;
		}
		return str.toString();
	}

	public static boolean isNullorEmpty(String str) {
		// The "null" comparison is made on the trimmed text, so " null " counts as empty.
		return str == null || str.trim().length() == 0 || "null".equals(str.trim());
	}

	/**
	 * 按分隔符 separator（按字面，不是正则）拆分，去掉空项。str 为空时返回空列表。
	 */
	public static List<String> nSplit(String str, String separator) {
		List<String> list = new ArrayList<String>();
		if (isNullorEmpty(str)) {
			return list;
		}
		int start = 0;
		int index;
		// indexOf matches the separator literally, so "{$}" needs no regex escaping; e.g.
		// "a{$}{$}b" yields [a, b] because the empty middle piece is dropped.
		while ((index = str.indexOf(separator, start)) != -1) {
			String part = str.substring(start, index);
			if (part.trim().length() > 0) {
				// Kept pieces are not trimmed; splitSpace trims them.
				list.add(part);
			}
			start = index + separator.length();
		}
		String last = str.substring(start);
		if (last.trim().length() > 0) {
			list.add(last);
		}
		return list;
	}

	/**
	 * 先按 separator 拆分，再去掉每一项首尾的空白。
	 */
	public static List<String> splitSpace(String str, String separator) {
		List<String> list = new ArrayList<String>();
		for (String s : nSplit(str, separator)) {
			list.add(s.trim());
		}
		return list;
	}

	/**
	 * 新闻标记中除数字标记（2 视频、3 语音、4 专题……）和分隔符以外的文字，如“23独家”得到“独家”；没有则返回 null。
	 */
	public static String getOtherString(Object mark) {
		if (mark == null) {
			return null;
		}
		// Removes digits, commas, braces, dollar signs and whitespace; every other character is
		// kept.
		String other = mark.toString().replaceAll("[0-9,{}$\\s]", "");
		return other.length() == 0 ? null : other;
	}
}
