/*
 * Checks LookFileActivity, which pages through files passed as JSON. The files are a Gson-encoded
 * list of LocalMedia in the fileList extra, and position chooses which one is shown first. The
 * first test opens two images at position 1, expects the title 2/2, deletes with tv_right down to
 * 1/1, and expects a second delete to close the viewer. The second test opens two videos, finds
 * the VideoView that is playing, and expects it to stop when the back button closes the viewer.
 */
package com.ixberix.cnwest.module.hotline.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Arrays;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The attached-file viewer pages through the files; 删除 drops the shown one, the last closes it. */
@RunWith(RobolectricTestRunner.class)
public class LookFileTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void viewerShowsTheChosenFileAndDeletesFiles() {
        String base = HttpManager.getServer() + "/standin/img/";
        // The second argument to LocalMedia is 0 for images and 1000 for the videos below.
        String files = new Gson().toJson(Arrays.asList(new LocalMedia(base + "a.png", 0, PictureMimeType.TYPE_IMAGE, "image/png"),
                new LocalMedia(base + "b.png", 0, PictureMimeType.TYPE_IMAGE, "image/png")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookFileActivity.class)
                .putExtra("fileList", files).putExtra("position", 1);
        LookFileActivity viewer = Robolectric.buildActivity(LookFileActivity.class, intent).setup().get();
        AppHost.run(500);
        TextView title = viewer.findViewById(R.id.tv_title);
        // The title is the shown index plus one over the count: position 1 of 2 files gives 2/2.
        assertEquals("2/2", title.getText().toString());

        AppHost.tap(viewer.findViewById(R.id.tv_right));
        AppHost.run(500);
        // Deleting the second file leaves one file, shown as 1/1.
        assertEquals("1/1", title.getText().toString());
        AppHost.tap(viewer.findViewById(R.id.tv_right));
        // Deleting the last file finishes the viewer at once, with no wait.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void closingTheViewerStopsTheChosenVideo() {
        String base = HttpManager.getServer() + "/standin/files/";
        String files = new Gson().toJson(Arrays.asList(new LocalMedia(base + "a.mp4", 1000, PictureMimeType.TYPE_VIDEO, "video/mp4"),
                new LocalMedia(base + "b.mp4", 1000, PictureMimeType.TYPE_VIDEO, "video/mp4")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookFileActivity.class)
                .putExtra("fileList", files).putExtra("position", 0);
        LookFileActivity viewer = Robolectric.buildActivity(LookFileActivity.class, intent).setup().get();
        AppHost.run(500);
        ViewPager pages = viewer.findViewById(R.id.vp);
        VideoView chosen = null;
        // The pager can hold more than one page, so the playing child is searched for; each child
        // is cast to VideoView.
        for (int i = 0; i < pages.getChildCount(); i++) {
            VideoView page = (VideoView) pages.getChildAt(i);
            if (page.isPlaying()) {
                chosen = page;
            }
        }
        assertTrue("the chosen video plays", chosen != null);

        AppHost.tap(viewer.findViewById(R.id.iv_back));
        assertTrue(viewer.isFinishing());
        // Closing the viewer must have stopped the video that was playing.
        assertFalse(chosen.isPlaying());
    }
}
