/*
 * Follows VR items from the news and live lists into the panorama players, and checks the older
 * player's wake lock and back key. The first test picks a showType 5 item from a remote news page,
 * opens its guide activity, taps enter and checks that the player's VideoView plays the item's
 * media resolved against the server. The second test taps the live tab and finds a showType 23
 * item with one list picture shown on screen. It then moves the ViewPager to the page holding that
 * item and taps the nearest clickable ancestor of its title. The helpers rowOf and onScreen search
 * the view tree for a shown title.
 */
package com.ixberix.cnwest.module.media.vr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.home.news.vr.UtoVRGuideActivity;
import com.ixberix.cnwest.repository.news.remote.RemoteNewsDataSource;
import com.ixberix.cnwest.repository.news.specification.NewsSpecification;
import com.ixberix.cnwest.ui.UtoVRActivity;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * A VR item (showType 5) opens the VR guide; 进入VR plays its panorama video from the server. A VR
 * live (showType 23) opens the panorama player from the live tab.
 */
@RunWith(RobolectricTestRunner.class)
public class VRPlayerTest {

    /**
     * JUnit applies this rule around each test in the class.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void vrGuideOpensThePanoramaPlayer() throws Exception {
        NewsListBean vr = null;
        // The loop keeps the last showType 5 item on the page; if none matches, vr stays null and
        // getIntent throws.
        for (NewsListBean item : RemoteNewsDataSource.getInstance().getNews(new NewsSpecification(1, 20, "2"))) {
            if (item.getShowType() == 5) {
                vr = item;
            }
        }
        Intent intent = vr.getIntent(ProjectApplication.getInstance());
        // The item itself decides where it opens, and the guide must be that target, not the
        // player directly.
        assertEquals(UtoVRGuideActivity.class.getName(), intent.getComponent().getClassName());
        UtoVRGuideActivity guide = Robolectric.buildActivity(UtoVRGuideActivity.class, intent).setup().get();
        assertTrue(AppHost.visibleText(guide).contains(vr.getTitle()));

        AppHost.tap(guide.findViewById(R.id.tv_vr_guide_enter));
        Intent play = shadowOf(guide).getNextStartedActivity();
        assertEquals(VRPlayerActivity.class.getName(), play.getComponent().getClassName());
        VRPlayerActivity player = Robolectric.buildActivity(VRPlayerActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.vv_vr);
        // getMedia is resolved with toServer to the full address the VideoView is expected to have
        // been given.
        assertEquals(HttpManager.toServer(vr.getMedia()), shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    @Test
    public void vrLiveWithOnePictureOpensThePanoramaPlayer() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_online_video));
        // a VR live (showType 23) on a page of the live tab: it has one list picture, so no background picture
        List<NewsListBean> vrs = new ArrayList<>();
        // Candidates come from the first page of the video lists; any of them may be the one on
        // screen, so rowOf returns whichever is shown first.
        for (NewsListBean item : CNWestApi.getVideoLists(1, 0).getData()) {
            if (item.getShowType() == 23 && item.getListPicUrl().size() == 1) {
                vrs.add(item);
            }
        }
        View root = main.getWindow().getDecorView();
        // The live tab fills in over time, so the test waits until the title of one candidate is
        // shown.
        AppHost.until(() -> rowOf(root, vrs) != null, "a VR live");
        NewsListBean vr = rowOf(root, vrs);
        // the user swipes to the page that holds it
        View title = AppHost.findText(root, vr.getTitle());
        // Climbs from the title until the parent is the ViewPager, so inPager ends as the page
        // view that holds the row.
        View inPager = title;
        while (!(inPager.getParent() instanceof ViewPager)) {
            inPager = (View) inPager.getParent();
        }
        View page = inPager;
        ViewPager pager = (ViewPager) page.getParent();
        // A page's left edge divided by the pager width gives its index; for example, a page at
        // left 2160 in a 1080-wide pager is item 2. false switches pages without a smooth scroll.
        pager.setCurrentItem(Math.round((float) page.getLeft() / pager.getWidth()), false);
        // The switch is done when the pager has scrolled exactly to that page's left edge.
        AppHost.until(() -> pager.getScrollX() == page.getLeft(), "the page of " + vr.getTitle());
        AppHost.scrollTo(title);
        // A title found anywhere in the tree may sit on a neighbouring page; onScreen accepts only
        // a view that has a visible global rectangle.
        View row = onScreen(root, vr.getTitle());
        assertNotNull(row);
        // The title view itself may have no click listener, so the walk climbs to the first
        // ancestor that has one and treats it as the row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        AppHost.tap(row);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VRPlayerActivity.class.getName(), play.getComponent().getClassName());
        VRPlayerActivity player = Robolectric.buildActivity(VRPlayerActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.vv_vr);
        assertEquals(HttpManager.toServer(vr.getMedia()), shadowOf(video).getVideoURIString());
    }

    @Test
    public void olderVrPlayerLetsTheScreenSleepWhileLeft() {
        // as JumpTools.JumpToVR asks for it
        Intent play = new Intent(ProjectApplication.getInstance(), UtoVRActivity.class)
                .putExtra("rate", "0").putExtra("videopath", HttpManager.toServer("/vr.mp4"));
        // setup runs the player to resumed, where it is expected to hold a wake lock; the latest
        // lock created is taken as the player's.
        ActivityController<UtoVRActivity> player = Robolectric.buildActivity(UtoVRActivity.class, play).setup();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // the home key
        player.pause().stop();
        // After pause and stop the lock must be released, and after restart and resume the same
        // lock object must be held again.
        assertFalse("the screen is kept on", lock.isHeld());
        player.restart().resume();
        assertTrue(lock.isHeld());
    }

    @Test
    public void olderVrPlayerClosesOnAHeldBackKey() {
        Intent play = new Intent(ProjectApplication.getInstance(), UtoVRActivity.class)
                .putExtra("rate", "0").putExtra("videopath", HttpManager.toServer("/vr.mp4"));
        UtoVRActivity player = Robolectric.buildActivity(UtoVRActivity.class, play).setup().get();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // the back key held down: a key-down, then a repeat key-down before the key-up
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Events are dispatched straight to the activity, so they go through its own key handling.
        player.dispatchKeyEvent(down);
        // changeTimeRepeat copies the down event with a repeat count of 1, which is how a held key
        // reports itself; the player must finish on it and release its lock.
        player.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, down.getEventTime(), 1));
        assertTrue(player.isFinishing());
        assertFalse("the screen is kept on", lock.isHeld());
    }

    /**
     * Returns the first item, in list order, whose title is found and shown, or null while none
     * is; the wait above polls on that null.
     */
    private static NewsListBean rowOf(View root, List<NewsListBean> items) {
        for (NewsListBean item : items) {
            View title = AppHost.findText(root, item.getTitle());
            if (title != null && title.isShown()) {
                return item;
            }
        }
        return null;
    }

    /** A TextView with this text on screen, not on a page beside it. */
    private static View onScreen(View root, String text) {
        // A hidden view hides its whole subtree, so the search stops here.
        if (!root.isShown()) {
            return null;
        }
        // The text must match exactly, and getGlobalVisibleRect is false for a view clipped wholly
        // out of sight, such as one on a neighbouring pager page.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.getGlobalVisibleRect(new Rect())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Searches depth first in child order, and the first match wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = onScreen(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
