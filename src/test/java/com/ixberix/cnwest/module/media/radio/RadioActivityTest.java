package com.ixberix.cnwest.module.media.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

/** Job 16: the radio page plays a channel; the audio notification's button pauses the radio player. */
@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void radioPlaysAndTheNotificationButtonPausesIt() throws Exception {
        RadioChannelBean channel = CNWestApi.getRadioMain().getData().getRadio().get(0);
        Intent intent = new Intent(ProjectApplication.getInstance(), RadioActivity.class);
        intent.putExtra("channel", String.valueOf(channel.getId()));
        intent.putExtra("path", channel.getRadioUrlForandroid());
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class, intent).setup().get();
        AppHost.run(2000);
        assertTrue(AppHost.visibleText(radio).contains(channel.getRadioName()));

        AppHost.tap(radio.findViewById(R.id.iv_play));
        AppHost.run(1000);
        assertTrue(ProjectApplication.getRadioPlayer().isPlaying());
        NotificationManager manager = (NotificationManager) radio.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        AudioNotification notification = ProjectApplication.getInstance().getAudioNotification();
        assertNotNull(notification);

        Intent button = new Intent(AudioNotification.ACTION_BUTTON).setClass(radio, AudioNotification.ButtonBroadcastReceiver.class);
        radio.sendBroadcast(button.putExtra(AudioNotification.INTENT_BUTTONID_TAG, AudioNotification.BUTTON_PALY_ID));
        AppHost.run(500);
        assertFalse(ProjectApplication.getRadioPlayer().isPlaying());
        assertFalse(notification.isPlaying());
        assertFalse(radio.findViewById(R.id.iv_play).isSelected());
    }
}
