/*
 * Two halves share one started app. First it reads the device id the push SDK reports, polls the
 * test server's push-token list until that id appears, and checks that the list also carries the
 * provider name and ProjectApplication.getDeviceId_2. Then it takes the first pushed article from
 * the API, gets its open intent from the bean, adds the bean as the newsListBean extra, builds
 * NewsDetailActivity and checks the HTML the page loads.
 */
package com.ixberix.cnwest.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailActivity;
import com.ixberix.cnwest.module.home.news.detail.ReadArticleTest;

import java.io.IOException;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The device's push token reaches the server at start, and a pushed article opens through the
 * intent the program builds for it (NewsListBean.getIntent). The program has no receiver of its own for
 * a notification click: the open half starts where such a receiver would hand over.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Turns a failed request into an unchecked exception, which lets the helper be called inside
     * the polling lambda.
     */
    private static String pushTokens() {
        try {
            return AppHost.get(HttpManager.getServer() + "/standin/push-tokens");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void pushTokenIsRegisteredAndAPushedArticleOpens() throws Exception {
        MainActivity main = AppHost.start();
        String token = PushServiceFactory.getCloudPushService().getDeviceId();
        // The token may reach the server after start returns, so the list is polled rather than
        // read once.
        AppHost.until(() -> pushTokens().contains(token), "the push token to reach the server");
        String tokens = pushTokens();
        assertTrue(tokens, tokens.contains(token) && tokens.contains("aliyun")
                && tokens.contains(ProjectApplication.getDeviceId_2()));

        NewsListBean pushed = CNWestApi.getPushNews(0, 1).getData().getList().get(0);
        Intent open = pushed.getIntent(main);
        open.putExtra("newsListBean", pushed);
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        ReadArticleTest.pageLoaded(article);
        String body = ReadArticleTest.loadedHtml(article.getWindow().getDecorView());
        // The body reaches the page as a javascript:insertBody( call, so the check is on that
        // prefix and on the title inside it.
        assertTrue(body, body.startsWith("javascript:insertBody(") && body.contains(pushed.getTitle()));
    }
}
