/*
 * Measures and clears Glide's image caches through a lazily created singleton. Clearing runs three
 * steps in order: Glide's disk cache, Glide's memory cache, then a recursive delete of everything
 * inside the photo cache directory, keeping the directory itself. getCacheSize sums file lengths
 * under that same directory and formats the total.
 */
package net.obvitra.common.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 图片缓存：计算大小、清除。
 */
public class GlideCacheUtil {

    private static GlideCacheUtil sInstance;

    private GlideCacheUtil() {
    }

    public static synchronized GlideCacheUtil getInstance() {
        if (sInstance == null) {
            sInstance = new GlideCacheUtil();
        }
        return sInstance;
    }

    /**
     * 清除磁盘缓存（在后台线程执行）
     */
    public void clearImageDiskCache(final Context context) {
        final Context appContext = context.getApplicationContext();
        // Glide does not allow clearDiskCache on the main thread, so from there the work moves to
        // a new thread and this method returns before it finishes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(appContext).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(appContext).clearDiskCache();
        }
    }

    /**
     * 清除内存缓存（须在主线程）
     */
    public void clearImageMemoryCache(Context context) {
        // Off the main thread this call does nothing, because Glide requires clearMemory to run on
        // the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context.getApplicationContext()).clearMemory();
        }
    }

    /**
     * 清除全部图片缓存
     */
    public void clearImageAllCache(Context context) {
        if (context == null) {
            return;
        }
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
        File dir = Glide.getPhotoCacheDir(context.getApplicationContext());
        if (dir != null) {
            deleteFolderFile(dir, false);
        }
    }

    /**
     * @return 磁盘缓存的大小，如“1.25MB”
     */
    public String getCacheSize(Context context) {
        if (context == null) {
            return getFormatSize(0);
        }
        File dir = Glide.getPhotoCacheDir(context.getApplicationContext());
        return getFormatSize(dir == null ? 0 : getFolderSize(dir));
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or an unreadable directory. A plain file then
        // counts its own length, and anything else counts as zero.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private void deleteFolderFile(File file, boolean deleteThisPath) {
        // Children are removed before the directory itself, so the directory is already empty when
        // its own delete runs.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFolderFile(f, true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Under 1024 bytes the result is "0K". For example, 1310720 bytes is 1280 KB, then 1.25
        // MB, giving "1.25MB" with two decimals rounded half up.
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
