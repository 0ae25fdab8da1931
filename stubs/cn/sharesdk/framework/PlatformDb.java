// Stand-in for ShareSDK (not served): the stored account of one platform (kept in SharedPreferences when a context is known).
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final String platformName;
    private final SharedPreferences prefs;
    private final Map<String, String> memory = new HashMap<>();

    PlatformDb(Context context, String platformName) {
        this.platformName = platformName;
        this.prefs = context == null ? null : context.getSharedPreferences("cn_sharesdk_db_" + platformName, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        if (prefs != null) {
            return prefs.getString(key, null);
        }
        return memory.get(key);
    }

    public void put(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }

    public String getToken() {
        return get("token");
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getPlatformNname() {
        return platformName;
    }

    public boolean isValid() {
        String token = getToken();
        return token != null && token.length() > 0;
    }

    public void removeAccount() {
        if (prefs != null) {
            prefs.edit().clear().apply();
        } else {
            memory.clear();
        }
    }
}
