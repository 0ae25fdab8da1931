package com.ixberix.cnwest.module.subscription.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.SubFollowBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.subscription.SubscriptionFollowTest;
import com.ixberix.cnwest.module.subscription.SubscriptionNewFragment;
import com.ixberix.cnwest.module.subscription.mysubscription.SubscriptionClassActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 27: from the 关注 panel, an account's page (its articles, follow) and the account categories. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionDetailActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void accountPageFollowsAndCategoriesOpen() throws Exception {
        AppHost.login("13800000027");
        MainActivity main = AppHost.start();
        main.findViewById(R.id.ll_sub).performClick();
        AppHost.run(1500);
        SubscriptionNewFragment sub = SubscriptionFollowTest.find(main.getSupportFragmentManager().getFragments(), SubscriptionNewFragment.class);
        SubscriptionFollowTest.click(sub.getView(), "关注");
        AppHost.run(2000);
        Fragment follow = sub.getChildFragmentManager().findFragmentByTag("FollowFragment");
        SubscriptionBean account = CNWestApi.getFollowSubDetail(1, 10).getData().getAccountListOld().get(0);

        follow.getView().findViewById(R.id.iv_1).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        SubscriptionDetailActivity detail = Robolectric.buildActivity(SubscriptionDetailActivity.class, page).setup().get();
        AppHost.run(2000);
        String screen = AppHost.visibleText(detail);
        assertTrue(screen, screen.contains(account.getAccountName()));
        assertTrue(screen, screen.contains(account.getTitle()));

        TextView followButton = detail.findViewById(R.id.tv_sub_detail_follow);
        assertEquals("+ 关注", followButton.getText().toString());
        followButton.performClick();
        AppHost.run(1500);
        assertEquals("已关注", followButton.getText().toString());
        SubFollowBean now = CNWestApi.getFollowSubDetail(1, 10).getData();
        assertEquals("513", now.getAccountListType());
        assertEquals(account.getAccountId(), now.getAccountListOld().get(0).getAccountId());

        follow.getView().findViewById(R.id.ll_look).performClick();
        Intent classes = shadowOf(main).getNextStartedActivity();
        SubscriptionClassActivity classActivity = Robolectric.buildActivity(SubscriptionClassActivity.class, classes).setup().get();
        AppHost.run(2000);
        String tabs = AppHost.visibleText(classActivity);
        assertTrue(tabs, tabs.contains("我的"));
        assertTrue(tabs, tabs.contains(account.getAccountName()));
    }
}
