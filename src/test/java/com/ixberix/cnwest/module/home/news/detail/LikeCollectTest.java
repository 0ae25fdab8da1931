/*
 * Checks the like and collect buttons in the article screen's bottom bar against the test server.
 * The first test records the article's likeNum and collectNum from the detail endpoint, taps each
 * button once and then again, and expects each count to go up by one and then back to its start.
 * The second test likes and collects on one screen, finishes it, reopens the same row and expects
 * both LikeButtons to start out liked. Each screen is run through ReadArticleTest.pageLoaded
 * before any tap, so the detail has arrived before the bar is used.
 */
package com.ixberix.cnwest.module.home.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.like.LikeButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Like and collect an article from its bottom bar; the server's counts follow. */
@RunWith(RobolectricTestRunner.class)
public class LikeCollectTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void likeAndCollectChangeTheServersCounts() throws Exception {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        Intent open = ReadArticleTest.tapRow(main, news, "1", 1);
        String id = open.getStringExtra("newsId");
        // The baseline is taken before the screen opens, so every later check is relative and
        // holds whatever counts the server starts with.
        JsonObject before = ReadArticleTest.detail(id);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        ReadArticleTest.pageLoaded(detail);

        AppHost.tap(detail.findViewById(R.id.tab_like));
        AppHost.tap(detail.findViewById(R.id.tab_collect));
        // Both taps share one wait; the like and collect requests must both finish within 1.5 s or
        // the new counts are read too early.
        AppHost.run(1500);
        JsonObject after = ReadArticleTest.detail(id);
        assertEquals(before.get("likeNum").getAsInt() + 1, after.get("likeNum").getAsInt());
        assertEquals(before.get("collectNum").getAsInt() + 1, after.get("collectNum").getAsInt());

        // Tapping both buttons a second time undoes the first taps, for example likeNum 5 → 6 → 5,
        // so the counts must equal the baseline again.
        AppHost.tap(detail.findViewById(R.id.tab_like));
        AppHost.tap(detail.findViewById(R.id.tab_collect));
        AppHost.run(1500);
        JsonObject undone = ReadArticleTest.detail(id);
        assertEquals(before.get("likeNum").getAsInt(), undone.get("likeNum").getAsInt());
        assertEquals(before.get("collectNum").getAsInt(), undone.get("collectNum").getAsInt());
    }

    @Test
    public void aLikedAndCollectedArticleOpensSoAgain() throws Exception {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        Intent open = ReadArticleTest.tapRow(main, news, "1", 1);
        NewsDetailActivity first = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        ReadArticleTest.pageLoaded(first);
        // The article must start unliked, so a liked button on the reopened screen can only come
        // from the taps made here.
        assertFalse(((LikeButton) first.findViewById(R.id.tab_like)).isLiked());
        AppHost.tap(first.findViewById(R.id.tab_like));
        AppHost.tap(first.findViewById(R.id.tab_collect));
        AppHost.run(1500);
        first.finish();

        AppHost.run(5000); // a row opens a page only 0.9 s after the last one
        Intent again = ReadArticleTest.tapRow(main, news, "1", 1);
        // The reopened row must give the same newsId, so the second screen shows the article that
        // was liked.
        assertEquals(open.getStringExtra("newsId"), again.getStringExtra("newsId"));
        NewsDetailActivity second = Robolectric.buildActivity(NewsDetailActivity.class, again).setup().get();
        ReadArticleTest.pageLoaded(second);

        assertTrue(((LikeButton) second.findViewById(R.id.tab_like)).isLiked());
        assertTrue(((LikeButton) second.findViewById(R.id.tab_collect)).isLiked());
    }
}
