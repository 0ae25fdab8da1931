/*
 * Opens the 视频 tab, finds TikTokFragment inside the fragment tagged media and counts the videos
 * the vertical pager holds after the first load. The size of page 2, at 10 per page, is fetched
 * from the data source to know what the next load adds. Moving to the last item must grow the
 * adapter by exactly that size and keep the player playing; moving to the new last item must add
 * nothing, so the test expects the server's list to end after page 2.
 */
package com.ixberix.cnwest.tiktok;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.dueeeke.videoplayer.player.VideoView;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.repository.video.remote.RemoteVideoDataSource;
import com.ixberix.cnwest.repository.video.specification.RecommendVideoSpecification;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Short videos page on: reaching the last one loads the next page; past the end nothing is added. */
@RunWith(RobolectricTestRunner.class)
public class TikTokPagingTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void lastVideoLoadsTheNextPageUntilTheEnd() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_video));
        AppHost.run(3000);
        Fragment media = main.getSupportFragmentManager().findFragmentByTag("media");
        TikTokFragment tiktok = (TikTokFragment) media.getChildFragmentManager().findFragmentByTag(TikTokFragment.TAG);
        VerticalViewPager pager = tiktok.getView().findViewById(R.id.vvp);
        int firstPage = pager.getAdapter().getCount();
        int secondPage = RemoteVideoDataSource.getInstance().getVideos(new RecommendVideoSpecification(2, 10)).size();

        // Example: with 10 videos from page 1 and 6 on page 2, selecting index 9 must leave 16 in
        // the adapter.
        pager.setCurrentItem(firstPage - 1);
        AppHost.run(1500);
        assertEquals(firstPage + secondPage, pager.getAdapter().getCount());
        assertEquals(VideoView.STATE_PLAYING, tiktok.mVideoView.getCurrentPlayState());

        pager.setCurrentItem(firstPage + secondPage - 1);
        AppHost.run(1500);
        assertEquals(firstPage + secondPage, pager.getAdapter().getCount());
    }
}
