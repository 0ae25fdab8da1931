/*
 * Tests response codes against CODE_SUCCESS and parses JSON text.
 */
package net.obvitra.common.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回的通用判断：code 为 101 表示成功
 */
public class ResponseUtil {

    public static final int CODE_SUCCESS = 101;

    private ResponseUtil() {
    }

    public static boolean isSuccess(int code) {
        return code == CODE_SUCCESS;
    }

    public static boolean isSuccess(JSONObject jsonObject) {
        // A missing or non-numeric code reads as -1 and counts as failure; null input gives false.
        return jsonObject != null && isSuccess(jsonObject.optInt("code", -1));
    }

    public static JSONObject getJsonObj(String json) throws JSONException {
        // Malformed text throws JSONException.
        return new JSONObject(json);
    }
}
