/*
 * Stand-in for the app's own HTTP API server (which cannot be had): the in-memory state, seeded
 * from seed.json (class path /standin/server/seed.json, else the file stubs/standin/server/seed.json).
 * Every reply is computed from this state; writes (comments, likes, follows, orders, ...) change it.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Store {
    final JsonObject seed;
    final long started = System.currentTimeMillis();
    final SecureRandom random = new SecureRandom();

    /** all content by id: news, videos, live events, hotline messages */
    final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    final List<JsonObject> news = new ArrayList<>();
    final List<JsonObject> videos = new ArrayList<>();
    final List<JsonObject> lives = new ArrayList<>();
    final List<JsonObject> hotline = new ArrayList<>();
    final List<JsonObject> accounts = new ArrayList<>();
    final List<JsonObject> goods = new ArrayList<>();
    /** app feedback (意见反馈: news feedback with newsId 0), oldest first */
    final List<JsonObject> feedback = new ArrayList<>();

    /** lifetime of a login token (UserBean.expiresIn), seconds */
    static final int TOKEN_SECONDS = 7200;

    final Map<String, JsonObject> users = new LinkedHashMap<>();
    int nextUserId = 10001;
    /** LA2 tokens issued by api/v2/passport/token: token_id -> token */
    final Map<String, String> passTokens = new HashMap<>();
    /** SMS codes: phone -> {code, expires} */
    final Map<String, String[]> smsCodes = new HashMap<>();
    /** JPush style codes: msg_id -> {phone, code} */
    final Map<String, String[]> jpushCodes = new HashMap<>();
    /** phones whose code was checked recently: phone -> time */
    final Map<String, Long> verifiedPhones = new HashMap<>();
    /** comment tokens handed out by GET_USER_TOKEN: userId -> token */
    final Map<String, String> commentTokens = new HashMap<>();
    /** old password login random codes: sessionId -> randomCode */
    final Map<String, String> randomCodes = new HashMap<>();

    final List<JsonObject> comments = new ArrayList<>();
    int nextCommentId = 1;
    int nextItemId = 5001;
    int nextOrderId = 1;

    /** actor -> liked item ids */
    final Map<String, Set<Integer>> likes = new HashMap<>();
    /** actor -> item id -> time collected (insertion order = time order) */
    final Map<String, LinkedHashMap<Integer, Long>> collects = new HashMap<>();
    /** actor -> item id -> last read time */
    final Map<String, LinkedHashMap<Integer, Long>> reads = new HashMap<>();
    /** actor -> items marked not interesting */
    final Map<String, Set<Integer>> hidden = new HashMap<>();
    /** actor -> followed account ids (陕西号) */
    final Map<String, Set<String>> subs = new HashMap<>();
    /** actor -> followed departments (org) and hotline topics (keyword) */
    final Map<String, Set<String>> follows = new HashMap<>();
    /** comment id -> actors who liked it */
    final Map<Integer, Set<String>> commentLikes = new HashMap<>();
    /** likes tapped in a live's room (each tap counts): live id -> count */
    final Map<Integer, Integer> liveLikes = new HashMap<>();
    /** told of each comment added (the live chat rooms, LiveChatServer) */
    java.util.function.Consumer<JsonObject> commentAdded = c -> { };
    final Map<Integer, Integer> readCounts = new HashMap<>();
    final Map<Integer, Integer> shareCounts = new HashMap<>();
    final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final Map<String, JsonObject> devices = new HashMap<>();
    final Map<String, JsonObject> pushTokens = new HashMap<>();
    /** uploaded files (hotline pictures, account avatars): id -> {content type, bytes}; served at standin/upload/ */
    final Map<Integer, Object[]> uploads = new HashMap<>();
    int nextUploadId = 1;
    /** actor -> user tags {tags, lbs, age, gender} */
    final Map<String, JsonObject> userTags = new HashMap<>();
    /** actor -> days checked in (yyyy-MM-dd, oldest first) */
    final Map<String, List<String>> checkins = new HashMap<>();
    int nextAccountId = 1;

    Store() {
        seed = loadSeed();
        for (JsonElement e : seed.getAsJsonArray("news")) add(news, e.getAsJsonObject(), "news", "ago");
        for (JsonElement e : seed.getAsJsonArray("videos")) add(videos, e.getAsJsonObject(), "video", "ago");
        for (JsonElement e : seed.getAsJsonArray("lives")) add(lives, e.getAsJsonObject(), "live", "startAgo");
        for (JsonElement e : seed.getAsJsonArray("hotlineMessages")) {
            JsonObject m = e.getAsJsonObject();
            add(hotline, m, "hotline", "ago");
            if (m.has("reply")) {
                JsonObject r = m.getAsJsonObject("reply");
                long t = time(m) + r.get("agoAfter").getAsLong() * 60000L;
                r.addProperty("createTime", format(Math.min(t, started)));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            accounts.add(e.getAsJsonObject());
            nextAccountId = Math.max(nextAccountId, num(e.getAsJsonObject(), "account_id") + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("goods")) goods.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject user = newUser(str(u, "phoneNum"), str(u, "nickName"));
            users.remove(str(user, "userId"));
            user.addProperty("userId", str(u, "userId"));
            user.addProperty("uid", str(u, "userId"));
            users.put(str(u, "userId"), user);
            nextUserId = Math.max(nextUserId, Integer.parseInt(str(u, "userId")) + 1);
        }
        List<JsonObject> seeded = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject parent = c.has("replyTo") ? seeded.get(c.get("replyTo").getAsInt()) : null;
            JsonObject made = addComment(c.get("newsId").getAsInt(), users.get(str(c, "userId")), str(c, "comContent"),
                    parent, started - c.get("ago").getAsLong() * 60000L);
            // seeded comments are reviewed ones (comState 0, open to replies); a new one stays 1 (sent)
            made.addProperty("comState", 0);
            seeded.add(made);
        }
    }

    private void add(List<JsonObject> list, JsonObject o, String kind, String agoKey) {
        o.addProperty("kind", kind);
        long t = started - (o.has(agoKey) ? o.get(agoKey).getAsLong() : 0L) * 60000L;
        o.addProperty("time", t);
        o.addProperty("createTime", format(t));
        list.add(o);
        items.put(o.get("id").getAsInt(), o);
    }

    private static JsonObject loadSeed() {
        InputStream in = Store.class.getResourceAsStream("/standin/server/seed.json");
        try {
            if (in == null) {
                File f = new File("stubs/standin/server/seed.json");
                if (!f.exists()) f = new File(System.getProperty("user.dir"), "../stubs/standin/server/seed.json");
                in = new FileInputStream(f);
            }
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found (class path /standin/server/seed.json or stubs/standin/server/seed.json)", e);
        }
    }

    // ---- small helpers ----

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static long time(JsonObject o) {
        return o.get("time").getAsLong();
    }

    static String format(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(t));
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static <K, V> V get(Map<K, V> m, K k, V def) {
        V v = m.get(k);
        if (v == null) {
            v = def;
            m.put(k, v);
        }
        return v;
    }

    List<JsonObject> seedList(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = seed.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    // ---- uploads ----

    /** keeps the bytes and returns the address they are served at */
    String saveUpload(String type, String filename, byte[] bytes) {
        String t = type == null || type.isEmpty() || type.endsWith("/*") ? typeOf(filename) : type;
        int id = nextUploadId++;
        uploads.put(id, new Object[]{t, bytes});
        String ext = t.startsWith("image/") ? "." + t.substring(6).replace("jpeg", "jpg") : "";
        return "{server}/standin/upload/" + id + ext;
    }

    /** a "data:image/png;base64,..." text (or bare base64) as an upload; null when it is not base64 */
    String saveBase64(String data) {
        String t = "image/png";
        String b = data.trim();
        if (b.startsWith("data:")) {
            int comma = b.indexOf(',');
            if (comma < 0) return null;
            String head = b.substring(5, comma);
            if (!head.isEmpty()) t = head.split(";")[0];
            b = b.substring(comma + 1);
        }
        try {
            byte[] bytes = java.util.Base64.getMimeDecoder().decode(b.replace(' ', '+'));
            return bytes.length == 0 ? null : saveUpload(t, null, bytes);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static String typeOf(String filename) {
        String f = filename == null ? "" : filename.toLowerCase(Locale.ROOT);
        if (f.endsWith(".png")) return "image/png";
        if (f.endsWith(".jpg") || f.endsWith(".jpeg")) return "image/jpeg";
        if (f.endsWith(".gif")) return "image/gif";
        if (f.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    // ---- users ----

    JsonObject newUser(String phone, String nick) {
        String id = String.valueOf(nextUserId++);
        JsonObject u = new JsonObject();
        u.addProperty("userId", id);
        u.addProperty("uid", id);
        u.addProperty("userName", phone.isEmpty() ? "user" + id : phone);
        u.addProperty("nickName", nick.isEmpty() ? "用户" + id.substring(id.length() - 4) : nick);
        u.addProperty("phoneNum", phone);
        u.addProperty("facePicurl", "{server}/standin/img/avatar-" + id + ".png");
        u.addProperty("sex", "0");
        u.addProperty("email", "");
        u.addProperty("integral", num(seed, "newUserIntegral"));
        u.addProperty("isExist", 1);
        u.addProperty("expiresIn", TOKEN_SECONDS);
        u.addProperty("refreshToken", hex(16));
        rotateToken(u);
        users.put(id, u);
        return u;
    }

    void rotateToken(JsonObject u) {
        u.addProperty("token", hex(16));
        u.addProperty("tokenId", hex(8));
        u.addProperty("tokenTime", System.currentTimeMillis() / 1000);
    }

    JsonObject userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (JsonObject u : users.values()) if (phone.equals(str(u, "phoneNum"))) return u;
        return null;
    }

    JsonObject userByUid(String uid) {
        if (uid == null || uid.isEmpty()) return null;
        JsonObject u = users.get(uid);
        if (u != null) return u;
        for (JsonObject x : users.values()) if (uid.equals(str(x, "uid"))) return x;
        return null;
    }

    /** the logged-in user of a request: userId / memberid parameter, Bearer token id, or token header */
    JsonObject user(Req r) {
        JsonObject u = userByUid(r.any("userId", "memberid"));
        if (u != null) return u;
        String auth = r.header("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            String rest = auth.substring(7);
            for (JsonObject x : users.values()) {
                String tid = str(x, "tokenId");
                if (!tid.isEmpty() && rest.startsWith(tid)) return fresh(x) ? x : null;
            }
        }
        String token = r.header("token");
        if (token != null) for (JsonObject x : users.values()) if (token.equals(str(x, "token"))) return fresh(x) ? x : null;
        return null;
    }

    /** the login token is still valid */
    static boolean fresh(JsonObject u) {
        return System.currentTimeMillis() / 1000 - u.get("tokenTime").getAsLong() < TOKEN_SECONDS;
    }

    /** who a like/collect/read belongs to: the user, else the device */
    String actor(Req r) {
        JsonObject u = user(r);
        return u != null ? "u:" + str(u, "userId") : "d:" + r.deviceId();
    }

    JsonObject publicUser(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("passwordMd5");
        o.remove("thirdKey");
        o.remove("tokenTime");
        o.addProperty("subNum", get(subs, "u:" + str(u, "userId"), new HashSet<String>()).size());
        return o;
    }

    // ---- comments ----

    JsonObject addComment(int newsId, JsonObject user, String content, JsonObject parent, long t) {
        JsonObject c = new JsonObject();
        c.addProperty("id", nextCommentId++);
        c.addProperty("newsId", newsId);
        c.addProperty("userId", str(user, "userId"));
        c.addProperty("nickname", str(user, "nickName"));
        c.addProperty("facePicurl", str(user, "facePicurl"));
        c.addProperty("comContent", content);
        c.addProperty("time", t);
        c.addProperty("createTime", format(t));
        c.addProperty("pubLocation", "来自陕西");
        c.addProperty("comState", 1);
        if (parent != null) {
            int host = num(parent, "hostCommentId") > 0 ? num(parent, "hostCommentId") : num(parent, "id");
            c.addProperty("hostCommentId", host);
            c.addProperty("parentId", num(parent, "id"));
            c.addProperty("parUserId", str(parent, "userId"));
            c.addProperty("parNickname", str(parent, "nickname"));
        } else {
            c.addProperty("hostCommentId", 0);
        }
        comments.add(c);
        commentAdded.accept(c);
        return c;
    }

    List<JsonObject> topComments(int newsId) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            if (num(c, "newsId") == newsId && num(c, "hostCommentId") == 0 && !c.has("deleted")) out.add(c);
        }
        return out;
    }

    List<JsonObject> replies(int hostId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments) {
            if (num(c, "hostCommentId") == hostId && !c.has("deleted")) out.add(c);
        }
        return out;
    }

    int commentCount(int newsId) {
        int n = 0;
        for (JsonObject c : comments) if (num(c, "newsId") == newsId && !c.has("deleted")) n++;
        return n;
    }

    JsonObject commentView(JsonObject c, String actor, boolean withReplies) {
        JsonObject o = c.deepCopy();
        o.remove("time");
        Set<String> l = get(commentLikes, num(c, "id"), new HashSet<String>());
        o.addProperty("likeNum", l.size());
        o.addProperty("isLike", l.contains(actor) ? 1 : 0);
        if (withReplies) {
            List<JsonObject> rs = replies(num(c, "id"));
            o.addProperty("hasReply", !rs.isEmpty());
            JsonArray data = new JsonArray();
            for (JsonObject r : Reply.page(rs, 1, 2)) data.add(commentView(r, actor, false));
            o.add("replyList", Reply.obj("data", data, "page", Reply.obj("count", rs.size()), "switch", rs.size() > 2 ? 1 : 0));
        }
        return o;
    }

    // ---- content views ----

    int likeCount(int id) {
        int n = 0;
        for (Set<Integer> s : likes.values()) if (s.contains(id)) n++;
        return n;
    }

    int collectCount(int id) {
        int n = 0;
        for (Map<Integer, Long> m : collects.values()) if (m.containsKey(id)) n++;
        return n;
    }

    int readCount(JsonObject it) {
        Integer n = readCounts.get(num(it, "id"));
        return num(it, "readNum") + (n == null ? 0 : n);
    }

    JsonObject account(String id) {
        for (JsonObject a : accounts) if (str(a, "account_id").equals(id)) return a;
        return null;
    }

    JsonObject column(int id) {
        for (JsonObject c : seedList("columns")) if (num(c, "id") == id) return c;
        return null;
    }

    private static final String[] INTERNAL = {"kind", "time", "ago", "startAgo", "channelId", "newsContent", "pictures",
            "hideInChannel", "top", "banner", "push", "city", "deptId", "topicId", "content", "reply", "cate", "topicSubClassId",
            "columnId", "audio", "videoUrl", "liveclassid", "nickname", "owner", "attachments", "mediaAccountId", "state"};

    /** The key the app's AESUtils decodes "newsView" (the read count) with. */
    static final String NEWS_VIEW_KEY = "cnwestNewsView16";

    /** The read count as the app reads it: AES/ECB/PKCS5 with the shared key, then Base64. */
    static String encodeNewsView(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(NEWS_VIEW_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** an item as NewsListBean keys, with this actor's like/collect state */
    JsonObject listItem(JsonObject it, String actor) {
        JsonObject o = it.deepCopy();
        for (String k : INTERNAL) o.remove(k);
        int id = num(it, "id");
        String kind = str(it, "kind");
        if (!o.has("newsShowType")) o.addProperty("newsShowType", "hotline".equals(kind) ? 101 : 1);
        if (!o.has("newsListType")) o.addProperty("newsListType", 2);
        o.addProperty("likeNum", likeCount(id));
        o.addProperty("isLike", get(likes, actor, new HashSet<Integer>()).contains(id) ? 1 : 0);
        o.addProperty("collectNum", collectCount(id));
        o.addProperty("isCollect", get(collects, actor, new LinkedHashMap<Integer, Long>()).containsKey(id) ? 1 : 0);
        int cn = commentCount(id);
        o.addProperty("commentNum", cn);
        o.addProperty("newsCommentNum", cn);
        o.addProperty("newsCommentNumSwitch", 1);
        o.addProperty("newsUnlikeSwitch", 1);
        o.addProperty("likeSwitch", 1);
        o.addProperty("commentSwitch", 1);
        o.addProperty("collectSwitch", 1);
        int reads = readCount(it);
        o.addProperty("readNum", reads);
        o.addProperty("readNumStr", reads >= 10000 ? String.format(Locale.CHINA, "%.1f万", reads / 10000.0) : String.valueOf(reads));
        o.addProperty("newsView", encodeNewsView(String.valueOf(reads)));
        o.addProperty("shareUrl", "{server}/standin/page/news/" + id + ".html");
        // a topic item (专题) opens its topic page by this id (topic/detail?topicid=)
        if (num(it, "newsShowType") == 3) o.addProperty("showTopicId", id);
        if ("video".equals(kind)) {
            JsonObject media = it.getAsJsonObject("videoUrl");
            o.add(num(it, "audio") == 1 ? "newsAudiourl" : "newsVideourl", media);
            if (!o.has("newsListpicurl")) {
                JsonArray pics = new JsonArray();
                pics.add(str(media, "picurl"));
                o.add("newsListpicurl", pics);
            }
            JsonObject col = column(num(it, "columnId"));
            o.addProperty("moreNewsClassId", num(it, "columnId"));
            o.addProperty("newsCateId", String.valueOf(num(it, "columnId")));
            o.addProperty("newsCateName", str(col, "videoClassName"));
            o.addProperty("newsCateThumb", str(col, "videoClassIcon"));
        }
        if ("live".equals(kind)) {
            o.addProperty("liveId", String.valueOf(id));
            o.addProperty("startTime", str(it, "createTime"));
            // the most viewers an event had: its views, as no one is counted watching at once
            o.addProperty("maxView", String.valueOf(reads));
            long start = time(it);
            long weekEnd = started + (7 - java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) + 1) * 86400000L;
            o.addProperty("duringTime", start > started && start > weekEnd ? 1 : 0);
        }
        if ("hotline".equals(kind)) {
            o.addProperty("newsSummary", str(it, "content"));
            o.addProperty("objName", str(it, "nickname"));
            JsonObject dept = department(num(it, "deptId"));
            o.addProperty("newsFrom", str(dept, "name"));
            o.addProperty("newsState", it.has("reply") ? 1 : 0);
            o.addProperty("topicClassId", num(it, "topicId"));
            o.addProperty("moreNewsClassId", num(it, "topicId"));
        }
        if (it.has("mediaAccountId")) {
            JsonObject a = account(str(it, "mediaAccountId"));
            o.addProperty("mediaAccountId", str(a, "account_id"));
            // the app follows an account by its open id (itemHash of sub/data): the account id here
            o.addProperty("mediaOpenId", str(a, "account_id"));
            o.addProperty("mediaAccountName", str(a, "account_name"));
            o.addProperty("mediaAccountAvatar", str(a, "avatar"));
            o.addProperty("mediaAccountDescription", str(a, "description"));
            o.addProperty("mediaIsSubscribe", get(subs, actor, new HashSet<String>()).contains(str(a, "account_id")) ? 1 : 0);
            o.addProperty("mediaSubscribeNum", subscriberCount(a));
            o.addProperty("mediaIsVerify", str(a, "is_verify"));
            o.addProperty("objName", str(a, "account_name"));
            o.addProperty("objAvatar", str(a, "avatar"));
        }
        return o;
    }

    List<JsonObject> listItems(List<JsonObject> its, String actor) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : its) out.add(listItem(it, actor));
        return out;
    }

    /** VideoBean keys */
    JsonObject videoItem(JsonObject it, String actor) {
        JsonObject l = listItem(it, actor);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "newsTitle", "createTime", "likeNum", "isLike", "likeSwitch", "isCollect", "collectNum",
                "moreNewsClassId", "newsCateThumb", "newsCateName", "newsCateId", "newsEpisode", "newsListTags", "shareUrl",
                "commentNum", "readNumStr"}) {
            if (l.has(k)) o.add(k, l.get(k));
        }
        o.add("videoUrl", it.get("videoUrl"));
        o.addProperty("postcard", "1");
        o.addProperty("readSwitch", 1);
        return o;
    }

    int subscriberCount(JsonObject a) {
        int n = num(a, "baseSubscribers");
        for (Set<String> s : subs.values()) if (s.contains(str(a, "account_id"))) n++;
        return n;
    }

    /** SubscriptionBean keys */
    JsonObject accountView(JsonObject a, String actor) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"account_id", "account_name", "avatar", "desc", "description", "is_verify", "area_id"}) {
            o.add(k, a.get(k));
        }
        o.addProperty("type", str(a, "catename"));
        o.addProperty("mediaOpenId", str(a, "account_id"));
        o.addProperty("mediaIsVerify", str(a, "is_verify"));
        o.addProperty("subscribeNum", String.valueOf(subscriberCount(a)));
        o.addProperty("issubscribe", get(subs, actor, new HashSet<String>()).contains(str(a, "account_id")) ? 1 : 0);
        JsonObject last = null;
        int total = 0;
        for (JsonObject n : news) {
            if (!str(a, "account_id").equals(str(n, "mediaAccountId"))) continue;
            total++;
            if (last == null || time(n) > time(last)) last = n;
        }
        o.addProperty("mediaNewsListTotal", total);
        o.addProperty("is_update", last != null && started - time(last) < 86400000L ? 1 : 0);
        if (last != null) {
            o.addProperty("content_title", str(last, "newsTitle"));
            o.addProperty("content_time", String.valueOf(time(last) / 1000));
            o.addProperty("title", str(last, "newsTitle"));
            o.addProperty("contentId", str(last, "id"));
            o.addProperty("createTime", str(last, "createTime"));
            JsonArray pics = last.getAsJsonArray("newsListpicurl");
            o.addProperty("contentThumb", pics != null && pics.size() > 0 ? pics.get(0).getAsString() : "");
        }
        return o;
    }

    List<JsonObject> accountViews(List<JsonObject> as, String actor) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : as) out.add(accountView(a, actor));
        return out;
    }

    JsonObject department(int oid) {
        for (JsonObject g : seedList("departments")) {
            if (num(g, "oid") == oid) return g;
            for (JsonElement e : g.getAsJsonArray("son")) {
                if (num(e.getAsJsonObject(), "oid") == oid) return e.getAsJsonObject();
            }
        }
        return null;
    }

    List<JsonObject> allDepartments() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : seedList("departments")) {
            for (JsonElement e : g.getAsJsonArray("son")) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** items visible to an actor (minus those marked not interesting), newest first */
    List<JsonObject> visible(List<JsonObject> src, String actor) {
        Set<Integer> h = get(hidden, actor, new HashSet<Integer>());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : src) if (!h.contains(num(it, "id"))) out.add(it);
        out.sort((a, b) -> Long.compare(time(b), time(a)));
        return out;
    }
}
