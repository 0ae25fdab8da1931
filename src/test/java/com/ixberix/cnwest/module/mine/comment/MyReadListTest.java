/*
 * Logs in and runs the article detail use case directly through UseCaseHandler for the first
 * personal-feed article. It then opens MyReadListActivity and checks that the screen shows that
 * title under 阅读记录. The callback ignores both outcomes, so the read is checked only through the
 * history list.
 */
package com.ixberix.cnwest.module.mine.comment;

import static org.junit.Assert.assertTrue;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.home.news.detail.usecase.GetNewsDetail;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An article the user opened is listed in the reading history. */
@RunWith(RobolectricTestRunner.class)
public class MyReadListTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void anArticleReadAppearsInTheReadingHistory() throws Exception {
        AppHost.login("13800000047");
        NewsListBean article = CNWestApi.getPersonal(1, null).getData().getNews().get(0);
        // the article page's use case: loads the detail, then reports the read
        UseCaseHandler.getInstance().execute(new GetNewsDetail(String.valueOf(article.getId())),
                new GetNewsDetail.RequestValues(false, false), new UseCase.UseCaseCallback<GetNewsDetail.ResponseValues>() {
                    // Both callbacks are empty, so a failed load is noticed only as the title
                    // missing from the history below.
                    @Override
                    public void onSuccess(GetNewsDetail.ResponseValues response) {
                    }

                    @Override
                    public void onError() {
                    }
                });
        // One second of looper time for the detail load and its report to finish before the
        // history is requested.
        AppHost.run(1000);

        MyReadListActivity history = Robolectric.buildActivity(MyReadListActivity.class).setup().get();
        AppHost.run(2000);
        String screen = AppHost.visibleText(history);
        assertTrue(screen, screen.contains("阅读记录"));
        assertTrue(screen, screen.contains(article.getTitle()));
    }
}
