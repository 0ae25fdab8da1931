/*
 * Reads video metadata and frames through Android's MediaMetadataRetriever. Duration, size and
 * thumbnail come back synchronously from a local path. Remote width and height are read on a new
 * background thread and delivered to the caller's Handler as a message with what = 1 and a
 * two-element Float list [width, height]. The release helper absorbs the checked IOException
 * around retriever release.
 */
package com.ixberix.cnwest.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoUtils {
    /**
     * 计算本地视频文件的播放时长
     */
    public static long getLocalVideoDuration(String path) {

        // Stays 0 if any step throws, such as an unreadable path or a missing key making parseLong
        // fail on null, so a caller sees 0 ms rather than an exception.
        long duration = 0;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(path);
            String extractDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds, so a 90-second clip yields 90000.
            duration = Long.parseLong(extractDuration);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * 获取本地视频尺寸
     */
    public static String[] getLocalVideoWH(String path) {

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(path);
        String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

        // Width is at index 0 and height at index 1, both as the retriever's raw strings; either
        // can be null when the key is absent.
        return new String[]{width, height};
    }


    /**
     * 获取网络视频的宽高，结果通过handler发送
     */
    public static void getVideoWidthAndHeightAndVideoTimes(String videoUrl, Handler handler) {
        //在子线程中读取宽高并传递
        Log.e("ssssssss", "videoUrl:" + videoUrl);
        // Created on the caller's thread but used only inside the worker thread, which releases it
        // on every exit path of run.
        final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

        // An empty header map for the URL overload of setDataSource.
        Map<String, String> map = new HashMap<>();
        new Thread() {
            @Override
            public void run() {
                super.run();

                float videoWidth = 0;
                float videoHeight = 0;

                try {
                    mediaMetadataRetriever.setDataSource(videoUrl, map);
                    videoWidth = Float.parseFloat(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    videoHeight = Float.parseFloat(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } catch (Exception e) {
                    // On any Exception, such as a bad URL or a null metadata string, the receiver
                    // gets [0.0, 0.0].
                    release(mediaMetadataRetriever);
                    List< Float > floatList = new ArrayList<>();
                    floatList.add(0f);
                    floatList.add(0f);
                    Message message = new Message();
                    message.what = 1;

                    message.obj = floatList;
                    handler.sendMessage(message);
                    return;
                } catch (Throwable t) {
                    release(mediaMetadataRetriever);
                    List< Float > floatList = new ArrayList<>();
                    floatList.add(videoWidth);
                    floatList.add(0f);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = floatList;
                    handler.sendMessage(message);
                    throw t;
                }
                release(mediaMetadataRetriever);
                List< Float > floatList = new ArrayList<>();
                floatList.add(videoWidth);
                floatList.add(videoHeight);
                // On success, a 1920x1080 video yields [1920.0, 1080.0]. Because what is always 1,
                // the receiver can tell failure only by zero values.
                Message message = new Message();
                message.what = 1;
                message.obj = floatList;
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 获取视频缩略图
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }

    /**
     * MediaMetadataRetriever.release() declares IOException since API 29.
     */
    private static void release(MediaMetadataRetriever retriever) {
        try {
            // The IOException is caught and logged so callers need not declare it.
            retriever.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }
}
