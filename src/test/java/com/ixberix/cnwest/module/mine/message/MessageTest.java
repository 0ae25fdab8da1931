package com.ixberix.cnwest.module.mine.message;

import static org.junit.Assert.assertTrue;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.PushMainBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 44: the messages screen shows its tabs and the pushed news of the first one. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void messagesShowThePushedNews() throws Exception {
        AppHost.login("13800000044");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        AppHost.run(2000);
        String screen = AppHost.visibleText(messages);

        PushMainBean pushed = CNWestApi.getPushNews(0, 1).getData();
        assertTrue(screen, screen.contains(pushed.getTab().get(0).getName()));
        NewsListBean first = pushed.getList().get(0);
        assertTrue(screen, screen.contains(first.getTitle()));
    }
}
