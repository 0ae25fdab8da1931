/*
 * Keeps the short-video cache in a "video-cache" folder under the app's cache directory.
 * getCacheDir creates the folder when it is missing. clearAllCache empties it with a recursive
 * delete that leaves the folder itself in place.
 */
package com.ixberix.cnwest.tiktok.cache;

import android.content.Context;

import java.io.File;

/**
 * 短视频预加载缓存目录的管理
 */
public class ProxyVideoCacheManager {

    private static final String CACHE_DIR = "video-cache";

    /**
     * 缓存目录（应用缓存目录下），不存在时创建
     */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 删除所有缓存
     *
     * @return 全部删除成功时为 true
     */
    public static boolean clearAllCache(Context context) {
        return deleteFiles(getCacheDir(context));
    }

    private static boolean deleteFiles(File dir) {
        boolean ok = true;
        File[] files = dir.listFiles();
        // listFiles returns null when the path is not a readable directory; nothing is deleted
        // then and the result stays true.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children go first because File.delete removes only empty directories; ok &=
                    // keeps deleting after a failure but reports false at the end.
                    ok &= deleteFiles(file);
                }
                ok &= file.delete();
            }
        }
        return ok;
    }
}
