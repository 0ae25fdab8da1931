/*
 * Handles a scheduled broadcast by selecting rows of the local programme table whose datetime and
 * notifytime equal the current date and time from DateHelper. It posts one status-bar notification
 * per row. Each notification plays the default sound, cancels itself when tapped and opens
 * NotifyDialogActivity with the programme and station names.
 */
package com.solsano.own.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.tools.DateHelper;

/**
 * 节目单提醒
 * 
 */
@SuppressLint("SimpleDateFormat")
public class AlarmReceiver extends BroadcastReceiver {
	/**
	 * Set at the start of onReceive so showProgramNotificaction can reach system services; valid
	 * only during that call.
	 */
	private Context context;


	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		 String date = DateHelper.getNowDate();
		 String time = DateHelper.getNowHHmm();
		/** 查询数据库给通知栏填充数据 */
		String whereClause = "datetime=? and notifytime=?";
		// Values must match the stored strings exactly, so rows must be saved in the same formats
		// DateHelper returns.
		String[] whereArgs = new String[] { date, time };
		Cursor cursor = BaseApplication.getSelf().getYGDbHelper().select(whereClause, whereArgs);
		int notifytimeColumn = cursor.getColumnIndex("notifytime");
		int stationColumn = cursor.getColumnIndex("station");
		int programColumn = cursor.getColumnIndex("program");
		// Counter used as both notification id and PendingIntent request code, so rows from one
		// broadcast don't replace one another; each broadcast restarts at 0.
		int i = 0;
		while (cursor.moveToNext()) {
			String notifytime = cursor.getString(notifytimeColumn);
			String station = cursor.getString(stationColumn);
			String program = cursor.getString(programColumn);
			showProgramNotificaction(notifytime, station, program, i++);
		}
		cursor.close();
	}

	private void showProgramNotificaction(String notifytime, String station, String program, int i) {
		
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		
		notification.icon = R.drawable.ic_launcher;// 设置通知的图标
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.tickerText = "陕西头条客户端提示-您预订的节目："+"《"+program+"》开始了";
		
		String message = station+"-"+notifytime+"-" + program+"开始了";
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.audioStreamType = -1;
		try {
			 // If the activity class can't be loaded, nothing is posted for that row.
			 Intent intent=new Intent(context,
			 Class.forName("com.ixberix.cnwest.ui.NotifyDialogActivity"));
			intent.putExtra("programName", program);
			intent.putExtra("stationName", station);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			PendingIntent pendingIntent = PendingIntent.getActivity(context,i, intent, PendingIntent.FLAG_ONE_SHOT);
			notification.setLatestEventInfo(context, "陕西头条客户端提示", message, pendingIntent);
			
			mNotificationManager.notify(i, notification); 
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
