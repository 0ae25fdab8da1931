/*
 * Robolectric tests that start the app through AppHost with a ServerRule in place. They check
 * which screen each news row opens, which address its page loads, and whether the page's web view
 * carries the "webNews" script object. A third test calls the page's chrome client directly with
 * an image-only file input. It checks that the chooser started from the page offers a camera that
 * writes to a content address. Each test starts a fresh MainActivity, builds the started screens
 * itself with Robolectric.buildActivity, and gives them time with AppHost.run.
 */
package com.ixberix.cnwest.module.home.news.hotphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.home.news.detail.ExternalLinkNewsDetailFragment;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailActivity;
import com.ixberix.cnwest.module.home.news.detail.ReadArticleTest;
import com.ixberix.cnwest.widget.OutNewsWebView;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** External-link, live-text and topic-link rows open their own pages; a page's file upload offers the camera. */
@RunWith(RobolectricTestRunner.class)
public class OuterItemsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void linkLiveTextAndTopicRowsOpenTheirPages() throws Exception {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        // Switches the news list to the "社会" tab before any row is tapped; the run that follows
        // lets the list load.
        AppHost.tap(AppHost.findText(news.getView().findViewById(R.id.indicator), "社会"));
        AppHost.run(3000);

        // an external link with an id: the article screen with the external-link page
        Intent link = ReadArticleTest.tapRow(main, news, "4", 4);
        // tapRow returns the intent the tap started; the test builds that screen itself.
        assertEquals(NewsDetailActivity.class.getName(), link.getComponent().getClassName());
        NewsDetailActivity linkPage = Robolectric.buildActivity(NewsDetailActivity.class, link).setup().get();
        AppHost.run(3000);
        String linkUrl = ReadArticleTest.loadedHtml(linkPage.getWindow().getDecorView());
        assertNotNull(linkUrl);
        // The external-link row must load a news page on the app's server, not an outside address.
        assertTrue(linkUrl, linkUrl.startsWith(HttpManager.getServer() + "/standin/page/news/"));
        // the same article given an outside address: its page loses the app's script bridge
        ExternalLinkNewsDetailFragment linkFragment = (ExternalLinkNewsDetailFragment)
                linkPage.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The server page has the bridge; after showNewsDetail with an outside address it must be
        // gone.
        assertNotNull(bridge(linkFragment.getWebView()));
        NewsDetailBean outside = new NewsDetailBean();
        outside.setNewsOuturl("https://elsewhere.example/article.html");
        linkFragment.showNewsDetail(outside, false);
        assertNull(bridge(linkFragment.getWebView()));

        // live text (17) and topic link (104): the outer page screen on the item's own page
        for (int type : new int[]{17, 104}) {
            AppHost.run(5000); // the list lets a row open a page only 0.9 s after the last one
            Intent out = ReadArticleTest.tapRow(main, news, "4", type);
            assertEquals(NewsOutDetailActivity.class.getName(), out.getComponent().getClassName());
            NewsOutDetailActivity page = Robolectric.buildActivity(NewsOutDetailActivity.class, out).setup().get();
            AppHost.run(3000);
            String url = ReadArticleTest.loadedHtml(page.getWindow().getDecorView());
            // The page must be the row's own url as HttpManager.toServer gives it, and it keeps
            // the bridge.
            assertEquals(HttpManager.toServer(out.getStringExtra("url")), url);
            assertNotNull(bridge(page));
        }
    }

    @Test
    public void anOutsidePageGetsNoAppBridge() throws Exception {
        MainActivity main = AppHost.start();
        Intent out = new Intent(main, NewsOutDetailActivity.class)
                .putExtra("url", "https://elsewhere.example/page.html").putExtra("title", "外链");
        NewsOutDetailActivity page = Robolectric.buildActivity(NewsOutDetailActivity.class, out).setup().get();
        AppHost.run(3000);
        // An outside address set directly on the screen loads without the bridge.
        assertNull(bridge(page));
    }

    @Test
    public void aPageFileUploadGivesTheCameraAContentAddress() throws Exception {
        // public folders such as DCIM lie in the external storage, as on a device
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        MainActivity main = AppHost.start();
        Intent out = new Intent(main, NewsOutDetailActivity.class)
                .putExtra("url", "https://elsewhere.example/page.html").putExtra("title", "外链");
        NewsOutDetailActivity page = Robolectric.buildActivity(NewsOutDetailActivity.class, out).setup().get();
        AppHost.run(3000);
        WebView web = (WebView) ((OutNewsWebView) page.findViewById(R.id.wv_common)).getView();
        // Passes a callback that does nothing; true means the client takes the request and answers
        // the callback itself.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, new ImageUpload()));
        // The chooser is the next activity the page started for a result.
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        // The camera is the first initial intent added to the chooser.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A content scheme, as FileProvider gives, rather than a file address.
        assertEquals("content", output.getScheme());
    }

    /** A page's file input that accepts images. */
    private static class ImageUpload extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            // Picks a single file.
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[]{"image/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return null;
        }
    }

    /** The app's script bridge on the page's web view, or null. */
    private static Object bridge(NewsOutDetailActivity page) {
        // Finds the web view by R.id.wv_common on the screen.
        return bridge((OutNewsWebView) page.findViewById(R.id.wv_common));
    }

    private static Object bridge(OutNewsWebView view) {
        // The shadow returns the object added under "webNews", or null when none was added.
        return shadowOf((WebView) view.getView()).getJavascriptInterface("webNews");
    }
}
