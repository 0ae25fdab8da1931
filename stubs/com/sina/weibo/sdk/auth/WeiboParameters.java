// Stand-in for the Weibo SDK 3.x (not served as used): the parameters of an open-API request.
package com.sina.weibo.sdk.auth;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public WeiboParameters() {
    }

    public void add(String key, String value) {
        params.put(key, value);
    }

    public void add(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void add(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public String get(String key) {
        return params.get(key);
    }

    public boolean containsKey(String key) {
        return params.containsKey(key);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
