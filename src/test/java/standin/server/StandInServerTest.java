package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixberix.cnwest.api.CNWestUrl;
import com.ixberix.cnwest.api.cmstop.CmsTopUrl;
import com.ixberix.cnwest.httpcommon.http.API;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the stand-in API server that the app's jobs rest on. The server runs in-process on a
 * free port.
 */
public class StandInServerTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    // ---- rules ----

    @Test
    public void newsListPagingEnds() throws IOException {
        Set<Integer> seen = new HashSet<>();
        int page = 1;
        int total = 0;
        while (true) {
            JsonObject r = post("app/v1/news/list", "newsclassid", "3", "page", String.valueOf(page), "size", "5", "deviceId", "paging");
            assertEquals(101, r.get("code").getAsInt());
            JsonArray data = r.getAsJsonArray("data");
            assertTrue("page larger than asked", data.size() <= 5);
            if (data.size() == 0) break;
            for (JsonElement e : data) assertTrue("an item came twice", seen.add(e.getAsJsonObject().get("id").getAsInt()));
            total += data.size();
            page++;
            assertTrue("paging does not end", page < 50);
        }
        assertTrue("channel has more than one page", total > 5);
        // without a size the page holds 10
        assertEquals(10, post("app/v1/news/list", "newsclassid", "3", "page", "1").getAsJsonArray("data").size());
    }

    @Test
    public void channelFilterKeepsChannelsApart() throws IOException {
        Set<Integer> a = ids(post("app/v1/news/list", "newsclassid", "4", "page", "1", "size", "50").getAsJsonArray("data"));
        Set<Integer> b = ids(post("app/v1/news/list", "newsclassid", "5", "page", "1", "size", "50").getAsJsonArray("data"));
        assertFalse(a.isEmpty());
        assertFalse(b.isEmpty());
        a.retainAll(b);
        assertTrue("two channels share items", a.isEmpty());
    }

    @Test
    public void loginWithWrongCodeIsRefused() throws IOException {
        String phone = "13700000011";
        assertEquals(101, get("api/v2/sms/smsCode/app", "phone", phone, "type", "checkCode").get("code").getAsInt());
        String code = get("standin/sms", "phone", phone).get("code").getAsString();
        String wrong = code.equals("000000") ? "111111" : "000000";

        JsonObject refused = postWithHeader("api/v2/passport/phoneLogin", "code", wrong, "phone", phone);
        assertNotEquals(101, refused.get("code").getAsInt());
        assertTrue(refused.get("data").isJsonNull());
        assertNotEquals(101, post("api/v2/passport/phoneLogin", "phone", phone).get("code").getAsInt());

        JsonObject ok = postWithHeader("api/v2/passport/phoneLogin", "code", code, "phone", phone);
        assertEquals(101, ok.get("code").getAsInt());
        JsonObject user = ok.getAsJsonObject("data");
        assertEquals(phone, user.get("phoneNum").getAsString());
        assertFalse(user.get("token").getAsString().isEmpty());

        // a code is used up by the login
        assertNotEquals(101, postWithHeader("api/v2/passport/phoneLogin", "code", code, "phone", phone).get("code").getAsInt());
        // the same number logs in to the same user next time
        assertEquals(user.get("userId").getAsString(), login(phone).get("userId").getAsString());
    }

    @Test
    public void postedCommentIsListed() throws IOException {
        JsonObject user = login("13700000022");
        String uid = user.get("userId").getAsString();
        int before = detail("1010", uid).get("commentNum").getAsInt();

        JsonObject sent = post("app/v1/comment/submit", "newsId", "1010", "userId", uid, "comContent", "测试评论内容", "token", "x");
        assertEquals(101, sent.get("code").getAsInt());
        String commentId = sent.getAsJsonObject("data").get("id").getAsString();

        JsonArray list = post("app/v1/comment/list", "newsId", "1010", "page", "1", "size", "10").getAsJsonArray("data");
        JsonObject found = null;
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").getAsString().equals(commentId)) found = e.getAsJsonObject();
        assertNotNull("posted comment not listed", found);
        assertEquals("测试评论内容", found.get("comContent").getAsString());
        assertEquals(before + 1, detail("1010", uid).get("commentNum").getAsInt());

        // a reply shows under its comment
        assertEquals(101, post("app/v1/comment/submit", "newsId", "1010", "userId", uid, "comContent", "回复",
                "comParentid", commentId, "hostCommentid", commentId, "token", "x").get("code").getAsInt());
        JsonArray replies = post("app/v1/comment/reply", "hostCommentId", commentId, "page", "1").getAsJsonArray("data");
        assertEquals(1, replies.size());
        assertEquals("回复", replies.get(0).getAsJsonObject().get("comContent").getAsString());
    }

    @Test
    public void commentWithoutLoginIsRefused() throws IOException {
        JsonObject r = post("app/v1/comment/submit", "newsId", "1010", "comContent", "匿名", "token", "x");
        assertEquals(103, r.get("code").getAsInt());
    }

    @Test
    public void likeAndFavouriteCountsFollowTheActions() throws IOException {
        String dev = "device-like";
        int likes = post("app/v1/news/like", "newsId", "1020", "deviceId", dev).getAsJsonObject("data").get("likeNum").getAsInt();
        assertEquals(likes, post("app/v1/news/like", "newsId", "1020", "deviceId", dev).getAsJsonObject("data").get("likeNum").getAsInt());
        assertEquals(likes - 1, post("app/v1/news/unlike", "newsId", "1020", "deviceId", dev).getAsJsonObject("data").get("likeNum").getAsInt());

        post("app/v1/collect/add", "newsId", "1020", "deviceId", dev);
        post("app/v1/collect/add", "newsId", "1021", "deviceId", dev);
        assertEquals(ids(get("app/v1/collect/list", "deviceId", dev, "page", "1", "size", "10").getAsJsonArray("data")),
                new HashSet<>(java.util.Arrays.asList(1020, 1021)));
        post("app/v1/collect/delete", "newsIds", "1020", "deviceId", dev);
        assertEquals(ids(get("app/v1/collect/list", "deviceId", dev, "page", "1").getAsJsonArray("data")),
                new HashSet<>(java.util.Collections.singletonList(1021)));
    }

    @Test
    public void searchFindsByKeyword() throws IOException {
        JsonObject r = post("app/v1/search/news", "keyword", "秦岭", "page", "1", "size", "50");
        JsonArray data = r.getAsJsonArray("data");
        assertTrue(data.size() > 0);
        for (JsonElement e : data) {
            JsonObject o = e.getAsJsonObject();
            assertTrue(o.get("newsTitle").getAsString().contains("秦岭") || o.get("newsSummary").getAsString().contains("秦岭"));
        }
        assertEquals(0, post("app/v1/search/news", "keyword", "没有这种词", "page", "1").getAsJsonArray("data").size());
        assertTrue(r.getAsJsonArray("keywords").toString().contains("秦岭"));
    }

    @Test
    public void tokenRefreshGivesNewTokenAndRejectsUnknown() throws IOException {
        JsonObject user = login("13700000033");
        JsonObject r = get("api/v2/passport/refreshLogin", "refreshToken", user.get("refreshToken").getAsString());
        assertEquals(101, r.get("code").getAsInt());
        assertEquals(user.get("userId").getAsString(), r.getAsJsonObject("data").get("userId").getAsString());
        assertNotEquals(user.get("token").getAsString(), r.getAsJsonObject("data").get("token").getAsString());
        assertEquals(109, get("api/v2/passport/refreshLogin", "refreshToken", "nope").get("code").getAsInt());
    }

    @Test
    public void filedHotlineMessageIsInMyMessages() throws IOException {
        String uid = login("13700000044").get("userId").getAsString();
        JsonObject r = post("rexian/message/submit", "userId", uid, "title", "路口积水", "content", "下雨后路口积水严重",
                "topicId", "901", "nickname", "市民", "attachments", "[]");
        assertEquals(101, r.get("code").getAsInt());
        JsonArray mine = get("rexian/owner/comments/list", "userId", uid, "page", "1", "size", "10")
                .getAsJsonObject("data").getAsJsonObject("newsList").getAsJsonArray("newsList");
        assertEquals(1, mine.size());
        assertEquals("路口积水", mine.get(0).getAsJsonObject().get("newsTitle").getAsString());
        int id = mine.get(0).getAsJsonObject().get("id").getAsInt();
        assertEquals(101, get("app/v1/hotline/detail", "id", String.valueOf(id), "page", "1").get("code").getAsInt());
    }

    @Test
    public void exchangeTakesPointsAndMakesAnOrder() throws IOException {
        String uid = login("13700000055").get("userId").getAsString();
        int before = get("api/mall/homeV2", "userId", uid, "page", "1").getAsJsonObject("data")
                .getAsJsonObject("memberData").get("integral").getAsInt();
        JsonObject buy = post("api/mall/goods/buy", "userId", uid, "goodsUuid", "g1108").getAsJsonObject("data");
        assertEquals(1, buy.get("buy_result_state").getAsInt());
        int after = get("api/mall/homeV2", "userId", uid, "page", "1").getAsJsonObject("data")
                .getAsJsonObject("memberData").get("integral").getAsInt();
        assertEquals(before - 40, after);
        JsonArray orders = post("api/mall/order/list", "userId", uid, "orderState", "0", "page", "1").getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, orders.size());
        assertEquals("城墙书签", orders.get(0).getAsJsonObject().get("goods_name").getAsString());
    }

    @Test
    public void followingAnAccountChangesTheCount() throws IOException {
        JsonObject user = login("13700000066");
        String uid = user.get("userId").getAsString();
        assertEquals(0, get("app/v1/mine/subNum/" + uid).getAsJsonObject("data").get("subNum").getAsInt());
        assertEquals(101, post("app/v1/sub/data", "itemHash", "705", "type", "subscribe", "userId", uid).get("code").getAsInt());
        assertEquals(1, get("app/v1/mine/subNum/" + uid).getAsJsonObject("data").get("subNum").getAsInt());
        assertEquals("513", get("app/v1/sub/follow", "userId", uid, "page", "1").getAsJsonObject("data").get("accountListType").getAsString());
        post("app/v1/sub/data", "itemHash", "705", "type", "unsubscribe", "userId", uid);
        assertEquals(0, get("app/v1/mine/subNum/" + uid).getAsJsonObject("data").get("subNum").getAsInt());
    }

    @Test
    public void notInterestedHidesTheItemForThatDeviceOnly() throws IOException {
        assertTrue(ids(post("app/v1/news/list", "newsclassid", "6", "page", "1", "size", "50", "deviceId", "d-hide").getAsJsonArray("data")).contains(1055));
        post("app/v1/news/feedback", "newsId", "1055", "feedback", "1", "deviceId", "d-hide");
        assertFalse(ids(post("app/v1/news/list", "newsclassid", "6", "page", "1", "size", "50", "deviceId", "d-hide").getAsJsonArray("data")).contains(1055));
        assertTrue(ids(post("app/v1/news/list", "newsclassid", "6", "page", "1", "size", "50", "deviceId", "d-other").getAsJsonArray("data")).contains(1055));
    }

    @Test
    public void everyPathTheAppCallsHasARoute() throws Exception {
        Map<String, String> urls = new LinkedHashMap<>();
        for (Class<?> c : new Class<?>[]{CNWestUrl.class, CmsTopUrl.class, API.class}) {
            for (Field f : c.getFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
                    String v = (String) f.get(null);
                    if (f.getName().equals("HOST") || f.getName().equals("BASE") || f.getName().endsWith("_BASE") || f.getName().equals("BASE_URL")) continue;
                    urls.put(c.getSimpleName() + "." + f.getName(), v.startsWith("http") ? v : "http://api.example/" + v);
                }
            }
        }
        for (String abs : new String[]{"http://app.newsapp.example/app/addPushToken", "https://gateway.example/geo/regeo?location=1,2",
                "http://portal.example/api/v3/hadoop/switch?platform=android", "http://portal.example/sxtt/agreements/privacyPolicy.html",
                "http://portal.example/app/member/integral/rule", "https://api.sms.jpush.cn/v1/codes", "https://api.sms.jpush.cn/v1/codes/abc/valid",
                "http://api.example/api/v2/user/updateInfo", "http://api.example/rexian/message/upload"}) {
            urls.put(abs, abs);
        }
        for (Map.Entry<String, String> e : urls.entrySet()) {
            String path = Req.trimSlashes(new URI(e.getValue()).getPath());
            if (e.getKey().equals("CNWestUrl.GET_SUB_NUM")) path += "/1";
            assertNotNull("no route for " + e.getKey() + " (" + path + ")", server.find(path));
        }
        assertEquals(404, status("no/such/path"));
    }

    @Test
    public void changedNicknameShowsInUserInfo() throws IOException {
        JsonObject user = login("13700000077");
        String uid = user.get("userId").getAsString();
        JsonObject r = post("api/v2/user/updateInfo", "uid", uid, "userId", uid, "nickName", "新的昵称");
        assertEquals(101, r.get("code").getAsInt());
        assertEquals("新的昵称", post("app/v1/mine/info", "userId", uid).getAsJsonObject("data")
                .getAsJsonObject("user").get("nickName").getAsString());
        assertNotEquals(101, post("api/v2/user/updateInfo", "uid", uid, "userId", uid, "nickName", "").get("code").getAsInt());
    }

    @Test
    public void uploadedPictureIsServedBack() throws IOException {
        JsonObject user = login("13700000088");
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 1, 2, 3, (byte) 0xff};
        String boundary = "standin-boundary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"entity\"\r\n\r\nrexian\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\n"
                + "Content-Type: image/*\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(picture);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/rexian/message/upload").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        c.setRequestProperty("Authorization", "Bearer " + user.get("tokenId").getAsString() + "0123456789abcdef");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toByteArray());
        }
        JsonObject r = JsonParser.parseString(new String(readAll(c.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(101, r.get("code").getAsInt());
        String url = r.getAsJsonObject("data").get("url").getAsString();
        assertTrue(url, url.startsWith(server.getBaseUrl() + "/"));
        HttpURLConnection g = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, g.getResponseCode());
        assertTrue(java.util.Arrays.equals(picture, readAll(g.getInputStream())));
    }

    @Test
    public void programmeDayOfAChannelGivesThatDaysList() throws IOException {
        JsonObject tv = get("app/v1/tv/channels").getAsJsonArray("data").get(0).getAsJsonObject();
        JsonArray days = tv.getAsJsonArray("onlineMenuDays");
        assertEquals(1, days.get(days.size() - 1).getAsJsonObject().get("active").getAsInt());
        JsonObject first = days.get(0).getAsJsonObject();
        JsonArray list = get("app/v1/tvradio/menu", "id", first.get("id").getAsString()).getAsJsonObject("data").getAsJsonArray("onlineMenuList");
        assertTrue(list.size() > 0);
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            assertTrue(p.get("olmStartFull").getAsString().substring(5, 10).equals(first.get("day").getAsString()));
            assertFalse("an earlier day can be replayed", p.get("olmReplayUrl").getAsString().isEmpty());
        }
    }

    // ---- helpers ----

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private JsonObject login(String phone) throws IOException {
        get("api/v2/sms/smsCode/app", "phone", phone);
        String code = get("standin/sms", "phone", phone).get("code").getAsString();
        JsonObject r = postWithHeader("api/v2/passport/phoneLogin", "code", code, "phone", phone);
        assertEquals(101, r.get("code").getAsInt());
        return r.getAsJsonObject("data");
    }

    private JsonObject detail(String id, String uid) throws IOException {
        return post("app/v1/news/detail", "newsId", id, "userId", uid).getAsJsonObject("data");
    }

    private static Set<Integer> ids(JsonArray a) {
        Set<Integer> s = new HashSet<>();
        for (JsonElement e : a) s.add(e.getAsJsonObject().get("id").getAsInt());
        return s;
    }

    private static String form(String... kv) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return sb.toString();
    }

    private JsonObject get(String path, String... kv) throws IOException {
        return call("GET", path + (kv.length > 0 ? "?" + form(kv) : ""), null, null, null);
    }

    private JsonObject post(String path, String... kv) throws IOException {
        return call("POST", path, form(kv), null, null);
    }

    private JsonObject postWithHeader(String path, String header, String value, String... kv) throws IOException {
        return call("POST", path, form(kv), header, value);
    }

    private int status(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/" + path).openConnection();
        int s = c.getResponseCode();
        c.disconnect();
        return s;
    }

    private JsonObject call(String method, String path, String body, String header, String value) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/" + path).openConnection();
        c.setRequestMethod(method);
        if (header != null) c.setRequestProperty(header, value);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        in.close();
        return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
