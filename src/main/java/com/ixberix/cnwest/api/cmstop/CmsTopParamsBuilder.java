/*
 * Collects request parameters and hands out a snapshot map for each request.
 */
package com.ixberix.cnwest.api.cmstop;

import java.util.HashMap;
import java.util.Map;

/**
 * 拼装 CmsTop 接口的请求参数，值统一转成字符串，null 值不放入。
 */
public class CmsTopParamsBuilder {

    private final Map<String, Object> mParams = new HashMap<>();

    public CmsTopParamsBuilder put(String key, Object value) {
        if (key != null && value != null) {
            // A repeated key overwrites the earlier value, and a number such as 5 is stored as the
            // string 5.
            mParams.put(key, String.valueOf(value));
        }
        return this;
    }

    public Map<String, Object> build() {
        // Returns a copy, so puts made after build do not change maps already handed out.
        return new HashMap<>(mParams);
    }
}
