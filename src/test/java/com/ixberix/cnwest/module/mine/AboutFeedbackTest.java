/*
 * Starts MainActivity, switches to the rb_my tab, and opens About and then Feedback from its rows,
 * building each activity from the intent the main activity recorded. About must show the label the
 * package manager reports for the app. Feedback content and a contact are then submitted; the test
 * waits for the screen to finish, then checks the toast and the server's stored feedback. A second
 * test submits blank content and expects the warning toast, an open screen and an empty feedback
 * list.
 */
package com.ixberix.cnwest.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.mine.usercenter.AboutActivity;
import com.ixberix.cnwest.module.mine.usercenter.FeedBackActivity;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** About shows the app; feedback written from the mine tab reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aboutShowsTheAppAndFeedbackReachesTheServer() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_my));
        AppHost.run(1000);

        // Each row is scrolled into view before it is tapped.
        AppHost.scrollTo(main.findViewById(R.id.rl_about_us));
        AppHost.tap(main.findViewById(R.id.rl_about_us));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The expected name is the application label rather than a fixed string, so it follows
        // whatever the manifest declares.
        String appName = main.getApplicationInfo().loadLabel(main.getPackageManager()).toString();
        assertEquals(appName, ((TextView) about.findViewById(R.id.tv_about_name)).getText().toString());

        AppHost.run(100);
        // The main screen can still be used here, because About was built on its own from the
        // recorded intent.
        AppHost.scrollTo(main.findViewById(R.id.rl_feed_back));
        AppHost.tap(main.findViewById(R.id.rl_feed_back));
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("夜间模式下字太暗");
        ((EditText) feedback.findViewById(R.id.et_feedback_contact)).setText("13800000052");
        AppHost.tap(feedback.findViewById(R.id.tv_feedback_submit));
        // Polling isFinishing means the send has completed and the screen has closed itself before
        // the toast and the server are checked.
        AppHost.until(feedback::isFinishing, "the feedback to be sent");

        assertEquals("反馈信息已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // The server's feedback record must hold both the content and the contact that were typed.
        String held = AppHost.get(HttpManager.getServer() + "/standin/feedback");
        assertTrue(held, held.contains("夜间模式下字太暗") && held.contains("13800000052"));
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        // Built with no intent, the feedback screen runs its blank-content check without the main
        // screen.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("   ");
        AppHost.tap(feedback.findViewById(R.id.tv_feedback_submit));
        AppHost.run(1000);

        assertEquals("请输入您要反馈的内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // Matching the exact empty list shows that nothing at all reached the server, not only
        // that this text is missing.
        assertEquals("{\"list\":[]}", AppHost.get(HttpManager.getServer() + "/standin/feedback"));
    }
}
