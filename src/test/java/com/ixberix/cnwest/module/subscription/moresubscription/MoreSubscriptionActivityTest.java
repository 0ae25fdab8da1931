/*
 * Checks the 矩阵 panel and the further-accounts screen behind it. The first test opens 矩阵 from the
 * subscription tab, expects named areas and an account on it, follows the intent of its 更多 button
 * into MoreSubscriptionActivity, and follows the first row there, then reads the follow state back
 * from the server. The second test opens that screen directly, points the HTTP client at an
 * address where nothing answers, and taps 关注 to see how the row's ProgressButton ends up.
 */
package com.ixberix.cnwest.module.subscription.moresubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.SubFollowBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.subscription.SubscriptionFollowTest;
import com.ixberix.cnwest.module.subscription.SubscriptionNewFragment;
import com.ixberix.cnwest.widget.ProgressButton;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 矩阵 lists the accounts by area; its "more" opens the list of further accounts. */
@RunWith(RobolectricTestRunner.class)
public class MoreSubscriptionActivityTest {

    /**
     * The rule applies to every test in this class, so the server is set up before each of them.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void matrixShowsAreasAndMoreAccounts() throws Exception {
        // Each test logs in with its own number, so their follows do not mix on the server.
        AppHost.login("13800000028");
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_subscription));
        AppHost.run(1500);
        SubscriptionNewFragment sub = SubscriptionFollowTest.find(main.getSupportFragmentManager().getFragments(), SubscriptionNewFragment.class);
        SubscriptionFollowTest.click(sub.getView(), "矩阵");
        AppHost.run(2000);
        Fragment matrix = sub.getChildFragmentManager().findFragmentByTag("SubscriptionMatrixFragment");
        String screen = SubscriptionFollowTest.text(matrix.getView());
        assertTrue(screen, screen.contains("西安"));
        assertTrue(screen, screen.contains("宝鸡"));
        assertTrue(screen, screen.contains("西安发布"));

        // an area's "更多" leads on to the further accounts
        AppHost.tap(matrix.getView().findViewById(R.id.iv_more));
        Intent next = shadowOf(main).getNextStartedActivity();
        // Only the target class is checked here; the activity itself is then built from this same
        // intent, since the tap merely records it.
        assertEquals(MoreSubscriptionActivity.class.getName(), next.getComponent().getClassName());
        MoreSubscriptionActivity activity = Robolectric.buildActivity(MoreSubscriptionActivity.class, next).setup().get();
        AppHost.run(2000);
        String list = AppHost.visibleText(activity);
        assertTrue(list, list.contains("西安发布"));
        RecyclerView rows = activity.findViewById(R.id.rv_common);
        // The first row is assumed to hold at least one followable account.
        AppHost.tap(rows.getChildAt(0).findViewById(R.id.tv_subscribe));
        AppHost.run(1500);
        SubFollowBean follow = CNWestApi.getFollowSubDetail(1, 10).getData();
        // This is the same list-type code the detail test checks after a follow.
        assertEquals("513", follow.getAccountListType());
    }

    @Test
    public void failedFollowStopsTheSpinner() throws Exception {
        AppHost.login("13800000029");
        // Built without an intent, so the screen loads whatever list it shows by default before
        // the network is cut.
        MoreSubscriptionActivity activity = Robolectric.buildActivity(MoreSubscriptionActivity.class).setup().get();
        AppHost.run(2000);
        RecyclerView rows = activity.findViewById(R.id.rv_common);
        ProgressButton follow = rows.getChildAt(0).findViewById(R.id.tv_subscribe);
        // the network is gone when the user taps 关注
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://127.0.0.1:9");
        AppHost.tap(follow);
        AppHost.run(1500);
        // After the failure the button is expected to be enabled again, with no left compound
        // drawable.
        assertTrue("the button spins on", follow.isEnabled());
        assertNull("the spinner stays", follow.getCompoundDrawables()[0]);
    }
}
