/*
 * Works out once per process which vendor system the phone runs, and its version, so callers can
 * choose a push channel. Every isXxx() and getVersion() call goes through the synchronized
 * check(). The first call fills the shared sName and sVersion; later calls only compare sName with
 * the name asked for. Detection reads vendor system properties through a getprop shell command
 * first, then Build.DISPLAY for Flyme, then Build.MANUFACTURER, and falls back to OTHER.
 */
package com.ixberix.cnwest.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 判断手机厂商系统（推送通道按系统选择）
 */
public class RomUtil {

    /**
     * Property keys whose non-empty value both identifies the vendor system and gives its version;
     * check() tries them in the order declared.
     */
    private static final String KEY_VERSION_MIUI = "ro.miui.ui.version.name";
    private static final String KEY_VERSION_EMUI = "ro.build.version.emui";
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";
    private static final String KEY_VERSION_VIVO = "ro.vivo.os.version";

    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_VIVO = "VIVO";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_OTHER = "OTHER";

    /**
     * Cached result of check(): null until the first detection, after which sName is one of the
     * ROM_ constants and sVersion is never null.
     */
    private static String sName;
    private static String sVersion;

    public static boolean isMiui() {
        return check(ROM_MIUI);
    }

    public static boolean isEmui() {
        return check(ROM_EMUI);
    }

    public static boolean isOppo() {
        return check(ROM_OPPO);
    }

    public static boolean isVivo() {
        return check(ROM_VIVO);
    }

    public static boolean isFlyme() {
        return check(ROM_FLYME);
    }

    /**
     * 厂商系统版本，取不到时为 Android 版本号
     */
    public static String getVersion() {
        if (sVersion == null) {
            // The empty name matches no ROM_ constant, so this call only fills the cache and its
            // result is dropped.
            check("");
        }
        return sVersion;
    }

    private static synchronized boolean check(String rom) {
        if (sName != null) {
            return sName.equals(rom);
        }
        // Each branch stores the property value in sVersion before testing it, so the vendor's own
        // version string is kept when its key answers; a missing key gives an empty line and moves
        // on to the next key.
        if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_MIUI))) {
            sName = ROM_MIUI;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_EMUI))) {
            sName = ROM_EMUI;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_OPPO))) {
            sName = ROM_OPPO;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_VIVO))) {
            sName = ROM_VIVO;
        } else {
            // No vendor key answered, so Flyme is recognised from the build display string
            // compared in upper case, and that string also serves as the version.
            sVersion = Build.DISPLAY;
            if (sVersion != null && sVersion.toUpperCase().contains(ROM_FLYME)) {
                sName = ROM_FLYME;
            } else {
                sVersion = Build.VERSION.RELEASE;
                // Manufacturer names are matched in upper case, so a manufacturer of "Xiaomi"
                // still counts as MIUI; on this path the version is the Android release.
                String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
                if (manufacturer.contains("XIAOMI")) {
                    sName = ROM_MIUI;
                } else if (manufacturer.contains("HUAWEI") || manufacturer.contains("HONOR")) {
                    sName = ROM_EMUI;
                } else if (manufacturer.contains(ROM_OPPO)) {
                    sName = ROM_OPPO;
                } else if (manufacturer.contains(ROM_VIVO)) {
                    sName = ROM_VIVO;
                } else if (manufacturer.contains("MEIZU")) {
                    sName = ROM_FLYME;
                } else {
                    sName = ROM_OTHER;
                }
            }
        }
        // Keeps getVersion() from ever returning null, for example when Build.VERSION.RELEASE is
        // null.
        if (sVersion == null) {
            sVersion = "";
        }
        return sName.equals(rom);
    }

    /**
     * 读取系统属性
     */
    private static String getProp(String name) {
        BufferedReader input = null;
        try {
            // Runs the getprop tool and reads only the first output line, trimmed. No output gives
            // null, and so does a failing command through the catch; check() treats both like an
            // empty value.
            Process p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String line = input.readLine();
            return line == null ? null : line.trim();
        } catch (IOException e) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
