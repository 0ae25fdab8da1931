/*
 * Exercises the short-video feed: the 视频 tab, pausing and resuming, and the static start helper.
 * Each test starts MainActivity through AppHost. The first two reach TikTokFragment through the
 * fragment tagged "media" and its child manager, then read the player state from the fragment's
 * `mVideoView`. The third asks the remote video source for its recommended first page and hands it
 * to `TikTokFragment.start`, then builds TikTokActivity from the recorded intent. Titles on screen
 * are compared with what the same remote source returns for page 1 of 10.
 */
package com.ixberix.cnwest.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dueeeke.videoplayer.player.VideoView;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.repository.video.remote.RemoteVideoDataSource;
import com.ixberix.cnwest.repository.video.specification.RecommendVideoSpecification;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 视频 tab shows the server's short videos and plays the first one; the start helper opens the list at an index. */
@RunWith(RobolectricTestRunner.class)
public class TikTokTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void videoTabShowsAndPlaysShortVideos() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_video));
        AppHost.run(3000);

        // The video tab hosts TikTokFragment inside the "media" fragment, so it is looked up there
        // rather than in MainActivity's own manager.
        Fragment media = main.getSupportFragmentManager().findFragmentByTag("media");
        TikTokFragment tiktok = (TikTokFragment) media.getChildFragmentManager().findFragmentByTag(TikTokFragment.TAG);
        // This fetches the first recommended page again and expects its first title to be the one
        // the tab shows.
        List<VideoBean> videos = RemoteVideoDataSource.getInstance().getVideos(new RecommendVideoSpecification(1, 10));
        String screen = AppHost.visibleText(main);
        assertTrue("first video not on screen:\n" + screen, screen.contains(videos.get(0).getNewsTitle()));
        // `mVideoView` is read directly, which works because the test shares the fragment's
        // package.
        assertEquals(VideoView.STATE_PLAYING, tiktok.mVideoView.getCurrentPlayState());
    }

    @Test
    public void videoPlaysAgainWhenTheTabIsShownAgain() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_video));
        Fragment media = main.getSupportFragmentManager().findFragmentByTag("media");
        // This polls instead of waiting a fixed time. The fragment may not exist yet, so the null
        // check comes before the cast and the play-state read.
        AppHost.until(() -> media.getChildFragmentManager().findFragmentByTag(TikTokFragment.TAG) != null
                && ((TikTokFragment) media.getChildFragmentManager().findFragmentByTag(TikTokFragment.TAG))
                        .mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYING, "the first video playing");
        TikTokFragment tiktok = (TikTokFragment) media.getChildFragmentManager().findFragmentByTag(TikTokFragment.TAG);

        // Switching to news must pause the same player instance captured above, not a new one.
        AppHost.tap(main.findViewById(R.id.rb_news));
        AppHost.until(() -> tiktok.mVideoView.getCurrentPlayState() == VideoView.STATE_PAUSED, "the video paused on the news tab");
        AppHost.tap(main.findViewById(R.id.rb_video));
        AppHost.until(() -> tiktok.mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYING, "the video playing again");
    }

    @Test
    public void startHelperOpensTheVideoListAtTheIndex() throws Exception {
        MainActivity main = AppHost.start();
        List<VideoBean> videos = RemoteVideoDataSource.getInstance().getVideos(new RecommendVideoSpecification(1, 10));
        // Index 1 needs at least two videos on the first page. Only the intent is recorded, so the
        // activity is built from it below.
        TikTokFragment.start(main, 1, videos);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TikTokActivity.class.getName(), next.getComponent().getClassName());
        TikTokActivity activity = Robolectric.buildActivity(TikTokActivity.class, next).setup().get();
        AppHost.run(1000);
        // The pager's current item must equal the index handed to `start`, so the list opens on
        // the second video.
        assertEquals(1, ((VerticalViewPager) activity.findViewById(R.id.vvp)).getCurrentItem());
    }
}
