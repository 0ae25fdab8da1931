/*
 * Stand-in for the app's own HTTP API server (which cannot be had): short videos, video columns,
 * audio programmes, live events, TV and radio channels (what is on now is computed from the clock;
 * programme lists for today and the six days before, ended programmes with a replay address) and
 * the live events shown under a TV channel (those of its liveclassid).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static standin.server.Store.num;
import static standin.server.Store.str;

final class MediaRoutes {
    private static final String V1 = "app/v1/";
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /** days of a programme list: today and the days before */
    static final int MENU_DAYS = 7;

    private MediaRoutes() {
    }

    static void register(StandInServer s, Store st) {
        s.on(V1 + "video/recommend", r -> {
            String actor = st.actor(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : Reply.page(st.visible(shortVideos(st), actor), r.page(), r.size())) out.add(st.videoItem(v, actor));
            return Reply.ok(out);
        });

        s.on(V1 + "video/first", r -> {
            String actor = st.actor(r);
            return Reply.ok(st.listItems(Reply.page(st.visible(shortVideos(st), actor), r.page(), r.size()), actor));
        });

        s.on(V1 + "video/detail", r -> {
            String actor = st.actor(r);
            JsonObject v = st.items.get(r.num("videoid", 0));
            if (v == null || !"video".equals(str(v, "kind"))) return Reply.fail(Reply.FAILED, "视频不存在");
            int col = r.num("newsclassid", num(v, "columnId"));
            List<JsonObject> same = new ArrayList<>();
            List<JsonObject> other = new ArrayList<>();
            for (JsonObject x : st.visible(st.videos, actor)) {
                if (num(x, "id") == num(v, "id")) continue;
                (num(x, "columnId") == col ? same : other).add(x);
            }
            JsonObject d = new JsonObject();
            d.add("videoDetail", st.videoItem(v, actor));
            d.add("cateLists", videos(st, Reply.page(same, r.page(), r.size()), actor));
            d.add("recommendLists", videos(st, Reply.page(other, 1, 4), actor));
            return Reply.ok(d);
        });

        s.on(V1 + "video/column/news", r -> {
            String actor = st.actor(r);
            return Reply.ok(videos(st, Reply.page(st.visible(columnItems(st, r.num("newsclassid", 0)), actor), r.page(), r.size()), actor));
        });

        s.on(V1 + "video/column/list", r -> {
            String actor = st.actor(r);
            JsonArray list = videos(st, Reply.page(st.visible(columnItems(st, r.num("newsclassid", 0)), actor), r.page(), r.size()), actor);
            return Reply.ok(Reply.obj("newslist", list));
        });

        s.on(V1 + "video/columns", r -> {
            String tag = r.str("newstags");
            List<JsonObject> cols = new ArrayList<>();
            for (JsonObject c : st.seedList("columns")) {
                if (tag.isEmpty() || tag.equals(str(c, "tag")) || tag.equals(str(c, "id"))) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("shareCateUrl", "{server}/standin/page/column/" + num(c, "id") + ".html");
                    o.addProperty("newsTitle", str(c, "videoClassName"));
                    o.add("newsListpicurl", Reply.arr(java.util.Collections.singletonList(str(c, "videoClassIcon"))));
                    o.addProperty("moreNewsClassId", num(c, "id"));
                    o.remove("tag");
                    o.remove("audio");
                    cols.add(o);
                }
            }
            List<String> tags = new ArrayList<>();
            for (JsonObject c : st.seedList("columns")) if (!tags.contains(str(c, "tag"))) tags.add(str(c, "tag"));
            return Reply.ok(Reply.obj("cateLists", cols, "tagLists", tags));
        });

        s.on(V1 + "video/channel/detail", r -> {
            String actor = st.actor(r);
            List<JsonObject> all = st.visible(columnItems(st, r.num("newsclassid", 0)), actor);
            return Reply.ok(Reply.obj("total", all.size(), "datalists", st.listItems(Reply.page(all, r.page(), r.size()), actor)));
        });

        // ---- live events ----
        s.on(V1 + "live/class", r -> Reply.ok(st.seedList("liveClasses")));

        s.on(V1 + "live/list", r -> {
            String actor = st.actor(r);
            if ("liveinfo".equals(r.str("m"))) {
                int id = r.num("id", 0);
                JsonObject it = st.items.get(id);
                if (it == null) return Reply.fail(Reply.FAILED, "直播不存在");
                if ("like".equals(r.str("action"))) return NewsRoutes.like(st, r, id, true);
                return Reply.ok(st.listItem(it, actor));
            }
            int cls = r.num("liveclassid", 0);
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject l : st.lives) if (cls == 0 || cls == 10 || num(l, "liveclassid") == cls) in.add(l);
            // 0-based page here (the app sends index - 1)
            return Reply.ok(st.listItems(Reply.page(st.visible(in, actor), r.num("page", 0) + 1, r.size()), actor));
        });

        // lives: those on air (listType 302, first page) and the ended ones to watch again (303,
        // paged); prevLives: the trailers, events still to start (304, soonest first), on page 1
        s.on(V1 + "live/recommend", r -> {
            String actor = st.actor(r);
            List<JsonObject> onAir = new ArrayList<>();
            List<JsonObject> coming = new ArrayList<>();
            List<JsonObject> past = new ArrayList<>();
            for (JsonObject l : st.visible(st.lives, actor)) {
                if (num(l, "newsState") == 1) onAir.add(l);
                else (Store.time(l) > System.currentTimeMillis() ? coming : past).add(l);
            }
            coming.sort((a, b) -> Long.compare(Store.time(a), Store.time(b)));
            past.sort((a, b) -> Long.compare(Store.time(b), Store.time(a)));
            int size = r.num("pagesize", 20);
            int page = r.num("p", 0) + 1;
            List<JsonObject> lives = new ArrayList<>();
            if (page == 1) for (JsonObject l : onAir) lives.add(typed(st.listItem(l, actor), 302));
            for (JsonObject l : Reply.page(past, page, size)) lives.add(typed(st.listItem(l, actor), 303));
            List<JsonObject> trailers = new ArrayList<>();
            if (page == 1) for (JsonObject l : coming) trailers.add(typed(st.listItem(l, actor), 304));
            JsonObject o = new JsonObject();
            o.add("lives", Reply.obj("list", lives));
            o.add("prevLives", Reply.obj("total", String.valueOf(coming.size()), "list", trailers));
            return o;
        });

        // ---- TV and radio ----
        s.on(V1 + "tv/channels", r -> {
            String actor = st.actor(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.seedList("tv")) {
                JsonObject o = channelView(t, 0);
                o.add("cateLists", Reply.arr(st.listItems(Reply.page(tvItems(st, t, actor), 1, 3), actor)));
                out.add(o);
            }
            return Reply.ok(out);
        });

        // the items under a TV channel, paged (the first three are its cateLists above)
        s.on(V1 + "tv/news", r -> {
            String actor = st.actor(r);
            JsonObject t = channel(st, r.num("newschannelid", 0));
            if (t == null || !t.has("onlineName")) return Reply.fail(Reply.FAILED, "频道不存在");
            return Reply.ok(st.listItems(Reply.page(tvItems(st, t, actor), r.page(), r.size()), actor));
        });

        // type tv / 1: TV channels; radio / 2: radio channels; otherwise both
        s.on(V1 + "tvradio/channels", r -> {
            String type = r.str("type").toLowerCase(Locale.ROOT);
            boolean tv = !type.equals("radio") && !type.equals("2");
            boolean radio = !type.equals("tv") && !type.equals("1");
            List<JsonObject> out = new ArrayList<>();
            if (tv) for (JsonObject t : st.seedList("tv")) out.add(Reply.obj("id", num(t, "id"), "name", str(t, "onlineName")));
            if (radio) for (JsonObject t : st.seedList("radio")) out.add(Reply.obj("id", num(t, "id"), "name", str(t, "radioName")));
            return Reply.ok(out);
        });

        // id: a day of onlineMenuDays (channel id * 10 + day), or a channel id for today
        s.on(V1 + "tvradio/menu", r -> {
            int id = r.num("id", 0);
            JsonObject t = channel(st, id);
            int offset = 0;
            if (t == null) {
                t = channel(st, id / 10);
                offset = id % 10 - (MENU_DAYS - 1);
            }
            if (t == null || offset > 0) return Reply.fail(Reply.FAILED, "节目单不存在");
            JsonObject o = channelView(t, offset);
            if (t.has("onlineName")) {
                o.addProperty("radioName", str(t, "onlineName"));
                o.addProperty("radioPicurl", str(t, "onlinePicurl"));
                o.addProperty("radioUrlForandroid", str(t, "onlineUrlForandroid"));
            }
            return Reply.ok(o);
        });

        s.on(V1 + "tv/programs", r -> {
            String id = r.any("onlineid", "id");
            for (String key : new String[]{"tv", "radio"}) {
                for (JsonObject t : st.seedList(key)) {
                    if (str(t, "id").equals(id)) return Reply.ok(programmes(id, t.getAsJsonArray("programmes"), 0));
                }
            }
            return Reply.fail(Reply.FAILED, "频道不存在");
        });

        s.on(V1 + "radio/channels", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.seedList("radio")) out.add(channelView(t, 0));
            return Reply.ok(Reply.obj("radio", out));
        });
    }

    static JsonObject typed(JsonObject item, int listType) {
        item.addProperty("newsListType", listType);
        return item;
    }

    static List<JsonObject> shortVideos(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : st.videos) if (num(v, "audio") != 1) out.add(v);
        return out;
    }

    static List<JsonObject> columnItems(Store st, int col) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : st.videos) if (num(v, "columnId") == col) out.add(v);
        return out;
    }

    static JsonArray videos(Store st, List<JsonObject> in, String actor) {
        JsonArray a = new JsonArray();
        for (JsonObject v : in) a.add(st.videoItem(v, actor));
        return a;
    }

    /**
     * A channel's programme list for a day (0 today, -1 yesterday, ...). The one on air is nowPlay
     * and state 1; ended ones are state 2 with a replay address (olmReplayUrl); later ones state 0.
     */
    static JsonArray programmes(String channelId, JsonArray seed, int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
        String now = dayOffset < 0 ? "99:99:99" : new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
        JsonArray out = new JsonArray();
        for (JsonElement e : seed) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String start = str(p, "olmStart");
            String end = str(p, "olmEnd");
            boolean onAir = start.compareTo(now) <= 0 && now.compareTo(end) < 0;
            boolean ended = end.compareTo(now) <= 0;
            p.addProperty("nowPlay", onAir);
            p.addProperty("state", onAir ? 1 : ended ? 2 : 0);
            p.addProperty("olmStartFull", date + " " + start);
            p.addProperty("olmReplayUrl", ended ? "{server}/standin/media/replay-" + channelId + "-" + date.replace("-", "")
                    + "-" + start.replace(":", "") + ".m3u8" : "");
            p.addProperty("olmReplayName", ended ? str(p, "olmName") : "");
            out.add(p);
        }
        return out;
    }

    /** the days a channel's programme list can show: the six days before today and today (active) */
    static JsonArray menuDays(int channelId) {
        JsonArray out = new JsonArray();
        for (int k = 0; k < MENU_DAYS; k++) {
            int offset = k - (MENU_DAYS - 1);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, offset);
            out.add(Reply.obj("id", channelId * 10 + k, "week", offset == 0 ? "今天" : WEEK[c.get(Calendar.DAY_OF_WEEK) - 1],
                    "day", new SimpleDateFormat("MM-dd", Locale.CHINA).format(c.getTime()), "active", offset == 0 ? 1 : 0));
        }
        return out;
    }

    /** a TV or radio channel with the programme list of a day and the days to choose from */
    static JsonObject channelView(JsonObject t, int dayOffset) {
        JsonObject o = t.deepCopy();
        o.remove("programmes");
        o.remove("liveclassid");
        JsonArray progs = programmes(str(t, "id"), t.getAsJsonArray("programmes"), dayOffset);
        o.add("onlineMenuList", progs);
        if (dayOffset == 0) nowNext(o, progs);
        o.add("onlineMenuDays", menuDays(num(t, "id")));
        return o;
    }

    /** a TV or radio channel of the seed by id, or null */
    static JsonObject channel(Store st, int id) {
        for (String key : new String[]{"tv", "radio"}) {
            for (JsonObject t : st.seedList(key)) if (num(t, "id") == id) return t;
        }
        return null;
    }

    /** the live events shown under a TV channel: those of its liveclassid, newest first */
    static List<JsonObject> tvItems(Store st, JsonObject tv, String actor) {
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject l : st.lives) if (num(l, "liveclassid") == num(tv, "liveclassid")) in.add(l);
        return st.visible(in, actor);
    }

    static void nowNext(JsonObject o, JsonArray progs) {
        for (int i = 0; i < progs.size(); i++) {
            JsonObject p = progs.get(i).getAsJsonObject();
            if (p.get("nowPlay").getAsBoolean()) {
                o.addProperty("nowPlayingName", str(p, "olmName"));
                o.addProperty("nextPlayingName", str(progs.get((i + 1) % progs.size()).getAsJsonObject(), "olmName"));
            }
        }
    }
}
