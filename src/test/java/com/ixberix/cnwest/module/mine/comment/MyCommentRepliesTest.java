/*
 * Makes a comment and a reply through CNWestApi as two different logged-in users, switching the
 * current user between them. It then opens MyCommentListActivity as the first user and collects
 * the text of each MyCommenListFragment page. Text is gathered by walking each page's view tree
 * depth-first. The first page must hold the user's own comment and not the reply, while the second
 * must hold the reply.
 */
package com.ixberix.cnwest.module.mine.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My comments has two tabs: 我的评论 lists what I wrote, 回复我的 lists others' replies to it. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentRepliesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Appends every TextView's text followed by a newline, recursing into children in order.
     * Visibility is not checked, so hidden views count too.
     */
    private static void text(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void aReplyToMyCommentIsListedOnlyUnderRepliesToMe() throws Exception {
        String newsId = String.valueOf(CNWestApi.getPersonal(1, null).getData().getNews().get(0).getId());
        UserBean me = AppHost.login("13800000461");
        CNWestApi.submitComment(newsId, me.getUserId(), "", "", "我先说两句", me.getToken());
        AppHost.run(500);
        // Takes element 0 of the server's comment list for the article as the comment just posted.
        // This relies on it being listed first.
        String myCommentId = JsonParser.parseString(AppHost.get(HttpManager.getServer() + "/app/v1/comment/list?newsId=" + newsId))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // The current user is cleared so the next login starts with no session.
        ProjectApplication.setCurrentUser(null);
        UserBean other = AppHost.login("13800000462");
        // Passing the first user's id and that comment's id makes this a reply to it.
        CNWestApi.submitComment(newsId, other.getUserId(), me.getUserId(), myCommentId, "同意楼上", other.getToken());
        AppHost.run(500);
        ProjectApplication.setCurrentUser(null);
        AppHost.login("13800000461");

        MyCommentListActivity screen = Robolectric.buildActivity(MyCommentListActivity.class).setup().get();
        AppHost.run(2000);
        List<String> pages = new ArrayList<>();
        // Only fragments with a created view count, and the page order follows getFragments; the
        // assertions take the first as 我的评论 and the second as 回复我的.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCommenListFragment && f.getView() != null) {
                StringBuilder out = new StringBuilder();
                text(f.getView(), out);
                pages.add(out.toString());
            }
        }
        // Both tabs must have built their views; if only the visible page had been created, this
        // would be 1.
        assertEquals(2, pages.size());
        assertTrue(pages.get(0), pages.get(0).contains("我先说两句") && !pages.get(0).contains("同意楼上"));
        assertTrue(pages.get(1), pages.get(1).contains("同意楼上"));
    }
}
