package com.ixberix.cnwest.module.home.news.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Manage the news channels from the news tab's subscribe button. */
@RunWith(RobolectricTestRunner.class)
public class ManageChannelsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void removingAChannelTakesItsTabAwayAndOffersItToAddBack() {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        ChannelActivity channels = open(main, news);
        assertNotNull(findText(channels, "社会"));

        AppHost.tap(channels.findViewById(R.id.tv_channel_edit));
        AppHost.run(300);
        // Only while editing does a subscribed channel carry the "×" label. Tapping it moves the
        // channel to the addable list as "+ 社会".
        AppHost.tap(findText(channels, "社会 ×"));
        AppHost.run(300);
        assertNotNull(findText(channels, "+ 社会"));
        AppHost.tap(channels.findViewById(R.id.iv_channel_close));
        AppHost.run(3000);

        assertTrue(channels.isFinishing());
        assertNull(AppHost.findText(news.getView().findViewById(R.id.indicator), "社会"));
        // 体育 is still present, so only the tapped channel was removed, not the whole list.
        assertNotNull(AppHost.findText(news.getView().findViewById(R.id.indicator), "体育"));

        ChannelActivity again = open(main, news);
        assertNull(findText(again, "社会"));
        // A "+" channel is added by a single tap here, without entering edit mode.
        AppHost.tap(findText(again, "+ 社会"));
        AppHost.tap(again.findViewById(R.id.iv_channel_close));
        AppHost.run(3000);
        assertNotNull(AppHost.findText(news.getView().findViewById(R.id.indicator), "社会"));
    }

    @Test
    public void tappingAChannelOutsideEditingOpensItsTab() {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        ChannelActivity channels = open(main, news);

        AppHost.tap(findText(channels, "体育"));
        AppHost.run(3000);

        assertTrue(channels.isFinishing());
        ViewPager pager = news.getView().findViewById(R.id.vp_news);
        // The pager's current page title must be the channel that was tapped.
        assertEquals("体育", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    @Test
    public void tappingTheFirstChannelFromALaterTabOpensIt() {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        ViewPager pager = news.getView().findViewById(R.id.vp_news);
        // The old adapter is kept to compare by identity: the pager getting a new adapter instance
        // marks the reload.
        PagerAdapter before = pager.getAdapter();
        AppHost.tap(findText(open(main, news), "体育"));
        AppHost.until(() -> pager.getAdapter() != before, "the channels to reload");
        assertEquals("体育", pager.getAdapter().getPageTitle(pager.getCurrentItem()));

        PagerAdapter sports = pager.getAdapter();
        // Now on the 体育 tab, tapping the first channel must select it as well.
        AppHost.tap(findText(open(main, news), "推荐"));
        AppHost.until(() -> pager.getAdapter() != sports, "the channels to reload");
        assertEquals("推荐", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    @Test
    public void theFirstChannelCannotBeRemoved() {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        ChannelActivity channels = open(main, news);

        AppHost.tap(channels.findViewById(R.id.tv_channel_edit));
        AppHost.run(300);
        AppHost.tap(findText(channels, "推荐"));
        AppHost.run(300);

        // In edit mode the first channel ignores the tap: the activity stays open and 推荐 is not
        // moved to the addable list.
        assertFalse(channels.isFinishing());
        assertNotNull(findText(channels, "推荐"));
        assertNull(findText(channels, "+ 推荐"));
    }

    private static ChannelActivity open(MainActivity main, Fragment news) {
        AppHost.tap(news.getView().findViewById(R.id.iv_subscribe));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), next.getComponent().getClassName());
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, next).setup().get();
        AppHost.run(2000);
        return channels;
    }

    private static View findText(ChannelActivity activity, String text) {
        // Searches the whole window, including dialogs attached to it, and returns null when no
        // view shows that text, as the assertNull checks rely on.
        return AppHost.findText(activity.getWindow().getDecorView(), text);
    }
}
