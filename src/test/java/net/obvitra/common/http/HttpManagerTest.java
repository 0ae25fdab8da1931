/*
 * Checks the client that requests go through. toServer rewrites any URL onto the test server's
 * base URL, keeping the path and query, and turns a relative path into a full one. getAsync parses
 * the reply into the type the callback gives and delivers it through onSuccess. An unknown path
 * must end in onFailure. stopRequests with a request's tag must keep either callback from running.
 * Each asynchronous test polls AppHost until the anonymous callback writes into a one-element
 * array.
 */
package net.obvitra.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The client every request goes through: the server setting, parsing into the caller's type, failures. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void anyHostMapsOntoTheServerKeepingPathAndQuery() {
        assertEquals(server.getBaseUrl() + "/sxtt/agreements/privacyPolicy.html?a=1&b=%E4%B8%AD",
                HttpManager.toServer("http://portal.example/sxtt/agreements/privacyPolicy.html?a=1&b=%E4%B8%AD"));
        // A relative path without a leading slash gets a "/" between the base URL and the path.
        assertEquals(server.getBaseUrl() + "/app/v1/news/class", HttpManager.toServer("app/v1/news/class"));
    }

    @Test
    public void asyncReplyIsParsedIntoTheGivenTypeOnTheMainThread() {
        // A one-element array lets the anonymous callback, which can only capture effectively
        // final locals, pass its result back to the test.
        final Object[] got = new Object[1];
        HttpManager.getInstance().getAsync(CNWestUrl.GET_NEWS_CLASS, new JsonHttpCallBack<ResultBean<List<ChannelBean>>>("", false) {
            @Override
            public void onSuccess(Call call, ResultBean<List<ChannelBean>> result) {
                got[0] = result;
            }

            @Override
            public Type getType() {
                // An anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
                // can build a ResultBean holding a List of ChannelBean.
                return new TypeToken<ResultBean<List<ChannelBean>>>() {
                }.getType();
            }
        });
        // Polls for at most 50 × 100 ms = 5 s and stops as soon as the callback has written.
        for (int i = 0; i < 50 && got[0] == null; i++) {
            AppHost.run(100);
        }
        // Unchecked cast; it is safe only because onSuccess is the one place that writes got[0].
        ResultBean<List<ChannelBean>> result = (ResultBean<List<ChannelBean>>) got[0];
        assertNotNull(result);
        assertTrue(result.isSuccess());
        // More than one channel, and a class name on the first, show the list elements were parsed
        // as ChannelBean.
        assertTrue(result.getData().size() > 1);
        assertNotNull(result.getData().get(0).getClassName());
    }

    @Test
    public void anUnknownPathReachesOnFailureNotOnSuccess() {
        final Object[] outcome = new Object[1];
        // A full URL on the test server, so toServer keeps the unknown path as it is.
        HttpManager.getInstance().getAsync(server.getBaseUrl() + "/no/such/path", new JsonHttpCallBack<ResultBean<Object>>("", false) {
            @Override
            public void onSuccess(Call call, ResultBean<Object> result) {
                outcome[0] = "success";
            }

            @Override
            public void onFailure(Call call, Exception e) {
                outcome[0] = e;
            }
        });
        for (int i = 0; i < 50 && outcome[0] == null; i++) {
            AppHost.run(100);
        }
        // String.valueOf makes the message "success" or "null" when the outcome is not an
        // Exception, showing which way the request ended.
        assertTrue(String.valueOf(outcome[0]), outcome[0] instanceof Exception);
    }

    @Test
    public void stoppedRequestsGetNoCallback() {
        final Object[] outcome = new Object[1];
        // A fresh object, so stopRequests matches only this request.
        Object tag = new Object();
        HttpManager.getInstance().getAsync(CNWestUrl.GET_NEWS_CLASS, null, new JsonHttpCallBack<ResultBean<Object>>("", false) {
            @Override
            public void onSuccess(Call call, ResultBean<Object> result) {
                outcome[0] = result;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                outcome[0] = e;
            }
        }, tag);
        // Called right after getAsync, before the looper has run, so no reply can have been
        // delivered yet.
        HttpManager.getInstance().stopRequests(tag);
        // After 1.5 s, well beyond the wait the request needs, null means neither onSuccess nor
        // onFailure ran.
        AppHost.run(1500);
        assertNull(outcome[0]);
    }
}
