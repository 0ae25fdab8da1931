/*
 * Shows an ongoing notification with a progress bar for one app download, chosen by the "startid"
 * extra, which indexes the static arrays shared with LocalAppListActivity and UtilTools. Each
 * start command with a valid id starts a background thread. Every 800 ms that thread posts a
 * progress update to the main thread through the handler, until the download flag for that index
 * is cleared or its progress reaches 100. It then cancels the notification, and the service stops
 * itself only when no checked entry of UtilTools.isStops equals 1.
 */
package com.ixberix.cnwest.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ui.AppDownloadActivity;
import com.ixberix.cnwest.ui.LocalAppListActivity;
import com.solsano.own.bean.NAppinfoBean;
import com.solsano.own.tools.UtilTools;

public class AppDownloadService extends Service {
	private Handler handler ;
	private NotificationManager notificationManager;
	private static Context aContext;
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
		aContext = this;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or a missing extra both give -1, and no notification is shown.
		int id = intent != null ? intent.getIntExtra("startid", -1) : -1;
		if(id != -1){
			sendNotification(id); 
		}
		return super.onStartCommand(intent, flags, startId);
	}
	protected void sendNotification(final int id) {
		notificationManager = (NotificationManager)getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
		Intent notificationIntent1 = new Intent(aContext, AppDownloadActivity.class);  
        notificationIntent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  
        PendingIntent contentIntent1 = PendingIntent.getActivity(aContext, 0, notificationIntent1, 0);  
		final Notification notification = new Notification(R.drawable.ic_launcher, "软件下载", System.currentTimeMillis());
		// The ongoing flag keeps the notification from being swiped away while progress is shown.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		final RemoteViews contentView = new RemoteViews(aContext.getPackageName(),R.layout.notification_version);
		// The title comes from the entry at index id in LocalAppListActivity.list, so id must be a
		// valid index there.
		contentView.setTextViewText(R.id.n_title, ((NAppinfoBean) LocalAppListActivity.list.get(id)).getName());	
		notification.contentView = contentView;
		notification.contentIntent = contentIntent1;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Polls shared state written elsewhere: it keeps going while the download at id is
				// still marked active (1) and below 100 percent.
				while(1 == LocalAppListActivity.isDownloads[id] && UtilTools.hasDown[id] < 100){
					// The RemoteViews and notify calls run on the main thread through the handler
					// made in onCreate. The same notification object is reposted under id, so each
					// download has its own notification slot.
					handler.post(new Runnable() {
						
						@Override
						public void run() {	
							contentView.setProgressBar(R.id.n_progress, 100, UtilTools.hasDown[id],false);  
							notificationManager.notify(id, notification);  
						}
					});
					try {
						Thread.sleep(800);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// This point is reached once the download is cancelled or finished.
				notificationManager.cancel(id);
				// If any download is still flagged 1 in isStops, the service keeps running for it;
				// otherwise it stops itself.
				for(int i = 0;i < UtilTools.hasDown.length;i++){
					if(1 == UtilTools.isStops[i]){
						return;
					}
				}
				stopSelf();
			}
		}).start();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
