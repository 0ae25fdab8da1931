/*
 * Checks the update flow. At start an UpdateApkDialog offers the newer version, and its update
 * button starts UpLoadService with the apk address. The test runs that service synchronously and
 * compares the saved file with the server's body. The second test writes a one-byte apk where
 * UtilTools keeps downloads, sends the finished message to its download handler and expects an
 * install activity on a content address.
 */
package com.ixberix.cnwest.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.service.UpLoadService;
import com.ixberix.cnwest.widget.UpdateApkDialog;
import com.solsano.own.tools.UtilTools;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * At start the server's newer version is offered; "update now" downloads the apk from the server. A finished
 * download opens the installer on an address the installer may read.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * JUnit applies this rule around each test in the class.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Returns the first UpdateApkDialog that is still showing among all dialogs shown so far;
     * dismissed dialogs are skipped, and null means none is up yet.
     */
    private static UpdateApkDialog updateOffer() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateApkDialog && dialog.isShowing()) {
                return (UpdateApkDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        AppHost.start();
        AppHost.until(() -> updateOffer() != null, "the update offer at start");
        UpdateApkDialog offer = updateOffer();
        String describe = ((TextView) offer.findViewById(R.id.tv_update_describe)).getText().toString();
        // The description must carry the server's release text.
        assertTrue(describe, describe.contains("修复已知问题"));

        AppHost.tap(offer.findViewById(R.id.tv_update_now));
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records the started service without running it, so the test builds and runs
        // the service itself.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpLoadService.class.getName(), download.getComponent().getClassName());
        String url = download.getStringExtra("url");
        // handleIntent runs the download on the test thread, so the file is complete when it
        // returns.
        Robolectric.buildIntentService(UpLoadService.class, download).create().handleIntent();

        // The file name is the part of the url after its last slash, so a url ending in
        // /apk/app.apk gives app.apk, inside the app's external downloads directory.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), url.substring(url.lastIndexOf('/') + 1));
        assertTrue(apk + " not downloaded", apk.length() > 0);
        // The saved content must equal the body fetched from the same address.
        assertEquals(AppHost.get(HttpManager.toServer(url)), new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFinishedDownloadOpensTheInstallerOnAContentAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A single byte is enough for the file to exist and be non-empty.
        Files.write(UtilTools.getDownFile(app, "update.apk").toPath(), new byte[]{1});
        UtilTools.getDownLoadHandler(app, "update.apk", null).sendEmptyMessage(UtilTools.DOWN_FINISH);
        // Idling the main looper delivers the queued message, whose handling starts the installer
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        // Only the scheme is checked; the authority and the path are not.
        assertEquals("content", install.getData().getScheme());
    }
}
