/*
 * Downloads the first part of each short video into the cache directory on one background thread,
 * with files named by the MD5 of the URL. Tasks live in a map guarded by this object's lock.
 * pausePreload and resumePreload cancel and resubmit tasks around a swipe, and mIsStartPreload
 * keeps newly added tasks from starting during one. Each download goes to a .tmp file, which is
 * then renamed to .part for a prefix or .mp4 for a whole video. getPlayUrl switches to the .mp4
 * once it exists.
 */
package com.ixberix.cnwest.tiktok.cache;

import android.content.Context;
import android.text.TextUtils;

import com.ixberix.cnwest.util.socket.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import net.obvitra.common.http.HttpManager;
import net.obvitra.common.util.LogUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 短视频预加载：ViewPager 创建页面时预先下载视频开头的一段（PRELOAD_LENGTH）到缓存目录，
 * 滑动中暂停滑动方向上的任务，停下后恢复。整个视频都已下载完时 getPlayUrl 返回本地文件。
 */
public class PreloadManager {

    /**
     * 预加载长度 512KB
     */
    public static final int PRELOAD_LENGTH = 512 * 1024;

    private static PreloadManager sPreloadManager;

    /**
     * A single worker thread, so downloads run one at a time in submission order.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    /**
     * url -> 任务，保持加入顺序
     */
    private final Map<String, PreloadTask> mPreloadTasks = new LinkedHashMap<>();

    /**
     * 是否可以预加载（滑动中为 false）
     */
    private boolean mIsStartPreload = true;

    private final File mCacheDir;

    private final OkHttpClient mClient;

    private PreloadManager(Context context) {
        mCacheDir = ProxyVideoCacheManager.getCacheDir(context);
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(HttpManager.serverInterceptor())
                .build();
    }

    /**
     * Double-checked lazy creation that keeps only the application context.
     */
    public static PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            synchronized (PreloadManager.class) {
                if (sPreloadManager == null) {
                    sPreloadManager = new PreloadManager(context.getApplicationContext());
                }
            }
        }
        return sPreloadManager;
    }

    /**
     * 开始预加载一个视频
     *
     * @param rawUrl   视频地址
     * @param position 在列表中的位置
     */
    public synchronized void addPreloadTask(String rawUrl, int position) {
        // A URL that already has a .part or .mp4 file is skipped, so each video is fetched at most
        // once while those files exist.
        if (TextUtils.isEmpty(rawUrl) || isPreloaded(rawUrl)) {
            return;
        }
        PreloadTask task = mPreloadTasks.get(rawUrl);
        if (task == null) {
            task = new PreloadTask(rawUrl, position);
            mPreloadTasks.put(rawUrl, task);
        } else {
            // For a URL already known, only the stored position is updated. Later pause and resume
            // calls compare against this position.
            task.mPosition = position;
        }
        // During a swipe the task is only registered. resumePreload submits it later if its
        // position is on the resumed side.
        if (mIsStartPreload) {
            task.executeOn(mExecutorService);
        }
    }

    /**
     * 滑动中：取消滑动方向上（将要显示）的任务，给当前视频让出带宽
     *
     * @param position  当前播放位置
     * @param isReverse 是否向上（反向）滑动
     */
    public synchronized void pausePreload(int position, boolean isReverse) {
        LogUtil.d("pausePreload：" + position + " isReverse: " + isReverse);
        mIsStartPreload = false;
        for (PreloadTask task : mPreloadTasks.values()) {
            // Example: at position 5, a forward swipe cancels tasks 3, 4 and 5 and keeps 6, while
            // a reverse swipe cancels 5 and 6.
            if (isReverse ? task.mPosition >= position : task.mPosition <= position) {
                task.cancel();
            }
        }
    }

    /**
     * 停止滑动：恢复被取消的任务
     *
     * @param position  当前播放位置
     * @param isReverse 是否向上（反向）滑动
     */
    public synchronized void resumePreload(int position, boolean isReverse) {
        LogUtil.d("resumePreload：" + position + " isReverse: " + isReverse);
        mIsStartPreload = true;
        for (PreloadTask task : mPreloadTasks.values()) {
            // Restarts the side opposite to the one pause cancelled, and never the current
            // position itself. For example, at position 5 forward, tasks 6 and 7 restart but 5
            // does not.
            if (isReverse ? task.mPosition < position : task.mPosition > position) {
                // A task whose file appeared in the meantime is not resubmitted.
                if (!isPreloaded(task.mRawUrl)) {
                    task.executeOn(mExecutorService);
                }
            }
        }
    }

    /**
     * 取消一个视频的预加载
     */
    public synchronized void removePreloadTask(String rawUrl) {
        // Removing a task also cancels it, so a running download leaves its loop at the next check
        // and deletes its .tmp file.
        PreloadTask task = mPreloadTasks.remove(rawUrl);
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * 取消全部预加载
     */
    public synchronized void removeAllPreloadTask() {
        Iterator<Map.Entry<String, PreloadTask>> iterator = mPreloadTasks.entrySet().iterator();
        while (iterator.hasNext()) {
            // Removal goes through the iterator, so the map can be emptied while it is being
            // walked.
            iterator.next().getValue().cancel();
            iterator.remove();
        }
    }

    /**
     * 播放地址：视频已完整缓存时为本地文件，否则为原地址
     */
    public String getPlayUrl(String rawUrl) {
        File complete = getCompleteFile(rawUrl);
        // Only a non-empty .mp4 is used, so a .part prefix never becomes the play URL.
        if (complete.exists() && complete.length() > 0) {
            return complete.getAbsolutePath();
        }
        return rawUrl;
    }

    private boolean isPreloaded(String rawUrl) {
        return getPartFile(rawUrl).exists() || getCompleteFile(rawUrl).exists();
    }

    private File getPartFile(String rawUrl) {
        return new File(mCacheDir, Md5Utils.md5(rawUrl) + ".part");
    }

    private File getCompleteFile(String rawUrl) {
        return new File(mCacheDir, Md5Utils.md5(rawUrl) + ".mp4");
    }

    /**
     * 下载视频开头 PRELOAD_LENGTH 字节；整个视频不超过该长度时保存为完整文件
     */
    private class PreloadTask implements Runnable {

        private final String mRawUrl;
        private int mPosition;
        /**
         * Volatile because cancel writes it on the calling thread while run reads it on the worker
         * thread.
         */
        private volatile boolean mIsCanceled;
        private Future<?> mFuture;

        PreloadTask(String rawUrl, int position) {
            mRawUrl = rawUrl;
            mPosition = position;
        }

        void executeOn(ExecutorService executorService) {
            // A task that is still queued or running is not submitted a second time.
            if (mFuture != null && !mFuture.isDone()) {
                return;
            }
            mIsCanceled = false;
            mFuture = executorService.submit(this);
        }

        void cancel() {
            mIsCanceled = true;
            if (mFuture != null) {
                // Passing true interrupts the worker if the task is already running. A task still
                // in the queue is dropped instead.
                mFuture.cancel(true);
            }
        }

        @Override
        public void run() {
            // Handles a cancel that arrived after submit but before the worker picked the task up.
            if (mIsCanceled) {
                return;
            }
            // Writing into .tmp keeps half-written data away from the .part and .mp4 names that
            // isPreloaded and getPlayUrl check.
            File tmp = new File(mCacheDir, Md5Utils.md5(mRawUrl) + ".tmp");
            Request request = new Request.Builder().url(mRawUrl)
                    .header("Range", "bytes=0-" + (PRELOAD_LENGTH - 1))
                    .build();
            Response response = null;
            InputStream in = null;
            FileOutputStream out = null;
            try {
                response = mClient.newCall(request).execute();
                ResponseBody body = response.body();
                // On a failed status nothing is written, so the URL is tried again the next time
                // it is added.
                if (!response.isSuccessful() || body == null) {
                    return;
                }
                in = body.byteStream();
                out = new FileOutputStream(tmp);
                byte[] buffer = new byte[8 * 1024];
                int total = 0;
                int read;
                boolean ended = false;
                while (!mIsCanceled && total < PRELOAD_LENGTH) {
                    // Never reads past PRELOAD_LENGTH, even if the server ignores the range. For
                    // example, after 520192 bytes only 4096 more are requested.
                    read = in.read(buffer, 0, Math.min(buffer.length, PRELOAD_LENGTH - total));
                    if (read == -1) {
                        ended = true;
                        break;
                    }
                    out.write(buffer, 0, read);
                    total += read;
                }
                // Closed before the rename and set to null, so the finally block does not close it
                // again.
                out.close();
                out = null;
                if (mIsCanceled) {
                    tmp.delete();
                    return;
                }
                // 服务器返回全部内容且已读完，说明视频不大于预加载长度
                boolean whole = ended && response.code() == 200;
                File target = whole ? getCompleteFile(mRawUrl) : getPartFile(mRawUrl);
                // If the rename fails, the temp file is dropped and nothing is cached for this
                // URL.
                if (!tmp.renameTo(target)) {
                    tmp.delete();
                }
                LogUtil.d("preload " + mPosition + " " + total + " bytes " + mRawUrl);
            } catch (IOException e) {
                // Any I/O failure, including an interrupted read after cancel, discards the temp
                // file.
                tmp.delete();
                LogUtil.d("preload failed " + mRawUrl + " " + e.getMessage());
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (response != null) {
                    // Closing the response releases the connection on every path, including the
                    // early return.
                    response.close();
                }
            }
        }
    }
}
