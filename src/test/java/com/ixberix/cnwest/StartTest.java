package com.ixberix.cnwest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.NewsRecommendBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.host.AppHost;

import java.util.List;

import net.obvitra.common.http.HttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The start: the launcher, consent, then the main screen with the first channel's news from the server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        System.setProperty(HttpManager.SERVER_PROPERTY, server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void welcomeLeadsToMainShowingTheFirstChannelsNews() throws Exception {
        MainActivity main = AppHost.start();
        String screen = AppHost.visibleText(main);

        List<ChannelBean> channels = CNWestApi.getNewsChannels().getData();
        assertTrue(screen.contains(channels.get(0).getClassName()));
        ResultBean<NewsRecommendBean> first = CNWestApi.getPersonal(1, null);
        List<NewsListBean> news = first.getData().getNews();
        assertFalse(news.isEmpty());
        int shown = 0;
        for (NewsListBean item : news) {
            if (screen.contains(item.getTitle())) {
                shown++;
            }
        }
        assertTrue("no news of the first channel on screen:\n" + screen, shown > 0);
    }
}
