package com.ixberix.cnwest.module.comment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rules the comment screen rests on: who may post, and what is refused. */
@RunWith(RobolectricTestRunner.class)
public class CommentRulesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The main activity only serves as the intent's context. The comment activity is built
     * directly with newsId "1001", and the 1500 ms run lets its first comment page load before the
     * test touches it.
     */
    private NewsCommentActivity open(MainActivity main) {
        Intent intent = new Intent(main, NewsCommentActivity.class);
        intent.putExtra("newsId", "1001");
        NewsCommentActivity comments = Robolectric.buildActivity(NewsCommentActivity.class, intent).setup().get();
        AppHost.run(1500);
        return comments;
    }

    /**
     * Tapping tv_comment is what shows the input dialog, so getLatestDialog returns that box. The
     * 300 ms run lets the box settle before its text is set, and the 2000 ms run after send gives
     * the post and the list refresh time to finish.
     */
    private static void write(NewsCommentActivity comments, String text) {
        AppHost.tap(comments.findViewById(R.id.tv_comment));
        Dialog box = ShadowDialog.getLatestDialog();
        AppHost.run(300);
        ((EditText) box.findViewById(R.id.et_comment_box)).setText(text);
        AppHost.tap(box.findViewById(R.id.tv_comment_box_send));
        AppHost.run(2000);
    }

    @Test
    public void loggedOutSendGoesToLoginAndPostsNothing() throws Exception {
        // the user object is cached statically; an earlier test in this JVM may have logged in
        ProjectApplication.setCurrentUser(null);
        MainActivity main = AppHost.start();
        NewsCommentActivity comments = open(main);
        // Only page 1 is counted. The same call after the attempt must give the same size if
        // nothing was posted.
        int before = CNWestApi.getNewsComments("1001", 1, false).getData().size();

        write(comments, "没登录的评论");

        // Robolectric records started activities instead of launching them. A recorded
        // LoginActivity intent shows the send was turned into a login request.
        Intent next = shadowOf(comments).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(before, CNWestApi.getNewsComments("1001", 1, false).getData().size());
        assertFalse(AppHost.visibleText(comments).contains("没登录的评论"));
    }

    @Test
    public void commentOf500CharactersIsRefused() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.login("13800000002");
        NewsCommentActivity comments = open(main);
        int before = CNWestApi.getNewsComments("1001", 1, false).getData().size();
        StringBuilder text = new StringBuilder();
        // 500 copies of one BMP character give a length of exactly 500, whether counted in chars
        // or code points.
        for (int i = 0; i < 500; i++) {
            text.append('长');
        }

        write(comments, text.toString());

        assertEquals("评论不能大于500个字", ShadowToast.getTextOfLatestToast());
        assertEquals(before, CNWestApi.getNewsComments("1001", 1, false).getData().size());
    }

    @Test
    public void ownNewCommentIsMarkedSentAndTakesNoReply() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.login("13800000002");
        NewsCommentActivity comments = open(main);
        write(comments, "刚发的评论");
        String shown = AppHost.visibleText(comments);
        int mine = shown.indexOf("刚发的评论");
        // The sent mark must come right after the comment text and one newline. For example, if
        // the comment starts at index 40, its 5 characters plus "\n" put "已发送" at index 46.
        assertTrue(shown, mine >= 0 && shown.indexOf("已发送", mine) == mine + "刚发的评论\n".length());

        // tapping a comment still awaiting review opens no reply box
        Dialog last = ShadowDialog.getLatestDialog();
        // The latest dialog was saved before the tap. If tapping child 0, the first row laid out,
        // showed a new dialog, the identity check below would fail.
        androidx.recyclerview.widget.RecyclerView list = comments.findViewById(R.id.rv_common);
        AppHost.tap(list.getChildAt(0));
        assertTrue(last == ShadowDialog.getLatestDialog());
    }
}
