/*
 * Subscribes the logged-in user to account 702 through the API, then builds MySubscriptionActivity
 * directly from an explicit intent and checks that its visible text includes 雁塔之声 and leaves out
 * 西安发布.
 */
package com.ixberix.cnwest.module.subscription.mysubscription;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My subscriptions (an older screen nothing opens) lists the accounts the user follows. */
@RunWith(RobolectricTestRunner.class)
public class MySubscriptionActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void listsTheFollowedAccounts() throws Exception {
        AppHost.login("13800000030");
        // The subscription is made before the activity exists, so the screen's first load must
        // already include it; a failed call stops the test here.
        assertTrue(CNWestApi.subData("702", "subscribe").isSuccess());

        Intent intent = new Intent(ProjectApplication.getInstance(), MySubscriptionActivity.class);
        MySubscriptionActivity activity = Robolectric.buildActivity(MySubscriptionActivity.class, intent).setup().get();
        AppHost.run(2000);

        String screen = AppHost.visibleText(activity);
        assertTrue(screen, screen.contains("雁塔之声"));
        // 西安发布 exists in the test data but is not followed here, so its absence shows that only
        // followed accounts are listed.
        assertFalse(screen, screen.contains("西安发布"));
    }
}
