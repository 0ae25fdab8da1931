/*
 * Logs in, follows two accounts through the API, opens the side menu from the news tab's logo, and
 * expects the 我的订阅 row's counter to read 2. The qualifier runs it on a 360dp by 1600dp screen.
 */
package com.ixberix.cnwest.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rules of the side menu: the 我的订阅 row counts the accounts the user follows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SideMenuRulesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void subscriptionRowCountsTheFollowedAccounts() throws Exception {
        // The expected 2 holds only if this account followed nothing before the two subscriptions
        // below.
        AppHost.login("13800000113");
        // The subscriptions are made before MainActivity starts, so they already exist when the
        // menu loads its data.
        assertTrue(CNWestApi.subData("702", "subscribe").isSuccess());
        assertTrue(CNWestApi.subData("705", "subscribe").isSuccess());
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.iv_logo));
        AppHost.run(1500);
        // findViewById returns the first match in the tree, so scoping to rv_center decides which
        // tv_num is read.
        TextView count = main.findViewById(R.id.rv_center).findViewById(R.id.tv_num);
        // isShown is true only if the view and all its ancestors are visible.
        assertTrue(count.isShown());
        assertEquals("2", count.getText().toString());
    }
}
