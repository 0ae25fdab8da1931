/*
 * Checks how MyIssueActivity handles an expired login token. The expired helper sets the stored
 * user's expiresIn to 0. The first test files a message through the server, opens the list and
 * waits for the message to appear. It then expects the same user with a new token and isCanToken
 * true. The second test sets an unknown refresh token, and expects the user to be logged out, an
 * expiry toast, and the login screen.
 */
package com.ixberix.cnwest.module.hotline.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;

import java.net.URLEncoder;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rules of my messages: an expired login token is refreshed first; a refresh the server refuses logs out. */
@RunWith(RobolectricTestRunner.class)
public class MyHotlineRulesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** Marks the logged-in user's token as expired, as the app stores it. */
    private static UserBean expired(UserBean user) {
        // Stores the user again after the change, so the app reads an expiresIn of 0 from its
        // current user.
        user.setExpiresIn(0);
        ProjectApplication.setCurrentUser(user);
        return user;
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheListStillLoads() throws Exception {
        UserBean user = expired(AppHost.login("13800000138"));
        // The token is kept so the test can tell that the refresh replaced it.
        String oldToken = user.getToken();
        // The message is filed directly on the server, so the list has a known entry to wait for.
        AppHost.get(HttpManager.getServer() + "/rexian/message/submit?userId=" + user.getUserId() + "&topicId=901"
                + "&title=" + URLEncoder.encode("路口积水", "UTF-8") + "&content=" + URLEncoder.encode("下雨后积水严重", "UTF-8"));

        MyIssueActivity messages = Robolectric.buildActivity(MyIssueActivity.class).setup().get();
        // The list can only load after the refresh, so this waits instead of running for a fixed
        // time.
        AppHost.until(() -> AppHost.visibleText(messages).contains("路口积水"), "my messages after the token refresh");

        UserBean now = ProjectApplication.getCurrentUser();
        assertEquals(user.getUserId(), now.getUserId());
        assertNotEquals(oldToken, now.getToken());
        assertTrue(now.isCanToken());
    }

    @Test
    public void aRefusedRefreshLogsOutAndOpensLogin() throws Exception {
        UserBean user = AppHost.login("13800000238");
        // The server does not know this refresh token, so the refresh is refused.
        user.setRefreshToken("unknown");
        expired(user);

        MyIssueActivity messages = Robolectric.buildActivity(MyIssueActivity.class).setup().get();
        // Waits until the app has cleared its current user.
        AppHost.until(() -> ProjectApplication.getCurrentUser() == null, "the logout after a refused refresh");

        assertNull(ProjectApplication.getCurrentUser());
        assertEquals("身份信息过期,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }
}
