/*
 * Takes the first item of the "news" column list, forces showType 12 so that
 * NewsListUtil.setNewsJump starts ColumnDetailsActivity, and builds that activity from the
 * recorded intent. After 2000 ms it checks that the screen shows the first video the remote video
 * source returns for the same column id.
 */
package com.ixberix.cnwest.module.media.column.column_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.repository.video.remote.RemoteVideoDataSource;
import com.ixberix.cnwest.repository.video.specification.ColumnVideoSpecification;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A video column item (showType 12) opens the column with its videos. */
@RunWith(RobolectricTestRunner.class)
public class ColumnDetailsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void columnShowsItsVideos() throws Exception {
        NewsListBean column = CNWestApi.getColumnMain("news").getData().getCateLists().get(0);
        // showType 12 picks the video-column route. The intent's class is asserted before the
        // screen is built, so a wrong route fails early with a clear message.
        column.setShowType(12);
        Application app = RuntimeEnvironment.getApplication();
        NewsListUtil.setNewsJump(app, column);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ColumnDetailsActivity.class.getName(), intent.getComponent().getClassName());

        ColumnDetailsActivity screen = Robolectric.buildActivity(ColumnDetailsActivity.class, intent).setup().get();
        AppHost.run(2000);
        String text = AppHost.visibleText(screen);
        // The expected list comes straight from the server through a ColumnVideoSpecification of
        // page 1, size 10 and the item's getmMoreNewsClassId as a string.
        List<VideoBean> videos = RemoteVideoDataSource.getInstance().getVideos(
                new ColumnVideoSpecification(1, 10, String.valueOf(column.getmMoreNewsClassId())));
        assertTrue(text, text.contains(videos.get(0).getNewsTitle()));
    }
}
