/*
 * Checks that the theme colour chosen from the mine tab is stored under the themeColor preference
 * and shown by name on the mine tab and on the settings screen. The first test opens the theme
 * list from the mine tab, taps the row at the RED constant's ordinal, and then opens settings from
 * the mine tab to read the name back. The second test sets GREEN through ProjectApplication before
 * the main screen starts.
 */
package com.ixberix.cnwest.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.mine.setting.SettingAcitivty;
import com.ixberix.cnwest.module.mine.usercenter.ChooseThemeActivity;

import net.obvitra.common.util.PreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The theme colour chosen from the mine tab is stored and read back by the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ThemeColourTest {

    /**
     * JUnit applies this rule around each test in the class.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void chosenThemeIsStoredAndReadBack() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_my));
        AppHost.run(1000);
        // The default theme's name is expected before any choice is made.
        assertEquals("主题蓝", ((TextView) main.findViewById(R.id.tv_theme_name)).getText().toString());

        AppHost.scrollTo(main.findViewById(R.id.rl_my_style));
        AppHost.tap(main.findViewById(R.id.rl_my_style));
        ChooseThemeActivity themes = Robolectric.buildActivity(ChooseThemeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppHost.run(300);
        String screen = AppHost.visibleText(themes);
        assertTrue(screen, screen.contains("主题红") && screen.contains("主题深"));
        RecyclerView list = themes.findViewById(R.id.rv_simple_list);
        // Rows follow the order of Constants.Theme, so the ordinal of RED is its row index; this
        // assumes every row up to it is laid out as a child.
        AppHost.tap(list.getChildAt(Constants.Theme.RED.ordinal()));
        // The stored value must equal the RED colour constant; the default of 0 applies only when
        // nothing was stored.
        assertEquals(Constants.THEME_COLOR_RED, PreferencesUtil.getIntPreferences(themes, "themeColor", 0));

        AppHost.run(100);
        // Tapping rl_change_typeface opens the settings screen, which must read the stored colour
        // back.
        AppHost.scrollTo(main.findViewById(R.id.rl_change_typeface));
        AppHost.tap(main.findViewById(R.id.rl_change_typeface));
        SettingAcitivty settings = Robolectric.buildActivity(SettingAcitivty.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppHost.run(500);
        assertEquals("主题红", ((TextView) settings.findViewById(R.id.tv_theme_name)).getText().toString());
    }

    @Test
    public void themeSetThroughTheApplicationIsReadBack() {
        // The theme is set before the main screen starts, so the mine tab reads it as it is built.
        ProjectApplication.setTheme(Constants.Theme.GREEN);
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_my));
        AppHost.run(1000);
        assertEquals("主题绿", ((TextView) main.findViewById(R.id.tv_theme_name)).getText().toString());
    }
}
