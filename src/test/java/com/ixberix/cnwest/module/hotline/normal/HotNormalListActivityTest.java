/*
 * Checks HotNormalListActivity opened with no extras. After the page loads, the expected messages
 * are fetched from page 1 of getHuiYingList. The screen must show the 每日有回复 heading and the first
 * message's title.
 */
package com.ixberix.cnwest.module.hotline.normal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "每日有回复" list (opened from the reply row's header) shows the answered messages. */
@RunWith(RobolectricTestRunner.class)
public class HotNormalListActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void replyListShowsAnsweredMessages() throws Exception {
        Intent intent = new Intent(ProjectApplication.getInstance(), HotNormalListActivity.class);
        HotNormalListActivity activity = Robolectric.buildActivity(HotNormalListActivity.class, intent).setup().get();
        AppHost.run(2000);

        // Page 1 is read after the page has loaded, so both see the same data.
        List<NewsListBean> replies = CNWestApi.getHuiYingList(1).getData().getNewsList();
        // An empty list would leave nothing to check on screen.
        assertFalse(replies.isEmpty());
        String screen = AppHost.visibleText(activity);
        assertTrue(screen, screen.contains("每日有回复"));
        assertTrue(screen, screen.contains(replies.get(0).getTitle()));
    }
}
