/*
 * Checks two rules of the 关注 follow panel against the test server. followTab is the shared path:
 * open the subscription tab, find SubscriptionNewFragment, click the 关注 label and take the child
 * fragment tagged FollowFragment. One test taps two suggested accounts off and checks through the
 * API that only the rest are followed. The other runs as a guest and checks the login toast, the
 * LoginActivity intent and that the account list type keeps its value from before any follow.
 */
package com.ixberix.cnwest.module.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.SubFollowBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rules of the 关注 panel: only the ticked accounts are followed; a guest is sent to log in. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionFollowRulesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private Fragment followTab(MainActivity main) {
        AppHost.tap(main.findViewById(R.id.rb_subscription));
        AppHost.run(1500);
        SubscriptionNewFragment sub = SubscriptionFollowTest.find(main.getSupportFragmentManager().getFragments(), SubscriptionNewFragment.class);
        SubscriptionFollowTest.click(sub.getView(), "关注");
        AppHost.run(2000);
        // Returns null if no fragment carries that tag, and both callers dereference its view at
        // once.
        return sub.getChildFragmentManager().findFragmentByTag("FollowFragment");
    }

    @Test
    public void untickedAccountsAreNotFollowed() throws Exception {
        AppHost.login("13800000126");
        MainActivity main = AppHost.start();
        Fragment follow = followTab(main);
        // The suggested accounts are read before the follow; the assertions pair iv_follow_1 with
        // offered index 0 and iv_follow_3 with index 2.
        List<SubscriptionBean> offered = CNWestApi.getFollowSubDetail(1, 10).getData().getAccountListOld();
        AppHost.tap(follow.getView().findViewById(R.id.iv_follow_1));
        AppHost.tap(follow.getView().findViewById(R.id.iv_follow_3));
        AppHost.tap(follow.getView().findViewById(R.id.tv_follow));
        AppHost.run(2000);

        SubFollowBean now = CNWestApi.getFollowSubDetail(1, 10).getData();
        Set<String> followed = new HashSet<>();
        for (SubscriptionBean b : now.getAccountListOld()) {
            followed.add(b.getAccountId());
        }
        // Example: with 10 offered accounts and two taps, 8 must be followed; ids go into a set,
        // so a repeated id is counted once.
        assertEquals(offered.size() - 2, followed.size());
        assertFalse(followed.contains(offered.get(0).getAccountId()));
        // Index 1 was not tapped, so it shows that untouched accounts are still followed.
        assertTrue(followed.contains(offered.get(1).getAccountId()));
        assertFalse(followed.contains(offered.get(2).getAccountId()));
    }

    @Test
    public void guestFollowOpensLoginAndFollowsNothing() throws Exception {
        MainActivity main = AppHost.start();
        Fragment follow = followTab(main);
        AppHost.tap(follow.getView().findViewById(R.id.tv_follow));
        AppHost.run(500);
        assertEquals("登录账号,体验更多功能", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // 512 is the type SubscriptionFollowTest reads before following, so it staying here shows
        // the guest tap followed nothing on the server.
        assertEquals("512", CNWestApi.getFollowSubDetail(1, 10).getData().getAccountListType());
    }
}
