/*
 * Checks, without any server, the beans that decide navigation. ChannelBean chooses a page
 * fragment by its class type, HotIndicatorBean by its tab name, and VideoBean and
 * NewsHotDetailContentPayLoadBean build the intent an item opens. The helpers make beans that
 * differ only in the field under test, so each assertion pins one mapping from a value to a
 * fragment or activity class.
 */
package com.ixberix.cnwest.bean;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.ixberix.cnwest.module.home.news.detail.NewsDetailActivity;
import com.ixberix.cnwest.module.home.news.hotphone.NewsOutDetailActivity;
import com.ixberix.cnwest.module.home.news.list.H5ListFragment;
import com.ixberix.cnwest.module.home.news.list.NewsListFragment;
import com.ixberix.cnwest.module.home.news.list.recommend.NewsRecommendListFragment;
import com.ixberix.cnwest.module.hotline.normal.HotListFragment;
import com.ixberix.cnwest.module.hotline.normal.HotListNewFragment;
import com.ixberix.cnwest.module.hotline.ranking.HotRankNewFragment;
import com.ixberix.cnwest.module.media.recommend.details.RecommendDetailsActivity;
import com.ixberix.cnwest.module.online.video.list.OnLineVideoListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The beans that route: which page a channel or tab shows, which screen an item opens. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    /**
     * Every other constructor argument is fixed, so only classType can change which page is
     * chosen.
     */
    private static ChannelBean channel(int classType) {
        ChannelBean bean = new ChannelBean(7, "频道", 1, 1);
        bean.setClassType(classType);
        return bean;
    }

    /**
     * The id is always 1, so only the name decides which page the tab gets.
     */
    private static HotIndicatorBean hotTab(String name) {
        HotIndicatorBean bean = new HotIndicatorBean();
        bean.setId(1);
        bean.setName(name);
        return bean;
    }

    @Test
    public void eachChannelTypeShowsItsPage() {
        assertEquals(NewsListFragment.class, channel(ChannelBean.CLASS_TYPE_NEWS).getFragment().getClass());
        assertEquals(NewsRecommendListFragment.class, channel(ChannelBean.CLASS_TYPE_RECOMMEND).getFragment().getClass());
        assertEquals(H5ListFragment.class, channel(ChannelBean.CLASS_TYPE_H5).getFragment().getClass());
        // Topic channels share the plain news list page.
        assertEquals(NewsListFragment.class, channel(ChannelBean.CLASS_TYPE_TOPIC).getFragment().getClass());
        // For the online section, the same news type maps to the video list instead.
        assertEquals(OnLineVideoListFragment.class, channel(ChannelBean.CLASS_TYPE_NEWS).getOnLineFragment().getClass());
    }

    @Test
    public void eachHotlineTabShowsItsPage() {
        assertEquals(HotListNewFragment.class, hotTab("新关注").getFragment().getClass());
        assertEquals(HotRankNewFragment.class, hotTab("排行").getFragment().getClass());
        assertEquals(HotListFragment.class, hotTab("热线").getFragment().getClass());
    }

    @Test
    public void itemsOpenTheirScreens() {
        Context context = RuntimeEnvironment.getApplication();
        VideoBean video = new VideoBean();
        video.setId("5");
        Intent videoIntent = video.getIntent(context);
        assertEquals(RecommendDetailsActivity.class.getName(), videoIntent.getComponent().getClassName());
        // The intent carries the bean itself as a Serializable extra under "videoBean"; the two
        // are compared with equals.
        assertEquals(video, videoIntent.getSerializableExtra("videoBean"));

        NewsHotDetailContentPayLoadBean article = new NewsHotDetailContentPayLoadBean();
        article.setId(1001);
        // An item with an id and showType 1 opens the in-app article screen.
        article.setShowType(1);
        assertEquals(NewsDetailActivity.class.getName(), article.getIntent(context).getComponent().getClassName());

        // An item with only a URL opens the outside-page screen and passes the URL on unchanged as
        // the "url" extra.
        NewsHotDetailContentPayLoadBean link = new NewsHotDetailContentPayLoadBean();
        link.setUrl("http://portal.example/page.html");
        Intent linkIntent = link.getIntent(context);
        assertEquals(NewsOutDetailActivity.class.getName(), linkIntent.getComponent().getClassName());
        assertEquals("http://portal.example/page.html", linkIntent.getStringExtra("url"));
    }
}
