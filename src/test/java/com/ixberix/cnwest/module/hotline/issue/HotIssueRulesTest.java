/*
 * Checks the rules of the hotline message form. The open helper builds HotIssueActivity with a
 * plain intent, and fill types a title and content and taps submit without waiting. The tests
 * cover a guest, who gets a login toast and the login screen, and blank fields, which are refused
 * with their own toast and never reach the server. They also cover a server refusal when no topic
 * is chosen, after which the form stays open with submit still enabled.
 */
package com.ixberix.cnwest.module.hotline.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rules of filing a hotline message: what is refused before sending, and a refusal by the server. */
@RunWith(RobolectricTestRunner.class)
public class HotIssueRulesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private HotIssueActivity open() {
        Intent intent = new Intent(ProjectApplication.getInstance(), HotIssueActivity.class);
        return Robolectric.buildActivity(HotIssueActivity.class, intent).setup().get();
    }

    /**
     * Taps submit right after setting the text, so callers must run the looper themselves before
     * checking server results.
     */
    private static void fill(HotIssueActivity issue, String title, String content) {
        ((EditText) issue.findViewById(R.id.et_hot_issue_title)).setText(title);
        ((EditText) issue.findViewById(R.id.et_hot_issue_content)).setText(content);
        AppHost.tap(issue.findViewById(R.id.tv_hot_issue_submit));
    }

    @Test
    public void guestIsSentToLogin() {
        // Without a login the toast and the start of the login screen come straight from the tap,
        // with no wait.
        HotIssueActivity issue = open();
        fill(issue, "路灯不亮", "路灯坏了");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(issue).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void blankTitleOrContentIsRefusedBeforeSending() throws Exception {
        UserBean user = AppHost.login("13800000132");
        HotIssueActivity issue = open();
        // A title made only of spaces counts as blank, so the check trims the text or tests for
        // whitespace.
        fill(issue, "   ", "路灯坏了");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // The title is now filled, so only the content check can fail here.
        fill(issue, "路灯不亮", " ");
        assertEquals("正文不能为空", ShadowToast.getTextOfLatestToast());
        // Waits so that any request sent by mistake would have reached the server before the list
        // is read.
        AppHost.run(500);
        assertFalse(issue.isFinishing());
        String mine = AppHost.get(HttpManager.getServer() + "/rexian/owner/comments/list?page=1&size=10&userId=" + user.getUserId());
        // Neither message text may be on the server, since both contain 路灯.
        assertFalse(mine, mine.contains("路灯"));
    }

    @Test
    public void serverRefusalIsShownAndTheFormCanBeSentAgain() throws Exception {
        AppHost.login("13800000232");
        HotIssueActivity issue = open();
        // no topic chosen: the server refuses the message
        fill(issue, "路灯不亮", "路灯坏了");
        // Waits for the server's answer, which is shown as the toast.
        AppHost.run(1500);
        assertEquals("请选择话题", ShadowToast.getTextOfLatestToast());
        assertFalse(issue.isFinishing());
        // Submit is enabled again after the refusal, so the user can resend.
        assertTrue(issue.findViewById(R.id.tv_hot_issue_submit).isEnabled());
    }
}
