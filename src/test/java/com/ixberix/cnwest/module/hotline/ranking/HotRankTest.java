/*
 * Builds the 排行 tab page the way HotIndicatorBean makes it and hosts it in a bare
 * FragmentActivity. It waits for the 回复榜 ranking and a department name to appear. It then opens
 * RankNormalListActivity on its own and checks its first message against page 1 of
 * CNWestApi.getWenZheng. The ServerRule field wraps the test, so the screens and the direct API
 * call read the same server data.
 */
package com.ixberix.cnwest.module.hotline.ranking;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.HotIndicatorBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The 排行 tab page shows the departments ranked by replies and by messages; the 问政报告
 * list it leads to shows the hotline messages. (No tab of the present hotline screen is named 排行,
 * so the page is made as the tab bean makes it.)
 */
@RunWith(RobolectricTestRunner.class)
public class HotRankTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void rankingsShowDepartmentsAndTheReportList() throws Exception {
        HotIndicatorBean tab = new HotIndicatorBean();
        tab.setName("排行");
        Fragment page = tab.getFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the page at once, so its views exist before the polling wait starts;
        // android.R.id.content places it in the activity's root frame.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        AppHost.until(() -> AppHost.visibleText(host).contains("回复榜"), "the rankings");
        String screen = AppHost.visibleText(host);
        assertTrue(screen, screen.contains("回复榜"));
        assertTrue(screen, screen.contains("市交通运输局"));

        // The expected title is read from the same endpoint and page the report list loads, so the
        // check follows the server's data instead of a fixed string.
        String first = CNWestApi.getWenZheng(1).getData().getNewsList().get(0).getTitle();
        RankNormalListActivity report = Robolectric.buildActivity(RankNormalListActivity.class).setup().get();
        AppHost.until(() -> AppHost.visibleText(report).contains(first), "the report list");
        screen = AppHost.visibleText(report);
        assertTrue(screen, screen.contains("问政报告"));
        assertTrue(screen, screen.contains(first));
    }
}
