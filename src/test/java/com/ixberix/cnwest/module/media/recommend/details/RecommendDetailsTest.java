/*
 * Takes the first recommended video from page 1 of size 10, forces showType 14 and lets
 * NewsListUtil.setNewsJump start RecommendDetailsActivity, which is built from the recorded
 * intent. After 2000 ms the screen must show the video's own title and the first title in the
 * detail's getCateLists.
 */
package com.ixberix.cnwest.module.media.recommend.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.VideoDetailBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.util.NewsListUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A recommended video (showType 14, VideoBean.getIntent) opens its detail with the column's other videos. */
@RunWith(RobolectricTestRunner.class)
public class RecommendDetailsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void videoDetailShowsTheVideoAndItsColumn() throws Exception {
        NewsListBean video = CNWestApi.getRecommendVideoFirstData(1, 10).getData().get(0);
        video.setShowType(14);
        Application app = RuntimeEnvironment.getApplication();
        NewsListUtil.setNewsJump(app, video);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RecommendDetailsActivity.class.getName(), intent.getComponent().getClassName());

        RecommendDetailsActivity screen = Robolectric.buildActivity(RecommendDetailsActivity.class, intent).setup().get();
        AppHost.run(2000);
        String text = AppHost.visibleText(screen);
        // The detail is fetched with the video's id, its getmMoreNewsClassId, page 1 and size 10.
        // Both ids come from the same item the intent was built from, so the expected titles match
        // what the screen loads.
        VideoDetailBean detail = CNWestApi.getRecommendVideoDeatailsData(String.valueOf(video.getId()),
                String.valueOf(video.getmMoreNewsClassId()), 1, 10).getData();
        assertTrue(text, text.contains(video.getTitle()));
        assertTrue(text, text.contains(detail.getCateLists().get(0).getNewsTitle()));
    }
}
