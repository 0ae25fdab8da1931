/*
 * Drives the article screen in Robolectric from tap to rendered body. It opens the screen from the
 * first show-type-1 row of channel "1" and checks that the WebView was pointed at the bundled
 * template, which must link its script and stylesheet. The host runs no JavaScript, so the test
 * passes the script's "load" message straight to the chrome client's onJsPrompt, taking the place
 * of the page's prompt(). After three seconds the detail reply must come back into the WebView as
 * a javascript:insertBody(...) URL that carries the title read from the server.
 */
package com.ixberix.cnwest.module.home.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import androidx.fragment.app.Fragment;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.widget.video.CustomWebView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The article screen loads its page template from the assets, and the template's own "load" message, handed to the
 * WebView's chrome client the way the page's prompt() reaches it, starts the detail request.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlePageTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void thePageTemplateComesFromTheAssetsAndItsLoadMessageFetchesTheArticle() throws Exception {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        Intent open = ReadArticleTest.tapRow(main, news, "1", 1);
        // The title is read from the server before the screen exists, so the final check compares
        // against server data and not against anything the screen produced.
        String title = ReadArticleTest.detail(open.getStringExtra("newsId")).get("newsTitle").getAsString();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        CustomWebView web = find(detail.getWindow().getDecorView());

        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/frg_news_detail_nor.html", url);
        String page = asset(detail, "frg_news_detail_nor.html");
        assertTrue(page, page.contains("src=\"frg_news_detail.js\"") && page.contains("href=\"frg_news_detail.css\""));
        // The stylesheet's text is not inspected; reading it only proves the asset exists, since
        // opening a missing asset throws.
        asset(detail, "frg_news_detail.css");
        String script = asset(detail, "frg_news_detail.js");
        assertTrue(script.contains("send({type: \"load\"});") && script.contains("window.prompt("));

        // The receiver does nothing because the test never looks at whether the prompt was
        // confirmed or cancelled; onJsPrompt just needs a result to hand back.
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
            }
        });
        // The message is the JSON the script passes to send(); a true return means the client
        // handled the prompt itself and no dialog would be shown.
        assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, url, "{\"type\":\"load\"}", "", result));
        AppHost.run(3000);

        // The last loaded URL is now the insertBody call, which replaces the template URL read
        // earlier.
        String body = shadowOf(web).getLastLoadedUrl();
        assertTrue(body, body.startsWith("javascript:insertBody(") && body.contains(title));
    }

    private static String asset(NewsDetailActivity activity, String name) throws Exception {
        // The "\A" delimiter makes next() return the whole asset as one token; an empty asset
        // makes next() throw NoSuchElementException.
        try (InputStream in = activity.getAssets().open(name); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    /**
     * Depth-first in child order, returning the root itself when it matches and null when no
     * CustomWebView is in the tree.
     */
    private static CustomWebView find(View root) {
        if (root instanceof CustomWebView) {
            return (CustomWebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                CustomWebView found = find(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
