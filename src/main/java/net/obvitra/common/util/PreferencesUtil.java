/*
 * Wraps one private SharedPreferences file named PREFERENCES_NAME with typed setters and getters;
 * every write uses apply, so it is queued to disk without waiting. Objects are stored through Java
 * serialization, turned into single-line Base64 text under the same keys as plain strings, and
 * getPreferences reverses both steps. The typed getters catch ClassCastException, so reading a key
 * that was stored with another type gives the default instead of throwing.
 */
package net.obvitra.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 工具。基本类型直接保存；其他对象（须实现 Serializable）序列化后以 Base64 文本保存，
 * 用 getPreferences 读回。
 */
public class PreferencesUtil {

    public static final String PREFERENCES_NAME = "obvitra_preferences";

    private PreferencesUtil() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void setPreferences(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void setPreferences(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void setPreferences(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 保存对象；object 为 null 时删除该项
     */
    public static void setPreferences(Context context, String key, Object object) {
        if (object == null) {
            sp(context).edit().remove(key).apply();
            return;
        }
        // Overloads are chosen by static type, so a String, Integer or Boolean held in an Object
        // variable is serialized here, and must be read back with getPreferences.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            // Closed before toByteArray so that buffered data reaches bos.
            oos.close();
        } catch (IOException e) {
            // 对象（或其成员）没有实现 Serializable
            LogUtil.e("save " + key + " failed: " + e);
            // Nothing is written on failure, so an earlier value under this key stays.
            return;
        }
        // NO_WRAP keeps the text on one line, and decoding uses the same flag.
        String text = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        sp(context).edit().putString(key, text).apply();
    }

    /**
     * 读回 setPreferences(Context, String, Object) 保存的对象，没有或无法读取时为 null
     */
    public static Object getPreferences(Context context, String key) {
        String text;
        try {
            // A key that holds an int or a boolean makes getString throw; that counts as no
            // object.
            text = sp(context).getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            // Text that is not valid Base64, such as a plain string saved under this key, throws
            // IllegalArgumentException, which is caught below.
            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                // The caller casts the result. A class that changed since saving fails here with
                // an IOException subclass, which is caught.
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            LogUtil.e("read " + key + " failed: " + e);
            return null;
        }
    }

    public static String getStringPreferences(Context context, String key) {
        return getStringPreferences(context, key, null);
    }

    public static String getStringPreferences(Context context, String key, String defValue) {
        try {
            return sp(context).getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static int getIntPreferences(Context context, String key) {
        // Missing or wrongly typed keys read as 0; the String form defaults to null and the
        // boolean form to false.
        return getIntPreferences(context, key, 0);
    }

    public static int getIntPreferences(Context context, String key, int defValue) {
        try {
            return sp(context).getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static boolean getBooleanPreferences(Context context, String key) {
        return getBooleanPreferences(context, key, false);
    }

    public static boolean getBooleanPreferences(Context context, String key, boolean defValue) {
        try {
            return sp(context).getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }
}
