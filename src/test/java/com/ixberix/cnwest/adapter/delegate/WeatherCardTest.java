/*
 * Checks the weather card at the head of the local news list in three ways: through the full app
 * with a located city, through the GetNews use case with a city stored in preferences, and through
 * WeatherDelegate on its own. The located city is the "cnwest.location.city" system property,
 * which forgetCity clears after every test; the chosen city is the "myCity" preference. Expected
 * weather values are fetched from the server's weather endpoint rather than written into the test,
 * so the assertions hold for whatever data the server serves.
 */
package com.ixberix.cnwest.adapter.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.WeatherBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.home.news.list.usecase.GetNews;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.http.HttpManager;
import net.obvitra.common.util.PreferencesUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local-news list starts with a card showing the server's weather for the located city. */
@RunWith(RobolectricTestRunner.class)
public class WeatherCardTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void forgetCity() {
        // System properties outlive a test, so a city left set here would still be in place for
        // every later test in the same JVM.
        System.clearProperty("cnwest.location.city");
    }

    @Test
    public void localListShowsTheCitysWeather() throws Exception {
        // Set before AppHost.start, so the property is already there while the app starts and
        // loads its lists.
        System.setProperty("cnwest.location.city", "宝鸡市");
        MainActivity main = AppHost.start();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        ViewPager pager = news.getView().findViewById(R.id.vp_news);
        // Finds the page by its title "本地" rather than by position, then selects it. The loop
        // carries on after a match, so if several pages had that title, the last one would be
        // selected.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("本地".equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                pager.setCurrentItem(i);
            }
        }
        // Waits until the child fragment tagged "164" exists and its adapter holds more than one
        // row, meaning the card plus at least one news item. The extra 300 ms let the RecyclerView
        // lay out its rows, so that position 0 has a view holder.
        AppHost.until(() -> news.getChildFragmentManager().findFragmentByTag("164") != null
                && ((BaseListRecyclerAdapter) ((RecyclerView) news.getChildFragmentManager().findFragmentByTag("164").getView()
                .findViewById(R.id.rv_common)).getAdapter()).getData().size() > 1, "the local list");
        AppHost.run(300);

        // The city name is not ASCII, so it is URL-encoded as UTF-8 before it goes into the query.
        JsonObject weather = JsonParser.parseString(AppHost.get(HttpManager.getServer() + "/app/v1/weather?city="
                + URLEncoder.encode("宝鸡市", "UTF-8"))).getAsJsonObject().getAsJsonObject("data");
        RecyclerView list = news.getChildFragmentManager().findFragmentByTag("164").getView().findViewById(R.id.rv_common);
        assertTrue(((BaseListRecyclerAdapter) list.getAdapter()).getData().get(0) instanceof WeatherBean);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("宝鸡市", text(card, R.id.tv_weather_city));
        // The card shows the temperature with the degree sign appended; a newsTemp of "12" must
        // read "12℃".
        assertEquals(weather.get("newsTemp").getAsString() + "℃", text(card, R.id.tv_weather_temp));
        assertEquals(weather.get("weather").getAsString(), text(card, R.id.tv_weather_desc));
    }

    @Test
    public void aCityWithoutWeatherGetsNoCardButItsNews() throws Exception {
        MainActivity main = AppHost.start();
        // The city is stored after start, so it only affects the GetNews call below. With no
        // weather for that city, every row must be a news item and the list must still not be
        // empty.
        PreferencesUtil.setPreferences(main, "myCity", "无此城市");
        List rows = localFirstPage();
        assertFalse(rows.isEmpty());
        for (Object row : rows) {
            assertTrue(row.getClass().getName(), row instanceof NewsListBean);
        }
    }

    @Test
    public void theCityChosenOnTheCardWinsOverTheLocatedOne() throws Exception {
        System.setProperty("cnwest.location.city", "宝鸡市");
        MainActivity main = AppHost.start();
        // Both a located city and a chosen city are present; the first row must name the chosen
        // one.
        PreferencesUtil.setPreferences(main, "myCity", "咸阳"); // what the card's city list stores
        assertEquals("咸阳", ((WeatherBean) localFirstPage().get(0)).getNewsCity());
    }

    /** The first page of the local channel as GetNews gives it to the list. */
    private static List localFirstPage() {
        // A one-element array lets the anonymous callback pass the result out of its scope while
        // until polls the main looper for it. onError leaves it null, so a failed request shows up
        // as a timeout.
        final List[] rows = new List[1];
        UseCaseHandler.getInstance().execute(new GetNews("164"), new GetNews.RequestValues(false, false),
                new UseCase.UseCaseCallback<GetNews.ResponseValues>() {
            @Override
            public void onSuccess(GetNews.ResponseValues response) {
                rows[0] = response.getData();
            }

            @Override
            public void onError() {
            }
        });
        AppHost.until(() -> rows[0] != null, "the local news");
        return rows[0];
    }

    @Test
    public void theDelegateTakesOnlyWeather() {
        WeatherDelegate delegate = new WeatherDelegate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        List<Object> rows = new ArrayList<>();
        rows.add(new WeatherBean());
        rows.add(new NewsListBean());
        rows.add("CityAdapterDelegate");
        // Only the WeatherBean at position 0 is claimed; a news bean and a plain string both fall
        // through to other delegates.
        assertTrue(delegate.isForViewType(rows, 0));
        assertFalse(delegate.isForViewType(rows, 1));
        assertFalse(delegate.isForViewType(rows, 2));
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
