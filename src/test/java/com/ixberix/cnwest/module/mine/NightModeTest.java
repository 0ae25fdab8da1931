/*
 * Turns night mode on and off from the mine tab's row and through the application. It checks the
 * flags, the stored preference, the sticky NightModeEvent, the switch, and the backgrounds of the
 * base view and the side menu. One test shows that the video tab forces night only while that tab
 * is up. Another shows that night chosen before visiting the video tab survives leaving it. The
 * last test adds a SkinImageView that has only a background while a sticky SkinChangeEvent is
 * posted, and expects the night variant of that drawable.
 */
package com.ixberix.cnwest.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.eventbus.NightModeEvent;
import com.ixberix.cnwest.eventbus.SkinChangeEvent;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.widget.skin.SkinImageView;

import net.obvitra.common.util.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Night mode from the mine tab: the skin switches, the tab's views are re-coloured, the choice is kept. */
@RunWith(RobolectricTestRunner.class)
public class NightModeTest {

    /**
     * JUnit applies this rule around each test in the class.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void nightModeSwitchesTheSkinAndBack() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_my));
        AppHost.run(1000);
        // The test starts in day mode, so the first tap must turn night on.
        assertFalse(ProjectApplication.isInNightMode());

        // The row is scrolled into view before the tap; in this test, tapping rl_text_size toggles
        // night mode.
        AppHost.scrollTo(main.findViewById(R.id.rl_text_size));
        AppHost.tap(main.findViewById(R.id.rl_text_size));
        AppHost.run(300);
        assertTrue(ProjectApplication.isInNightMode());
        assertTrue(ProjectApplication.isNight());
        // The default is false, so only a stored true passes.
        assertTrue(PreferencesUtil.getBooleanPreferences(main, "NowSkinMode", false));
        // getStickyEvent gives the last sticky NightModeEvent; if none was posted it returns null
        // and this line throws.
        assertTrue(EventBus.getDefault().getStickyEvent(NightModeEvent.class).isNight);
        assertTrue(((CheckBox) main.findViewById(R.id.cb_night_switch)).isChecked());
        // Exact colour values pin the night palette, so even a nearby shade fails.
        assertEquals(0xff373737, background(main.findViewById(R.id.ll_base)));
        assertEquals(0xff333333, background(main.findViewById(R.id.rl_all_menu))); // the side menu, re-coloured on the event

        AppHost.scrollTo(main.findViewById(R.id.rl_text_size));
        AppHost.tap(main.findViewById(R.id.rl_text_size));
        AppHost.run(300);
        assertFalse(ProjectApplication.isInNightMode());
        // The default is true, so only a stored false passes: the preference must be written back
        // as false, not just removed.
        assertFalse(PreferencesUtil.getBooleanPreferences(main, "NowSkinMode", true));
        assertFalse(((CheckBox) main.findViewById(R.id.cb_night_switch)).isChecked());
        assertEquals(0xfff8f8f8, background(main.findViewById(R.id.ll_base)));
        assertEquals(0xfff5f5f5, background(main.findViewById(R.id.rl_all_menu)));
    }

    @Test
    public void theVideoTabForcesNightOnlyWhileItIsShown() {
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_video));
        AppHost.run(1000);
        // Nothing was tapped on the mine tab; showing the video tab alone turns night on.
        assertTrue(ProjectApplication.isInNightMode());
        assertEquals(0xff333333, background(main.findViewById(R.id.rl_all_menu))); // re-coloured on the event
        AppHost.tap(main.findViewById(R.id.rb_news));
        AppHost.run(1000);
        // Leaving for the news tab turns night off again, because this user never chose it.
        assertFalse(ProjectApplication.isInNightMode());
        assertEquals(0xfff5f5f5, background(main.findViewById(R.id.rl_all_menu)));
    }

    @Test
    public void nightChosenBeforeTheVideoTabStaysAfterIt() {
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_my));
        AppHost.run(500);
        AppHost.scrollTo(main.findViewById(R.id.rl_text_size));
        AppHost.tap(main.findViewById(R.id.rl_text_size));
        AppHost.run(300);
        AppHost.tap(main.findViewById(R.id.rb_video));
        AppHost.run(1000);
        AppHost.tap(main.findViewById(R.id.rb_news));
        AppHost.run(1000);
        // Night was chosen before the video tab, so leaving that tab must not turn it off.
        assertTrue(ProjectApplication.isInNightMode());
    }

    @Test
    public void anImageWithABackgroundAndNoSrcTakesTheSkinsBackground() {
        MainActivity main = AppHost.start();
        // Night is set directly on the application, without going through the mine tab.
        ProjectApplication.setNightMode(true);
        AppHost.run(300);
        EventBus.getDefault().postSticky(new SkinChangeEvent()); // as the theme screen does
        // The finally removes the sticky event and returns to day mode, so later tests do not
        // start in night.
        try {
            SkinImageView image = new SkinImageView(main, Robolectric.buildAttributeSet()
                    .addAttribute(android.R.attr.background, "@drawable/detail_view_bg").build());
            ((ViewGroup) main.findViewById(android.R.id.content)).addView(image); // registers, gets the event
            AppHost.run(300);
            // getCreatedFromResId tells which resource the background was built from; after the
            // event it must be the night drawable.
            assertEquals(R.drawable.detail_view_bg_night, shadowOf(image.getBackground()).getCreatedFromResId());
        } finally {
            EventBus.getDefault().removeStickyEvent(SkinChangeEvent.class);
            ProjectApplication.setNightMode(false);
            AppHost.run(300);
        }
    }

    /**
     * Casts the background to ColorDrawable and returns its ARGB int, such as 0xff373737; a
     * background of any other drawable type throws ClassCastException.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
