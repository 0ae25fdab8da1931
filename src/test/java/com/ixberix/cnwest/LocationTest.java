/*
 * Checks that the city located at start decides the local news list. The located city is put in a
 * system property and the app is started. The titles on the 本地 tab are then compared with those
 * the test server returns for that city, and 西安市's titles are expected when no city is found.
 */
package com.ixberix.cnwest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.util.PreferencesUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The city the location service reports at start is the city of the local-news channel. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void forgetCity() {
        // System properties outlive a test in the same JVM, so the city is removed after each one.
        System.clearProperty("cnwest.location.city");
    }

    @Test
    public void locatedCityReachesTheLocalChannel() throws Exception {
        System.setProperty("cnwest.location.city", "延安市");
        MainActivity main = AppHost.start();
        // The located city is also stored under the preference key location.
        assertEquals("延安市", PreferencesUtil.getStringPreferences(main, "location"));
        List<String> yanan = serverLocalNews("延安市");
        // A non-empty server list keeps the next check from passing on two empty lists.
        assertFalse(yanan.isEmpty());
        // The titles must match the server's list in the same order.
        assertEquals(yanan, localNewsShown(main));
    }

    @Test
    public void withoutAFixTheLocalChannelIsXian() throws Exception {
        System.setProperty("cnwest.location.city", ""); // the location service finds no city
        MainActivity main = AppHost.start();
        assertEquals(serverLocalNews("西安市"), localNewsShown(main));
    }

    /** Opens the 本地 tab of the news page; returns the news titles its list shows. */
    private static List<String> localNewsShown(MainActivity main) {
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        ViewPager pager = news.getView().findViewById(R.id.vp_news);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Selects each tab titled 本地. If there is none, the pager stays where it is and the
            // wait below decides the outcome.
            if ("本地".equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                pager.setCurrentItem(i);
            }
        }
        // Waits until the child fragment tagged 164 exists and its adapter holds more than one row
        // before reading it.
        AppHost.until(() -> news.getChildFragmentManager().findFragmentByTag("164") != null
                && ((BaseListRecyclerAdapter) ((RecyclerView) news.getChildFragmentManager().findFragmentByTag("164").getView()
                .findViewById(R.id.rv_common)).getAdapter()).getData().size() > 1, "the local list");
        RecyclerView list = news.getChildFragmentManager().findFragmentByTag("164").getView().findViewById(R.id.rv_common);
        List<String> shown = new ArrayList<>();
        // Only NewsListBean rows count, so other row types are skipped, and the order follows the
        // adapter.
        for (Object row : ((BaseListRecyclerAdapter) list.getAdapter()).getData()) {
            if (row instanceof NewsListBean) {
                shown.add(((NewsListBean) row).getTitle());
            }
        }
        return shown;
    }

    private static List<String> serverLocalNews(String city) throws Exception {
        List<String> titles = new ArrayList<>();
        // Queries the app's server for newsclassid 164, the same id as the fragment tag, with the
        // city URL-encoded as UTF-8. It collects newsTitle from each element of data in order.
        for (JsonElement e : JsonParser.parseString(AppHost.get(HttpManager.getServer()
                + "/app/v1/news/list?newsclassid=164&size=20&city=" + URLEncoder.encode(city, "UTF-8")))
                .getAsJsonObject().getAsJsonArray("data")) {
            titles.add(e.getAsJsonObject().get("newsTitle").getAsString());
        }
        return titles;
    }
}
