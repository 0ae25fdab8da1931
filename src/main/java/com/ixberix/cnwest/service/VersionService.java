/*
 * Polls the static UpdateManager.loading_process value on the main-thread Handler and mirrors it
 * into an ongoing, low-importance progress notification. onCreate prepares the channel and the
 * builder that the polling loop reuses. Each onStartCommand restarts the loop, which reposts
 * itself until progress reaches 100 or the service is destroyed.
 */
package com.ixberix.cnwest.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.ixberix.cnwest.R;
import com.solsano.own.update.UpdateManager;

/**
 * 升级包“后台下载”：下载仍由 UpdateManager 进行，这里在通知栏显示下载进度
 * （UpdateManager.loading_process，0-100），下载完成后移除通知并结束服务。
 */
public class VersionService extends Service {

    private static final int NOTIFY_ID = 0x71;
    private static final String CHANNEL_ID = "version_download";
    /**
     * Delay in milliseconds between two notification updates.
     */
    private static final long INTERVAL = 1000;

    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            int progress = UpdateManager.loading_process;
            // The only way the loop ends by itself is when progress reaches 100. Returning without
            // reposting stops the polling.
            if (progress >= 100) {
                mNotificationManager.cancel(NOTIFY_ID);
                stopSelf();
                return;
            }
            // Negative progress is clamped to 0, so for example -1 shows an empty bar and "0%".
            mBuilder.setProgress(100, Math.max(0, progress), false)
                    .setContentText(Math.max(0, progress) + "%");
            mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O onward, so on older versions the channel
        // is simply not created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "软件下载",
                    NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(channel);
        }
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("软件下载")
                .setContentText("正在下载中，请稍后...")
                .setOnlyAlertOnce(true)
                .setOngoing(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing the pending callback first keeps repeated start commands from running two
        // polling loops at once.
        mHandler.removeCallbacks(mUpdateRunnable);
        mHandler.post(mUpdateRunnable);
        // If the system kills the service, it is not recreated, so polling does not come back by
        // itself.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mUpdateRunnable);
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NOTIFY_ID);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
