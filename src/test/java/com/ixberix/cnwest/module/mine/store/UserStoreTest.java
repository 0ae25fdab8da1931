/*
 * Sets up a favourite through the API rather than the UI, then opens the favourites screen and
 * checks the article is listed. It then deletes the article through edit mode and select-all.
 * Success is checked three ways: the title leaves the screen, the server's collection is empty,
 * and the empty view replaces the edit button.
 */
package com.ixberix.cnwest.module.mine.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A collected article is listed under favourites; selecting it and deleting removes it, leaving the empty view. */
@RunWith(RobolectricTestRunner.class)
public class UserStoreTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aCollectedArticleIsListedAndDeleteRemovesIt() throws Exception {
        AppHost.login("13800000045");
        // The first article of the personal feed is used, so the feed must hold at least one. Its
        // numeric id is sent as a string.
        NewsListBean article = CNWestApi.getPersonal(1, null).getData().getNews().get(0);
        assertTrue(CNWestApi.collectNews(String.valueOf(article.getId())).isSuccess());

        // The screen is built after the collect call, so its first load already includes the
        // article.
        UserStoreActivity store = Robolectric.buildActivity(UserStoreActivity.class).setup().get();
        AppHost.run(2000);
        assertTrue(AppHost.visibleText(store), AppHost.visibleText(store).contains(article.getTitle()));

        AppHost.tap(store.findViewById(R.id.title_bar_tv_right)); // 编辑
        AppHost.tap(store.findViewById(R.id.rl_collect_select)); // 全选
        // tv_collect_num serves as the delete button and shows the selected count.
        AppHost.tap(store.findViewById(R.id.tv_collect_num)); // 删除(1)
        AppHost.run(2000);
        assertFalse(AppHost.visibleText(store).contains(article.getTitle()));
        // The server is checked too: the first page of ten favourites must come back empty.
        assertTrue(CNWestApi.getUserCollect(1, 10).getData().isEmpty());
        // with nothing left the empty view shows and 编辑 goes away
        assertEquals(View.VISIBLE, store.findViewById(R.id.rl_empty).getVisibility());
        // assertNotEquals lets the edit button be either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, store.findViewById(R.id.title_bar_tv_right).getVisibility());
    }
}
