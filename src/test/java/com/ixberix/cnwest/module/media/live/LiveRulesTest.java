/*
 * Opens LiveActivity with channel id 99999 and an empty path. After 2000 ms the error text must be
 * on screen and the 直播中 marker must not.
 */
package com.ixberix.cnwest.module.media.live;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A channel the server does not know gets the error page instead of a programme guide. */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void unknownChannelShowsTheErrorPage() {
        Intent intent = new Intent(ProjectApplication.getInstance(), LiveActivity.class);
        // The test relies on the server having no channel 99999; the path extra is present but
        // empty.
        intent.putExtra("id", "99999");
        intent.putExtra("path", "");
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        AppHost.run(2000);

        String screen = AppHost.visibleText(live);
        assertTrue(screen, screen.contains("网络错误，点击重试"));
        // Requiring 直播中 to be absent catches a guide that would show next to the error text.
        assertTrue(screen, !screen.contains("直播中"));
    }
}
