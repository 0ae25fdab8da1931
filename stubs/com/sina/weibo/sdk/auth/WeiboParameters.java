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

    public Map<String, String> getParams() {
        return params;
    }
}
