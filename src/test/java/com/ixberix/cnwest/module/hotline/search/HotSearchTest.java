/*
 * Each test opens HotSearchActivity through search(), which types a keyword, taps the go button
 * and returns the activity whose visible text is then checked. The "from" extra picks the mode:
 * "main" searches messages by a word of their title, and "department" searches departments by
 * name. Every test checks both a hit and a known non-hit, so a search that returns everything
 * fails.
 */
package com.ixberix.cnwest.module.hotline.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The hotline search finds messages by a word of their title, and departments by name. */
@RunWith(RobolectricTestRunner.class)
public class HotSearchTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Builds the activity with the given "from" extra and gives it 1000 ms to settle. It then
     * enters the word, taps go and allows another 1500 ms for results before handing the screen
     * back.
     */
    private static HotSearchActivity search(String from, String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotSearchActivity.class).putExtra("from", from);
        HotSearchActivity screen = Robolectric.buildActivity(HotSearchActivity.class, intent).setup().get();
        AppHost.run(1000);
        ((EditText) screen.findViewById(R.id.et_hot_search)).setText(word);
        AppHost.tap(screen.findViewById(R.id.tv_hot_search_go));
        AppHost.run(1500);
        return screen;
    }

    @Test
    public void searchFindsMessagesByTitleWord() {
        String screen = AppHost.visibleText(search("main", "红绿灯"));
        assertTrue(screen, screen.contains("十字路口红绿灯时间太短"));
        assertFalse(screen, screen.contains("小区电梯频繁故障"));
    }

    @Test
    public void aBlankKeywordIsNotSearched() {
        // Three spaces count as blank. They must raise the 请输入搜索内容 toast and leave out the message
        // title that the title-word search finds.
        HotSearchActivity screen = search("main", "   ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.visibleText(screen).contains("十字路口红绿灯时间太短"));
    }

    @Test
    public void departmentSearchFindsDepartmentsByName() {
        String screen = AppHost.visibleText(search("department", "教育"));
        assertTrue(screen, screen.contains("市教育局"));
        assertFalse(screen, screen.contains("市住建局"));
    }
}
