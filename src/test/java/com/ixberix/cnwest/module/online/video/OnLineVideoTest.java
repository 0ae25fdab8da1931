/*
 * Opens the 直播 tab as a guest and compares the visible text with the server's data. Every live
 * class name must show, and at least one event from the first list page must show. No visible line
 * may be the bare word "null". The first on-air event of recommend page 0 must show its getmName.
 */
package com.ixberix.cnwest.module.online.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.VideoChannelBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 直播 tab shows the live classes and the live events of the first one, each with its fields. */
@RunWith(RobolectricTestRunner.class)
public class OnLineVideoTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void liveTabShowsClassesAndEvents() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_online_video));
        AppHost.run(3000);

        String screen = AppHost.visibleText(main);
        // Every class the server lists must appear, not only the selected one.
        for (VideoChannelBean liveClass : CNWestApi.getVideoChannels().getData()) {
            assertTrue(screen, screen.contains(liveClass.getName()));
        }
        int shown = 0;
        // Rows lower in the list may be off screen, so only one visible title is required.
        for (NewsListBean live : CNWestApi.getVideoLists(1, 0).getData()) {
            if (screen.contains(live.getTitle())) {
                shown++;
            }
        }
        assertTrue(screen, shown > 0);

        // the 推荐 page's rows show what the server sends for them, no missing field as "null"
        assertFalse(screen, Arrays.asList(screen.split("\n")).contains("null"));
        NewsListBean onAir = CNWestApi.getVideoRecommendLists(0).getLives().getList().get(0);
        assertTrue(screen, screen.contains(onAir.getmName()));
    }
}
