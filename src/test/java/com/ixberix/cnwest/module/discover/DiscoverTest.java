package com.ixberix.cnwest.module.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "More" on the mine tab's discover row lists every discover entry of the server; an entry opens. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void discoverListsTheServersEntries() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_my));
        AppHost.run(1000);
        // The discover row may be below the fold, so it is scrolled into view before the tap.
        AppHost.scrollTo(main.findViewById(R.id.ll_discover_more));
        AppHost.tap(main.findViewById(R.id.ll_discover_more));
        DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        List<NewsListBean> entries = CNWestApi.getMineData().getData().getWebsite();
        // Waiting for the last entry's title means the whole list has been bound before each entry
        // is checked.
        AppHost.until(() -> AppHost.visibleText(discover).contains(entries.get(entries.size() - 1).getTitle()), "the entries");
        assertFalse(entries.isEmpty());
        String screen = AppHost.visibleText(discover);
        for (NewsListBean entry : entries) {
            assertTrue(entry.getTitle() + " missing:\n" + screen, screen.contains(entry.getTitle()));
        }
        RecyclerView grid = discover.findViewById(R.id.rv_simple_list);
        // Child 0 is the first entry; the tap goes on its image view.
        AppHost.tap(grid.getChildAt(0).findViewById(R.id.iv_image));
        Intent opened = shadowOf(discover).getNextStartedActivity();
        assertNotNull("the first entry opened nothing", opened);
        assertEquals(entries.get(0).getOutUrl(), opened.getStringExtra("url"));
    }

    @Test
    public void aFailedLoadOffersARetryThatLoads() throws Exception {
        String server = System.getProperty(HttpManager.SERVER_PROPERTY);
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://localhost:" + closedPort());
        DiscoverActivity discover;
        try {
            discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
            AppHost.run(1500);
        } finally {
            System.setProperty(HttpManager.SERVER_PROPERTY, server);
        }
        TextView tip = discover.findViewById(R.id.tv_simple_list_tip);
        assertEquals("加载失败，点击重试", tip.getText().toString());

        AppHost.tap(tip);
        String first = CNWestApi.getMineData().getData().getWebsite().get(0).getTitle();
        AppHost.until(() -> AppHost.visibleText(discover).contains(first), "the entries");
        assertEquals(View.GONE, tip.getVisibility());
    }

    /**
     * Binding port 0 gets a free ephemeral port from the OS. The socket closes when the try block
     * ends, leaving a port that almost surely has no listener, so connections to it are refused.
     */
    private static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
