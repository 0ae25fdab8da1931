/*
 * Starts from the first item of the "audio" column, forces showType 20 and lets
 * NewsListUtil.setNewsJump choose the screen. Robolectric's shadow application records the intent
 * that call starts, and that intent then builds ChannelDetailsActivity. The tests check the
 * programme list against page 1 of CNWestApi.getChannelDetails, the hand-over of playback to the
 * main screen's radio bar once the list is destroyed, and the radio sheet's length and seeking.
 * The player returned by ProjectApplication.getRadioPlayer is shared across the screens within a
 * test.
 */
package com.ixberix.cnwest.module.media.channel.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An audio channel item (showType 20) opens its programme list. */
@RunWith(RobolectricTestRunner.class)
public class ChannelDetailsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void audioChannelListsItsProgrammes() throws Exception {
        NewsListBean channel = CNWestApi.getColumnMain("audio").getData().getCateLists().get(0);
        // showType decides where setNewsJump goes; the next assertion confirms that 20 leads to
        // ChannelDetailsActivity.
        channel.setShowType(20);
        Application app = RuntimeEnvironment.getApplication();
        NewsListUtil.setNewsJump(app, channel);
        // Under Robolectric the started activity is recorded rather than launched;
        // getNextStartedActivity takes that recorded intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChannelDetailsActivity.class.getName(), intent.getComponent().getClassName());

        ChannelDetailsActivity screen = Robolectric.buildActivity(ChannelDetailsActivity.class, intent).setup().get();
        AppHost.run(2000);
        // Text is gathered before and after scrolling and joined, so the channel title in the
        // header and the first programme title both count even if only one is on screen at a time.
        String text = AppHost.visibleText(screen);
        // the programmes are under the channel's header: scroll down to them
        ((RecyclerView) screen.findViewById(R.id.rv_common)).scrollToPosition(1);
        AppHost.run(200);
        text += AppHost.visibleText(screen);
        // The expected programmes are page 1 of the list keyed by the item's getmMoreNewsClassId,
        // turned into a string.
        List<NewsListBean> programmes = CNWestApi.getChannelDetails(1, String.valueOf(channel.getmMoreNewsClassId())).getData().getDatalists();
        assertTrue(text, text.contains(channel.getTitle()));
        assertTrue(text, text.contains(programmes.get(0).getTitle()));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // the whole radio sheet on screen
    public void afterLeavingTheListTheMainBarStepsBackToTheFirstProgramme() throws Exception {
        // The main screen is started before playback, so its radio bar exists to take over once
        // the list is destroyed.
        MainActivity main = AppHost.start();
        NewsListBean channel = CNWestApi.getColumnMain("audio").getData().getCateLists().get(0);
        channel.setShowType(20);
        Application app = RuntimeEnvironment.getApplication();
        NewsListUtil.setNewsJump(app, channel);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<ChannelDetailsActivity> screen = Robolectric.buildActivity(ChannelDetailsActivity.class, intent).setup();
        AppHost.until(() -> screen.get().findViewById(R.id.iv_listen) != null, "the channel's header");
        List<NewsListBean> programmes = CNWestApi.getChannelDetails(1, String.valueOf(channel.getmMoreNewsClassId())).getData().getDatalists();
        // At least two programmes are needed for the next and previous steps at the end.
        assertTrue(programmes.size() > 1);

        // listen from the header, then leave the list while it plays: the main screen's bar takes over
        AppHost.tap(screen.get().findViewById(R.id.iv_listen));
        AppHost.until(() -> ProjectApplication.getRadioPlayer().isPlaying(), "the programme playing");
        // Takes the list through pause, stop and destroy in lifecycle order while the shared
        // player keeps playing.
        screen.pause().stop().destroy();
        AppHost.until(() -> main.findViewById(R.id.ll_radio).isShown(), "the main screen's radio bar");
        AppHost.tap(main.findViewById(R.id.ll_radio));
        AppHost.run(500);
        // The sheet opened by tapping the bar is the latest dialog. The title under test is read
        // from the main screen's bar, not from the sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView bar = main.findViewById(R.id.tv_radio_title);
        assertEquals(programmes.get(0).getTitle(), bar.getText().toString());

        // iv_next must move the bar to programme index 1 and iv_pro back to index 0; each tap gets
        // 300 ms for the text to change.
        AppHost.tap(sheet.findViewById(R.id.iv_next));
        AppHost.run(300);
        assertEquals(programmes.get(1).getTitle(), bar.getText().toString());
        AppHost.tap(sheet.findViewById(R.id.iv_pro));
        AppHost.run(300);
        assertEquals(programmes.get(0).getTitle(), bar.getText().toString());
    }

    @Test
    public void theRadioSheetShowsTheLengthAndSeeksWhereTheBarIsLetGo() throws Exception {
        NewsListBean channel = CNWestApi.getColumnMain("audio").getData().getCateLists().get(0);
        channel.setShowType(20);
        Application app = RuntimeEnvironment.getApplication();
        NewsListUtil.setNewsJump(app, channel);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ChannelDetailsActivity screen = Robolectric.buildActivity(ChannelDetailsActivity.class, intent).setup().get();
        AppHost.until(() -> screen.findViewById(R.id.iv_listen) != null, "the channel's header");
        AppHost.tap(screen.findViewById(R.id.iv_listen));
        AppHost.until(() -> ProjectApplication.getRadioPlayer().isPlaying(), "the programme playing");
        // Tapping iv_listen on the channel screen is what shows the sheet here, so the latest
        // dialog is the radio sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // the stand-in player's programmes last one minute
        assertEquals("01:00", ((TextView) sheet.findViewById(R.id.tv_length)).getText().toString());

        // hold the thumb at three quarters while the programme plays on, then let go there
        SeekBar bar = sheet.findViewById(R.id.sb_progress);
        // The seek bar's own listener is driven by hand, start, set progress, wait, stop, which
        // stands for a held drag.
        SeekBar.OnSeekBarChangeListener finger = shadowOf(bar).getOnSeekBarChangeListener();
        finger.onStartTrackingTouch(bar);
        bar.setProgress(750);
        // Playback runs on for 1.5 s while the thumb is held. The seek must use the thumb's place
        // at release: 750 is three quarters, and three quarters of the 01:00 length is 45000 ms,
        // the least position the assertion accepts.
        AppHost.run(1500);
        finger.onStopTrackingTouch(bar);
        long position = ProjectApplication.getRadioPlayer().getCurrentPosition();
        assertTrue("position " + position, position >= 45000);
    }
}
