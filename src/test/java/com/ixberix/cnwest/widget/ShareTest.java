/*
 * Opens the first top item of page 1 of the personal feed through the intent that item builds,
 * then shares it to WeChat from the article's share sheet. Before sharing, the test fires the
 * load-finished event on every fragment that listens for it, because the WebView page never really
 * finishes under the host. After the WeChat tap and a wait, the sheet must be closed and the
 * success toast shown. The QQ property from ShareRulesTest plays no part here; WeChat counts as
 * installed unless its own property says "false".
 */
package com.ixberix.cnwest.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailActivity;
import com.ixberix.cnwest.widget.video.CustomWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Share an article to WeChat from its share sheet; the share platform reports back. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void shareToWechat() throws Exception {
        MainActivity main = AppHost.start();
        // Throws if the top list is empty, so the server must supply at least one top item.
        NewsListBean news = CNWestApi.getPersonal(1, null).getData().getTop().get(0);
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, news.getIntent(main)).setup().get();
        // Every fragment of the article is checked, and only those implementing the listener get
        // the call.
        for (Fragment page : article.getSupportFragmentManager().getFragments()) {
            if (page instanceof CustomWebView.OnEventListener) {
                // the page-finished call of the article's WebView, which the host does not render
                ((CustomWebView.OnEventListener) page).onLoadFinishEvent();
            }
        }
        AppHost.run(3000);

        AppHost.tap(article.findViewById(R.id.tab_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof DetailDialog && sheet.isShowing());
        AppHost.tap(sheet.findViewById(R.id.ll_weChat));
        AppHost.run(1000);
        // Choosing a platform must dismiss the sheet.
        assertTrue(!sheet.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
