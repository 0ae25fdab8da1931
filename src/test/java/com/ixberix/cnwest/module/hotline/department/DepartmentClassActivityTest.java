/*
 * Drives the department list from the mine tab and directly by intent, and checks what it shows
 * against department data fetched through CNWestApi. The first test logs in, starts the main
 * screen and switches to the mine tab. It finds the MineFragment among the attached fragments,
 * taps its more entry and builds the activity from the intent that tap started. It then taps the
 * first row's subscribe view and reads the subscribe flag back from the API. The second test
 * builds the activity from a fresh intent, recreates it through its controller and checks that the
 * same names are still visible.
 */
package com.ixberix.cnwest.module.hotline.department;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.bean.HotDepartmentBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.mine.MineFragment;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Mine → more departments lists the departments; following one is kept on the server; the list outlives re-creation. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentClassActivityTest {

    /**
     * JUnit applies this rule around each test in the class.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void departmentsListAndFollow() throws Exception {
        // Logs in first, so the follow below is made as a signed-in user.
        AppHost.login("13800000035");
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_my));
        AppHost.run(1000);
        // Stays null if no MineFragment is attached, and then the tap below throws a
        // NullPointerException; if several are attached, the last one found wins.
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        AppHost.tap(mine.getView().findViewById(R.id.ll_gengduo));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DepartmentClassActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the start, so the activity is built here from the recorded
        // intent; setup runs it to the resumed state.
        DepartmentClassActivity activity = Robolectric.buildActivity(DepartmentClassActivity.class, next).setup().get();
        AppHost.run(2000);

        // Expected names come from the API, not from fixed strings, so the test follows whatever
        // data the server holds; the first group's first son is taken as the department in the
        // first row.
        List<HotDepartmentBean> groups = CNWestApi.getDepartment("").getData();
        HotClassBean first = groups.get(0).getSon().get(0);
        String screen = AppHost.visibleText(activity);
        assertTrue(screen, screen.contains(groups.get(0).getName()));
        assertTrue(screen, screen.contains(first.getName()));

        RecyclerView rows = activity.findViewById(R.id.rv_common);
        // getChildAt(0) is the first laid-out row, taken to be the first department of the first
        // group.
        View row = rows.getChildAt(0);
        AppHost.tap(row.findViewById(R.id.tv_subscribe));
        AppHost.run(1500);

        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // A subscribe value of 1 is read as followed; the unfollow test expects 0 for the same
        // department.
        assertEquals(1, CNWestApi.getDepartment("").getData().get(0).getSon().get(0).getSubscribe());
    }

    @Test
    public void departmentsListOutlivesRecreation() throws Exception {
        Intent intent = new Intent(ProjectApplication.getInstance(), DepartmentClassActivity.class);
        ActivityController<DepartmentClassActivity> controller = Robolectric.buildActivity(DepartmentClassActivity.class, intent).setup();
        AppHost.run(2000);

        // recreate destroys and rebuilds the activity, so the names must be shown again; the run
        // afterwards gives any reload time to finish.
        controller.recreate();
        AppHost.run(2000);
        List<HotDepartmentBean> groups = CNWestApi.getDepartment("").getData();
        String screen = AppHost.visibleText(controller.get());
        assertTrue(screen, screen.contains(groups.get(0).getName()));
        assertTrue(screen, screen.contains(groups.get(0).getSon().get(0).getName()));
    }
}
