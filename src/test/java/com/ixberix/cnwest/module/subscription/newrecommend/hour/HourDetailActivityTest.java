/*
 * Runs as a guest: opens the subscription tab, takes the child fragment tagged
 * NewsRecommendListFragment and checks that its text includes 每小时新闻. Tapping tv_more there must
 * start HourDetailActivity, which is built from the recorded intent. Its screen must show the
 * first title of the API's hourly list, getMpRankList from getHourDetail.
 */
package com.ixberix.cnwest.module.subscription.newrecommend.hour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.subscription.SubscriptionFollowTest;
import com.ixberix.cnwest.module.subscription.SubscriptionNewFragment;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 推荐 tab's hourly card opens the hourly digest with the last hours' news. */
@RunWith(RobolectricTestRunner.class)
public class HourDetailActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void hourlyCardOpensTheDigest() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_subscription));
        AppHost.run(2000);
        SubscriptionNewFragment sub = SubscriptionFollowTest.find(main.getSupportFragmentManager().getFragments(), SubscriptionNewFragment.class);
        // No inner tab is clicked first, so this fragment must already be present when the
        // subscription tab opens.
        Fragment recommend = sub.getChildFragmentManager().findFragmentByTag("NewsRecommendListFragment");
        String card = SubscriptionFollowTest.text(recommend.getView());
        assertTrue(card, card.contains("每小时新闻"));

        // findViewById takes the first tv_more in the fragment's tree, so the hourly card's button
        // must come before any other view with that id.
        AppHost.tap(recommend.getView().findViewById(R.id.tv_more));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HourDetailActivity.class.getName(), next.getComponent().getClassName());
        HourDetailActivity hour = Robolectric.buildActivity(HourDetailActivity.class, next).setup().get();
        AppHost.run(2000);

        // The expected title is fetched after the screen has loaded, so both reads see the same
        // data only while the server's list stays unchanged.
        List<NewsListBean> news = CNWestApi.getHourDetail().getData().getMpRankList();
        String screen = AppHost.visibleText(hour);
        assertTrue(screen, screen.contains(news.get(0).getTitle()));
    }
}
