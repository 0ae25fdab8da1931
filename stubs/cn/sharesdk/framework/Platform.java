// Stand-in for ShareSDK (not served): a share/login platform; an action reports its platform and result to the listener on a worker thread, as the SDK does (error when the system property cnwest.share.<Name>.installed is "false").
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final Context context;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public ShareParams() {
        }

        private String str(String key) {
            Object v = params.get(key);
            return v == null ? null : String.valueOf(v);
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<>(params);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public String getImageUrl() {
            return str("imageUrl");
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public String getImagePath() {
            return str("imagePath");
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public String getUrl() {
            return str("url");
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setComment(String comment) {
            params.put("comment", comment);
        }

        public void setLatitude(float latitude) {
            params.put("latitude", latitude);
        }

        public void setLongitude(float longitude) {
            params.put("longitude", longitude);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public int getShareType() {
            Object v = params.get("shareType");
            return v instanceof Integer ? (Integer) v : 0;
        }
    }

    protected Platform(Context context) {
        this.context = context;
        this.db = new PlatformDb(context, getName());
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        this.listener = l;
    }

    /**
     * Only stored and read nowhere, while ShareSDK's SSOSetting(true) turns off client
     * authorization and uses web authorization instead.
     */
    public void SSOSetting(boolean disable) {
        this.ssoDisabled = disable;
    }

    /** Whether the platform's client app counts as installed: system property cnwest.share.NAME.installed (default true). */
    public boolean isClientValid() {
        String v = System.getProperty("cnwest.share." + getName() + ".installed");
        return v == null || !"false".equalsIgnoreCase(v.trim());
    }

    public boolean isValid() {
        return db.isValid();
    }

    public void removeAccount() {
        db.removeAccount();
    }

    /**
     * The argument is ignored, while ShareSDK also clears the platform's cookies when removeCookie
     * is true.
     */
    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void share(ShareParams params) {
        final HashMap<String, Object> res = params == null ? new HashMap<String, Object>() : params.toMap();
        res.put("platform", getName());
        dispatch(ACTION_SHARE, res);
    }

    public void showUser(String account) {
        if (isClientValid()) {
            ensureAccount();
        }
        HashMap<String, Object> res = new HashMap<>();
        res.put("platform", getName());
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("icon", db.getUserIcon());
        dispatch(ACTION_USER_INFOR, res);
    }

    /**
     * Fills the account on first authorization. The user id and name come from the system properties
     * cnwest.share.NAME.userId / .userName when set, else a per-install id is generated once.
     */
    private void ensureAccount() {
        // The user id, name, token and 30-day expiry are invented locally here, while ShareSDK
        // gets them by authorizing with the platform.
        if (db.isValid()) {
            return;
        }
        String prefix = "cnwest.share." + getName() + ".";
        String userId = System.getProperty(prefix + "userId");
        if (userId == null || userId.isEmpty()) {
            userId = installId();
        }
        String userName = System.getProperty(prefix + "userName");
        if (userName == null || userName.isEmpty()) {
            userName = getName() + "_" + userId.substring(0, Math.min(6, userId.length()));
        }
        db.put("userID", userId);
        db.put("nickname", userName);
        db.put("icon", System.getProperty(prefix + "userIcon", ""));
        db.put("token", UUID.randomUUID().toString());
        db.put("expiresTime", String.valueOf(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
    }

    private String installId() {
        if (context == null) {
            return UUID.randomUUID().toString().replace("-", "");
        }
        SharedPreferences p = context.getSharedPreferences("cn_sharesdk_install", Context.MODE_PRIVATE);
        String key = "uid_" + getName();
        String id = p.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            p.edit().putString(key, id).apply();
        }
        return id;
    }

    /**
     * The client check happens when the action is dispatched, not when the thread runs. A listener
     * set to null before the thread runs gets nothing.
     */
    private void dispatch(final int action, final HashMap<String, Object> res) {
        final boolean installed = isClientValid();
        Thread callback = new Thread(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = listener;
                if (l == null) {
                    return;
                }
                if (installed) {
                    l.onComplete(Platform.this, action, res);
                } else {
                    l.onError(Platform.this, action, new IllegalStateException(getName() + " client is not installed"));
                }
            }
        }, "sharesdk-" + getName());
        callback.setDaemon(true);
        callback.start();
    }
}
