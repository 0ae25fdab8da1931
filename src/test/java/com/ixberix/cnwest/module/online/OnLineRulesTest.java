/*
 * Checks two live-event rules. A guest who sends a comment from the details screen is sent to
 * LoginActivity, and the server's comment list gains nothing. The trailer list from
 * GetOnLineVideoList interleaves week header strings with NewsListBean items. Every item's
 * getDuringTime must match the header above it, and the list size must equal the server's trailer
 * count plus the headers.
 */
package com.ixberix.cnwest.module.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.online.details.OnLineDetailsActivity;
import com.ixberix.cnwest.module.online.video.list.usecase.GetOnLineVideoList;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.indicator.PositionIndicator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rules of the live events: comments need a login; trailers come grouped by week under their headers. */
@RunWith(RobolectricTestRunner.class)
public class OnLineRulesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void commentWithoutLoginGoesToLoginAndSendsNothing() throws Exception {
        // The first event of the list is used, opened with its own intent plus the bean under
        // "newsListBean".
        NewsListBean live = CNWestApi.getVideoLists(1, 11).getData().get(0);
        Intent intent = live.getIntent(ProjectApplication.getInstance());
        intent.putExtra("newsListBean", live);
        OnLineDetailsActivity screen = Robolectric.buildActivity(OnLineDetailsActivity.class, intent).setup().get();
        AppHost.run(1000);

        // the page's comment button (the chat rows hold a tv_comment too), shown once the live chat answers
        View button = AppHost.findText(screen.getWindow().getDecorView(), "评论");
        // The test waits until the button is actually shown before tapping it.
        AppHost.until(button::isShown, "the comment button");
        AppHost.tap(button);
        AppHost.run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppHost.run(300);
        ((EditText) dialog.findViewById(R.id.et_comment_box)).setText("未登录的评论");
        AppHost.tap(dialog.findViewById(R.id.tv_comment_box_send));
        AppHost.run(1000);

        // Sending as a guest starts LoginActivity instead of posting.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // None of the server's comments for the live's id may carry the guest's text.
        for (CommentBean comment : CNWestApi.getNewsComments(live.getLiveId(), 1, true).getData()) {
            assertFalse("未登录的评论".equals(comment.getComContent()));
        }
    }

    @Test
    public void trailersAreGroupedByWeekUnderTheirHeaders() throws Exception {
        // A bare ChannelBean with only id 10 set is all the use case is given here.
        ChannelBean trailers = new ChannelBean();
        trailers.setId(10);
        // The one-element array lets the anonymous callback hand its list out, since captured
        // locals must be effectively final. If onError fires, the slot stays null.
        final List[] result = new List[1];
        GetOnLineVideoList load = new GetOnLineVideoList(trailers, new PositionIndicator());
        UseCaseHandler.getInstance().execute(load, new GetOnLineVideoList.RequestValues(true, 10, false),
                new UseCase.UseCaseCallback<GetOnLineVideoList.ResponseValues>() {
            @Override
            public void onSuccess(GetOnLineVideoList.ResponseValues response) {
                result[0] = response.getNewsListBeans();
            }

            @Override
            public void onError() {
            }
        });
        AppHost.run(1000);

        List items = result[0];
        // Counts the server's trailers on recommend page 0. The loaded list must hold that many
        // beans plus one string per header.
        int coming = CNWestApi.getVideoRecommendLists(0).getPrevLives().getList().size();
        int headers = 0;
        int week = -1;
        // A string is a header and sets the expected getDuringTime: 0 after "本周", 1 after any
        // other header. For ["本周", a, "X", b], a must be 0 and b must be 1.
        for (Object item : items) {
            if (item instanceof String) {
                headers++;
                week = "本周".equals(item) ? 0 : 1;
            } else {
                assertEquals(week, ((NewsListBean) item).getDuringTime());
            }
        }
        assertTrue(headers > 0);
        // For example, three trailers under two headers make five items.
        assertEquals(coming + headers, items.size());
    }
}
