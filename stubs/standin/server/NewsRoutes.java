/*
 * Stand-in for the app's own HTTP API server (which cannot be had): channels, news lists, article
 * detail, likes, favourites, read history, comments and search.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.server.Store.num;
import static standin.server.Store.str;

final class NewsRoutes {
    private static final String V1 = "app/v1/";

    private NewsRoutes() {
    }

    static void register(StandInServer s, Store st) {
        s.on(V1 + "news/class", r -> {
            if (r.isPost() && r.has("newsId")) {
                int id = r.num("newsId", 0);
                if (!st.items.containsKey(id)) return Reply.fail(Reply.FAILED, "新闻不存在");
                Integer n = st.shareCounts.get(id);
                st.shareCounts.put(id, n == null ? 1 : n + 1);
                return Reply.ok(Reply.obj("shareNum", st.shareCounts.get(id)));
            }
            String typeid = r.str("typeid");
            if (typeid.isEmpty()) return Reply.ok(channels(st));
            if ("2".equals(typeid)) return Reply.ok(st.seedList("cityChannels"));
            // other type ids: the classes of that type (counties of an area id, else the city channels)
            for (JsonObject c : st.seedList("counties")) {
                if (typeid.equals(str(c, "areaid"))) return Reply.ok(named(c.getAsJsonArray("list")));
            }
            return Reply.ok(named(Reply.arr(st.seedList("cityChannels"))));
        });

        s.on(V1 + "news/list", r -> {
            String actor = st.actor(r);
            int ch = r.num("newsclassid", 0);
            String city = r.has("city") ? r.str("city") : "西安市";
            // a subscribed city channel (typeid 2) lists the local news of its city
            for (JsonObject c : st.seedList("cityChannels")) {
                if (num(c, "id") == ch) {
                    ch = 164;
                    city = str(c, "city");
                }
            }
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject n : st.news) {
                if (num(n, "hideInChannel") == 1) continue;
                if (num(n, "channelId") != ch) continue;
                if (ch == 164 && !city.equals(str(n, "city"))) continue;
                in.add(n);
            }
            List<JsonObject> all = st.visible(in, actor);
            JsonObject o = Reply.ok(st.listItems(Reply.page(all, r.page(), r.size()), actor));
            o.add("hotSearchArr", Reply.arr(st.seedList("searchTags")));
            return o;
        });

        s.on(V1 + "news/personal", r -> {
            String actor = st.actor(r);
            List<JsonObject> top = new ArrayList<>();
            List<JsonObject> rest = new ArrayList<>();
            for (JsonObject n : st.visible(st.news, actor)) {
                if (num(n, "hideInChannel") == 1 || num(n, "channelId") == 164) continue;
                (num(n, "top") == 1 ? top : rest).add(n);
            }
            // page 1: top + news, then under "history" the last items this reader read; later pages
            // carry the next page of older news under "history" (the app appends only that list)
            boolean first = r.page() == 1;
            List<JsonObject> older = st.listItems(Reply.page(rest, r.page(), r.size()), actor);
            JsonObject d = new JsonObject();
            d.add("top", Reply.arr(first ? st.listItems(top, actor) : new ArrayList<JsonObject>()));
            d.add("news", Reply.arr(first ? older : new ArrayList<JsonObject>()));
            d.add("history", Reply.arr(first ? st.listItems(Reply.page(history(st, actor), 1, 3), actor) : older));
            d.add("realms", Reply.arr(st.seedList("realms")));
            // exclude: the ids this reply lists, comma-separated; modalData: the first news item
            // marked "modal" that this reader may see (none: no modalData)
            StringBuilder exclude = new StringBuilder();
            for (String k : new String[]{"top", "news", "history"}) {
                for (JsonElement e : d.getAsJsonArray(k)) {
                    exclude.append(exclude.length() > 0 ? "," : "").append(str(e.getAsJsonObject(), "id"));
                }
            }
            JsonObject o = Reply.ok(d);
            o.addProperty("exclude", exclude.toString());
            for (JsonObject n : st.visible(st.news, actor)) {
                if (num(n, "modal") == 1) {
                    o.add("modalData", st.listItem(n, actor));
                    break;
                }
            }
            o.add("hotSearchArr", Reply.arr(st.seedList("searchTags")));
            return o;
        });

        s.on(V1 + "news/banner", r -> {
            String actor = st.actor(r);
            int ch = r.num("newsclassid", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : st.visible(st.news, actor)) {
                if (num(n, "banner") == 1 && (ch == 0 || ch == 1 || num(n, "channelId") == ch)) {
                    JsonObject v = st.listItem(n, actor);
                    v.addProperty("newsListType", 1);
                    out.add(v);
                }
            }
            return Reply.ok(out);
        });

        s.on(V1 + "news/html", r -> Reply.ok(Reply.obj("id", r.str("id"),
                "newsOuturl", "{server}/standin/page/channel/" + r.num("id", 0) + ".html?readmode="
                        + (r.has("readmode") ? r.str("readmode") : "day") + "&font=" + (r.has("font") ? r.str("font") : "sys"))));

        s.on(V1 + "news/feedback", r -> {
            int id = r.num("newsId", 0);
            if (id == 0) {
                // newsId 0: feedback on the app itself (意见反馈), kept for the developers
                if (r.str("feedback").isEmpty()) return Reply.fail(Reply.FAILED, "反馈内容不能为空");
                st.feedback.add(Reply.obj("userId", r.str("userId"), "deviceId", r.str("deviceId"), "feedback", r.str("feedback"),
                        "time", Store.format(System.currentTimeMillis())));
                return Reply.ok();
            }
            if (!st.items.containsKey(id)) return Reply.fail(Reply.FAILED, "新闻不存在");
            Store.get(st.hidden, st.actor(r), new HashSet<Integer>()).add(id);
            return Reply.ok();
        });

        s.on("standin/feedback", r -> Reply.obj("list", Reply.arr(st.feedback)));

        s.on(V1 + "news/detail", r -> {
            JsonObject it = st.items.get(r.num("newsId", 0));
            if (it == null) return Reply.fail(Reply.FAILED, "新闻不存在");
            return Reply.ok(detail(st, it, r));
        });

        s.on(V1 + "news/read", r -> {
            JsonObject it = st.items.get(r.num("newsId", 0));
            if (it == null) return Reply.fail(Reply.FAILED, "新闻不存在");
            read(st, st.actor(r), it);
            return Reply.ok(Reply.obj("readNum", st.readCount(it)));
        });

        s.on(V1 + "news/like", r -> like(st, r, r.num("newsId", 0), true));
        s.on(V1 + "news/unlike", r -> like(st, r, r.num("newsId", 0), false));

        s.on(V1 + "topic/list", r -> {
            String actor = st.actor(r);
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject n : st.news) if (num(n, "newsShowType") == 3) in.add(n);
            return Reply.ok(st.listItems(Reply.page(st.visible(in, actor), r.page(), r.size()), actor));
        });

        s.on(V1 + "topic/news", r -> {
            String actor = st.actor(r);
            int tid = r.num("topicClassId", -1);
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject n : st.news) {
                if (num(n, "newsShowType") != 3 && (num(n, "topicClassId") == tid || num(n, "topicSubClassId") == tid)) in.add(n);
            }
            return Reply.ok(st.listItems(Reply.page(st.visible(in, actor), r.page(), r.size()), actor));
        });

        s.on(V1 + "topic/detail", r -> {
            String actor = st.actor(r);
            int id = r.num("topicid", 0);
            for (JsonObject t : st.seedList("topics")) {
                if (num(t, "id") != id && num(t, "topicClassId") != id) continue;
                JsonObject item = st.items.get(num(t, "id"));
                JsonObject l = st.listItem(item, actor);
                JsonObject d = new JsonObject();
                d.addProperty("id", String.valueOf(num(item, "id")));
                d.addProperty("topicTitle", str(t, "topicTitle"));
                d.addProperty("topicSummary", str(item, "newsSummary"));
                JsonArray pics = item.getAsJsonArray("newsListpicurl");
                d.addProperty("topicPicUrl", pics != null && pics.size() > 0 ? pics.get(0).getAsString() : "");
                d.addProperty("shareUrl", str(l, "shareUrl"));
                d.addProperty("createTime", str(item, "createTime"));
                d.addProperty("newsAuthor", str(item, "creator"));
                d.addProperty("newsFrom", str(item, "newsFrom"));
                d.addProperty("isCollect", num(l, "isCollect"));
                d.addProperty("isLike", num(l, "isLike"));
                d.addProperty("likeSwitch", 1);
                d.add("mcn", Reply.obj("collectNum", num(l, "collectNum"), "commentNum", num(l, "commentNum"), "tagsAndroid", new JsonArray()));
                JsonArray classes = new JsonArray();
                int pos = 0;
                for (JsonElement e : t.getAsJsonArray("classes")) {
                    JsonObject c = e.getAsJsonObject();
                    List<JsonObject> in = new ArrayList<>();
                    for (JsonObject n : st.news) if (num(n, "topicSubClassId") == num(c, "id")) in.add(n);
                    classes.add(Reply.obj("id", num(c, "id"), "topicClassName", str(c, "className"), "newsNum", in.size(),
                            "postion", pos++, "newsList", st.listItems(st.visible(in, actor), actor)));
                }
                d.add("classList", classes);
                return Reply.ok(d);
            }
            return Reply.fail(Reply.FAILED, "专题不存在");
        });

        s.on(V1 + "area/county", r -> {
            String area = r.str("areaid");
            for (JsonObject c : st.seedList("counties")) {
                if (area.equals(str(c, "areaid"))) return Reply.ok(named(c.getAsJsonArray("list")));
            }
            return Reply.ok(new JsonArray());
        });

        // ---- favourites ----
        s.on(V1 + "collect/add", r -> {
            int id = r.num("newsId", 0);
            if (!st.items.containsKey(id)) return Reply.fail(Reply.FAILED, "新闻不存在");
            LinkedHashMap<Integer, Long> m = Store.get(st.collects, st.actor(r), new LinkedHashMap<Integer, Long>());
            m.remove(id);
            m.put(id, System.currentTimeMillis());
            return Reply.ok(Reply.obj("collectNum", String.valueOf(st.collectCount(id))));
        });
        s.on(V1 + "collect/delete", r -> {
            LinkedHashMap<Integer, Long> m = Store.get(st.collects, st.actor(r), new LinkedHashMap<Integer, Long>());
            int last = 0;
            for (String p : r.any("newsIds", "newsId").split(",")) {
                try {
                    last = Integer.parseInt(p.trim());
                    m.remove(last);
                } catch (NumberFormatException ignored) {
                    // skip
                }
            }
            return Reply.ok(Reply.obj("collectNum", String.valueOf(st.collectCount(last))));
        });
        s.on(V1 + "collect/list", r -> {
            String actor = st.actor(r);
            List<JsonObject> all = new ArrayList<>();
            for (Integer id : Store.get(st.collects, actor, new LinkedHashMap<Integer, Long>()).keySet()) {
                all.add(0, st.items.get(id));
            }
            return Reply.ok(st.listItems(Reply.page(all, r.page(), r.size()), actor));
        });
        s.on(V1 + "collect/upload", r -> {
            LinkedHashMap<Integer, Long> m = Store.get(st.collects, st.actor(r), new LinkedHashMap<Integer, Long>());
            int n = 0;
            JsonElement list = r.json == null ? null : r.json.get("collectList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    int id = num(e.getAsJsonObject(), "newsId");
                    if (st.items.containsKey(id) && !m.containsKey(id)) {
                        m.put(id, System.currentTimeMillis());
                        n++;
                    }
                }
            }
            return Reply.ok(Reply.obj("added", n));
        });

        // ---- comments ----
        s.on(V1 + "comment/list", r -> {
            String actor = st.actor(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Reply.page(st.topComments(r.num("newsId", 0)), r.page(), r.size())) {
                out.add(st.commentView(c, actor, true));
            }
            return Reply.ok(out);
        });
        s.on(V1 + "comment/reply", r -> {
            String actor = st.actor(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Reply.page(st.replies(r.num("hostCommentId", r.num("hostCommentid", 0))), r.page(), r.size())) {
                out.add(st.commentView(c, actor, false));
            }
            return Reply.ok(out);
        });
        s.on(V1 + "user/token", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Reply.fail(Reply.EXPIRED, "请先登录");
            String t = st.hex(12);
            st.commentTokens.put(str(u, "userId"), t);
            return Reply.ok(t);
        });
        s.on(V1 + "comment/submit", r -> submitComment(st, r, r.num("newsId", 0), r.str("comContent"),
                r.any("hostCommentid", "comParentid")));
        s.on(V1 + "comment/like", r -> {
            int id = r.num("commentId", 0);
            JsonObject c = null;
            for (JsonObject x : st.comments) if (num(x, "id") == id) c = x;
            if (c == null) return Reply.fail(Reply.FAILED, "评论不存在");
            Set<String> l = Store.get(st.commentLikes, id, new HashSet<String>());
            l.add(st.actor(r));
            return Reply.ok(Reply.obj("likeNum", l.size()));
        });
        s.on(V1 + "comment/delete", r -> {
            JsonObject u = st.user(r);
            int id = r.num("id", 0);
            for (JsonObject c : st.comments) {
                if (num(c, "id") == id && !c.has("deleted")) {
                    if (u == null || !str(u, "userId").equals(str(c, "userId"))) {
                        return Reply.fail(Reply.REFUSED, "只能删除自己的评论");
                    }
                    c.addProperty("deleted", true);
                    for (JsonObject x : st.comments) if (num(x, "hostCommentId") == id) x.addProperty("deleted", true);
                    return Reply.ok();
                }
            }
            return Reply.fail(Reply.FAILED, "评论不存在");
        });
        s.on(V1 + "comment/user", r -> {
            String uid = r.str("userId");
            List<JsonObject> mine = new ArrayList<>();
            for (int i = st.comments.size() - 1; i >= 0; i--) {
                JsonObject c = st.comments.get(i);
                if (uid.equals(str(c, "userId")) && !c.has("deleted")) mine.add(c);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Reply.page(mine, r.page(), r.size())) {
                JsonObject v = st.commentView(c, st.actor(r), false);
                JsonObject it = st.items.get(num(c, "newsId"));
                if (it != null) v.add("news", st.listItem(it, st.actor(r)));
                out.add(v);
            }
            return Reply.ok(out);
        });

        // ---- search ----
        s.on(V1 + "search/news", r -> {
            String actor = st.actor(r);
            String kw = r.any("keyword", "keyWord", "word");
            if (kw.isEmpty() && r.has("keywordId")) {
                for (JsonObject t : st.seedList("searchTags")) if (r.str("keywordId").equals(str(t, "keywordId"))) kw = str(t, "keyword");
            }
            List<JsonObject> hits = new ArrayList<>();
            if (!kw.isEmpty()) {
                Integer n = st.searchCounts.get(kw);
                st.searchCounts.put(kw, n == null ? 1 : n + 1);
                // the search tabs send type 1 综合, 2 专题, 3 视频, 4 陕西号, 5 直播, 6 热线
                String type = r.str("type");
                List<JsonObject> pool = new ArrayList<>(st.news);
                if ("video".equals(type) || "3".equals(type)) pool = st.videos;
                else if ("5".equals(type)) pool = st.lives;
                else if ("6".equals(type)) pool = st.hotline;
                else if ("2".equals(type) || "4".equals(type)) {
                    pool = new ArrayList<>();
                    for (JsonObject it : st.news) {
                        if ("2".equals(type) ? num(it, "newsShowType") == 3 : it.has("mediaAccountId")) pool.add(it);
                    }
                }
                for (JsonObject it : pool) {
                    if (str(it, "newsTitle").contains(kw) || str(it, "newsSummary").contains(kw)) hits.add(it);
                }
            }
            JsonObject o = Reply.ok(st.listItems(Reply.page(st.visible(hits, actor), r.page(), r.size()), actor));
            o.add("keywords", Reply.arr(hotKeywords(st)));
            o.add("hotSearchArr", Reply.arr(st.seedList("searchTags")));
            return o;
        });
        s.on(V1 + "search/hot", r -> {
            String actor = st.actor(r);
            List<JsonObject> all = new ArrayList<>(st.news);
            all.sort((a, b) -> st.readCount(b) - st.readCount(a));
            JsonObject o = Reply.ok(st.listItems(Reply.page(all, 1, 10), actor));
            o.add("hotpot", Reply.arr(st.seedList("hotpot")));
            return o;
        });
    }

    static List<JsonObject> channels(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.seedList("channels")) {
            out.add(c.deepCopy());
        }
        return out;
    }

    /** {id, name} lists also under className / areaName, for the class beans that read those */
    static JsonArray named(JsonArray in) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            String n = o.has("name") ? str(o, "name") : str(o, "className");
            o.addProperty("name", n);
            o.addProperty("className", n);
            out.add(o);
        }
        return out;
    }

    static List<String> hotKeywords(Store st) {
        List<String> out = new ArrayList<>();
        List<Map.Entry<String, Integer>> es = new ArrayList<>(st.searchCounts.entrySet());
        es.sort((a, b) -> b.getValue() - a.getValue());
        for (Map.Entry<String, Integer> e : es) if (out.size() < 6) out.add(e.getKey());
        for (JsonObject t : st.seedList("searchTags")) if (out.size() < 8 && !out.contains(str(t, "keyword"))) out.add(str(t, "keyword"));
        return out;
    }

    static List<JsonObject> history(Store st, String actor) {
        List<JsonObject> out = new ArrayList<>();
        for (Integer id : Store.get(st.reads, actor, new LinkedHashMap<Integer, Long>()).keySet()) out.add(0, st.items.get(id));
        return out;
    }

    static void read(Store st, String actor, JsonObject it) {
        int id = num(it, "id");
        LinkedHashMap<Integer, Long> m = Store.get(st.reads, actor, new LinkedHashMap<Integer, Long>());
        boolean first = !m.containsKey(id);
        m.remove(id);
        m.put(id, System.currentTimeMillis());
        Integer n = st.readCounts.get(id);
        st.readCounts.put(id, n == null ? 1 : n + 1);
        if (first && actor.startsWith("u:")) {
            JsonObject u = st.users.get(actor.substring(2));
            if (u != null) u.addProperty("integral", num(u, "integral") + 1);
        }
    }

    static JsonObject like(Store st, Req r, int id, boolean on) {
        if (!st.items.containsKey(id)) return Reply.fail(Reply.FAILED, "内容不存在");
        Set<Integer> l = Store.get(st.likes, st.actor(r), new HashSet<Integer>());
        if (on) l.add(id);
        else l.remove(id);
        return Reply.ok(Reply.obj("likeNum", st.likeCount(id)));
    }

    static JsonObject submitComment(Store st, Req r, int newsId, String content, String parentId) {
        JsonObject u = st.user(r);
        if (u == null) return Reply.fail(Reply.REFUSED, "请先登录");
        if (!st.items.containsKey(newsId)) return Reply.fail(Reply.REFUSED, "内容不存在");
        if (content.trim().isEmpty()) return Reply.fail(Reply.REFUSED, "评论内容不能为空");
        if (content.length() >= 500) return Reply.fail(Reply.REFUSED, "评论不能超过500字");
        JsonObject parent = null;
        if (!parentId.isEmpty()) {
            for (JsonObject c : st.comments) if (str(c, "id").equals(parentId) && !c.has("deleted")) parent = c;
            if (parent == null) return Reply.fail(Reply.REFUSED, "回复的评论不存在");
        }
        JsonObject c = st.addComment(newsId, u, content.trim(), parent, System.currentTimeMillis());
        u.addProperty("integral", num(u, "integral") + 2);
        JsonObject o = Reply.ok(st.commentView(c, "u:" + str(u, "userId"), false));
        o.addProperty("msg", "评论成功");
        return o;
    }

    static JsonObject detail(Store st, JsonObject it, Req r) {
        String actor = st.actor(r);
        JsonObject l = st.listItem(it, actor);
        int id = num(it, "id");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"newsTitle", "newsFrom", "shareUrl", "createTime", "newsListpicurl", "collectNum", "likeSwitch",
                "commentSwitch", "commentNum", "collectSwitch", "isCollect", "isLike", "likeNum", "newsListMark", "newsListType",
                "newsShowType", "newsOuturl", "postcard", "liveTitle", "mediaAccountId", "mediaAccountName", "mediaAccountAvatar",
                "mediaIsSubscribe", "objName", "objAvatar", "readNum", "readNumStr", "newsView"}) {
            if (l.has(k)) d.add(k, l.get(k));
        }
        d.addProperty("id", String.valueOf(id));
        d.addProperty("createTimeStr", str(it, "createTime").substring(0, 16));
        String content = str(it, "newsContent");
        if (content.isEmpty()) content = "<p>" + (it.has("content") ? str(it, "content") : str(it, "newsSummary")) + "</p>";
        // the app's article page takes the paragraphs marked as text (NewsDetailBean: p.text)
        content = content.replace("<p>", "<p class=\"text\">");
        d.addProperty("newsContent", content);
        d.addProperty("creator", str(it, "creator"));
        d.addProperty("traceId", r.has("traceId") ? r.str("traceId") : st.hex(8));
        d.addProperty("bhvAmt", r.str("bhvAmt"));
        JsonArray pics = new JsonArray();
        if (it.has("pictures")) {
            for (JsonElement e : it.getAsJsonArray("pictures")) {
                JsonObject p = e.getAsJsonObject();
                pics.add(Reply.obj("picurl", str(p, "url"), "url", str(p, "url"), "text", str(p, "text"), "picText", str(p, "text")));
            }
        }
        d.add("newsPicurl", pics);
        JsonArray video = new JsonArray();
        JsonArray audio = new JsonArray();
        if (l.has("newsVideourl")) video.add(l.get("newsVideourl"));
        if (l.has("newsAudiourl")) audio.add(l.get("newsAudiourl"));
        if ("live".equals(str(it, "kind"))) video.add(Reply.obj("url", str(it, "media"), "picurl", ""));
        d.add("newsVideourl", video);
        d.add("newsAudiourl", audio);
        boolean commented = false;
        List<JsonObject> cs = new ArrayList<>();
        for (JsonObject c : st.topComments(id)) {
            if (cs.size() < 3) cs.add(st.commentView(c, actor, true));
        }
        for (JsonObject c : st.comments) if (num(c, "newsId") == id && actor.equals("u:" + str(c, "userId"))) commented = true;
        d.add("commentList", Reply.arr(cs));
        d.addProperty("isComment", commented ? 1 : 0);
        // related: same channel (or same column / topic), newest first, paged by page for newsMoreList
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject n : st.visible(sameKind(st, it), actor)) if (num(n, "id") != id) related.add(n);
        d.add("recommendlist", Reply.arr(st.listItems(Reply.page(related, 1, 3), actor)));
        d.add("newsRecommendList", Reply.arr(st.listItems(Reply.page(related, 1, 3), actor)));
        d.add("newsMoreList", Reply.arr(st.listItems(Reply.page(related, r.num("page", 1), 5), actor)));
        d.add("newsExtendList", new JsonArray());
        d.add("newsAttachmentList", new JsonArray());
        // counts for the detail statistics (mcn)
        d.add("mcn", Reply.obj("collectNum", st.collectCount(id), "commentNum", st.commentCount(id), "tagsAndroid", new JsonArray()));
        d.addProperty("shareImageUrl", l.has("newsListpicurl") && l.getAsJsonArray("newsListpicurl").size() > 0
                ? l.getAsJsonArray("newsListpicurl").get(0).getAsString() : "");
        return d;
    }

    static List<JsonObject> sameKind(Store st, JsonObject it) {
        String kind = str(it, "kind");
        if ("video".equals(kind)) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : st.videos) if (num(v, "columnId") == num(it, "columnId")) out.add(v);
            return out;
        }
        if ("live".equals(kind)) return st.lives;
        if ("hotline".equals(kind)) return st.hotline;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : st.news) {
            if (num(n, "channelId") == num(it, "channelId") && num(n, "hideInChannel") == num(it, "hideInChannel")) out.add(n);
        }
        return out;
    }
}
