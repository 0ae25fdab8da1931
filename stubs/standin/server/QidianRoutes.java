/*
 * Stand-in for the app's own HTTP API server (which cannot be had): the paths only the qidian
 * screens call. Daily check-in (kept per user, else per device; a second check-in on the same day
 * changes nothing), the user's own media accounts with their menu buttons, the tag options of the
 * interest page (a tag is every news channel; hot = how many users or devices chose it) and the
 * vertical short-video list that starts at a given video. The account page the menu buttons open
 * (standin/page/account/ID.html) lists the account's figures and works.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static standin.server.Store.num;
import static standin.server.Store.str;

final class QidianRoutes {
    private static final String V1 = "app/v1/";
    /** the age ranges the interest page offers */
    static final String[] AGES = {"18岁以下", "18-24岁", "25-30岁", "31-40岁", "41-50岁", "50岁以上"};

    private QidianRoutes() {
    }

    static void register(StandInServer s, Store st) {
        s.on(V1 + "mine/checkin", r -> {
            String actor = st.actor(r);
            List<String> days = Store.get(st.checkins, actor, new ArrayList<String>());
            String today = day(0);
            boolean already = !days.isEmpty() && today.equals(days.get(days.size() - 1));
            if (!already) days.add(today);
            JsonObject o = Reply.ok(checkin(days));
            o.addProperty("msg", already ? "今天已经签到过了" : "签到成功");
            return o;
        });

        s.on(V1 + "mine/checkin/today", r -> Reply.ok(checkin(Store.get(st.checkins, st.actor(r), new ArrayList<String>()))));

        s.on(V1 + "user/account", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Reply.fail(Reply.EXPIRED, "请先登录");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : st.accounts) if (str(u, "userId").equals(str(a, "owner"))) mine.add(a);
            if (mine.isEmpty()) return Reply.fail(Reply.EXPIRED, "还没有自媒体账号");
            JsonArray accounts = new JsonArray();
            for (JsonObject a : mine) {
                accounts.add(Reply.obj("id", num(a, "account_id"), "name", str(a, "account_name"), "atName", str(a, "account_name"),
                        "avatar", str(a, "avatar"), "type", str(a, "catename")));
            }
            String page = "{server}/standin/page/account/" + str(mine.get(0), "account_id") + ".html";
            JsonArray buttons = new JsonArray();
            buttons.add(Reply.obj("id", 1, "newsTitle", "我的作品", "newsShowType", 4, "newsOuturl", page + "#works",
                    "objAvatar", "{server}/standin/img/icon-works.png"));
            buttons.add(Reply.obj("id", 2, "newsTitle", "数据概况", "newsShowType", 4, "newsOuturl", page + "#data",
                    "objAvatar", "{server}/standin/img/icon-data.png"));
            JsonObject d = new JsonObject();
            d.add("mpAccount", accounts);
            d.add("buttonList", buttons);
            return Reply.ok(d);
        });

        s.on(V1 + "user/tags/options", r -> {
            JsonArray tags = new JsonArray();
            for (JsonObject c : st.seedList("channels")) {
                if (num(c, "classType") != 0) continue;
                String name = str(c, "className");
                int hot = 0;
                for (JsonObject t : st.userTags.values()) {
                    JsonElement chosen = t.get("tags");
                    if (chosen != null && chosen.isJsonArray()) {
                        for (JsonElement e : chosen.getAsJsonArray()) if (name.equals(e.getAsString())) hot++;
                    }
                }
                tags.add(Reply.obj("name", name, "hot", hot));
            }
            JsonArray ages = new JsonArray();
            for (String a : AGES) ages.add(a);
            JsonObject d = new JsonObject();
            d.add("tags", tags);
            d.add("ages", ages);
            return Reply.ok(d);
        });

        // the given video first, then the others newest first
        s.on(V1 + "video/tik", r -> {
            String actor = st.actor(r);
            List<JsonObject> all = st.visible(MediaRoutes.shortVideos(st), actor);
            JsonObject first = null;
            for (JsonObject v : all) if (str(v, "id").equals(r.str("newsId"))) first = v;
            if (first != null) {
                all.remove(first);
                all.add(0, first);
            }
            return Reply.ok(st.listItems(Reply.page(all, r.page(), r.size()), actor));
        });

        s.prefix("standin/page/account", r -> {
            JsonObject a = st.account(String.valueOf(MiscRoutes.idIn(r.path)));
            if (a == null) return new Reply.Raw(404, "text/html; charset=utf-8", "<h1>404</h1>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            List<JsonObject> works = new ArrayList<>();
            int reads = 0;
            for (JsonObject n : st.news) {
                if (str(a, "account_id").equals(str(n, "mediaAccountId"))) {
                    works.add(n);
                    reads += st.readCount(n);
                }
            }
            works.sort((x, y) -> Long.compare(Store.time(y), Store.time(x)));
            StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(MiscRoutes.esc(str(a, "account_name"))).append("</title></head><body><h1>")
                    .append(MiscRoutes.esc(str(a, "account_name"))).append("</h1><h2 id=\"data\">数据概况</h2><ul><li>订阅 ")
                    .append(st.subscriberCount(a)).append("</li><li>作品 ").append(works.size()).append("</li><li>阅读 ")
                    .append(reads).append("</li></ul><h2 id=\"works\">我的作品</h2><ul>");
            for (JsonObject n : works) {
                sb.append("<li><a href=\"{server}/standin/page/news/").append(num(n, "id")).append(".html\">")
                        .append(MiscRoutes.esc(str(n, "newsTitle"))).append("</a> ").append(MiscRoutes.esc(str(n, "createTime"))).append("</li>");
            }
            return Reply.Raw.html(sb.append("</ul></body></html>").toString());
        });
    }

    /** check-in state: today signed or not, days in a row up to today (or yesterday), total days */
    static JsonObject checkin(List<String> days) {
        boolean signed = !days.isEmpty() && day(0).equals(days.get(days.size() - 1));
        int row = 0;
        int back = signed ? 0 : 1;
        for (int i = days.size() - 1; i >= 0; i--, back++) {
            if (!day(-back).equals(days.get(i))) break;
            row++;
        }
        return Reply.obj("signed", signed ? 1 : 0, "today", day(0), "continuousDays", row, "totalDays", days.size(),
                "lastDay", days.isEmpty() ? "" : days.get(days.size() - 1));
    }

    /** the date `offset` days from today, yyyy-MM-dd */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }
}
