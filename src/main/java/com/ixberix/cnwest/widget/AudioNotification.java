package com.ixberix.cnwest.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.eventbus.AudioPlay;
import com.ixberix.cnwest.player.CustomIjkPlayer;

import org.greenrobot.eventbus.EventBus;

/**
 * Ongoing notification of the radio player: the programme title, a play/pause button and a close
 * button. The buttons send broadcasts to ButtonBroadcastReceiver, which drives
 * ProjectApplication.getRadioPlayer() and posts AudioPlay so the radio screens follow.
 * playPlayer() shows the button as "播放" (the player is paused), pausePlayer() as "暂停" (the
 * player is playing).
 */
public class AudioNotification {

    public static final String ACTION_BUTTON = "com.ixberix.cnwest.audio.notification.ButtonClick";
    public static final String INTENT_BUTTONID_TAG = "ButtonId";
    /**
     * Play/pause button id.
     */
    public static final int BUTTON_PALY_ID = 1;
    /**
     * Close button id.
     */
    public static final int BUTTON_CLOSE_ID = 2;

    private static final String CHANNEL_ID = "audio_player";
    private static final int NOTIFY_ID = 0x71;

    /**
     * The notification on screen, reached by the receiver to update the button.
     */
    private static AudioNotification sCurrent;

    private Context mContext;
    private NotificationManager mNotificationManager;
    private String mTitle = "";
    private boolean isPlaying = true;

    public AudioNotification(Context context) {
        mContext = context.getApplicationContext();
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "radio", NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Shows (or replaces) the notification for the given programme, in the playing state.
     */
    public void show(String title) {
        mTitle = title == null ? "" : title;
        isPlaying = true;
        sCurrent = this;
        notifyState();
    }

    /**
     * The player is paused: the button offers "播放".
     */
    public void playPlayer() {
        isPlaying = false;
        if (sCurrent == this) {
            notifyState();
        }
    }

    /**
     * The player is playing: the button offers "暂停".
     */
    public void pausePlayer() {
        isPlaying = true;
        if (sCurrent == this) {
            notifyState();
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void cancel() {
        mNotificationManager.cancel(NOTIFY_ID);
        if (sCurrent == this) {
            sCurrent = null;
        }
    }

    private void notifyState() {
        RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.notification_audio_player);
        views.setTextViewText(R.id.tv_audio_notify_title, mTitle);
        views.setTextViewText(R.id.tv_audio_notify_play, isPlaying ? "暂停" : "播放");
        views.setOnClickPendingIntent(R.id.tv_audio_notify_play, buttonIntent(BUTTON_PALY_ID));
        views.setOnClickPendingIntent(R.id.tv_audio_notify_close, buttonIntent(BUTTON_CLOSE_ID));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_main)
                .setContent(views)
                .setOngoing(isPlaying)
                .setOnlyAlertOnce(true);
        mNotificationManager.notify(NOTIFY_ID, builder.build());
    }

    private PendingIntent buttonIntent(int buttonId) {
        Intent intent = new Intent(ACTION_BUTTON);
        intent.setClass(mContext, ButtonBroadcastReceiver.class);
        intent.putExtra(INTENT_BUTTONID_TAG, buttonId);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(mContext, buttonId, intent, flags);
    }

    /**
     * Receives the notification buttons. Play/pause toggles the radio player (a player that is not
     * prepared yet starts preparing); close pauses it and removes the notification.
     */
    public static class ButtonBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !ACTION_BUTTON.equals(intent.getAction())) {
                return;
            }
            CustomIjkPlayer player = ProjectApplication.getRadioPlayer();
            int buttonId = intent.getIntExtra(INTENT_BUTTONID_TAG, 0);
            switch (buttonId) {
                case BUTTON_PALY_ID:
                    if (player == null) {
                        return;
                    }
                    if (player.isPlaying()) {
                        player.pause();
                        EventBus.getDefault().post(new AudioPlay(false));
                        if (sCurrent != null) {
                            sCurrent.playPlayer();
                        }
                    } else {
                        if (player.isPrepared()) {
                            player.play();
                        } else {
                            try {
                                player.prepareAsync();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new AudioPlay(true));
                        if (sCurrent != null) {
                            sCurrent.pausePlayer();
                        }
                    }
                    break;
                case BUTTON_CLOSE_ID:
                    if (player != null && player.isPlaying()) {
                        player.pause();
                        EventBus.getDefault().post(new AudioPlay(false));
                    }
                    if (sCurrent != null) {
                        sCurrent.cancel();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
