/*
 * Taps the main screen's centre button, waits for the hotline page, then fetches page 1 of the
 * hotline messages directly through CNWestApi.getHotNews and expects the first message's title
 * among the screen's visible text.
 */
package com.ixberix.cnwest.module.hotline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The centre button opens the hotline; its page lists the server's hotline messages. */
@RunWith(RobolectricTestRunner.class)
public class HotFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void centreButtonShowsHotlineMessages() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.iv_center));
        AppHost.run(2000);

        // The messages are read from the same server after the screen has loaded, so the
        // expectation follows whatever data the server holds.
        List<NewsListBean> messages = CNWestApi.getHotNews(1).getData();
        // This check makes an empty list fail as an assertion instead of an
        // IndexOutOfBoundsException on get(0).
        assertFalse(messages.isEmpty());
        String screen = AppHost.visibleText(main);
        assertTrue(screen, screen.contains(messages.get(0).getTitle()));
    }
}
