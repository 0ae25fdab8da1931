package com.ixberix.cnwest.module.home.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.home.news.detail.ReadArticleTest;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.util.JavaScriptUtil;
import com.ixberix.cnwest.widget.OutNewsWebView;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The news list by channel, with paging. */
@RunWith(RobolectricTestRunner.class)
public class NewsChannelTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void anotherChannelTabShowsThatChannelsNews() throws Exception {
        MainActivity main = AppHost.start();
        // The first expected title must be absent before the tab tap, so finding it afterwards
        // proves the switch loaded it.
        List<String> society = titles("/app/v1/news/list?newsclassid=4&page=1&size=20");
        assertFalse(AppHost.visibleText(main).contains(society.get(0)));

        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        AppHost.tap(AppHost.findText(news.getView().findViewById(R.id.indicator), "社会"));
        AppHost.run(3000);

        // Count and order must both match page 1 of channel 4, as the server returns it with size
        // 20.
        assertEquals(society, shownTitles(news, "4"));
        String screen = AppHost.visibleText(main);
        assertTrue(screen, screen.contains(society.get(0)));
    }

    @Test
    public void scrollingToTheEndOfRecommendLoadsTheNextPage() throws Exception {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        int before = shownTitles(news, "1").size();
        List<String> page2 = titles("/app/v1/news/personal?page=2&size=10");

        reachBottom(news, "1");

        List<String> shown = shownTitles(news, "1");
        // The next page is appended after the rows already shown. For example, 20 rows shown and
        // 10 on page 2 must give 30 rows, with rows 20 to 29 equal to page 2 in order.
        assertEquals(before + page2.size(), shown.size());
        assertEquals(page2, shown.subList(before, shown.size()));
    }

    @Test
    public void pagingStopsAtTheEndOfAChannel() throws Exception {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        AppHost.tap(AppHost.findText(news.getView().findViewById(R.id.indicator), "社会"));
        AppHost.run(3000);
        int before = shownTitles(news, "4").size();
        assertTrue(before >= 10);

        reachBottom(news, "4");

        // An unchanged count together with the "已经到底了" toast shows the end was detected and no
        // rows were appended.
        assertEquals(before, shownTitles(news, "4").size());
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWebChannelShowsItsPage() {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        AppHost.tap(AppHost.findText(news.getView().findViewById(R.id.indicator), "服务"));
        AppHost.run(3000);

        String url = ReadArticleTest.loadedHtml(page(news, "9").getView().findViewById(R.id.wv_common));
        assertNotNull(url);
        assertTrue(url, url.startsWith(HttpManager.getServer() + "/standin/page/channel/9.html"));
    }

    @Test
    public void aWebChannelPageCanOpenTheLogin() {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        AppHost.tap(AppHost.findText(news.getView().findViewById(R.id.indicator), "服务"));
        AppHost.run(3000);

        // what the page's script calls when it asks the reader to log in
        OutNewsWebView page = page(news, "9").getView().findViewById(R.id.wv_common);
        ((JavaScriptUtil) shadowOf((WebView) page.getView()).getJavascriptInterface("webNews")).openTTAPPLogin();

        Intent login = shadowOf(main).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aFailedChannelLoadOffersARetry() throws Exception {
        String server = System.getProperty(HttpManager.SERVER_PROPERTY);
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://localhost:" + closedPort());
        MainActivity main;
        try {
            main = AppHost.start();
        } finally {
            System.setProperty(HttpManager.SERVER_PROPERTY, server);
        }
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        View retry = news.getView().findViewById(R.id.iv_error);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertTrue(ShadowToast.showedToast("获取频道失败,请点击重试"));
        // The "推荐" tab is missing because the channel list itself never loaded.
        assertNull(AppHost.findText(news.getView().findViewById(R.id.indicator), "推荐"));

        AppHost.tap(retry);
        AppHost.run(3000);

        assertEquals(View.GONE, retry.getVisibility());
        assertNotNull(AppHost.findText(news.getView().findViewById(R.id.indicator), "推荐"));
        // After the retry both the first channel and a later one are back in the indicator, so the
        // whole channel list reloaded.
        assertNotNull(AppHost.findText(news.getView().findViewById(R.id.indicator), "社会"));
    }

    @Test
    public void rowsOpenTheirOwnArticlesAfterScrolling() {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        AppHost.tap(AppHost.findText(news.getView().findViewById(R.id.indicator), "社会"));
        AppHost.run(3000);
        RecyclerView list = page(news, "4").getView().findViewById(R.id.rv_common);
        List rows = ((BaseListRecyclerAdapter) list.getAdapter()).getData();
        // Scrolling to the end and back makes view holders get recycled and rebound before any
        // tap, so each tap must act on the item bound to that row now.
        list.scrollToPosition(rows.size() - 1);
        AppHost.run(500);
        list.scrollToPosition(0);
        AppHost.run(500);
        ReadArticleTest.drawFrames(main.getWindow().getDecorView());

        int opened = 0;
        for (int i = 0; i < rows.size(); i++) {
            // Only news rows with showType 1 are tapped; other rows are skipped.
            if (!(rows.get(i) instanceof NewsListBean) || ((NewsListBean) rows.get(i)).getShowType() != 1) {
                continue;
            }
            AppHost.run(5000); // a row opens a page only 0.9 s after the last one
            list.scrollToPosition(i);
            AppHost.run(300);
            // The holder exists only once scrollToPosition and the 300 ms run have laid the row
            // out.
            AppHost.tap(list.findViewHolderForAdapterPosition(i).itemView);
            Intent open = shadowOf(main).getNextStartedActivity();
            // The started page's "newsId" is the tapped row's numeric id as a string, for example
            // 1001 gives "1001".
            assertEquals(String.valueOf(((NewsListBean) rows.get(i)).getId()), open.getStringExtra("newsId"));
            opened++;
        }
        assertTrue(opened >= 3);
    }

    /**
     * Same ephemeral-port technique as in the discover test: the returned port almost surely has
     * no listener.
     */
    private static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Smooth-scrolls to the last adapter position, for example position 19 of 20 items. The 3000
     * ms run gives any load-more request and its rows time to arrive.
     */
    private static void reachBottom(Fragment news, String channelId) {
        RecyclerView list = page(news, channelId).getView().findViewById(R.id.rv_common);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.run(3000);
    }

    private static Fragment page(Fragment news, String channelId) {
        // Returns null when no page with that tag has been created yet.
        return news.getChildFragmentManager().findFragmentByTag(channelId);
    }

    /** The titles of the news rows of a channel page, in order. */
    private static List<String> shownTitles(Fragment news, String channelId) {
        RecyclerView list = page(news, channelId).getView().findViewById(R.id.rv_common);
        List<String> out = new ArrayList<>();
        // Rows that are not NewsListBean are left out, so only news titles are compared.
        for (Object row : ((BaseListRecyclerAdapter) list.getAdapter()).getData()) {
            if (row instanceof NewsListBean) {
                out.add(((NewsListBean) row).getTitle());
            }
        }
        return out;
    }

    /** The titles the server lists at a path: data, or data.news then data.history for the recommend list. */
    static List<String> titles(String path) throws Exception {
        // The path is joined to HttpManager.getServer(), so the expected data comes from the same
        // server the app uses.
        JsonElement data = JsonParser.parseString(AppHost.get(HttpManager.getServer() + path)).getAsJsonObject().get("data");
        JsonArray rows = new JsonArray();
        // Channel lists return data as an array. The recommend list returns an object whose news
        // rows come before its history rows. For example, 3 news and 7 history rows give 10
        // titles, news first.
        if (data.isJsonArray()) {
            rows = data.getAsJsonArray();
        } else {
            rows.addAll(data.getAsJsonObject().getAsJsonArray("news"));
            rows.addAll(data.getAsJsonObject().getAsJsonArray("history"));
        }
        List<String> out = new ArrayList<>();
        for (JsonElement row : rows) {
            // A row without newsTitle fails the test with an exception here.
            out.add(row.getAsJsonObject().get("newsTitle").getAsString());
        }
        return out;
    }
}
