/*
 * Starts MainActivity first, then opens VideoActivity for column 301, taps the second row of its
 * list and records the title shown as current. Destroying the video activity must make the main
 * screen show rl_video_show with that title. Tapping the first child of fl_frameLayout must then
 * start VideoActivity again with a FloatingEvent extra carrying the title, and the rebuilt page
 * must show it. The main activity has to exist before the video page is destroyed, because it is
 * the screen that shows the floating window.
 */
package com.ixberix.cnwest.module.media.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.eventbus.FloatingEvent;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Leaving a video page while it plays shows the floating mini-player on the main screen;
 * tapping it opens the video page again on the same programme.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingPlayerTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void playingVideoContinuesInTheFloatingWindowAndReturns() throws Exception {
        MainActivity main = AppHost.start();
        Intent intent = new Intent(ProjectApplication.getInstance(), VideoActivity.class);
        intent.putExtra("id", "301");
        intent.putExtra("videoClassName", "三秦视界");
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        AppHost.run(2000);
        RecyclerView list = video.get().findViewById(R.id.rv_common);
        // Child 1 is a row the user picks. Its tv_current_title is what the floating window and
        // the reopened page must match.
        AppHost.tap(list.getChildAt(1));
        AppHost.run(1000);
        String title = ((TextView) video.get().findViewById(R.id.tv_current_title)).getText().toString();

        // Takes the video page through pause, stop and destroy in lifecycle order, as when the
        // user leaves while it plays.
        video.pause().stop().destroy();
        AppHost.run(500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_video_show).getVisibility());
        assertEquals(title, ((TextView) main.findViewById(R.id.rl_video_show).findViewById(R.id.tv_title)).getText().toString());

        // The floating view is taken as the first child of fl_frameLayout, whatever its type.
        AppHost.tap(((ViewGroup) main.findViewById(R.id.fl_frameLayout)).getChildAt(0));
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), back.getComponent().getClassName());
        // The floatingEvent extra is what carries the programme back, so the reopened page can
        // show the same title.
        assertEquals(title, ((FloatingEvent) back.getSerializableExtra("floatingEvent")).getTitle());
        VideoActivity again = Robolectric.buildActivity(VideoActivity.class, back).setup().get();
        AppHost.run(2000);
        assertTrue(AppHost.visibleText(again).contains(title));
    }
}
