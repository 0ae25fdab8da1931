/*
 * Walks one logged-in user from the mine tab into settings and through four changes on the same
 * SettingAcitivty: font size, push switch, cache clear and logout. Each change is checked on
 * screen and, where it is stored, in the preferences. The steps must stay in this order: logout
 * comes last because it removes the user whose phone the first check looks for. Short pauses
 * between taps let each click through, as the inline comments note.
 */
package com.ixberix.cnwest.module.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import net.obvitra.common.util.PreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings from the mine tab: font size, push switch, clear cache, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void settingsChangeFontPushCacheAndLogOut() throws Exception {
        // The user logs in before the main screen starts, so the mine tab and settings show the
        // account.
        AppHost.login("13800000049");
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_my));
        AppHost.run(1000);
        // The typeface row may lie below the fold, so it is scrolled into view before the tap.
        AppHost.scrollTo(main.findViewById(R.id.rl_change_typeface));
        AppHost.tap(main.findViewById(R.id.rl_change_typeface));
        // Robolectric does not launch the started activity itself. The intent the tap produced is
        // pulled and used to build settings, so any extras arrive as in the app.
        SettingAcitivty settings = Robolectric.buildActivity(SettingAcitivty.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppHost.run(1500);
        String screen = AppHost.visibleText(settings);
        // The visible text is the assertion message, so a failure shows what the screen held.
        assertTrue(screen, screen.contains("13800000049"));

        // font size: the dialog's "大" is stored, shown and applied to news titles
        AppHost.tap(settings.findViewById(R.id.rl_text_size));
        Dialog sizes = ShadowDialog.getLatestDialog();
        AppHost.tap(sizes.findViewById(R.id.tv_big));
        // The read falls back to "默认" when nothing is stored, so getting "大" proves the tap wrote
        // the preference.
        assertEquals("大", PreferencesUtil.getStringPreferences(settings, "font-size", "默认"));
        assertEquals("大", ((TextView) settings.findViewById(R.id.tv_text_size)).getText().toString());

        // push switch: on by default, one tap turns it off
        CheckBox push = settings.findViewById(R.id.cb_push_switch);
        assertTrue(push.isChecked());
        AppHost.run(100); // ButterKnife takes one click per looper turn
        AppHost.tap(settings.findViewById(R.id.rl_push_switch));
        assertFalse(push.isChecked());
        // The read defaults to true, so false here can only come from a stored false.
        assertFalse(PreferencesUtil.getBooleanPreferences(settings, "push-switch", true));

        AppHost.run(100);
        AppHost.tap(settings.findViewById(R.id.rl_clear_cash));
        // The toast is compared only after a null check, because no toast may have appeared yet
        // while the clear runs.
        AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals("缓存已清理"), "the cache");
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());

        // logout: confirmed in the dialog, the user is gone and the account rows hide
        AppHost.run(100);
        AppHost.scrollTo(settings.findViewById(R.id.btn_logout));
        AppHost.tap(settings.findViewById(R.id.btn_logout));
        // Logout runs only after the confirm dialog's positive button is pressed.
        AppHost.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.run(500);
        assertNull(ProjectApplication.getCurrentUser());
        // After logout the account row hides, just as it does for a guest.
        assertEquals(View.GONE, settings.findViewById(R.id.rl_logout).getVisibility());
    }
}
