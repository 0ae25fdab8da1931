package com.solsano.own.base;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

/**
 * 所有列表数据对象的基类，列表中以 List&lt;BaseBean&gt; 存放，使用时再转换成具体的类型
 */
public class BaseBean implements Serializable {

	/**
	 * 用 JSON 对象给本对象赋值：每个 setXxx(单个参数) 对应名字相同（不分大小写）的键，
	 * 没有对应键或取值为 null 的属性保持不变。
	 */
	public void setJsonObject(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		for (Method method : getClass().getMethods()) {
			String name = method.getName();
			if (!name.startsWith("set") || name.length() <= 3
					|| method.getParameterTypes().length != 1
					|| method.getDeclaringClass() == BaseBean.class) {
				continue;
			}
			String key = findKey(jsonObject, name.substring(3));
			if (key == null || jsonObject.isNull(key)) {
				continue;
			}
			try {
				Object value = convert(jsonObject.get(key), method.getParameterTypes()[0]);
				if (value != null) {
					method.invoke(this, value);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 把本对象的属性（不为 null 的）按属性名放进一个新的 JSON 对象，用作请求参数。
	 */
	public JSONObject getJsonObject() throws Exception {
		JSONObject json = new JSONObject();
		Class<?> cls = getClass();
		while (cls != null && cls != BaseBean.class && cls != Object.class) {
			for (Field field : cls.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (Modifier.isStatic(mod) || field.isSynthetic() || json.has(field.getName())) {
					continue;
				}
				field.setAccessible(true);
				Object value = field.get(this);
				if (value != null) {
					json.put(field.getName(), value);
				}
			}
			cls = cls.getSuperclass();
		}
		return json;
	}

	private static String findKey(JSONObject json, String name) {
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			if (key.equalsIgnoreCase(name)) {
				return key;
			}
		}
		return null;
	}

	private static Object convert(Object value, Class<?> type) {
		if (type.isInstance(value) && !(value instanceof JSONObject) && !(value instanceof JSONArray)) {
			return value;
		}
		String str = value.toString();
		if (type == String.class) {
			return str;
		}
		try {
			if (type == Integer.class || type == int.class) {
				return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(str.trim());
			}
			if (type == Long.class || type == long.class) {
				return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(str.trim());
			}
			if (type == Double.class || type == double.class) {
				return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(str.trim());
			}
			if (type == Float.class || type == float.class) {
				return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(str.trim());
			}
			if (type == Boolean.class || type == boolean.class) {
				return "1".equals(str) || Boolean.parseBoolean(str);
			}
		} catch (NumberFormatException e) {
			return null;
		}
		if (BaseBean.class.isAssignableFrom(type) && value instanceof JSONObject) {
			try {
				BaseBean bean = (BaseBean) type.newInstance();
				bean.setJsonObject((JSONObject) value);
				return bean;
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
}
