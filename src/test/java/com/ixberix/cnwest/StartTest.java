/*
 * Starts the app once and compares its visible text with what the API returns directly. The first
 * channel's name and at least one of its news titles must be on screen.
 */
package com.ixberix.cnwest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher, consent, then the main screen with the first channel's news from the server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void welcomeLeadsToMainShowingTheFirstChannelsNews() throws Exception {
        MainActivity main = AppHost.start();
        // The text is captured once, and everything after it is compared with this snapshot.
        String screen = AppHost.visibleText(main);

        List<ChannelBean> channels = CNWestApi.getNewsChannels().getData();
        assertTrue(screen.contains(channels.get(0).getClassName()));
        List<NewsListBean> news = CNWestApi.getPersonal(1, null).getData().getNews();
        // A non-empty list keeps the count below meaningful.
        assertFalse(news.isEmpty());
        int shown = 0;
        for (NewsListBean item : news) {
            if (screen.contains(item.getTitle())) {
                shown++;
            }
        }
        // One shown title is enough, and the message carries the whole screen text so a failure
        // shows what was there.
        assertTrue("no news of the first channel on screen:\n" + screen, shown > 0);
    }
}
