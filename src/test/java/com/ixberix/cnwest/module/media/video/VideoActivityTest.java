/*
 * Opens VideoActivity for column 301 with its class-name extra and waits 2000 ms. It then checks
 * that the first two titles of that column, read through RemoteVideoDataSource for page 1 of size
 * 10, are both visible.
 */
package com.ixberix.cnwest.module.media.video;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.repository.video.remote.RemoteVideoDataSource;
import com.ixberix.cnwest.repository.video.specification.ColumnVideoSpecification;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video page lists a column's programmes and shows the one playing. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void videoPageListsTheColumnsProgrammes() throws Exception {
        Intent intent = new Intent(ProjectApplication.getInstance(), VideoActivity.class);
        intent.putExtra("id", "301");
        intent.putExtra("videoClassName", "三秦视界");
        VideoActivity screen = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        AppHost.run(2000);

        String text = AppHost.visibleText(screen);
        // The spec uses the same "301" as the intent's id extra. With fewer than two videos,
        // get(1) would throw before any assertion runs.
        List<VideoBean> videos = RemoteVideoDataSource.getInstance().getVideos(new ColumnVideoSpecification(1, 10, "301"));
        assertTrue(text, text.contains(videos.get(0).getNewsTitle()));
        assertTrue(text, text.contains(videos.get(1).getNewsTitle()));
    }
}
