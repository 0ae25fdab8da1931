package com.ixberix.cnwest.module.media.channel.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 17: an audio channel item (showType 20) opens its programme list. */
@RunWith(RobolectricTestRunner.class)
public class ChannelDetailsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void audioChannelListsItsProgrammes() throws Exception {
        NewsListBean channel = CNWestApi.getColumnMain("audio").getData().getCateLists().get(0);
        channel.setShowType(20);
        Application app = RuntimeEnvironment.getApplication();
        NewsListUtil.setNewsJump(app, channel);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChannelDetailsActivity.class.getName(), intent.getComponent().getClassName());

        ChannelDetailsActivity screen = Robolectric.buildActivity(ChannelDetailsActivity.class, intent).setup().get();
        AppHost.run(2000);
        String text = AppHost.visibleText(screen);
        // the programmes are under the channel's header: scroll down to them
        ((RecyclerView) screen.findViewById(R.id.rv_common)).scrollToPosition(1);
        AppHost.run(200);
        text += AppHost.visibleText(screen);
        List<NewsListBean> programmes = CNWestApi.getChannelDetails(1, String.valueOf(channel.getmMoreNewsClassId())).getData().getDatalists();
        assertTrue(text, text.contains(channel.getTitle()));
        assertTrue(text, text.contains(programmes.get(0).getTitle()));
    }
}
