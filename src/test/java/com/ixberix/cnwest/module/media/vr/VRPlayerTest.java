package com.ixberix.cnwest.module.media.vr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.home.news.vr.UtoVRGuideActivity;
import com.ixberix.cnwest.repository.news.remote.RemoteNewsDataSource;
import com.ixberix.cnwest.repository.news.specification.NewsSpecification;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 25: a VR item (showType 5) opens the VR guide; 进入VR plays its panorama video from the server. */
@RunWith(RobolectricTestRunner.class)
public class VRPlayerTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void vrGuideOpensThePanoramaPlayer() throws Exception {
        NewsListBean vr = null;
        for (NewsListBean item : RemoteNewsDataSource.getInstance().getNews(new NewsSpecification(1, 20, "2"))) {
            if (item.getShowType() == 5) {
                vr = item;
            }
        }
        Intent intent = vr.getIntent(ProjectApplication.getInstance());
        assertEquals(UtoVRGuideActivity.class.getName(), intent.getComponent().getClassName());
        UtoVRGuideActivity guide = Robolectric.buildActivity(UtoVRGuideActivity.class, intent).setup().get();
        assertTrue(AppHost.visibleText(guide).contains(vr.getTitle()));

        AppHost.tap(guide.findViewById(R.id.tv_vr_guide_enter));
        Intent play = shadowOf(guide).getNextStartedActivity();
        assertEquals(VRPlayerActivity.class.getName(), play.getComponent().getClassName());
        VRPlayerActivity player = Robolectric.buildActivity(VRPlayerActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.vv_vr);
        assertEquals(HttpManager.toServer(vr.getMedia()), shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }
}
