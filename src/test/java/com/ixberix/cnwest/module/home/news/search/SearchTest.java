/*
 * Drives NewsSearchActivity on a tall w360dp-h1600dp screen. The search helper focuses the box,
 * types the keyword, taps tv_close, waits two seconds and returns the results pager; titles then
 * joins the tv_title texts of one tab's list. Because titles reads only rows that exist as child
 * views of the list, only results that are laid out count, and the tall screen gives the lists
 * room for more of them. The tests cover matching titles, the news and topic tabs, refused
 * keywords that only produce a toast, and a search run after the screen was left and resumed.
 */
package com.ixberix.cnwest.module.home.news.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The search box on the news tab; a keyword gives the matching news. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void keywordGivesMatchingNews() throws Exception {
        MainActivity main = AppHost.start();
        // This test reaches the screen through the main screen's search box; the others build the
        // intent themselves with from=news.
        AppHost.tap(main.findViewById(R.id.tv_search));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsSearchActivity.class.getName(), open.getComponent().getClassName());
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, open).setup().get();
        AppHost.run(1000);

        ViewPager pages = search("马拉松", search);
        // the 综合 page lists the news whose title or summary has the keyword
        assertEquals(0, pages.getCurrentItem());
        String titles = titles(pages, 0);
        assertTrue(titles, titles.contains("马拉松赛事报名开启"));
        // Every listed title must contain the keyword. split drops the empty string after the
        // final '\n', but an empty list gives [""], which fails here.
        for (String title : titles.split("\n")) {
            assertTrue(title, title.contains("马拉松"));
        }
    }

    @Test
    public void eachTabSearchesItsOwnKind() throws Exception {
        MainActivity main = AppHost.start();
        Intent open = new Intent(main, NewsSearchActivity.class);
        open.putExtra("from", "news");
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, open).setup().get();
        AppHost.run(1000);

        ViewPager pages = search("秦岭", search);
        // 综合 lists the news, 专题 only the topic
        assertTrue(titles(pages, 0).contains("秦岭生态保护新进展"));
        // Exact equality: the second tab must list exactly one row titled 秦岭四季, with the '\n' that
        // titles appends, and the pager must have that page as its second child.
        assertEquals("秦岭四季\n", titles(pages, 1));
    }

    @Test
    public void keywordOfSymbolsOrQueryWordsIsRefused() throws Exception {
        MainActivity main = AppHost.start();
        Intent open = new Intent(main, NewsSearchActivity.class);
        open.putExtra("from", "news");
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, open).setup().get();
        AppHost.run(1000);

        search("！？。", search);
        assertEquals("无查询结果", ShadowToast.getTextOfLatestToast());
        // The toast shadow is reset so the second check sees only the toast from the second
        // search.
        ShadowToast.reset();
        search("select", search);
        assertEquals("无查询结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keywordIsSearchedAfterComingBackToTheScreen() throws Exception {
        MainActivity main = AppHost.start();
        Intent open = new Intent(main, NewsSearchActivity.class);
        open.putExtra("from", "news");
        ActivityController<NewsSearchActivity> screen = Robolectric.buildActivity(NewsSearchActivity.class, open).setup();
        NewsSearchActivity search = screen.get();
        AppHost.run(1000);

        ((EditText) search.findViewById(R.id.et_search)).setText("马拉松");
        // the user leaves the screen and comes back: the box keeps its text, the focus is cleared
        screen.pause().stop().restart().start().resume();
        AppHost.tap(search.findViewById(R.id.tv_close));
        ViewPager pages = search.findViewById(R.id.vp_media);
        // Polls because the results arrive asynchronously; the child count check keeps
        // getChildAt(0) from returning null before the first page exists.
        AppHost.until(() -> pages.getChildCount() > 0 && titles(pages, 0).contains("马拉松赛事报名开启"),
                "the news with the keyword");
    }

    private static ViewPager search(String keyword, NewsSearchActivity search) {
        EditText box = search.findViewById(R.id.et_search);
        box.requestFocus();
        // the host's activity shadow reports focus only when told (Robolectric's getCurrentFocus)
        shadowOf(search).setCurrentFocus(box);
        box.setText(keyword);
        AppHost.tap(search.findViewById(R.id.tv_close));
        AppHost.run(2000);
        return search.findViewById(R.id.vp_media);
    }

    /** The titles listed on one tab's page, one per line. */
    private static String titles(ViewPager pages, int tab) {
        // The pager's child at index tab is taken to be that tab's page.
        RecyclerView list = pages.getChildAt(tab).findViewById(R.id.rv_common);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Rows without a tv_title view are skipped, so only titled rows appear in the text.
            if (title != null) {
                titles.append(title.getText()).append('\n');
            }
        }
        return titles.toString();
    }
}
