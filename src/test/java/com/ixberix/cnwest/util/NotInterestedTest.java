/*
 * Drives the app under Robolectric against the server that ServerRule provides, checking two flows
 * that start from a news article. The first test takes the first visible close icon in the news
 * list and climbs to its row to read the title. It confirms "not interested" in the popup, then
 * checks that the title is gone both from the list's text and from page 1 of the personal feed on
 * the server. The second test opens article 1001's comments screen, taps share and then the report
 * entry, and expects the started NewsDetailActivity to load the report form's outer URL. The
 * textOf and firstVisible helpers walk the view tree depth first.
 */
package com.ixberix.cnwest.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.NewsRecommendBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.comment.news.NewsCommentActivity;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailActivity;
import com.ixberix.cnwest.widget.DetailDialog;
import com.ixberix.cnwest.widget.OutNewsWebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** "Not interested" on a news list item: the item leaves the list and the server hides it; reporting an article. */
@RunWith(RobolectricTestRunner.class)
public class NotInterestedTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void notInterestedRemovesTheItem() throws Exception {
        MainActivity main = AppHost.start();
        // firstVisible gives up on any view that is not VISIBLE, so the icon comes from a row that
        // is actually shown; the failure message prints the visible text to show what was on
        // screen instead.
        View close = firstVisible(main.getWindow().getDecorView(), R.id.iv_lose);
        assertNotNull("no close icon on a list item:\n" + AppHost.visibleText(main), close);
        View row = close;
        // Climbs until the parent is the RecyclerView, so row ends as the item's root view that
        // holds tv_title; if the icon is not inside a RecyclerView, the loop ends in an exception,
        // not a row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        String title = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        // Checked before the tap, so the later assertFalse shows the row was removed and not that
        // the title was never listed.
        assertTrue(textOf(list).contains(title));

        AppHost.tap(close);
        AppHost.run(200);
        // The application's shadow reports the most recent popup shown, which must be the feedback
        // popup opened by the close tap.
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof NewsFeedBackPopupWindow && popup.isShowing());
        AppHost.tap(popup.getContentView().findViewById(R.id.tv_ok));
        AppHost.run(2000);

        assertFalse(popup.isShowing());
        // textOf reads every TextView under the RecyclerView, so no bound row may still carry the
        // title.
        assertFalse(textOf(list).contains(title));
        // The server-side check merges the top and news lists of page 1 of the personal feed and
        // looks for the title there.
        NewsRecommendBean first = CNWestApi.getPersonal(1, null).getData();
        List<NewsListBean> listed = new ArrayList<>(first.getTop());
        listed.addAll(first.getNews());
        // Without this, an empty page would let the loop below pass without checking anything.
        assertFalse(listed.isEmpty());
        for (NewsListBean item : listed) {
            assertFalse(title.equals(item.getTitle()));
        }
    }

    @Test
    public void reportOpensTheReportForm() throws Exception {
        MainActivity main = AppHost.start();
        // the share sheet of an article's comments page
        Intent intent = new Intent(main, NewsCommentActivity.class);
        // The comments screen receives article 1001 both as its detail bean and as its id.
        intent.putExtra("newsDetailBean", CNWestApi.getNewsDetail("1001").getData());
        intent.putExtra("newsId", "1001");
        NewsCommentActivity comments = Robolectric.buildActivity(NewsCommentActivity.class, intent).setup().get();
        AppHost.run(1000);
        AppHost.tap(comments.findViewById(R.id.tab_share));
        AppHost.run(200);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof DetailDialog && sheet.isShowing());

        AppHost.tap(sheet.findViewById(R.id.ll_jubao));
        // The report entry starts an activity rather than showing one, so the test pops the
        // started intent from the comments screen's shadow and builds NewsDetailActivity from it.
        NewsDetailActivity report = Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(comments).getNextStartedActivity()).setup().get();
        AppHost.run(2000);
        // The assertions compare against this id's detail, so the server must serve it.
        NewsDetailBean form = CNWestApi.getNewsDetail("1408400").getData();
        assertNotNull("the server has no report page", form);
        OutNewsWebView web = (OutNewsWebView) firstVisible(report.getWindow().getDecorView(), R.id.wv_common);
        // The web view must have been pointed at exactly the outer URL of that detail.
        assertEquals(form.getNewsOuturl(), web.getUrl());
        assertTrue(AppHost.get(form.getNewsOuturl()).contains("<form"));
    }

    /**
     * Appends each TextView's text plus a newline in depth-first child order, and unlike
     * firstVisible it ignores visibility. A group holding TextView "A" and a child group holding
     * "B" gives "A\nB\n". Buttons and EditTexts count too, since they are TextViews.
     */
    static String textOf(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(textOf(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Pre-order search that returns the view itself before its children and the first match in
     * child order. It returns null as soon as a view is INVISIBLE or GONE, so nothing under a
     * hidden ancestor is ever found, even if that view is marked VISIBLE itself.
     */
    static View firstVisible(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstVisible(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
