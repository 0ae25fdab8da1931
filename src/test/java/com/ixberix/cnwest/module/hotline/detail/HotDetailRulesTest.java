/*
 * Makes two checks of the hotline detail. The first builds HotDetailActivity from the intent the
 * first hotline message creates for itself, types into the comment dialog and sends. It then
 * expects LoginActivity as the next started activity, and confirms through CNWestApi that no
 * comment with that text is on the message's first comment page. The second runs GetHotDetail
 * through UseCaseHandler and collects items from onSuccess until some arrive.
 */
package com.ixberix.cnwest.module.hotline.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.ixberix.cnwest.module.hotline.detail.usecase.GetHotDetail;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A guest's comment on a hotline message is not sent: the login screen opens instead. The detail
 * loads through the use case made with the message id alone.
 */
@RunWith(RobolectricTestRunner.class)
public class HotDetailRulesTest {

    /**
     * JUnit applies this rule around each test in the class.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void guestCommentOpensLoginAndPostsNothing() throws Exception {
        // The message is taken from the first hotline page, so its id exists on the server.
        NewsListBean message = CNWestApi.getHotNews(1).getData().get(0);
        Intent intent = message.getIntent(ProjectApplication.getInstance());
        HotDetailActivity activity = Robolectric.buildActivity(HotDetailActivity.class, intent).setup().get();
        AppHost.run(2000);

        AppHost.tap(activity.findViewById(R.id.tv_comment));
        // The tap on tv_comment is expected to have shown the comment dialog as the latest dialog;
        // if another dialog were latest, the lookups below would return null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment_box)).setText("游客评论");
        AppHost.tap(dialog.findViewById(R.id.tv_comment_box_send));
        AppHost.run(1000);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Only page 1 of the comments is read, and the typed text is compared with each comment's
        // content.
        for (CommentBean c : CNWestApi.getNewsHotDetail(message.getId(), 1).getData().getCommentList()) {
            assertFalse("游客评论".equals(c.getComContent()));
        }
    }

    @Test
    public void detailLoadsThroughTheUseCaseMadeWithTheIdAlone() throws Exception {
        NewsListBean message = CNWestApi.getHotNews(1).getData().get(0);
        List<Object> items = new ArrayList<>();
        // The constructor gets only the message id; the request values carry the id again between
        // two boolean flags.
        UseCaseHandler.getInstance().execute(new GetHotDetail(message.getId()),
                new GetHotDetail.RequestValues(true, message.getId(), false),
                new UseCase.UseCaseCallback<GetHotDetail.ResponseValues>() {
                    @Override
                    public void onSuccess(GetHotDetail.ResponseValues response) {
                        // Items are gathered here and checked after the wait, because the result
                        // arrives through the callback rather than as a return value.
                        items.addAll(response.getNewsListBeans());
                    }

                    @Override
                    public void onError() {
                    }
                });
        // onError records nothing, so a failed load leaves the list empty and this wait does not
        // succeed.
        AppHost.until(() -> !items.isEmpty(), "the detail items");
        // The item list holds mixed types; one expected entry is this plain string, which contains
        // matches with equals.
        assertTrue(items.contains("SubscriptionLineAdapterDelegate"));
    }
}
