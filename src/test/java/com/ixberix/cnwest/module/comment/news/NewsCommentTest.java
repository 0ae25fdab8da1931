package com.ixberix.cnwest.module.comment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailActivity;
import com.ixberix.cnwest.widget.video.CustomWebView;
import com.like.LikeButton;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** From an article, read its comments, write one and reply to one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NewsCommentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void commentsAndReplies() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.login("13800000001");
        NewsListBean news = null;
        // Picks id 1001 from the top list. If it is absent, news stays null and the next assertion
        // fails. If it appears twice, the last match wins.
        for (NewsListBean item : CNWestApi.getPersonal(1, null).getData().getTop()) {
            if (item.getId() == 1001) {
                news = item;
            }
        }
        assertNotNull(news);
        // open the article, then its comment button
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, news.getIntent(main)).setup().get();
        for (Fragment page : article.getSupportFragmentManager().getFragments()) {
            if (page instanceof CustomWebView.OnEventListener) {
                // the page-finished call of the article's WebView, which the host does not render
                ((CustomWebView.OnEventListener) page).onLoadFinishEvent();
            }
        }
        AppHost.run(3000);
        AppHost.tap(article.findViewById(R.id.tab_comment));
        // Robolectric only records the start. The comment activity is built from that same intent,
        // so it gets the extras the article put there.
        Intent toComments = shadowOf(article).getNextStartedActivity();
        assertEquals(NewsCommentActivity.class.getName(), toComments.getComponent().getClassName());
        NewsCommentActivity comments = Robolectric.buildActivity(NewsCommentActivity.class, toComments).setup().get();
        AppHost.run(2000);
        String screen = AppHost.visibleText(comments);
        List<CommentBean> listed = CNWestApi.getNewsComments("1001", 1, false).getData();
        // At least two comments are needed: the later reply targets a comment other than the one
        // this test posts.
        assertTrue(listed.size() >= 2);
        for (CommentBean c : listed) {
            assertTrue(c.getComContent() + " not on screen:\n" + screen, screen.contains(c.getComContent()));
        }

        // a new comment from the bottom bar
        AppHost.tap(comments.findViewById(R.id.tv_comment));
        // send takes the dialog the tv_comment tap just opened.
        send("测试评论一条");
        assertTrue(AppHost.visibleText(comments).contains("测试评论一条"));
        // The server lists the newest comment first, so the one just posted must be at index 0.
        assertEquals("测试评论一条", CNWestApi.getNewsComments("1001", 1, false).getData().get(0).getComContent());

        // a reply to another user's comment: tap its row, write in the box
        RecyclerView list = comments.findViewById(R.id.rv_common);
        // The row stays null unless a laid-out child's tv_comment reads exactly the target text.
        // If several match, the last one is used.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_comment);
            // contentEquals compares the characters of any CharSequence, so a styled text still
            // matches where String.equals would not.
            if (text != null && "希望后续继续报道。".contentEquals(text.getText())) {
                row = list.getChildAt(i);
            }
        }
        AppHost.tap(row);
        send("回复一下");

        // The new comment took index 0, so the comment that was replied to now sits at index 1.
        CommentBean theirs = CNWestApi.getNewsComments("1001", 1, false).getData().get(1);
        assertEquals("希望后续继续报道。", theirs.getComContent());
        assertEquals("回复一下", CNWestApi.getCommentReply(theirs.getId(), 1).getData().get(0).getComContent());
        // A fresh activity from the same intent shows what the server now returns, not what the
        // first screen inserted locally.
        NewsCommentActivity again = Robolectric.buildActivity(NewsCommentActivity.class, toComments).setup().get();
        AppHost.run(2000);
        String shown = AppHost.visibleText(again);
        int comment = shown.indexOf("希望后续继续报道。");
        int reply = shown.indexOf("秦川客：回复一下");
        // The reply line must appear after its parent comment and before the next comment's text,
        // so it is shown nested under its parent.
        assertTrue(shown, comment >= 0 && reply > comment && reply < shown.indexOf("这条新闻很有用"));
    }

    @Test
    public void theShareDialogOfACollectedArticleOffersToCancel() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.login("13800000001");
        // The article is collected on the server before it opens, so the comment page reads that
        // state when it loads.
        assertTrue(CNWestApi.collectNews("1001").isSuccess());
        NewsListBean news = null;
        for (NewsListBean item : CNWestApi.getPersonal(1, null).getData().getTop()) {
            if (item.getId() == 1001) {
                news = item;
            }
        }
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, news.getIntent(main)).setup().get();
        for (Fragment page : article.getSupportFragmentManager().getFragments()) {
            if (page instanceof CustomWebView.OnEventListener) {
                ((CustomWebView.OnEventListener) page).onLoadFinishEvent();
            }
        }
        // until polls for the bottom bar instead of waiting a fixed time after the load-finished
        // call.
        AppHost.until(() -> article.findViewById(R.id.tab_comment).isShown(), "the article's bottom bar");
        AppHost.tap(article.findViewById(R.id.tab_comment));
        Intent toComments = shadowOf(article).getNextStartedActivity();
        NewsCommentActivity comments = Robolectric.buildActivity(NewsCommentActivity.class, toComments).setup().get();
        LikeButton collect = comments.findViewById(R.id.tab_collect);
        // The share tap must wait until the like button reports the collected state; otherwise the
        // dialog could reflect the state before it loaded.
        AppHost.until(collect::isLiked, "the collected state on the comment page");

        AppHost.tap(comments.findViewById(R.id.tab_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertEquals("取消收藏", ((TextView) share.findViewById(R.id.tv_collect)).getText().toString());
    }

    /**
     * The caller must already have tapped something that opens the input box. The 3000 ms run
     * after send covers the post and the list reload.
     */
    private static void send(String text) {
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        AppHost.run(300);
        ((EditText) box.findViewById(R.id.et_comment_box)).setText(text);
        AppHost.tap(box.findViewById(R.id.tv_comment_box_send));
        AppHost.run(3000);
    }
}
