package com.ixberix.cnwest.module.home.news.channel.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.util.PreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Local news of a chosen city. */
@RunWith(RobolectricTestRunner.class)
public class CityNewsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void choosingACityAddsItsTabWithThatCitysNews() throws Exception {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        // the city list as the city bar of a list opens it (CityAdapterDelegate, registered in no list adapter yet)
        CityChannelActivity cities = Robolectric.buildActivity(CityChannelActivity.class,
                new Intent(main, CityChannelActivity.class)).setup().get();
        AppHost.run(2000);

        AppHost.tap(AppHost.findText(cities.getWindow().getDecorView(), "宝鸡"));
        AppHost.run(3000);

        assertTrue(cities.isFinishing());
        ViewPager pager = news.getView().findViewById(R.id.vp_news);
        assertEquals("宝鸡", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        // The new city tab lands right after the first tab and becomes the current page.
        assertEquals(1, pager.getCurrentItem());
        List<String> baoji = new ArrayList<>();
        // The query uses the full name "宝鸡市", encoded as UTF-8 because it is not ASCII, while the
        // tab shows the short name.
        for (JsonElement e : JsonParser.parseString(AppHost.get(HttpManager.getServer()
                + "/app/v1/news/list?newsclassid=164&city=" + java.net.URLEncoder.encode("宝鸡市", "UTF-8")))
                .getAsJsonObject().getAsJsonArray("data")) {
            baoji.add(e.getAsJsonObject().get("newsTitle").getAsString());
        }
        // A non-empty expected list keeps the final equality from passing on two empty lists.
        assertTrue(baoji.size() > 0);
        RecyclerView list = news.getChildFragmentManager().findFragmentByTag("202").getView().findViewById(R.id.rv_common);
        List<String> shown = new ArrayList<>();
        for (Object row : ((BaseListRecyclerAdapter) list.getAdapter()).getData()) {
            if (row instanceof NewsListBean) {
                shown.add(((NewsListBean) row).getTitle());
            }
        }
        // Both count and order must match the server's list.
        assertEquals(baoji, shown);
    }

    @Test
    public void fromTheWeatherCardACityIsRememberedNotSubscribed() {
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        Intent intent = new Intent(main, CityChannelActivity.class);
        intent.putExtra("isFromWeather", true);
        CityChannelActivity cities = Robolectric.buildActivity(CityChannelActivity.class, intent).setup().get();
        AppHost.run(2000);

        AppHost.tap(AppHost.findText(cities.getWindow().getDecorView(), "咸阳"));
        AppHost.run(2000);

        assertTrue(cities.isFinishing());
        // The chosen city is read back from the preference the weather path writes.
        assertEquals("咸阳", PreferencesUtil.getStringPreferences(main, "myCity"));
        // No 咸阳 tab exists, so a choice made from the weather card does not subscribe the city.
        assertNull(AppHost.findText(news.getView().findViewById(R.id.indicator), "咸阳"));
    }
}
