/*
 * Checks three settings rules, each on a fresh SettingAcitivty built through Robolectric with no
 * user logged in. With no login, the account rows stay hidden. Once the server's version check
 * answers, the version row swaps its plain label for the new-version marker, and a tap opens an
 * UpdateApkDialog. A forced dialog has no later button, cannot be cancelled and stays up after the
 * download starts. A dialog with an empty URL only shows a toast and starts no service.
 */
package com.ixberix.cnwest.module.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.widget.UpdateApkDialog;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings rules: a guest has no account rows; the version row offers the server's newer version; forced updates. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    /**
     * JUnit makes a new test instance for every method, so this rule wraps each test on its own.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aGuestSeesNoAccountRows() {
        SettingAcitivty settings = Robolectric.buildActivity(SettingAcitivty.class).setup().get();
        // The rows are read only after a pause, so a visibility change that lands after setup is
        // also seen.
        AppHost.run(500);
        assertEquals(View.GONE, settings.findViewById(R.id.ll_user).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_logout).getVisibility());
    }

    @Test
    public void theVersionRowOffersTheServersNewerVersion() {
        SettingAcitivty settings = Robolectric.buildActivity(SettingAcitivty.class).setup().get();
        // The test waits on the marker's visibility instead of a fixed delay because the check
        // answers later. The second argument names the wait in a failure message.
        AppHost.until(() -> settings.findViewById(R.id.tv_new_version).getVisibility() == View.VISIBLE, "the version check");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_new_version).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_version).getVisibility());
        // With a newer version known, a tap on the row must open the update offer rather than do
        // nothing.
        AppHost.tap(settings.findViewById(R.id.rl_version));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof UpdateApkDialog && offer.isShowing());
        AppHost.run(100); // let ButterKnife take clicks again
    }

    @Test
    public void aForcedUpdateStaysUpAndAnUpdateWithoutUrlDownloadsNothing() {
        SettingAcitivty settings = Robolectric.buildActivity(SettingAcitivty.class).setup().get();
        // The final true makes the dialog forced. The URL points at a file on the test server, so
        // tapping update has something to download.
        UpdateApkDialog forced = new UpdateApkDialog(settings, "必须更新", HttpManager.getServer() + "/standin/files/app-9.apk", true);
        forced.show();
        // A forced dialog hides the later option and refuses cancel.
        assertEquals(View.GONE, forced.findViewById(R.id.tv_update_later).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        AppHost.tap(forced.findViewById(R.id.tv_update_now));
        assertTrue(forced.isShowing());
        // getNextStartedService takes the service off Robolectric's queue, so the null check
        // further down sees only what the second dialog starts.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null);

        // An empty title and URL, not forced.
        UpdateApkDialog noUrl = new UpdateApkDialog(settings, "", "", false);
        noUrl.show();
        AppHost.tap(noUrl.findViewById(R.id.tv_update_now));
        // An empty URL gets this toast, and no download service is started.
        assertEquals("下载地址无效", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
