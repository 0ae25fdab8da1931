/*
 * Checks the hotline message page against the test server. The first test looks through the first
 * page of hot news for a message whose detail has feedback, then opens that message's own intent
 * in HotDetailActivity. It checks that the title, the first feedback and the second timeline entry
 * appear on screen, posts a comment through the comment dialog, and expects that comment both on
 * the server and on a newly built page. The second test deletes a comment while its row is still
 * shown and expects a reply to that row to be refused. Both helpers scroll each adapter position
 * into view, because a RecyclerView only lays out rows near the screen.
 */
package com.ixberix.cnwest.module.hotline.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.NewsHotDetailBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A hotline message opens with its department's reply and timeline; a comment on it is kept and shown when the page is opened again. */
@RunWith(RobolectricTestRunner.class)
public class HotDetailActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void messageShowsReplyAndTimelineAndTakesAComment() throws Exception {
        AppHost.login("13800000033");
        // The loop keeps the detail it fetched, so the assertions compare the page with the same
        // data. It breaks at the first item whose feedback is not empty, so detail always belongs
        // to answered.
        NewsListBean answered = null;
        NewsHotDetailBean detail = null;
        for (NewsListBean item : CNWestApi.getHotNews(1).getData()) {
            detail = CNWestApi.getNewsHotDetail(item.getId(), 1).getData();
            if (!detail.getFeedback().isEmpty()) {
                answered = item;
                break;
            }
        }
        // Fails when no message on the first page of hot news has a feedback.
        assertNotNull(answered);
        Intent intent = answered.getIntent(ProjectApplication.getInstance());
        // The list item builds its own intent, and that intent must target this page.
        assertEquals(HotDetailActivity.class.getName(), intent.getComponent().getClassName());
        HotDetailActivity activity = Robolectric.buildActivity(HotDetailActivity.class, intent).setup().get();
        // Gives the page time to load its detail before the screen is read.
        AppHost.run(2000);

        String screen = scrollThrough(activity);
        assertTrue(screen, screen.contains(answered.getTitle()));
        assertTrue(screen, screen.contains(detail.getFeedback().get(0).getTitle()));
        // Reads the second timeline entry, so the chosen message must have at least two.
        assertTrue(screen, screen.contains(detail.getTimeline().get(1).getMsg()));

        AppHost.tap(activity.findViewById(R.id.tv_comment));
        // The tap on tv_comment opens the comment box, and the newest dialog is that box.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment_box)).setText("希望尽快修好");
        AppHost.tap(dialog.findViewById(R.id.tv_comment_box_send));
        AppHost.run(2000);

        boolean kept = false;
        // The flag is ORed over every comment on page 1 of the detail, so one match anywhere is
        // enough.
        for (CommentBean c : CNWestApi.getNewsHotDetail(answered.getId(), 1).getData().getCommentList()) {
            kept |= "希望尽快修好".equals(c.getComContent());
        }
        assertTrue(kept);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A second activity built from the same intent shows the comment only if it comes back
        // from the server, not from the first page's memory.
        HotDetailActivity again = Robolectric.buildActivity(HotDetailActivity.class, intent).setup().get();
        AppHost.run(2000);
        String after = scrollThrough(again);
        assertTrue(after, after.contains("希望尽快修好"));
    }

    @Test
    public void aReplyTheServerRefusesIsNotReportedAsSent() throws Exception {
        AppHost.login("13800000002");
        NewsListBean message = null;
        CommentBean mine = null;
        // The loop does not break, so if several messages hold this comment text, the last match
        // wins.
        for (NewsListBean item : CNWestApi.getHotNews(1).getData()) {
            for (CommentBean c : CNWestApi.getNewsHotDetail(item.getId(), 1).getData().getCommentList()) {
                if ("我家附近也有这个问题。".equals(c.getComContent())) {
                    message = item;
                    mine = c;
                }
            }
        }
        assertNotNull(mine);
        HotDetailActivity activity = Robolectric.buildActivity(HotDetailActivity.class,
                message.getIntent(ProjectApplication.getInstance())).setup().get();
        AppHost.run(2000);
        // The row is found while the comment still exists, so it stays on screen after the
        // deletion below.
        View row = commentRow(activity, mine.getComContent());

        // the comment is deleted while the page still shows it; a reply to it is then refused
        assertTrue(CNWestApi.deleteComment(mine.getId()).isSuccess());
        AppHost.tap(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment_box)).setText("补充一下情况");
        // Clears earlier toasts so the wait below stops only at the answer to this reply.
        ShadowToast.reset();
        AppHost.tap(dialog.findViewById(R.id.tv_comment_box_send));
        // Waits until any toast appears, then checks that it reports failure.
        AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null, "the reply's answer");
        assertEquals("评论失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    /** The list row that shows the given comment text, scrolled onto the screen. */
    private static View commentRow(HotDetailActivity activity, String text) {
        RecyclerView rv = activity.findViewById(R.id.rv_common);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            AppHost.run(100);
            View found = AppHost.findText(rv, text);
            if (found != null) {
                // Walks up from the matching text view to the list's direct child, so the tap hits
                // the whole row.
                while (found.getParent() != rv) {
                    found = (View) found.getParent();
                }
                return found;
            }
        }
        // Reached only when no position shows the text.
        throw new AssertionError("no row shows " + text);
    }

    /** The text the user sees while scrolling the page from top to bottom. */
    private static String scrollThrough(HotDetailActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_common);
        StringBuilder seen = new StringBuilder();
        // Appends the visible text after each scroll, so a row may appear several times. That is
        // harmless for the contains checks.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            AppHost.run(100);
            seen.append(AppHost.visibleText(activity));
        }
        return seen.toString();
    }
}
