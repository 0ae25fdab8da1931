/*
 * Checks rules of the department screen. Each test opens DepartmentClassActivity through open(),
 * which builds it to the resumed state and advances two seconds so the first loads can finish.
 * Expected names are fetched through CNWestApi and compared with the screen's visible text. One
 * test follows and then unfollows the first row. Two tests tap the second entry of the group list,
 * and one of them also pulls that list to refresh. The last test points the HTTP layer at a closed
 * port for the first load, restores the address and pulls the department list until the names
 * appear.
 */
package com.ixberix.cnwest.module.hotline.department;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.HotDepartmentBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rules of the department list: a second tap unfollows; picking another group shows its departments, also after the groups are refreshed; a pull after a failed first load loads the list. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentRulesTest {

    /**
     * JUnit applies this rule around each test in the class.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Shared opener: it builds the activity from a plain intent with no extras, so nothing is
     * preselected, and returns it after the two-second run.
     */
    private DepartmentClassActivity open() {
        Intent intent = new Intent(ProjectApplication.getInstance(), DepartmentClassActivity.class);
        DepartmentClassActivity activity = Robolectric.buildActivity(DepartmentClassActivity.class, intent).setup().get();
        AppHost.run(2000);
        return activity;
    }

    @Test
    public void secondTapUnfollows() throws Exception {
        AppHost.login("13800000135");
        DepartmentClassActivity activity = open();
        RecyclerView rows = activity.findViewById(R.id.rv_common);
        AppHost.tap(rows.getChildAt(0).findViewById(R.id.tv_subscribe));
        AppHost.run(1500);
        // The same first row is tapped again; after the first tap followed, this one is expected
        // to unfollow, leaving subscribe at 0 on the server.
        AppHost.tap(rows.getChildAt(0).findViewById(R.id.tv_subscribe));
        AppHost.run(1500);
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CNWestApi.getDepartment("").getData().get(0).getSon().get(0).getSubscribe());
    }

    @Test
    public void anotherGroupShowsItsOwnDepartments() throws Exception {
        List<HotDepartmentBean> groups = CNWestApi.getDepartment("").getData();
        DepartmentClassActivity activity = open();
        String first = AppHost.visibleText(activity);
        String other = groups.get(1).getSon().get(0).getName();
        // Guards the later check: the second group's first department must not be on screen before
        // the tap, or the assertion after the tap would prove nothing.
        assertFalse(first, first.contains(other));

        RecyclerView classes = activity.findViewById(R.id.rv_class);
        // ll_head in the second row of the group list selects the second group.
        AppHost.tap(classes.getChildAt(1).findViewById(R.id.ll_head));
        AppHost.run(1000);
        String screen = AppHost.visibleText(activity);
        assertTrue(screen, screen.contains(other));
        assertFalse(screen, screen.contains(groups.get(0).getSon().get(0).getName()));
    }

    @Test
    public void refreshingTheGroupsKeepsThePickedGroupsDepartments() throws Exception {
        List<HotDepartmentBean> groups = CNWestApi.getDepartment("").getData();
        DepartmentClassActivity activity = open();
        RecyclerView classes = activity.findViewById(R.id.rv_class);
        AppHost.tap(classes.getChildAt(1).findViewById(R.id.ll_head));
        AppHost.run(1000);

        SmartRefreshLayout pull = activity.findViewById(R.id.sp_class);
        // autoRefresh returns true when it starts a refresh; refreshing the group list must not
        // switch the departments back to the first group's.
        assertTrue(pull.autoRefresh());
        AppHost.run(2000);
        String screen = AppHost.visibleText(activity);
        assertTrue(screen, screen.contains(groups.get(1).getSon().get(0).getName()));
        assertFalse(screen, screen.contains(groups.get(0).getSon().get(0).getName()));
    }

    @Test
    public void pullingAfterAFailedFirstLoadLoadsTheDepartments() throws Exception {
        // The server address is a JVM-wide system property, so it is saved here and restored in
        // finally even if opening throws; without the restore, later tests would use the closed
        // port.
        String server = System.getProperty(HttpManager.SERVER_PROPERTY);
        // Nothing listens on the port closedPort returns, so the first load fails to connect.
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://localhost:" + closedPort());
        DepartmentClassActivity activity;
        try {
            activity = open();
        } finally {
            System.setProperty(HttpManager.SERVER_PROPERTY, server);
        }
        String first = CNWestApi.getDepartment("").getData().get(0).getSon().get(0).getName();
        // The first department must be absent after the failed load, which shows that the pull
        // below is what loads it.
        assertFalse(AppHost.visibleText(activity).contains(first));

        // sp is the department list's refresh layout, not sp_class, which the group test pulls.
        SmartRefreshLayout pull = activity.findViewById(R.id.sp);
        assertTrue(pull.autoRefresh());
        // The test waits until the name appears instead of for a fixed time, because the load runs
        // after the pull.
        AppHost.until(() -> AppHost.visibleText(activity).contains(first), "the departments");
    }

    /**
     * Binding port 0 lets the system pick a free port; try-with-resources closes the socket before
     * the method returns, so no listener is left on that port.
     */
    private static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
