/*
 * Checks that a department page shows the department's name and that its 关注 button follows it. The
 * department is taken from the API's tree for "123" and passed to the page as the orgId extra.
 * After the tap, the button text and the server's subscription list for the user are both checked.
 */
package com.ixberix.cnwest.module.hotline.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A department's page shows its name and counts; 关注 follows it on the server. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentDetailsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void departmentPageShowsItsInfoAndFollows() throws Exception {
        AppHost.login("13800000036");
        // Takes the first child of the first group in the department tree.
        HotClassBean dept = CNWestApi.getDepartment("123").getData().get(0).getSon().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentDetailsActivity.class)
                .putExtra("orgId", dept.getOid());
        DepartmentDetailsActivity page = Robolectric.buildActivity(DepartmentDetailsActivity.class, intent).setup().get();
        AppHost.run(2000);
        String screen = AppHost.visibleText(page);
        assertTrue(screen, screen.contains(dept.getName()));
        TextView follow = page.findViewById(R.id.tv_type);
        // A freshly logged-in user starts unfollowed.
        assertEquals("关注", follow.getText().toString());

        AppHost.tap(follow);
        AppHost.run(1500);
        assertEquals("已关注", follow.getText().toString());
        // Reads the follow list straight from the server, so the result does not depend on the
        // page's own state.
        String follows = AppHost.get(HttpManager.getServer() + "/api/v2/user/subscribe/listRx?userId="
                + ProjectApplication.getCurrentUser().getUserId());
        assertTrue(follows, follows.contains(dept.getName()));
    }
}
