/*
 * Reads an article through the app and holds the helpers the other article tests share. A test
 * taps a list row with tapRow, builds the screen from the intent that row started, replays the
 * page's load report with pageLoaded, and then compares what loadedHtml finds in the WebView with
 * what detail reads directly from the server. The first test expects the title, the first
 * paragraph and a read count in the insertBody call, and the server's readNum raised by one. The
 * second test sends the detail request to a port with nothing listening, expects the error view,
 * then expects a tap on it to load the body once the server property is restored.
 */
package com.ixberix.cnwest.module.home.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.widget.video.CustomWebView;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Tap a news row and read the article the server holds. */
@RunWith(RobolectricTestRunner.class)
public class ReadArticleTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void tappingARowShowsTheArticleAndCountsTheRead() throws Exception {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        Intent open = tapRow(main, news, "1", 1);
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        String id = open.getStringExtra("newsId");
        // The baseline is taken before the screen exists; the screen's own detail request is
        // expected to add exactly one to readNum.
        JsonObject before = detail(id);

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        pageLoaded(detail);

        // the article body goes into the page: javascript:insertBody("...")
        String body = loadedHtml(detail.getWindow().getDecorView());
        // Keeps the text of a leading <p> that has no nested tags: "<p
        // class=\"a\">Hi</p><p>More</p>" gives "Hi". If the content does not match, because it
        // starts with another tag or has a line break after the first paragraph ('.' does not
        // cross newlines), replaceAll returns the whole content unchanged.
        String firstParagraph = before.get("newsContent").getAsString().replaceAll("^<p[^>]*>([^<]*)</p>.*$", "$1");
        assertTrue(body, body.startsWith("javascript:insertBody("));
        assertTrue(body, body.contains(before.get("newsTitle").getAsString()) && body.contains(firstParagraph));
        // the read count comes encrypted (newsView) and shows decoded beside the date
        assertTrue(body, body.matches("(?s).*\\d+阅读.*"));
        assertEquals(before.get("readNum").getAsInt() + 1, detail(id).get("readNum").getAsInt());
    }

    @Test
    public void aFailedArticleLoadOffersARetry() throws Exception {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        Intent open = tapRow(main, news, "1", 1);
        String title = detail(open.getStringExtra("newsId")).get("newsTitle").getAsString();
        // The real server address is saved so the finally block can put it back; detail() and the
        // retry both need it.
        String server = System.getProperty(HttpManager.SERVER_PROPERTY);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        // The screen is built against the real server and the address is switched only around
        // pageLoaded, so only the detail request goes to the closed port.
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://localhost:" + closedPort());
        try {
            pageLoaded(detail);
        } finally {
            System.setProperty(HttpManager.SERVER_PROPERTY, server);
        }
        View retry = detail.findViewById(R.id.iv_error);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // String.valueOf turns a null result, where no WebView loaded anything, into "null", so
        // the check fails cleanly instead of throwing.
        assertFalse(String.valueOf(loadedHtml(detail.getWindow().getDecorView())).startsWith("javascript:insertBody("));

        // The address is restored by now, so the retry's request must reach the server, hide the
        // error view and insert the body.
        AppHost.tap(retry);
        AppHost.run(3000);

        assertEquals(View.GONE, retry.getVisibility());
        String body = loadedHtml(detail.getWindow().getDecorView());
        assertTrue(body, body.startsWith("javascript:insertBody(") && body.contains(title));
    }

    private static int closedPort() throws IOException {
        // Port 0 lets the system pick a free port; the socket is closed on return, so nothing
        // listens there and connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Taps the first row of the channel page whose show type is {@code showType}; returns the intent it started. */
    public static Intent tapRow(MainActivity main, Fragment news, String channelId, int showType) {
        // The channel page is the child fragment tagged with the channel id; if that page has no
        // view yet, this line throws NullPointerException.
        RecyclerView list = news.getChildFragmentManager().findFragmentByTag(channelId).getView().findViewById(R.id.rv_common);
        // The raw List holds NewsListBean rows together with other row types, and the instanceof
        // test skips the others.
        List rows = ((BaseListRecyclerAdapter) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof NewsListBean && ((NewsListBean) rows.get(i)).getShowType() == showType) {
                // Scrolling and then running the looper lays the row out;
                // findViewHolderForAdapterPosition returns null for a row that has no view.
                list.scrollToPosition(i);
                AppHost.run(300);
                drawFrames(main.getWindow().getDecorView());
                AppHost.tap(list.findViewHolderForAdapterPosition(i).itemView);
                AppHost.run(300);
                // Robolectric removes the intent from its queue when it is read, so each tap's
                // intent is returned once, or null if the tap started nothing.
                return shadowOf(main).getNextStartedActivity();
            }
        }
        // Only the first row of the requested type is ever tapped; a channel without one fails
        // here.
        throw new AssertionError("no row of show type " + showType);
    }

    /**
     * The host draws no frames, and a pager slides to the page of a tapped tab only while it is
     * drawn: the screen is drawn for a second, as the device would, before its rows are tapped.
     */
    public static void drawFrames(View root) {
        // Math.max(1, …) keeps a view that has not been measured from asking for a zero-sized
        // bitmap, which createBitmap rejects.
        Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // Ten rounds of 100 ms make up the one second of drawing that the comment above describes.
        for (int i = 0; i < 10; i++) {
            AppHost.run(100);
            root.draw(new Canvas(frame));
        }
    }

    /**
     * The article page template reports "load" from its script (CustomWebView.onJsPrompt); the host
     * runs no script, so the test delivers that report to the screen's page listeners, then lets the
     * detail arrive.
     */
    public static void pageLoaded(FragmentActivity activity) {
        // Every attached fragment that implements the listener gets the event; listeners that are
        // not fragments of this manager are not reached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomWebView.OnEventListener) {
                ((CustomWebView.OnEventListener) fragment).onLoadFinishEvent();
            }
        }
        // Three seconds for the detail request that the load event starts.
        AppHost.run(3000);
    }

    public static JsonObject detail(String id) throws Exception {
        // Returns the response's "data" member, or null if the reply has none; a reply that is not
        // a JSON object makes this throw.
        return JsonParser.parseString(AppHost.get(HttpManager.getServer() + "/app/v1/news/detail?newsId=" + id))
                .getAsJsonObject().getAsJsonObject("data");
    }

    /** The HTML or URL last loaded into the first WebView that got any. */
    public static String loadedHtml(View root) {
        // A WebView's content is checked in this order: loadDataWithBaseURL, then loadData, then
        // loadUrl. A WebView that loaded nothing falls through, and the search moves on to its
        // siblings.
        if (root instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) root);
            if (web.getLastLoadDataWithBaseURL() != null) {
                return web.getLastLoadDataWithBaseURL().data;
            }
            if (web.getLastLoadData() != null) {
                return web.getLastLoadData().data;
            }
            if (web.getLastLoadedUrl() != null) {
                return web.getLastLoadedUrl();
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                String found = loadedHtml(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
