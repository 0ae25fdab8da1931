package com.ixberix.cnwest.module.online.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.util.NewsListUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 23: a live event opens from its list item; a logged-in viewer's comment reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class OnLineDetailsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void logOut() {
        ProjectApplication.setCurrentUser(null);
    }

    @Test
    public void watchLiveEventAndComment() throws Exception {
        AppHost.login("13800000002");
        NewsListBean live = CNWestApi.getVideoLists(1, 11).getData().get(0);
        Application app = RuntimeEnvironment.getApplication();
        NewsListUtil.setNewsJump(app, live);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OnLineDetailsActivity.class.getName(), intent.getComponent().getClassName());
        OnLineDetailsActivity screen = Robolectric.buildActivity(OnLineDetailsActivity.class, intent).setup().get();
        AppHost.run(1000);

        screen.findViewById(R.id.tv_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment_box)).setText("直播现场很精彩");
        dialog.findViewById(R.id.tv_comment_box_send).performClick();
        AppHost.run(1500);

        boolean listed = false;
        for (CommentBean comment : CNWestApi.getNewsComments(live.getLiveId(), 1, true).getData()) {
            listed |= "直播现场很精彩".equals(comment.getComContent());
        }
        assertTrue(listed);
    }
}
