/*
 * Stand-in for the app's own HTTP API server (which cannot be had): welcome item, theme, app
 * update, weather, location (geo), statistics switch, push token, user messages (push history,
 * my comments and replies, reading history), and the server's own pages, pictures, files and uploads.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static standin.server.Store.num;
import static standin.server.Store.str;

final class MiscRoutes {
    private static final String V1 = "app/v1/";
    private static final Pattern SIZE = Pattern.compile("(\\d{2,4})x(\\d{2,4})");

    private MiscRoutes() {
    }

    static void register(StandInServer s, Store st) {
        s.on(V1 + "welcome", r -> {
            JsonObject w = st.seed.getAsJsonObject("welcome").deepCopy();
            int width = Math.max(100, Math.min(r.num("width", 1080), 2160));
            int height = Math.max(100, Math.min(r.num("height", 1920), 3840));
            w.addProperty("welcomePicurl", str(w, "welcomePicurl").replace("{w}", String.valueOf(width)).replace("{h}", String.valueOf(height)));
            JsonObject it = st.items.get(num(w, "id"));
            if (it != null) {
                w.addProperty("newsTitle", str(it, "newsTitle"));
                w.addProperty("newsShowType", num(it, "newsShowType"));
            }
            return Reply.ok(w);
        });

        s.on(V1 + "theme", r -> {
            JsonObject t = st.seed.getAsJsonObject("theme").deepCopy();
            String ppi = r.has("ppi") ? r.str("ppi") : "2x";
            String gray = str(st.seed.getAsJsonObject("app"), "graySwitch");
            for (String mode : new String[]{"light", "dark"}) {
                JsonObject m = t.getAsJsonObject(mode);
                for (String k : new String[]{"normal", "active"}) {
                    JsonArray out = new JsonArray();
                    for (com.google.gson.JsonElement e : m.getAsJsonArray(k)) out.add(e.getAsString().replace(".png", "@" + ppi + ".png"));
                    m.add(k, out);
                }
            }
            List<String> kws = NewsRoutes.hotKeywords(st);
            if (!kws.isEmpty()) t.addProperty("hotSearch", kws.get(0));
            t.addProperty("graySwitch", gray);
            JsonObject o = Reply.ok(t);
            o.addProperty("graySwitch", gray);
            return o;
        });

        s.on(V1 + "update", r -> {
            JsonObject app = st.seed.getAsJsonObject("app");
            return Reply.ok(Reply.obj("uptVersion", String.valueOf(num(app, "versionCode")), "uptVersionName", str(app, "versionName"),
                    "uptDescribe", str(app, "updateText"), "uptUrl", "{server}/standin/files/app-" + str(app, "versionName") + ".apk",
                    "foreUpdate", false));
        });

        s.on(V1 + "weather", r -> {
            String city = r.has("city") ? r.str("city") : "西安市";
            JsonObject w = st.seed.getAsJsonObject("weather").getAsJsonObject(city);
            if (w == null) w = st.seed.getAsJsonObject("weather").getAsJsonObject(city + "市");
            if (w == null) return Reply.fail(Reply.FAILED, "暂无该城市天气");
            JsonObject o = w.deepCopy();
            o.addProperty("city", city);
            o.addProperty("newsCity", city);
            o.addProperty("newsTemp", str(w, "temp"));
            o.addProperty("newsTempUnit", "℃");
            o.addProperty("updateTime", Store.format(System.currentTimeMillis()));
            return Reply.ok(o);
        });

        s.on("api/v3/hadoop/switch", r -> Reply.ok(Reply.obj("sw", str(st.seed.getAsJsonObject("app"), "dataSwitch"))));

        s.on("geo/regeo", r -> {
            String[] ll = r.str("location").split(",");
            if (ll.length != 2) return Reply.fail(Reply.FAILED, "location 应为 经度,纬度");
            double lng;
            double lat;
            try {
                lng = Double.parseDouble(ll[0]);
                lat = Double.parseDouble(ll[1]);
            } catch (NumberFormatException e) {
                return Reply.fail(Reply.FAILED, "location 应为 经度,纬度");
            }
            JsonObject best = null;
            double bestD = Double.MAX_VALUE;
            for (JsonObject c : st.seedList("cities")) {
                double d = Math.pow(c.get("lng").getAsDouble() - lng, 2) + Math.pow(c.get("lat").getAsDouble() - lat, 2);
                if (d < bestD) {
                    bestD = d;
                    best = c;
                }
            }
            return Reply.ok(Reply.obj("city", str(best, "name"), "province", "陕西省"));
        });

        s.on("app/addPushToken", r -> {
            if (!r.has("pushToken")) return Reply.fail(Reply.FAILED, "缺少 pushToken");
            JsonObject t = new JsonObject();
            for (Map.Entry<String, String> e : r.params.entrySet()) t.addProperty(e.getKey(), e.getValue());
            st.pushTokens.put(r.deviceId(), t);
            return Reply.ok();
        });

        s.on("standin/push-tokens", r -> Reply.obj("list", Reply.arr(new ArrayList<>(st.pushTokens.values()))));

        // ---- user messages ----
        s.on(V1 + "message/push", r -> {
            String actor = st.actor(r);
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject n : st.news) if (num(n, "push") == 1) in.add(n);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : st.listItems(Reply.page(st.visible(in, actor), r.page(), r.size()), actor)) {
                v.addProperty("pushTime", str(v, "createTime"));
                list.add(v);
            }
            // the hotline replies (留言) of a known user come after the push news
            return Reply.ok(Reply.obj("tab", st.user(r) == null ? tabs("推送消息") : tabs("推送消息", "热线留言"), "list", list));
        });

        s.on(V1 + "message/comment", r -> {
            String actor = st.actor(r);
            JsonObject u = st.user(r);
            List<JsonObject> list = new ArrayList<>();
            if (u != null) {
                for (JsonObject c : Reply.page(r.num("tab", 0) == 1 ? repliesTo(st, u) : byUser(st, u), r.page(), r.size())) {
                    JsonObject it = st.items.get(num(c, "newsId"));
                    if (it == null) continue;
                    JsonObject v = st.listItem(it, actor);
                    v.addProperty("commentId", num(c, "id"));
                    v.addProperty("newsCommentContent", str(c, "comContent"));
                    v.addProperty("commentSummary", str(c, "nickname") + "：" + str(c, "comContent"));
                    v.addProperty("newsCommentSubDate", str(c, "createTime").substring(0, 10));
                    v.addProperty("newsCommentSubTime", str(c, "createTime").substring(11, 16));
                    list.add(v);
                }
            }
            return Reply.ok(Reply.obj("tab", tabs("我的评论", "回复我的"), "list", list));
        });

        s.on(V1 + "message/read", r -> {
            String actor = st.actor(r);
            LinkedHashMap<Integer, Long> reads = Store.get(st.reads, actor, new LinkedHashMap<Integer, Long>());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject it : Reply.page(NewsRoutes.history(st, actor), r.page(), r.size())) {
                JsonObject v = st.listItem(it, actor);
                v.addProperty("viewDate", Store.format(reads.get(num(it, "id"))));
                list.add(v);
            }
            return Reply.ok(Reply.obj("tab", tabs("阅读记录"), "list", list));
        });

        s.on(V1 + "message/list", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Reply.fail(Reply.EXPIRED, "请先登录");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Reply.page(repliesTo(st, u), r.page(), r.size())) {
                JsonObject m = new JsonObject();
                m.addProperty("msgType", "3");
                m.addProperty("commentId", str(c, "id"));
                m.addProperty("userId", str(c, "userId"));
                m.addProperty("nickName", str(c, "nickname"));
                m.addProperty("facePicurl", str(c, "facePicurl"));
                m.addProperty("createTime", str(c, "createTime"));
                m.addProperty("comContent", str(c, "comContent"));
                for (JsonObject p : st.comments) {
                    if (num(p, "id") == num(c, "parentId")) m.add("toUserInfo", Reply.obj("nickName", str(p, "nickname"), "comContent", str(p, "comContent")));
                }
                JsonObject it = st.items.get(num(c, "newsId"));
                if (it != null) m.add("news", st.listItem(it, st.actor(r)));
                out.add(m);
            }
            if (out.isEmpty() && r.page() > 1) return Reply.fail(Reply.REFUSED, "没有更多了");
            return Reply.ok(out);
        });

        // ---- the server's own pages, pictures and files ----
        s.prefix("sxtt/agreements", r -> page(st, r.path.contains("privacy") ? "privacyPolicy" : "userAgreement"));
        s.on("app/member/integral/rule", r -> page(st, "integralRule"));
        s.prefix("standin/page/news", r -> {
            JsonObject it = st.items.get(idIn(r.path));
            if (it == null) return new Reply.Raw(404, "text/html; charset=utf-8", "<h1>404</h1>".getBytes(StandardCharsets.UTF_8));
            String body = str(it, "newsContent");
            if (body.isEmpty()) body = "<p>" + esc(it.has("content") ? str(it, "content") : str(it, "newsSummary")) + "</p>";
            return Reply.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(str(it, "newsTitle")) + "</title></head><body><h1>"
                    + esc(str(it, "newsTitle")) + "</h1><p>" + esc(str(it, "createTime")) + " " + esc(str(it, "newsFrom")) + "</p>" + body + "</body></html>");
        });
        s.prefix("standin/page/channel", r -> {
            int ch = idIn(r.path);
            StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body")
                    .append("night".equals(r.str("readmode")) ? " style=\"background:#222;color:#ddd\"" : "").append("><ul>");
            for (JsonObject n : st.visible(st.news, st.actor(r))) {
                if (num(n, "channelId") == ch) {
                    sb.append("<li><a href=\"{server}/standin/page/news/").append(num(n, "id")).append(".html\">")
                            .append(esc(str(n, "newsTitle"))).append("</a></li>");
                }
            }
            return Reply.Raw.html(sb.append("</ul></body></html>").toString());
        });
        s.prefix("standin/page", r -> Reply.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>/"
                + esc(r.path) + "</p></body></html>"));
        s.prefix("standin/img", r -> png(r.path));
        s.prefix("share/pic", r -> png(r.path));
        s.prefix("pic", r -> png(r.path));
        s.prefix("app/share/pic", r -> png(r.path));
        s.prefix("radio/images", r -> png(r.path));
        s.prefix("standin/upload", r -> {
            int id = idIn(r.path.replaceAll("\\.[A-Za-z]+$", ""));
            Object[] f = st.uploads.get(id);
            if (f == null) return new Reply.Status(404, Reply.fail(404, "no such upload: /" + r.path));
            return new Reply.Raw(200, (String) f[0], (byte[]) f[1]);
        });
        s.prefix("standin/media", r -> new Reply.Raw(200, "application/octet-stream", new byte[0]));
        s.prefix("standin/files", r -> new Reply.Raw(200, "application/vnd.android.package-archive",
                ("stand-in file " + r.path).getBytes(StandardCharsets.UTF_8)));
    }

    static JsonArray tabs(String... names) {
        JsonArray a = new JsonArray();
        // the tab id is what the app sends back as "tab" for that page
        for (String n : names) a.add(Reply.obj("id", a.size(), "name", n));
        return a;
    }

    static List<JsonObject> byUser(Store st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = st.comments.size() - 1; i >= 0; i--) {
            JsonObject c = st.comments.get(i);
            if (str(c, "userId").equals(str(u, "userId")) && !c.has("deleted")) out.add(c);
        }
        return out;
    }

    static List<JsonObject> repliesTo(Store st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = st.comments.size() - 1; i >= 0; i--) {
            JsonObject c = st.comments.get(i);
            if (str(c, "parUserId").equals(str(u, "userId")) && !str(c, "userId").equals(str(u, "userId")) && !c.has("deleted")) out.add(c);
        }
        return out;
    }

    static Reply.Raw page(Store st, String key) {
        JsonArray p = st.seed.getAsJsonObject("pages").getAsJsonArray(key);
        return Reply.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(p.get(0).getAsString())
                + "</title></head><body><h1>" + esc(p.get(0).getAsString()) + "</h1><p>" + esc(p.get(1).getAsString()) + "</p></body></html>");
    }

    static int idIn(String path) {
        Matcher m = Pattern.compile("(\\d+)(\\.html)?$").matcher(path);
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** a plain picture: size from "WxH" in the name (else 320x200), colour from the name */
    static Reply.Raw png(String path) throws IOException {
        int w = 320;
        int h = 200;
        Matcher m = SIZE.matcher(path);
        if (m.find()) {
            w = Math.max(16, Math.min(Integer.parseInt(m.group(1)), 2160));
            h = Math.max(16, Math.min(Integer.parseInt(m.group(2)), 3840));
        } else if (path.contains("avatar") || path.contains("icon") || path.contains("tab-")) {
            w = 96;
            h = 96;
        }
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (path.hashCode() & 0xffff) / 65536f;
        g.setColor(Color.getHSBColor(hue, 0.35f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor(hue, 0.5f, 0.6f));
        g.fillRect(0, h * 3 / 4, w, h / 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply.Raw(200, "image/png", out.toByteArray());
    }
}
