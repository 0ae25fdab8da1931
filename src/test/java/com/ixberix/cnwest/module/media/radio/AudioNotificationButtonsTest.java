package com.ixberix.cnwest.module.media.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.RadioChannelBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.widget.AudioNotification;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The radio notification's buttons: play resumes a paused radio, close stops it and removes the notification. */
@RunWith(RobolectricTestRunner.class)
public class AudioNotificationButtonsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private RadioActivity playing() throws Exception {
        RadioChannelBean channel = CNWestApi.getRadioMain().getData().getRadio().get(0);
        Intent intent = new Intent(ProjectApplication.getInstance(), RadioActivity.class);
        intent.putExtra("channel", String.valueOf(channel.getId()));
        intent.putExtra("path", channel.getRadioUrlForandroid());
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class, intent).setup().get();
        AppHost.run(2000);
        AppHost.tap(radio.findViewById(R.id.iv_play));
        AppHost.run(1000);
        return radio;
    }

    private static void press(Context context, int button) {
        Intent intent = new Intent(AudioNotification.ACTION_BUTTON).setClass(context, AudioNotification.ButtonBroadcastReceiver.class);
        context.sendBroadcast(intent.putExtra(AudioNotification.INTENT_BUTTONID_TAG, button));
        AppHost.run(500);
    }

    @Test
    public void playResumesAPausedRadio() throws Exception {
        RadioActivity radio = playing();
        press(radio, AudioNotification.BUTTON_PALY_ID);
        assertFalse(ProjectApplication.getRadioPlayer().isPlaying());
        press(radio, AudioNotification.BUTTON_PALY_ID);
        assertTrue(ProjectApplication.getRadioPlayer().isPlaying());
        assertTrue(ProjectApplication.getInstance().getAudioNotification().isPlaying());
        assertTrue(radio.findViewById(R.id.iv_play).isSelected());
    }

    @Test
    public void closeStopsTheRadioAndRemovesTheNotification() throws Exception {
        RadioActivity radio = playing();
        press(radio, AudioNotification.BUTTON_CLOSE_ID);
        assertFalse(ProjectApplication.getRadioPlayer().isPlaying());
        NotificationManager manager = (NotificationManager) radio.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
