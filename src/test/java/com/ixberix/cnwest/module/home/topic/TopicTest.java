/*
 * Follows a topic from the 专题 tab to its detail screen and then to one class's news list, checking
 * each screen's visible text against the server's topic data. find walks only visible views and
 * matches a TextView whose whole text equals the given string. Every screen is built from the
 * intent that the previous tap started, so the order of taps and reads is fixed. The last check
 * proves the class list is filtered: a news item of the topic that is outside 最新报道 must not
 * appear.
 */
package com.ixberix.cnwest.module.home.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Open a topic from its list item; the topic page shows its classes and news; "more" lists a class. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TopicTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void openTopicFromItsListItem() throws Exception {
        MainActivity main = AppHost.start();
        AppHost.tap(find(main.getWindow().getDecorView(), "专题"));
        AppHost.run(2000);
        View item = find(main.getWindow().getDecorView(), "秦岭四季");
        assertNotNull(item);
        // The matching TextView may not be clickable itself, so the loop climbs to the nearest
        // ancestor that has a click listener; the test relies on such an ancestor existing.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        AppHost.tap(item);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), open.getComponent().getClassName());
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        AppHost.run(2000);
        String page = AppHost.visibleText(topic);
        assertTrue(page, page.contains("秦岭四季") && page.contains("最新报道") && page.contains("春天的秦岭"));

        // "more" on the class header lists that class
        View more = ((View) find(topic.getWindow().getDecorView(), "最新报道").getParent()).findViewById(R.id.tv_more);
        AppHost.tap(more);
        Intent toClass = shadowOf(topic).getNextStartedActivity();
        assertEquals(TopicNewsListActivity.class.getName(), toClass.getComponent().getClassName());
        TopicNewsListActivity list = Robolectric.buildActivity(TopicNewsListActivity.class, toClass).setup().get();
        AppHost.run(2000);
        String listed = AppHost.visibleText(list);
        assertTrue(listed, listed.contains("最新报道") && listed.contains("春天的秦岭") && listed.contains("秋染秦岭")
                && listed.contains("秦岭里的守护者"));
        // 秦岭的夏夜 must be missing, so the list holds only the chosen class's news and not the whole
        // topic.
        assertFalse(listed, listed.contains("秦岭的夏夜"));
    }

    private static View find(View view, String text) {
        // Hidden or gone views and their whole subtrees are skipped, so text on views that are not
        // shown never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the whole text, so "秦岭四季" does not match a longer title that
        // contains it.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
