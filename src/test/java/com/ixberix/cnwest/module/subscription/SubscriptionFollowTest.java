/*
 * Logs in, opens the subscription tab's 关注 panel and compares it with what the API returns before
 * and after tapping the follow button. The file also holds view helpers the other subscription
 * tests share: find picks a fragment by class, click walks a view tree depth-first and taps the
 * first TextView whose whole text equals the label, and text gathers the text of every visible
 * TextView. Expected values come from the server, not fixed strings.
 */
package com.ixberix.cnwest.module.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.SubFollowBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.home.news.detail.ReadArticleTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 陕西号 tab; following the suggested accounts on 关注 lists them there. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionFollowTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void followingSuggestedAccountsShowsThemUnderFollow() throws Exception {
        AppHost.login("13800000026");
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_subscription));
        AppHost.run(2000);
        SubscriptionNewFragment sub = find(main.getSupportFragmentManager().getFragments(), SubscriptionNewFragment.class);
        click(sub.getView(), "关注");
        AppHost.run(2000);
        Fragment follow = sub.getChildFragmentManager().findFragmentByTag("FollowFragment");
        SubFollowBean before = CNWestApi.getFollowSubDetail(1, 10).getData();
        // Before following, the type is 512 and the panel shows the suggested accounts; after the
        // tap it is 513 and the list holds items whose first title must show.
        assertEquals("512", before.getAccountListType());
        SubscriptionBean first = before.getAccountListOld().get(0);
        assertTrue(text(follow.getView()).contains(first.getAccountName()));

        AppHost.tap(follow.getView().findViewById(R.id.tv_follow));
        AppHost.run(2000);

        SubFollowBean after = CNWestApi.getFollowSubDetail(1, 10).getData();
        assertEquals("513", after.getAccountListType());
        String screen = text(follow.getView());
        assertTrue(screen, screen.contains(after.getList().get(0).getTitle()));
    }

    /**
     * Returns the first fragment in list order that is an instance of type, so a subclass also
     * matches; an AssertionError names the missing class instead of leaving a NullPointerException
     * for later.
     */
    public static <T> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Searches depth-first, children in index order, and contentEquals compares the whole text, so
     * 关注 does not match a longer label such as + 关注. After the tap it calls
     * ReadArticleTest.drawFrames on the root view; true stops the search at the first match, and
     * false means nothing was tapped, which the callers in this document do not check.
     */
    public static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            AppHost.tap(view);
            ReadArticleTest.drawFrames(view.getRootView());
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * A view that is not VISIBLE ends the walk for its whole subtree, and each text is followed by
     * a newline, so a row showing A then B yields "A\nB\n".
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
