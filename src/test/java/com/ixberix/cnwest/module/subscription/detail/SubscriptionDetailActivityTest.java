/*
 * Walks from the 关注 panel into an account's page and on to the account-category screen, checking
 * each screen against what the server reports through the app's own API calls and a raw HTTP
 * request. The first test reads the first followed account, opens its page from the panel, follows
 * it and checks the new follow state. It then opens the category screen and compares each named
 * tab with the server's list for that category. The second test checks that the category pages
 * still show an account after the activity is re-created. Both tests lean on `frame` so that pager
 * pages actually settle before the test reads them.
 */
package com.ixberix.cnwest.module.subscription.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.MoreSubscriptionAdapter;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.api.cmstop.CmsTopParamsBuilder;
import com.ixberix.cnwest.api.cmstop.CmsTopUrl;
import com.ixberix.cnwest.bean.SubFollowBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.subscription.SubscriptionFollowTest;
import com.ixberix.cnwest.module.subscription.SubscriptionNewFragment;
import com.ixberix.cnwest.module.subscription.mysubscription.SubscriptionClassActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** From the 关注 panel, an account's page (its description, articles, follow) and the account categories. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionDetailActivityTest {

    /**
     * The rule is shared by every test here and handles the server side they talk to.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void accountPageFollowsAndCategoriesOpen() throws Exception {
        // The same account number appears in no other test in these files, so this test's follow
        // state does not mix with theirs.
        AppHost.login("13800000027");
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_subscription));
        AppHost.run(1500);
        SubscriptionNewFragment sub = SubscriptionFollowTest.find(main.getSupportFragmentManager().getFragments(), SubscriptionNewFragment.class);
        // The `frame` call after the pause draws the window once so the 关注 page is really in place
        // before its fragment is looked up by tag.
        AppHost.tap(AppHost.findText(sub.getView(), "关注"));
        AppHost.run(2000);
        frame(main);
        Fragment follow = sub.getChildFragmentManager().findFragmentByTag("FollowFragment");
        // This is read before any tap, so it is the account as the server lists it before the
        // follow below; the page opened from `iv_1` is expected to describe this same first
        // account.
        SubscriptionBean account = CNWestApi.getFollowSubDetail(1, 10).getData().getAccountListOld().get(0);

        AppHost.tap(follow.getView().findViewById(R.id.iv_1));
        // The tap only records the intent in Robolectric, so the detail activity is built here
        // from that intent by hand.
        Intent page = shadowOf(main).getNextStartedActivity();
        SubscriptionDetailActivity detail = Robolectric.buildActivity(SubscriptionDetailActivity.class, page).setup().get();
        AppHost.run(2000);
        String screen = AppHost.visibleText(detail);
        assertTrue(screen, screen.contains(account.getAccountName()));
        assertTrue(screen, screen.contains(account.getmDescription()));
        assertTrue(screen, screen.contains(account.getTitle()));

        TextView followButton = detail.findViewById(R.id.tv_sub_detail_follow);
        // The button has to start unfollowed, or the change to 已关注 below would prove nothing.
        assertEquals("+ 关注", followButton.getText().toString());
        AppHost.tap(followButton);
        AppHost.run(1500);
        assertEquals("已关注", followButton.getText().toString());
        SubFollowBean now = CNWestApi.getFollowSubDetail(1, 10).getData();
        // After the follow, the server's first old account must be the one just followed, and the
        // list type must be the code the matrix test also expects.
        assertEquals("513", now.getAccountListType());
        assertEquals(account.getAccountId(), now.getAccountListOld().get(0).getAccountId());

        View more = follow.getView().findViewById(R.id.ll_look);
        // 查看更多 ends the panel: scroll down to it
        View panel = more;
        // This climbs parents until it reaches a ScrollView. With no ScrollView above `more` it
        // ends in a cast or null error rather than looping forever.
        while (!(panel instanceof ScrollView)) {
            panel = (View) panel.getParent();
        }
        // This scrolls by `more`'s bottom edge, taken in its parent's coordinates, before the tap.
        panel.scrollTo(0, more.getBottom());
        AppHost.tap(more);
        Intent classes = shadowOf(main).getNextStartedActivity();
        SubscriptionClassActivity classActivity = Robolectric.buildActivity(SubscriptionClassActivity.class, classes).setup().get();
        AppHost.run(2000);
        String tabs = AppHost.visibleText(classActivity);
        // The 我的 tab must list the account followed above, which ties this screen to the earlier
        // follow.
        assertTrue(tabs, tabs.contains("我的"));
        assertTrue(tabs, tabs.contains(account.getAccountName()));

        // each category tab shows the accounts the server lists for the category of its title
        Map<String, List<String>> byClass = new LinkedHashMap<>();
        // The categories come from a raw request rather than a typed API call, and the test keeps
        // only each entry's `id` and `subclassName`. The LinkedHashMap keeps server order, which
        // the failure message below shows.
        String body = HttpManager.getInstance().getSync(CmsTopUrl.GET_AREA, new CmsTopParamsBuilder().build()).body().string();
        for (JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data")) {
            JsonObject c = e.getAsJsonObject();
            List<String> names = new ArrayList<>();
            // This lists each category's accounts from its first page with the second argument
            // "0". The tab's list is later compared to this list in full, order included.
            for (SubscriptionBean a : CNWestApi.getAreaSub(c.get("id").getAsString(), "0", 1).getData()) {
                names.add(a.getAccountName());
            }
            byClass.put(c.get("subclassName").getAsString(), names);
        }
        ViewPager pager = classActivity.findViewById(R.id.vp_sub_class);
        for (String title : new String[]{"推荐", "融媒", "政务", "国企", "学校"}) {
            List<String> names = byClass.get(title);
            // A title missing on the server fails here with the server's titles listed, not later
            // with a null error.
            assertNotNull("no category " + title + " on the server: " + byClass.keySet(), names);
            assertFalse(title, names.isEmpty());
            View tab = AppHost.findText(classActivity.findViewById(R.id.tl_sub_class), title);
            // The tab's text view is found, but its parent is tapped, since the tab as a whole
            // takes the click.
            AppHost.tap((View) tab.getParent());
            AppHost.run(1500);
            frame(classActivity);
            View shown = null;
            for (Fragment fragment : classActivity.getSupportFragmentManager().getFragments()) {
                // Only a page that draws on screen has a visible rect. If more than one does, the
                // last in fragment order wins; if none does, `shown` stays null and the next lines
                // throw.
                if (fragment.getView() != null && fragment.getView().getGlobalVisibleRect(new Rect())) {
                    shown = fragment.getView();
                }
            }
            String text = SubscriptionFollowTest.text(shown);
            assertTrue(title + "\n" + text, text.contains(names.get(0)));
            List<String> listed = new ArrayList<>();
            for (Object row : ((MoreSubscriptionAdapter) ((RecyclerView) shown.findViewById(R.id.rv_common)).getAdapter()).getData()) {
                listed.add(((SubscriptionBean) row).getAccountName());
            }
            // Exact equality means the same accounts in the same order as the server's first page.
            assertEquals(title, names, listed);
        }
    }

    @Test
    public void categoryPagesComeBackWhenTheScreenIsRecreated() throws Exception {
        AppHost.start();
        // This is built without an intent, so the screen opens on its default tab.
        ActivityController<SubscriptionClassActivity> controller = Robolectric.buildActivity(SubscriptionClassActivity.class).setup();
        AppHost.run(3000);
        String account = null;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && fragment.getView().getGlobalVisibleRect(new Rect())) {
                RecyclerView list = fragment.getView().findViewById(R.id.rv_common);
                // The first row of the visible page is remembered, so the re-created screen must
                // show at least that account again.
                account = ((SubscriptionBean) ((MoreSubscriptionAdapter) list.getAdapter()).getData().get(0)).getAccountName();
            }
        }
        assertNotNull(account);

        // a rotation or a process restore re-creates the pages through their no-argument constructor
        controller.recreate();
        AppHost.run(3000);
        frame(controller.get());
        String screen = AppHost.visibleText(controller.get());
        assertTrue(screen, screen.contains(account));
    }

    /** Draws the window once, as the device does after a tap: a pager scrolls to its new page while drawing. */
    static void frame(Activity activity) {
        // A 1×1 bitmap is enough for this. The draw pass runs over the whole view tree even though
        // almost nothing lands on the canvas.
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }
}
