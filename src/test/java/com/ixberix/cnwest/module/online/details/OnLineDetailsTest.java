/*
 * Logs in, opens the live tab and picks the first live row that is both visible and tappable. It
 * then opens that event from the intent the row's tap started. On the details screen it waits for
 * the view count, every server comment, a counted like and a sent comment to show up. Waits are
 * used instead of fixed pauses because these values arrive later over the live chat. The chat
 * helper reads only the rows currently on screen.
 */
package com.ixberix.cnwest.module.online.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A live event opens from the live tab; its view count, likes and comments come over the live
 * chat from the server's state, a like comes back counted, and a viewer's comment reaches the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class OnLineDetailsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void watchLiveEventLikeAndComment() throws Exception {
        AppHost.login("13800000002");
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_online_video));
        AppHost.run(3000);
        // a live on air that the tab shows on screen, and its comments
        View root = main.getWindow().getDecorView();
        NewsListBean live = null;
        View row = null;
        // Takes the first item with showType 18 and state 1 whose title is found on screen and
        // lies in the visible area. The row == null check keeps the first match.
        for (NewsListBean item : CNWestApi.getVideoLists(1, 0).getData()) {
            View title = AppHost.findText(root, item.getTitle());
            if (row == null && item.getShowType() == 18 && item.getState() == 1 && title != null
                    && title.getGlobalVisibleRect(new Rect())) {
                live = item;
                row = title;
            }
        }
        assertNotNull(row);
        // Climbs from the title's text view up to the nearest ancestor with a click listener,
        // since that view handles the tap.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // The comments are fetched before the screen opens, so each one can then be awaited in the
        // chat.
        List<CommentBean> comments = CNWestApi.getNewsComments(live.getLiveId(), 1, true).getData();
        assertTrue(comments.size() > 0);
        AppHost.tap(row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OnLineDetailsActivity.class.getName(), intent.getComponent().getClassName());
        OnLineDetailsActivity screen = Robolectric.buildActivity(OnLineDetailsActivity.class, intent).setup().get();

        // the view count the server kept, with this viewer counted
        String views = (live.getReadNum() + 1) + "次观看";
        TextView lookNum = screen.findViewById(R.id.tv_look_num);
        AppHost.until(() -> views.equals(lookNum.getText().toString()), "the view count " + views);
        for (CommentBean comment : comments) {
            // Each comment is awaited separately, so a failure names the missing one.
            AppHost.until(() -> chat(screen).contains(comment.getComContent()), "the comment " + comment.getComContent());
        }

        TextView like = screen.findViewById(R.id.ya_like);
        // The like label must hold a plain integer; the tap must raise it by exactly one.
        int likes = Integer.parseInt(like.getText().toString());
        AppHost.tap(like);
        AppHost.until(() -> String.valueOf(likes + 1).equals(like.getText().toString()), "the like counted");

        // (the chat rows hold a tv_comment too: the page's comment button is its bound field)
        AppHost.tap(screen.tvComment);
        AppHost.run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment_box)).setText("直播现场很精彩");
        AppHost.tap(dialog.findViewById(R.id.tv_comment_box_send));
        // The new comment must show up among the visible chat rows.
        AppHost.until(() -> chat(screen).contains("直播现场很精彩"), "the new comment in the chat");
    }

    /** the text of the chat rows on screen */
    private static String chat(OnLineDetailsActivity screen) {
        // Only children that are shown and lie in the visible area count, so recycled rows off
        // screen add nothing. Each contributes its tv_comment text and a newline.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < screen.rvComment.getChildCount(); i++) {
            View line = screen.rvComment.getChildAt(i);
            if (line.isShown() && line.getGlobalVisibleRect(new Rect())) {
                out.append(((TextView) line.findViewById(R.id.tv_comment)).getText()).append('\n');
            }
        }
        return out.toString();
    }
}
