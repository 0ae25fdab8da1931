/*
 * Drives WelcomeActivity against the API server that ServerRule starts for each test, covering
 * what follows the consent dialog: tapping the welcome picture, a second launch, refusing consent,
 * and confirming without ticking the box. Each test builds the activity fresh and reads the dialog
 * Robolectric showed last. It taps controls through AppHost.tap, so a control the user could not
 * see fails the test, and moves the main looper on with AppHost.run so server replies arrive. The
 * assertions look at the started intents, the dialog, the toast, and the two stored flags "is_ok"
 * and "post_devicen_info".
 */
package com.ixberix.cnwest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailActivity;

import net.obvitra.common.http.HttpManager;
import net.obvitra.common.util.PreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Beyond the start: refusing consent, consent without the box, the welcome item. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * Gives each test its own server and resets the logged-in user afterwards, so no test sees
     * another's state.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void welcomeItemOpensMainThenItsArticle() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The box has to be ticked before OK is tapped; otherwise the dialog stays open, as
        // consentWithoutTheBoxKeepsTheDialog shows.
        AppHost.tap(consent.findViewById(R.id.tv_select));
        AppHost.tap(consent.findViewById(R.id.tv_ok));
        // The picture has a click listener only once the welcome data has arrived. This loop
        // allows up to 30 steps of 100 ms, about three seconds. If the listener is still missing,
        // the tap starts nothing and the assertion below fails.
        for (int i = 0; i < 30 && !welcome.findViewById(R.id.iv_welcome).hasOnClickListeners(); i++) {
            AppHost.run(100);
        }
        AppHost.tap(welcome.findViewById(R.id.iv_welcome));

        // the latest start comes first: the article, opened on top of the main screen
        Intent target = shadowOf(welcome).getNextStartedActivity();
        assertNotNull("the welcome item opened nothing", target);
        assertEquals(NewsDetailActivity.class.getName(), target.getComponent().getClassName());
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // The expected title comes straight from the server's welcome reply, so the test follows
        // whatever item the server returns rather than a fixed title.
        JsonObject item = JsonParser.parseString(AppHost.get(HttpManager.getServer() + "/app/v1/welcome"))
                .getAsJsonObject().getAsJsonObject("data");
        // The article screen is built from the captured intent, so it receives the extras the tap
        // put there. Three seconds let its detail request return before its text is gathered.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, target).setup().get();
        AppHost.run(3000);
        String screen = AppHost.visibleText(detail);
        // The whole screen text is the failure message, so a failure shows what was displayed
        // instead.
        assertTrue(screen, screen.contains(item.get("newsTitle").getAsString()));
    }

    @Test
    public void consentIsAskedOnceAndTheDeviceIsPostedOnce() {
        // A first full start accepts consent, which must leave both flags stored. The activity
        // built here is never set up; it only serves as the Context for reading them.
        AppHost.start();
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).get();
        assertTrue(PreferencesUtil.getBooleanPreferences(first, "is_ok", false));
        assertTrue(PreferencesUtil.getBooleanPreferences(first, "post_devicen_info", false));
        // The number of dialogs shown so far is the baseline; a second launch that asked again
        // would raise it.
        int dialogs = ShadowDialog.getShownDialogs().size();

        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = null;
        // Up to 100 steps of 100 ms, about ten seconds, for the second launch to start its next
        // screen with no tap at all.
        for (int i = 0; i < 100 && next == null; i++) {
            AppHost.run(100);
            next = shadowOf(again).getNextStartedActivity();
        }

        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNotNull("the second launch went nowhere", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusingConsentClosesTheAppAndStoresNothing() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // tv_out is the refuse control. The two seconds give the dialog time to close and the
        // activity time to finish.
        AppHost.tap(consent.findViewById(R.id.tv_out));
        AppHost.run(2000);

        assertFalse(consent.isShowing());
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(PreferencesUtil.getBooleanPreferences(welcome, "is_ok", false));
        assertFalse(PreferencesUtil.getBooleanPreferences(welcome, "post_devicen_info", false));
    }

    @Test
    public void consentWithoutTheBoxKeepsTheDialog() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // OK is tapped without tv_select being ticked first.
        AppHost.tap(consent.findViewById(R.id.tv_ok));
        AppHost.run(500);

        assertTrue(consent.isShowing());
        // The toast text must match exactly, character for character.
        assertEquals("请同意隐私策略和用户协议", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferencesUtil.getBooleanPreferences(welcome, "is_ok", false));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
