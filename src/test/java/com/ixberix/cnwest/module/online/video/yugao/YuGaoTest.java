/*
 * Drives the live tab against the test server: it starts the main screen, switches to the live
 * tab, taps the coming-soon row and checks that the started intent names YuGaoActivity.
 * Robolectric only records started activities, so that activity is then built from the recorded
 * intent. Its visible text is compared with the first previous-live entry the API returns.
 */
package com.ixberix.cnwest.module.online.video.yugao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live tab's "coming soon" row opens the trailers page with the events still to start. */
@RunWith(RobolectricTestRunner.class)
public class YuGaoTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void comingSoonRowOpensTrailers() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_online_video));
        AppHost.run(3000);
        AppHost.tap(main.findViewById(R.id.rl_yugao));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(YuGaoActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric records the intent instead of launching it, so the trailers screen is built
        // from that same intent here.
        YuGaoActivity screen = Robolectric.buildActivity(YuGaoActivity.class, intent).setup().get();
        AppHost.run(2000);
        String text = AppHost.visibleText(screen);
        // The expected title is fetched from the API at page 0, so the check follows the server's
        // data rather than a fixed string.
        NewsListBean first = CNWestApi.getVideoRecommendLists(0).getPrevLives().getList().get(0);
        assertTrue(text, text.contains(first.getTitle()));
    }
}
