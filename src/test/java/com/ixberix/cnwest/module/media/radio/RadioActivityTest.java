/*
 * Opens RadioActivity and checks that the first channel name from CNWestApi.getRadioMain is shown.
 * It then taps iv_play twice. The first tap must start the shared player from
 * ProjectApplication.getRadioPlayer, and the second must stop it and clear the button's selected
 * state.
 */
package com.ixberix.cnwest.module.media.radio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.RadioChannelBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The radio page plays a channel; its play button pauses the radio player again. */
@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void radioPlaysAndThePlayButtonPausesIt() throws Exception {
        RadioChannelBean channel = CNWestApi.getRadioMain().getData().getRadio().get(0);
        Intent intent = new Intent(ProjectApplication.getInstance(), RadioActivity.class);
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class, intent).setup().get();
        AppHost.run(2000);
        assertTrue(AppHost.visibleText(radio).contains(channel.getRadioName()));

        // The waits after each tap, 1000 ms to start and 500 ms to pause, give the player time to
        // change state before isPlaying is read.
        AppHost.tap(radio.findViewById(R.id.iv_play));
        AppHost.run(1000);
        assertTrue(ProjectApplication.getRadioPlayer().isPlaying());

        AppHost.tap(radio.findViewById(R.id.iv_play));
        AppHost.run(500);
        assertFalse(ProjectApplication.getRadioPlayer().isPlaying());
        assertFalse(radio.findViewById(R.id.iv_play).isSelected());
    }
}
