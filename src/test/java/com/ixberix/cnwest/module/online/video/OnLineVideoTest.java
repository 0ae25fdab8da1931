package com.ixberix.cnwest.module.online.video;

import static org.junit.Assert.assertTrue;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.VideoChannelBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 22: the 直播 tab shows the live classes and the live events of the first one. */
@RunWith(RobolectricTestRunner.class)
public class OnLineVideoTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void liveTabShowsClassesAndEvents() throws Exception {
        MainActivity main = AppHost.start();
        main.findViewById(R.id.rb_online_video).performClick();
        AppHost.run(3000);

        String screen = AppHost.visibleText(main);
        for (VideoChannelBean liveClass : CNWestApi.getVideoChannels().getData()) {
            assertTrue(screen, screen.contains(liveClass.getName()));
        }
        int shown = 0;
        for (NewsListBean live : CNWestApi.getVideoLists(1, 0).getData()) {
            if (screen.contains(live.getTitle())) {
                shown++;
            }
        }
        assertTrue(screen, shown > 0);
    }
}
