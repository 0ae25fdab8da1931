/*
 * Opens the side menu by tapping the news tab's logo, once logged in and once logged out. Each
 * test checks the menu state and which header is visible, then taps rows in the menu panel. After
 * each tap, next() reads the class of the activity that was started. Both tests use the same tall
 * 360dp by 1600dp screen qualifier.
 */
package com.ixberix.cnwest.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.widget.qqSlidingMenu.QQSlidingMenu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The side menu from the news tab's logo: user header and entries that open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SideMenuTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void logoOpensTheSideMenu() throws Exception {
        AppHost.login("13800000001");
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.iv_logo));
        AppHost.runDrawing(main, 1500);
        QQSlidingMenu menu = main.findViewById(R.id.qq_slidingMenu);
        // The menu's open flag is read directly, not inferred from its position.
        assertTrue(menu.mMenuIsOpen);
        View panel = main.findViewById(R.id.rl_all_menu);
        // Captured once before any taps and used as the failure message, so a missing entry prints
        // what the menu showed.
        String shown = AppHost.visibleText(main);
        // user header, the menu rows and the cards the server lists
        assertEquals("秦川客", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // Logged in, the user header is shown and the login prompt is hidden; the logged-out test
        // checks the reverse.
        assertTrue(main.findViewById(R.id.rl_user).isShown());
        assertFalse(main.findViewById(R.id.rl_login).isShown());
        assertTrue(shown, shown.contains("常用服务") && shown.contains("天气") && shown.contains("关于我们"));

        AppHost.tap(panel.findViewById(R.id.rl_collect));
        // Every tap is checked right away, and next pops one intent per call, so a tap that
        // started nothing gives null here. A tap that started two activities would leave an extra
        // intent for the next assertion.
        assertEquals("com.ixberix.cnwest.module.mine.store.UserStoreActivity", next(main));
        AppHost.tap(panel.findViewById(R.id.rl_message));
        assertEquals("com.ixberix.cnwest.module.mine.message.MessageActivity", next(main));
        AppHost.tap(panel.findViewById(R.id.rl_user));
        assertEquals("com.ixberix.cnwest.module.mine.setting.SettingAcitivty", next(main));
    }

    @Test
    public void loggedOutMenuOffersLogin() throws Exception {
        // the user object is cached statically; an earlier test in this JVM may have logged in
        ProjectApplication.setCurrentUser(null);
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.iv_logo));
        AppHost.runDrawing(main, 1500);
        View panel = main.findViewById(R.id.rl_all_menu);
        assertTrue(main.findViewById(R.id.rl_login).isShown());
        assertFalse(main.findViewById(R.id.rl_user).isShown());
        AppHost.tap(panel.findViewById(R.id.btn_login));
        assertEquals("com.ixberix.cnwest.module.mine.usercenter.LoginActivity", next(main));
        // rows that need a user send a logged-out user to the login screen
        AppHost.tap(panel.findViewById(R.id.rl_message));
        assertEquals("com.ixberix.cnwest.module.mine.usercenter.LoginActivity", next(main));
        AppHost.tap(panel.findViewById(R.id.rl_sub));
        assertEquals("com.ixberix.cnwest.module.mine.usercenter.LoginActivity", next(main));
    }

    private static String next(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // getNextStartedActivity removes the intent from the queue. An intent without an explicit
        // component would make getComponent return null and throw here.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
