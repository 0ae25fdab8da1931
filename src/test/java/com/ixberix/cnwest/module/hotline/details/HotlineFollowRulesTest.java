/*
 * Checks the 关注 button on department pages in two cases: as a guest and on a repeated tap. The
 * open helper builds DepartmentDetailsActivity from a department's oid and waits for it to load.
 * The guest test expects the login screen and an unchanged label. The second test follows and then
 * unfollows, and expects the department to be gone from the server's follow list.
 */
package com.ixberix.cnwest.module.hotline.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 关注 button of a department's page: logged out it asks for a login; a second click unfollows. */
@RunWith(RobolectricTestRunner.class)
public class HotlineFollowRulesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Builds the page with the orgId extra and waits for its data before returning it.
     */
    private DepartmentDetailsActivity open(HotClassBean dept) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentDetailsActivity.class)
                .putExtra("orgId", dept.getOid());
        DepartmentDetailsActivity page = Robolectric.buildActivity(DepartmentDetailsActivity.class, intent).setup().get();
        AppHost.run(1500);
        return page;
    }

    @Test
    public void followWhenLoggedOutOpensTheLoginAndFollowsNothing() throws Exception {
        // No login here, so the tap should not follow anything.
        DepartmentDetailsActivity page = open(CNWestApi.getDepartment("123").getData().get(0).getSon().get(2));
        AppHost.tap(page.findViewById(R.id.tv_type));
        AppHost.run(1000);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The label stays 关注, which shows the guest tap changed no state.
        assertEquals("关注", ((TextView) page.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void aSecondClickUnfollows() throws Exception {
        String userId = AppHost.login("13800000361").getUserId();
        // Takes the fourth child of the first group.
        HotClassBean dept = CNWestApi.getDepartment("123").getData().get(0).getSon().get(3);
        DepartmentDetailsActivity page = open(dept);
        TextView follow = page.findViewById(R.id.tv_type);
        // Each tap waits for its server call, so the unfollow starts only after the follow is
        // done.
        AppHost.tap(follow);
        AppHost.run(1500);
        AppHost.tap(follow);
        AppHost.run(1500);
        assertEquals("关注", follow.getText().toString());
        String follows = AppHost.get(HttpManager.getServer() + "/api/v2/user/subscribe/listRx?userId=" + userId);
        // The server's list is read directly, so the check does not rest on the label alone.
        assertFalse(follows, follows.contains(dept.getName()));
    }
}
