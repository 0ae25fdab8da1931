/*
 * Fetches the TV channel list directly from CNWestUrl.GET_TV through HttpManager and opens
 * LiveActivity for the first channel with the extras a tapped channel row would carry. After 2000
 * ms it reads the channel's programmes from CNWestApi.getPlayList. Every programme flagged
 * isNowPlay must be on screen, and so must the 直播中 marker.
 */
package com.ixberix.cnwest.module.media.live;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.TVBean;
import com.ixberix.cnwest.bean.VideoProgramBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import java.util.HashMap;
import java.util.List;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A TV channel opens in LiveActivity with its programme guide, the one on air marked. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void tvChannelShowsItsProgrammeGuide() throws Exception {
        // Synchronous fetch with an empty parameter map. The anonymous TypeToken subclass keeps
        // the full generic type ResultBean<List<TVBean>>, so Gson can build the nested list.
        ResultBean<List<TVBean>> channels = HttpManager.getInstance().getSync(CNWestUrl.GET_TV, new HashMap<String, Object>(),
                new TypeToken<ResultBean<List<TVBean>>>() {
                }.getType());
        TVBean channel = channels.getData().get(0);
        // the extras TVFragment puts when a channel row is tapped
        Intent intent = new Intent(ProjectApplication.getInstance(), LiveActivity.class);
        intent.putExtra("id", String.valueOf(channel.getId()));
        intent.putExtra("path", channel.getOnlineUrlForandroid());
        intent.putExtra("dar", channel.getOnlineDar());
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        AppHost.run(2000);

        String screen = AppHost.visibleText(live);
        // the guide scrolls to the programme on air, so that one is on screen whatever the hour
        for (VideoProgramBean programme : CNWestApi.getPlayList(String.valueOf(channel.getId())).getData()) {
            if (programme.isNowPlay()) {
                assertTrue(screen, screen.contains(programme.getOlmName()));
            }
        }
        assertTrue(screen, screen.contains("直播中"));
    }
}
