/*
 * Files a hotline message the way a user would. The test logs in, starts MainActivity, switches to
 * the hotline tab, finds the HotFragment and taps its add button. That tap must start
 * HotIssueActivity. A topic is picked from the TopicListActivity that the form starts, then the
 * title and content are typed and sent. The form must finish, and the server's list of the user's
 * messages must contain the title.
 */
package com.ixberix.cnwest.module.hotline.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.hotline.HotFragment;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A logged-in user files a hotline message from the hotline's "+"; it is then among the user's messages. */
@RunWith(RobolectricTestRunner.class)
public class HotIssueActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void complaintFromHotlinePlusIsListedAsMyMessage() throws Exception {
        UserBean user = AppHost.login("13800000032");
        MainActivity main = AppHost.start();
        // Tapping iv_center brings up the hotline tab so its fragment is attached.
        AppHost.tap(main.findViewById(R.id.iv_center));
        AppHost.run(1000);
        HotFragment hot = null;
        // The last HotFragment found is kept. If none is attached, the tap below throws a
        // NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotFragment) {
                hot = (HotFragment) f;
            }
        }
        AppHost.tap(hot.getView().findViewById(R.id.rl_add));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HotIssueActivity.class.getName(), next.getComponent().getClassName());
        HotIssueActivity issue = Robolectric.buildActivity(HotIssueActivity.class, next).setup().get();

        // The topic field starts the topic list; that list is built from the recorded intent.
        AppHost.tap(issue.findViewById(R.id.tv_hot_issue_topic));
        Intent pick = shadowOf(issue).getNextStartedActivity();
        TopicListActivity topics = Robolectric.buildActivity(TopicListActivity.class, pick).setup().get();
        AppHost.run(1500);
        RecyclerView rv = topics.findViewById(R.id.rv_data);
        // Taps the first topic; the short run lets the choice reach the form before sending.
        AppHost.tap(rv.getChildAt(0));
        AppHost.run(200);

        ((EditText) issue.findViewById(R.id.et_hot_issue_title)).setText("小区门口路灯不亮");
        ((EditText) issue.findViewById(R.id.et_hot_issue_content)).setText("路灯坏了一个月，晚上出行不便。");
        AppHost.tap(issue.findViewById(R.id.tv_hot_issue_submit));
        AppHost.run(1500);
        // Finishing is how the form shows that the message was accepted.
        assertTrue(issue.isFinishing());

        // Reads page 1, 10 messages per page, of the user's filed messages from the server.
        String mine = AppHost.get(HttpManager.getServer() + "/rexian/owner/comments/list?page=1&size=10&userId=" + user.getUserId());
        assertTrue(mine, mine.contains("小区门口路灯不亮"));
    }
}
