/*
 * Converts between JSON and objects with one shared Gson instance. json2Obj returns null for null
 * or empty text and for malformed JSON, logging the parse error.
 */
package net.obvitra.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON 与对象互转（Gson）
 */
public class Json2ObjUtil {

    private static final Gson GSON = new Gson();

    private Json2ObjUtil() {
    }

    /**
     * @return 按 type 解析的对象；json 为空或格式不对时为 null
     */
    public static Object json2Obj(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtil.e("json2Obj: " + e);
            return null;
        }
    }

    public static String obj2Json(Object obj) {
        // Gson writes a null object as the text "null".
        return GSON.toJson(obj);
    }
}
