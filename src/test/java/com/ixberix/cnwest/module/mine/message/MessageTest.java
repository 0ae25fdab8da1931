/*
 * Logs in a seeded user, opens MessageActivity and compares the screen with what the server
 * returns. It first checks the first push tab's name and the first pushed article from
 * getPushNews. After switching to 热线留言, it checks every reply fetched for this user through
 * HttpManager.getSync. Fragment lookup and view-tree text come from helpers in
 * SubscriptionFollowTest.
 */
package com.ixberix.cnwest.module.mine.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.bean.MyMessageBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.PushMainBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.subscription.SubscriptionFollowTest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The messages screen shows its tabs, the pushed news of the first one and the replies to the user. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void messagesShowThePushedNewsAndHotlineMessages() throws Exception {
        // a seeded user, whose comment has a reply
        UserBean user = AppHost.login("13800000001");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        AppHost.run(2000);
        String screen = AppHost.visibleText(messages);

        // Expected values are fetched from the server directly, so no titles are written into the
        // test.
        PushMainBean pushed = CNWestApi.getPushNews(0, 1).getData();
        assertTrue(screen, screen.contains(pushed.getTab().get(0).getName()));
        NewsListBean first = pushed.getList().get(0);
        assertTrue(screen, screen.contains(first.getTitle()));

        // findText locates the view under the tab indicator whose text is 热线留言, and the tap
        // switches to that page.
        AppHost.tap(AppHost.findText(messages.findViewById(R.id.indicator), "热线留言"));
        AppHost.run(2000);
        // The page checked is the MessageFragment that find returns from the manager's fragments.
        MessageFragment page = SubscriptionFollowTest.find(messages.getSupportFragmentManager().getFragments(), MessageFragment.class);
        Map<String, Object> mine = new HashMap<>();
        mine.put("userId", user.getUserId());
        // A synchronous call with only userId as a parameter. The TypeToken keeps the generic type
        // so Gson can build the list inside ResultBean.
        ResultBean<List<MyMessageBean>> replies = HttpManager.getInstance().getSync(CNWestUrl.GET_USER_MESSAGE, mine,
                new TypeToken<ResultBean<List<MyMessageBean>>>() {}.getType());
        // Must be non-empty, or the loop below would check nothing and pass.
        assertFalse(replies.getData().isEmpty());
        String shown = SubscriptionFollowTest.text(page.getView());
        // Each reply's content must appear somewhere in the page text, with order and repeats not
        // checked.
        for (MyMessageBean reply : replies.getData()) {
            assertTrue(shown, shown.contains(reply.getComContent()));
        }
    }
}
