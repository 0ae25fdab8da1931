/*
 * Clears the static TextLine cache by reflection: it reads the private sCached array, locks on it,
 * and nulls every slot. Any reflection failure is swallowed.
 */
package com.solsano.own.tools;

import java.lang.reflect.Field;

/**
 * android.text.TextLine 的静态缓存会留住最后排版的文字（及其 Span 所在的界面），
 * 界面销毁时清空该缓存。
 */
public class TextLineLeakUtils {

	public static void clearTextLineCache() {
		try {
			Class<?> cls = Class.forName("android.text.TextLine");
			Field field = cls.getDeclaredField("sCached");
			field.setAccessible(true);
			Object cached = field.get(null);
			// Acts only when the field holds an array; any other value is left alone.
			if (cached instanceof Object[]) {
				Object[] array = (Object[]) cached;
				synchronized (array) {
					for (int i = 0; i < array.length; i++) {
						array[i] = null;
					}
				}
			}
		} catch (Throwable e) {
			// 没有该字段的系统版本无需处理
		}
	}
}
