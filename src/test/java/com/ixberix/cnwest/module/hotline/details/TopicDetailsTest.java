/*
 * Follows a topic from the topic list through to the user's follows. The expected topic's name and
 * id are read from the server's home endpoint. The test then checks that TopicListActivity shows
 * that name and that tapping row 0 starts an intent carrying the id as keyId. A
 * TopicDetailsActivity built from that intent must show the name, switch 关注 to 已关注 when tapped,
 * and the topic must then appear in MyAttentionActivity.
 */
package com.ixberix.cnwest.module.hotline.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.hotline.issue.TopicListActivity;
import com.ixberix.cnwest.module.hotline.mine.MyAttentionActivity;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The topic list opens a topic's page; 关注 there puts the topic under my follows. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void topicListOpensATopicWhichCanBeFollowed() throws Exception {
        AppHost.login("13800000037");
        // The first entry of data gives both the name to look for and the id the intent must
        // carry.
        JsonObject first = JsonParser.parseString(AppHost.get(HttpManager.getServer() + "/rexian/v3/home")).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        String name = first.get("name").getAsString();

        TopicListActivity list = Robolectric.buildActivity(TopicListActivity.class).setup().get();
        AppHost.run(1500);
        assertTrue(AppHost.visibleText(list).contains(name));
        RecyclerView rows = list.findViewById(R.id.rv_data);
        // Assumes row 0 on screen shows data[0].
        AppHost.tap(rows.getChildAt(0));
        Intent open = shadowOf(list).getNextStartedActivity();
        // The default of 0 makes a missing keyId fail unless the topic's id is 0.
        assertEquals(first.get("id").getAsInt(), open.getIntExtra("keyId", 0));

        // The topic page is built by hand from the recorded intent, since Robolectric only records
        // started activities.
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class, open).setup().get();
        AppHost.run(1500);
        assertTrue(AppHost.visibleText(topic).contains(name));
        TextView follow = topic.findViewById(R.id.tv_type);
        assertEquals("关注", follow.getText().toString());
        AppHost.tap(follow);
        AppHost.run(1500);
        assertEquals("已关注", follow.getText().toString());

        // A new follows page has to load the follow from the server to show the name.
        MyAttentionActivity mine = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        AppHost.run(1500);
        assertTrue(AppHost.visibleText(mine).contains(name));
    }
}
