/*
 * Logs a user in and posts a comment through CNWestApi on the first article of the personal feed.
 * It then opens MyCommentListActivity and checks the screen text for the title, the comment and
 * the article's title. The second test marks the current user's token as expired before opening
 * the screen. It waits until the comment appears, then checks that the current user holds a token
 * flagged as usable again.
 */
package com.ixberix.cnwest.module.mine.comment;

import static org.junit.Assert.assertTrue;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A comment the user posted is listed under 我的评论 with its article, also after the login token expired. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentListTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aPostedCommentIsListedUnderMyComments() throws Exception {
        UserBean user = AppHost.login("13800000046");
        NewsListBean article = CNWestApi.getPersonal(1, null).getData().getNews().get(0);
        // The empty strings are passed where the reply test below gives a target user and comment
        // id, so this posts a top-level comment.
        assertTrue(CNWestApi.submitComment(String.valueOf(article.getId()), user.getUserId(), "", "",
                "写得很清楚，赞一个", user.getToken()).isSuccess());

        MyCommentListActivity mine = Robolectric.buildActivity(MyCommentListActivity.class).setup().get();
        // A fixed two seconds of looper time for the list to load, with no polling in this test.
        AppHost.run(2000);
        String screen = AppHost.visibleText(mine);
        assertTrue(screen, screen.contains("我的评论"));
        assertTrue(screen, screen.contains("写得很清楚，赞一个"));
        assertTrue(screen, screen.contains(article.getTitle()));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCommentsStillLoad() throws Exception {
        UserBean user = AppHost.login("13800000146");
        NewsListBean article = CNWestApi.getPersonal(1, null).getData().getNews().get(0);
        assertTrue(CNWestApi.submitComment(String.valueOf(article.getId()), user.getUserId(), "", "",
                "过期以后也能看到", user.getToken()).isSuccess());
        user.setExpiresIn(0); // the token as the app stores it once it has run out
        // The changed bean is set again as the current user, so the screen starts from the expired
        // state.
        ProjectApplication.setCurrentUser(user);

        MyCommentListActivity mine = Robolectric.buildActivity(MyCommentListActivity.class).setup().get();
        // Polls instead of waiting a fixed time, because the token refresh comes before the list
        // request.
        AppHost.until(() -> AppHost.visibleText(mine).contains("过期以后也能看到"), "my comments after the token refresh");
        // The flag must be true once the refresh has replaced the current user's token.
        assertTrue(ProjectApplication.getCurrentUser().isCanToken());
    }
}
