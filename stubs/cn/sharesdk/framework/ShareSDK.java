// Stand-in for ShareSDK (not served): gives the platform objects; no network or client app is involved.
package cn.sharesdk.framework;

import android.content.Context;

import com.mob.MobSDK;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new LinkedHashMap<>();
    private static boolean sRemoveCookieOnAuthorize;

    public static void initSDK(Context context) {
        MobSDK.init(context);
    }

    public static void stopSDK(Context context) {
        synchronized (PLATFORMS) {
            PLATFORMS.clear();
        }
    }

    public static void removeCookieOnAuthorize(boolean remove) {
        // Only stored: nothing in this stub reads it, since no authorization page is ever opened
        // here, whereas ShareSDK clears the web view's cookies before authorizing when this is
        // true.
        sRemoveCookieOnAuthorize = remove;
    }

    public static Platform getPlatform(String name) {
        if (name == null) {
            return null;
        }
        synchronized (PLATFORMS) {
            Platform platform = PLATFORMS.get(name);
            if (platform == null) {
                Context context = MobSDK.getContext();
                if (SinaWeibo.NAME.equals(name)) {
                    platform = new SinaWeibo(context);
                } else if (QQ.NAME.equals(name)) {
                    platform = new QQ(context);
                } else if (Wechat.NAME.equals(name)) {
                    platform = new Wechat(context);
                } else if (WechatMoments.NAME.equals(name)) {
                    platform = new WechatMoments(context);
                } else {
                    // Only these four names are built in this stub, so any other name gives null,
                    // while ShareSDK also returns the other platforms whose modules are
                    // integrated.
                    return null;
                }
                PLATFORMS.put(name, platform);
            }
            return platform;
        }
    }
}
