/*
 * Opens the share sheet from article 1001's comments screen and checks two of its rules. Setting
 * the system property cnwest.share.QQ.installed to "false" makes the ShareSDK Platform count the
 * QQ client as missing, so tapping QQ must end in the failure toast. "Copy link" must put the
 * article's share URL on the clipboard and show a confirmation toast. The @After method removes
 * the property after every test.
 */
package com.ixberix.cnwest.widget;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.comment.news.NewsCommentActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rules of the share sheet: a platform whose app is missing reports the failure; "copy link" copies the article's link. */
@RunWith(RobolectricTestRunner.class)
public class ShareRulesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void appsBack() {
        // System properties last for the whole JVM, so without this, every later test would see QQ
        // as not installed.
        System.clearProperty("cnwest.share.QQ.installed");
    }

    private DetailDialog openSheet() throws Exception {
        MainActivity main = AppHost.start();
        NewsDetailBean detail = CNWestApi.getNewsDetail("1001").getData();
        Intent intent = new Intent(main, NewsCommentActivity.class);
        intent.putExtra("newsDetailBean", detail);
        intent.putExtra("newsId", "1001");
        NewsCommentActivity screen = Robolectric.buildActivity(NewsCommentActivity.class, intent).setup().get();
        AppHost.run(1000);
        AppHost.tap(screen.findViewById(R.id.tab_share));
        // No wait follows the tap, and getLatestDialog gives the most recent dialog, so the cast
        // fails unless the share tap showed a DetailDialog on its own.
        return (DetailDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void missingAppReportsFailure() throws Exception {
        // Set before the sheet opens and before the QQ tap, because the Platform reads it when the
        // share is dispatched.
        System.setProperty("cnwest.share.QQ.installed", "false");
        AppHost.tap(openSheet().findViewById(R.id.ll_qq));
        // The wait gives the share result time to turn into the toast read below.
        AppHost.run(1000);
        assertEquals("分享失败，请先安装应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyLinkCopiesTheArticleLink() throws Exception {
        DetailDialog sheet = openSheet();
        // Both assertions follow the tap without any wait, so the copy and its toast must happen
        // while the tap is handled.
        AppHost.tap(sheet.findViewById(R.id.ll_copy));
        ClipboardManager clipboard = (ClipboardManager) sheet.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The expected link is fetched again from the server rather than read from the bean passed
        // in the intent.
        assertEquals(CNWestApi.getNewsDetail("1001").getData().getShareUrl(), link);
        assertEquals("链接已保存到剪切板", ShadowToast.getTextOfLatestToast());
    }
}
