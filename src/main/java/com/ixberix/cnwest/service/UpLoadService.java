/*
 * Downloads an APK from the url extra into the app's external downloads folder, shows progress in
 * an ongoing custom notification, then hands the file to the installer. onCreate builds the
 * notification and a main-looper Handler before any intent is handled. The download runs on the
 * IntentService worker thread and reports progress through one reused UpdateTask posted to that
 * Handler, which redraws the RemoteViews and re-notifies. onDestroy cancels the notification
 * whether the download finished or failed.
 */
package com.ixberix.cnwest.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ixberix.cnwest.R;

import java.io.File;

import net.obvitra.common.http.HttpManager;
import net.obvitra.common.http.ProgressListener;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.util.UpdateUtil;

public class UpLoadService extends IntentService {

    private RemoteViews mRemoteViews;
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private Handler mHandler;
    /**
     * Created on the first progress callback with that callback's total, reused for later ones,
     * and cleared once the download returns.
     */
    private UpdateTask mTask;

    private static final int NOTIFY_ID = 0x70;

    public UpLoadService() {
        super("UpLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        File cacheDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (cacheDir != null && cacheDir.exists()) {
            // The name keeps its leading slash: a url ending in /app.apk gives /app.apk, which
            // File joins under the downloads folder.
            int index = url.lastIndexOf("/");
            String name = url.substring(index);
            File file = new File(cacheDir.getAbsolutePath(), name);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                HttpManager.getInstance().syncDownloadFile(url, file.getAbsolutePath(), new ProgressListener() {

                    @Override
                    public void onProgress(long pro, long total) {
                        if (mTask == null) {
                            mTask = new UpdateTask(total);
                        }
                        mTask.setCurrent(pro);
                        // The same Runnable is posted each time and reads current only when it
                        // runs, so a late post shows the newest progress rather than a stale
                        // value.
                        mHandler.post(mTask);
                    }
                });
                // Pending progress posts are dropped before the task and handler references are
                // cleared, so no update runs after install begins.
                mHandler.removeCallbacks(mTask);
                mTask = null;
                mHandler = null;
                UpdateUtil.installApk(this, file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(R.string.download_apk_failed);
            }

        }
    }

    @Override
    public void onDestroy() {
        mNotificationManager.cancel(NOTIFY_ID);
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mRemoteViews = new RemoteViews(getPackageName(), R.layout.nf_download);
        mRemoteViews.setTextViewText(R.id.n_title, "陕西头条版本升级");
        mNotification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContent(mRemoteViews)
                .setOngoing(true)
                .build();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIFY_ID, mNotification);
        mHandler = new Handler(getMainLooper());
    }

    class UpdateTask implements Runnable {

        private long total, current;

        public UpdateTask(long total) {
            this.total = total;
            current = 0;
        }

        public void setCurrent(long current) {
            this.current = current;
        }

        @Override
        public void run() {
            int pro = 0;
            if (total != 0) {
                // Whole percent, multiplied before dividing: 512 of 2048 bytes gives 51200 / 2048
                // = 25. A zero total leaves the bar at 0.
                pro = (int) (current * 100 / total);
            }
            mRemoteViews.setProgressBar(R.id.n_progress, 100, pro, false);
            mNotificationManager.notify(NOTIFY_ID, mNotification);
        }
    }
}
