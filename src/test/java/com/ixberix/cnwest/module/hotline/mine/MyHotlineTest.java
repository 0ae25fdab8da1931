/*
 * Checks the user's own hotline pages against data set up directly on the server. The test follows
 * the second child department through the subscribe endpoint with type=org, takes the first topic
 * from the home endpoint, and files a message under it. MyAttentionActivity must then show the
 * department's name, and MyIssueActivity must show the message title.
 */
package com.ixberix.cnwest.module.hotline.mine;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import java.net.URLEncoder;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My hotline follows list the followed department; my messages list the message I filed. */
@RunWith(RobolectricTestRunner.class)
public class MyHotlineTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void myFollowsAndMyMessagesListWhatIFollowedAndFiled() throws Exception {
        UserBean user = AppHost.login("13800000038");
        HotClassBean dept = CNWestApi.getDepartment("123").getData().get(0).getSon().get(1);
        String base = HttpManager.getServer() + "/";
        // The follow goes straight to the server, so the follows page can only show it by loading
        // it.
        AppHost.get(base + "api/v2/user/subscribe?type=org&itemId=" + dept.getOid() + "&userId=" + user.getUserId());
        JsonObject topic = JsonParser.parseString(AppHost.get(base + "rexian/v3/home")).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        // Title and content are URL-encoded because they go into the query string.
        AppHost.get(base + "rexian/message/submit?userId=" + user.getUserId() + "&topicId=" + topic.get("id").getAsInt()
                + "&title=" + URLEncoder.encode("小区门口路灯不亮", "UTF-8") + "&content=" + URLEncoder.encode("已经一周了", "UTF-8"));

        MyAttentionActivity follows = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        AppHost.run(1500);
        String screen = AppHost.visibleText(follows);
        assertTrue(screen, screen.contains(dept.getName()));

        MyIssueActivity messages = Robolectric.buildActivity(MyIssueActivity.class).setup().get();
        AppHost.run(1500);
        screen = AppHost.visibleText(messages);
        assertTrue(screen, screen.contains("小区门口路灯不亮"));
    }
}
