/*
 * Stand-in for the app's own HTTP API server (which cannot be had): the hotline (热线) — messages
 * to departments, their replies, topics, departments and follows, filing a message, my messages,
 * rankings and hotline search, uploading a message's pictures; also the live room's comment path.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static standin.server.Store.num;
import static standin.server.Store.str;

final class HotlineRoutes {
    private static final String V1 = "app/v1/";
    private static final String[] TABS = {"全部", "已回复", "待回复"};
    /** largest picture a message upload takes, bytes */
    private static final int MAX_UPLOAD = 10 * 1024 * 1024;

    private HotlineRoutes() {
    }

    static void register(StandInServer s, Store st) {
        s.on(V1 + "hotline/news", r -> {
            String actor = st.actor(r);
            List<JsonObject> in = new ArrayList<>();
            if (r.isPost() && r.has("moreNewsClassId")) {
                int topic = r.num("moreNewsClassId", 0);
                for (JsonObject m : st.hotline) if (num(m, "topicId") == topic) in.add(m);
            } else {
                in.addAll(st.hotline);
            }
            return Reply.ok(st.listItems(Reply.page(st.visible(in, actor), r.page(), r.size()), actor));
        });

        s.on(V1 + "hotline/recommend", r -> {
            String actor = st.actor(r);
            String cate = r.str("cate");
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject m : st.hotline) if (cate.isEmpty() || cate.equals(str(m, "cate"))) in.add(m);
            JsonObject d = new JsonObject();
            d.add("list", Reply.arr(st.listItems(Reply.page(st.visible(in, actor), r.page(), r.size()), actor)));
            d.add("hotpot", Reply.arr(st.seedList("hotpot")));
            JsonArray subcates = new JsonArray();
            for (JsonObject t : st.seedList("hotlineTopics")) subcates.add(Reply.obj("id", num(t, "id"), "name", str(t, "name"), "select", false));
            d.add("subcates", subcates);
            d.add("noticeList", Reply.arr(st.seedList("notices")));
            d.add("subscribeList", Reply.arr(followedDepartments(st, actor)));
            return Reply.ok(d);
        });

        s.on(V1 + "hotline/own", r -> {
            String actor = st.actor(r);
            Set<String> f = Store.get(st.follows, actor, new HashSet<String>());
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject m : st.hotline) {
                if (f.contains("org:" + num(m, "deptId")) || f.contains("rxKw:" + num(m, "topicId"))) in.add(m);
            }
            JsonObject d = new JsonObject();
            d.add("newsList", Reply.obj("newsList", st.listItems(Reply.page(st.visible(in, actor), r.page(), r.size()), actor)));
            d.add("subscribeList", Reply.arr(followedDepartments(st, actor)));
            return Reply.ok(d);
        });

        s.on(V1 + "hotline/dc", r -> {
            String actor = st.actor(r);
            JsonObject d = new JsonObject();
            d.add("diaocha", ownList(st, actor, "wenzheng", "问政", r.page(), r.size()));
            d.add("huiying", ownList(st, actor, "huiying", "回应", r.page(), r.size()));
            return Reply.ok(d);
        });

        s.on(V1 + "hotline/normal", r -> {
            String cate = r.has("cate") ? r.str("cate") : "huiying";
            JsonObject d = ownList(st, st.actor(r), cate, "huiying".equals(cate) ? "回应" : "问政", r.page(), r.size());
            // the 问政 report list (RankPagerListFragment) rows are of list type 234 with a cover picture
            if ("wenzheng".equals(cate)) {
                for (com.google.gson.JsonElement e : d.getAsJsonArray("newsList")) {
                    JsonObject o = e.getAsJsonObject();
                    o.addProperty("newsListType", 234);
                    if (!o.has("newsListpicurl") || o.getAsJsonArray("newsListpicurl").size() == 0) {
                        JsonArray pic = new JsonArray();
                        pic.add("{server}/standin/img/hotline-" + num(o, "id") + ".png");
                        o.add("newsListpicurl", pic);
                    }
                }
            }
            return Reply.ok(d);
        });

        s.on(V1 + "hotline/detail", r -> {
            String actor = st.actor(r);
            JsonObject m = st.items.get(r.num("id", 0));
            if (m == null || !"hotline".equals(str(m, "kind"))) return Reply.fail(Reply.FAILED, "留言不存在");
            JsonObject l = st.listItem(m, actor);
            JsonObject dept = st.department(num(m, "deptId"));
            JsonObject org = orgView(st, dept, actor);
            JsonArray content = new JsonArray();
            content.add(text(str(m, "content")));
            for (com.google.gson.JsonElement e : m.getAsJsonArray("newsListpicurl")) {
                content.add(Reply.obj("type", "img", "value", Reply.obj("url", e.getAsString(), "picurl", e.getAsString())));
            }
            JsonObject article = new JsonObject();
            article.addProperty("id", num(m, "id"));
            article.addProperty("title", str(m, "newsTitle"));
            article.addProperty("source", str(dept, "name"));
            article.add("author", Reply.obj("name", str(m, "nickname"), "avatar", "{server}/standin/img/avatar-hotline.png",
                    "userType", 0, "title", "网友", "showTime", str(m, "createTime"), "right", topicName(st, num(m, "topicId"))));
            article.addProperty("pubTime", str(m, "createTime"));
            article.addProperty("pubLocation", "陕西");
            article.addProperty("shareUrl", str(l, "shareUrl"));
            // 1: a netizen's message (author header with the title), 2: a sourced article
            article.addProperty("type", 1);
            article.add("content", content);
            article.addProperty("postcard", "1");
            JsonArray timeline = new JsonArray();
            timeline.add(Reply.obj("msg", "留言提交", "content", str(m, "createTime"), "status", 1, "org", new JsonArray(), "showColor", false));
            JsonArray orgs = new JsonArray();
            orgs.add(org);
            timeline.add(Reply.obj("msg", "已转交", "content", "转交" + str(dept, "name") + "办理", "status", 2, "org", orgs, "showColor", !m.has("reply")));
            JsonArray feedback = new JsonArray();
            if (m.has("reply")) {
                JsonObject rep = m.getAsJsonObject("reply");
                timeline.add(Reply.obj("msg", "已回复", "content", str(rep, "createTime"), "status", 3, "org", orgs, "showColor", true));
                JsonArray rc = new JsonArray();
                rc.add(text(str(rep, "content")));
                feedback.add(Reply.obj("title", str(dept, "name") + "的回复", "pubTime", str(rep, "createTime"), "pubLocation", "陕西",
                        "org", org, "content", rc));
            }
            List<JsonObject> rec = new ArrayList<>();
            for (JsonObject x : st.visible(st.hotline, actor)) {
                if (num(x, "id") != num(m, "id") && num(x, "topicId") == num(m, "topicId")) rec.add(x);
            }
            List<JsonObject> answered = new ArrayList<>();
            for (JsonObject x : st.visible(st.hotline, actor)) if (x.has("reply") && num(x, "deptId") == num(m, "deptId")) answered.add(x);
            JsonObject d = new JsonObject();
            d.addProperty("commentNum", num(l, "commentNum"));
            d.add("article", article);
            d.add("timeline", timeline);
            d.add("feedback", feedback);
            d.add("huiying", Reply.obj("title", str(dept, "name") + "的回应", "summary", "", "total", answered.size(),
                    "newsList", st.listItems(Reply.page(answered, 1, 3), actor)));
            d.add("recommendList", Reply.obj("title", "相关留言", "summary", "", "total", rec.size(),
                    "newsList", st.listItems(Reply.page(rec, 1, 3), actor)));
            List<JsonObject> cs = new ArrayList<>();
            List<JsonObject> top = st.topComments(num(m, "id"));
            for (JsonObject c : Reply.page(top, r.page(), r.size())) cs.add(st.commentView(c, actor, true));
            d.add("commentList", Reply.arr(cs));
            d.addProperty("commentSwitch", 1);
            d.addProperty("commentStartPosition", (r.page() - 1) * r.size());
            d.addProperty("commentEndPosition", (r.page() - 1) * r.size() + cs.size());
            return Reply.ok(d);
        });

        s.on(V1 + "hotline/follow", r -> follow(st, r, true));
        s.on(V1 + "hotline/unfollow", r -> follow(st, r, false));
        s.on("api/v2/user/subscribe", r -> follow(st, r, true));
        s.on("api/v2/user/unsubscribe", r -> follow(st, r, false));

        s.on(V1 + "hotline/department", r -> {
            String actor = st.actor(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.seedList("departments")) {
                JsonObject o = g.deepCopy();
                JsonArray son = new JsonArray();
                for (JsonObject d : jsonList(g.getAsJsonArray("son"))) son.add(deptView(st, d, actor));
                o.add("son", son);
                o.addProperty("subscribe", 0);
                o.addProperty("isSelect", out.isEmpty() ? 1 : 0);
                out.add(o);
            }
            return Reply.ok(out);
        });

        s.on(V1 + "hotline/rank", r -> {
            List<JsonObject> byReplies = new ArrayList<>();
            List<JsonObject> byMessages = new ArrayList<>();
            for (JsonObject d : st.allDepartments()) {
                int[] c = counts(st, num(d, "oid"));
                byReplies.add(Reply.obj("orgid", num(d, "oid"), "orgName", str(d, "name"), "counts", String.valueOf(c[1]), "n", c[1]));
                byMessages.add(Reply.obj("orgid", num(d, "oid"), "orgName", str(d, "name"), "counts", String.valueOf(c[0]), "n", c[0]));
            }
            byReplies.sort((a, b) -> num(b, "n") - num(a, "n"));
            byMessages.sort((a, b) -> num(b, "n") - num(a, "n"));
            List<JsonObject> ranks = new ArrayList<>();
            ranks.add(Reply.obj("rankName", "回复榜", "list", byReplies));
            ranks.add(Reply.obj("rankName", "留言榜", "list", byMessages));
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject x : Reply.page(st.visible(st.hotline, st.actor(r)), 1, 3)) banners.add(st.listItem(x, st.actor(r)));
            return Reply.ok(Reply.obj("banners", banners, "rankList", ranks));
        });

        s.on(V1 + "search/hotline", r -> {
            String actor = st.actor(r);
            String kw = r.any("keyword", "keyWord");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject m : st.hotline) {
                if (!kw.isEmpty() && (str(m, "newsTitle").contains(kw) || str(m, "content").contains(kw))) hits.add(m);
            }
            return Reply.ok(st.listItems(Reply.page(st.visible(hits, actor), r.page(), r.size()), actor));
        });

        s.on(V1 + "search/department", r -> {
            String actor = st.actor(r);
            String kw = r.any("keyWord", "keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : st.allDepartments()) if (!kw.isEmpty() && str(d, "name").contains(kw)) out.add(deptView(st, d, actor));
            return Reply.ok(out);
        });

        // ---- Retrofit paths (rexian/*) ----
        s.on("rexian/v3/home", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.seedList("hotlineTopics")) out.add(Reply.obj("id", num(t, "id"), "name", str(t, "name")));
            return Reply.ok(Reply.page(out, r.page(), r.size()));
        });

        s.on("rexian/message/submit", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Reply.fail(Reply.EXPIRED, "请先登录");
            String title = r.str("title");
            String content = r.str("content");
            if (title.isEmpty() || content.isEmpty()) return Reply.fail(Reply.FAILED, "标题和内容不能为空");
            int topic = r.num("topicId", 0);
            boolean known = false;
            for (JsonObject t : st.seedList("hotlineTopics")) known |= num(t, "id") == topic;
            if (!known) return Reply.fail(Reply.FAILED, "请选择话题");
            JsonObject m = new JsonObject();
            int id = st.nextItemId++;
            m.addProperty("id", id);
            m.addProperty("kind", "hotline");
            m.addProperty("newsTitle", title);
            m.addProperty("content", content);
            m.addProperty("topicId", topic);
            int dept = r.num("columnId", 0);
            m.addProperty("deptId", st.department(dept) != null ? dept : deptForTopic(st, topic));
            m.addProperty("nickname", r.has("nickname") ? r.str("nickname") : str(u, "nickName"));
            m.addProperty("owner", str(u, "userId"));
            m.addProperty("cate", "wenzheng");
            long now = System.currentTimeMillis();
            m.addProperty("time", now);
            m.addProperty("createTime", Store.format(now));
            JsonArray pics = new JsonArray();
            if (r.has("attachments")) {
                try {
                    for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(r.str("attachments")).getAsJsonArray()) pics.add(e);
                } catch (RuntimeException ignored) {
                    // not a JSON array: no attachments
                }
                m.add("attachments", pics);
            }
            m.add("newsListpicurl", pics);
            st.hotline.add(m);
            st.items.put(id, m);
            return Reply.ok(Reply.obj("id", id));
        });

        // multipart: text parts entity, filed and one file part; the file is kept in memory and served back
        s.on("rexian/message/upload", r -> {
            if (st.user(r) == null) return Reply.fail(Reply.EXPIRED, "请先登录");
            List<Req.Part> files = r.files();
            if (files.isEmpty() || files.get(0).bytes.length == 0) return Reply.fail(Reply.FAILED, "没有收到文件");
            Req.Part f = files.get(0);
            if (f.bytes.length > MAX_UPLOAD) return Reply.fail(Reply.FAILED, "文件不能超过10M");
            String url = st.saveUpload(f.type, f.filename, f.bytes);
            return Reply.ok(Reply.obj("url", url, "name", f.filename, "size", f.bytes.length));
        });

        s.on("rexian/owner/comments/list", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Reply.fail(Reply.EXPIRED, "请先登录");
            String actor = st.actor(r);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : st.hotline) if (str(u, "userId").equals(str(m, "owner"))) mine.add(m);
            return Reply.ok(Reply.obj("newsList", Reply.obj("title", "我的留言", "summary", "", "total", mine.size(),
                    "newsList", st.listItems(Reply.page(st.visible(mine, actor), r.page(), r.size()), actor))));
        });

        s.on("api/v2/user/subscribe/listRx", r -> {
            String actor = st.actor(r);
            Set<String> f = Store.get(st.follows, actor, new HashSet<String>());
            List<JsonObject> orgs = new ArrayList<>();
            for (JsonObject d : st.allDepartments()) if (f.contains("org:" + num(d, "oid"))) orgs.add(deptView(st, d, actor));
            List<JsonObject> kws = new ArrayList<>();
            for (JsonObject t : st.seedList("hotlineTopics")) {
                if (f.contains("rxKw:" + num(t, "id"))) {
                    kws.add(Reply.obj("id", num(t, "id"), "name", str(t, "name"), "avatar", "{server}/standin/img/topic-" + num(t, "id") + ".png",
                            "description", str(t, "description")));
                }
            }
            return Reply.ok(Reply.obj("orgList", Reply.obj("name", "关注的部门", "count", orgs.size(), "list", orgs),
                    "rxKwList", Reply.obj("name", "关注的话题", "count", kws.size(), "list", kws)));
        });

        s.on("rexian/orginfo/list", r -> {
            String actor = st.actor(r);
            JsonObject d = st.department(r.num("orgId", 0));
            if (d == null) return Reply.fail(Reply.FAILED, "部门不存在");
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject m : st.hotline) if (num(m, "deptId") == num(d, "oid")) in.add(m);
            int[] c = counts(st, num(d, "oid"));
            JsonObject info = Reply.obj("name", str(d, "name"), "avatar", str(d, "avatar"), "description", str(d, "description"),
                    "acceptCount", Reply.obj("name", "受理", "value", String.valueOf(c[0])),
                    "commentsCount", Reply.obj("name", "留言", "value", String.valueOf(c[0])),
                    "replyCount", Reply.obj("name", "回复", "value", String.valueOf(c[1])),
                    "replyPercent", Reply.obj("name", "回复率", "value", c[0] == 0 ? "0%" : (100 * c[1] / c[0]) + "%"),
                    "duringTime", "3天",
                    "isAttentive", Store.get(st.follows, actor, new HashSet<String>()).contains("org:" + num(d, "oid")));
            return Reply.ok(Reply.obj("orgInfo", info, "list", tabs(st, in, r, actor)));
        });

        s.on("rexian/hotspot/articles/list", r -> {
            String actor = st.actor(r);
            int key = r.num("keyid", 0);
            JsonObject topic = null;
            for (JsonObject t : st.seedList("hotlineTopics")) if (num(t, "id") == key) topic = t;
            if (topic == null) return Reply.fail(Reply.FAILED, "话题不存在");
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject m : st.hotline) if (num(m, "topicId") == key) in.add(m);
            JsonObject info = Reply.obj("id", key, "name", str(topic, "name"), "description", str(topic, "description"),
                    "thumbs", java.util.Collections.singletonList("{server}/standin/img/topic-" + key + ".png"), "arcCount", in.size(),
                    "shareUrl", "{server}/standin/page/hotline-topic/" + key + ".html",
                    "isAttentive", Store.get(st.follows, actor, new HashSet<String>()).contains("rxKw:" + key));
            return Reply.ok(Reply.obj("hotWordInfo", info, "list", tabs(st, in, r, actor)));
        });

        // live room comments (OnLineDetailsPresenter)
        s.on("api/v2/comment/submit", r -> NewsRoutes.submitComment(st, r, r.num("newsId", 0), r.str("comContent"), ""));
    }

    static JsonObject text(String str) {
        return Reply.obj("type", "text", "value", Reply.obj("str", str));
    }

    /** NewsHotDetailDepartmentBean keys */
    static JsonObject orgView(Store st, JsonObject d, String actor) {
        return Reply.obj("id", num(d, "oid"), "name", str(d, "name"), "avatar", str(d, "avatar"), "summary", str(d, "description"),
                "orgState", 1, "orgV", 1, "subscribe", Store.get(st.follows, actor, new HashSet<String>()).contains("org:" + num(d, "oid")) ? 1 : 0,
                "title", str(d, "name"), "showTime", "");
    }

    static JsonArray tabs(Store st, List<JsonObject> in, Req r, String actor) {
        JsonArray list = new JsonArray();
        String only = r.any("typeName", "type");
        for (String tab : TABS) {
            if (!only.isEmpty() && !only.equals(tab)) continue;
            List<JsonObject> sel = new ArrayList<>();
            for (JsonObject m : in) {
                if ("全部".equals(tab) || ("已回复".equals(tab) == m.has("reply"))) sel.add(m);
            }
            list.add(Reply.obj("typeName", tab, "total", sel.size(),
                    "newsList", st.listItems(Reply.page(st.visible(sel, actor), r.page(), r.size()), actor), "orgList", new JsonArray()));
        }
        return list;
    }

    static JsonObject follow(Store st, Req r, boolean on) {
        JsonObject u = st.user(r);
        if (u == null) return Reply.fail(Reply.EXPIRED, "请先登录");
        String type = r.has("type") ? r.str("type") : "org";
        String item = r.any("itemId", "id");
        if (item.isEmpty()) return Reply.fail(Reply.FAILED, "缺少关注对象");
        Set<String> f = Store.get(st.follows, "u:" + str(u, "userId"), new HashSet<String>());
        if (on) f.add(type + ":" + item);
        else f.remove(type + ":" + item);
        return Reply.ok(Reply.obj("isAttentive", on ? 1 : 0));
    }

    static JsonObject deptView(Store st, JsonObject d, String actor) {
        JsonObject o = d.deepCopy();
        boolean f = Store.get(st.follows, actor, new HashSet<String>()).contains("org:" + num(d, "oid"));
        o.addProperty("subscribe", f ? 1 : 0);
        o.addProperty("isAttentive", f);
        int[] c = counts(st, num(d, "oid"));
        o.addProperty("acceptCount", c[0]);
        o.addProperty("replyCount", c[1]);
        o.addProperty("replyPercent", c[0] == 0 ? "0%" : (100 * c[1] / c[0]) + "%");
        return o;
    }

    static List<JsonObject> followedDepartments(Store st, String actor) {
        Set<String> f = Store.get(st.follows, actor, new HashSet<String>());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : st.allDepartments()) {
            if (f.contains("org:" + num(d, "oid"))) {
                out.add(Reply.obj("id", num(d, "oid"), "name", str(d, "name"), "avatar", str(d, "avatar"), "type", "org", "isAttentive", true));
            }
        }
        return out;
    }

    static JsonObject ownList(Store st, String actor, String cate, String title, int page, int size) {
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject m : st.hotline) if (cate.equals(str(m, "cate"))) in.add(m);
        List<JsonObject> all = st.visible(in, actor);
        List<JsonObject> items = st.listItems(Reply.page(all, page, size), actor);
        // the reply list ("每日有回复") rows are of list type 231
        if ("huiying".equals(cate)) for (JsonObject o : items) o.addProperty("newsListType", 231);
        return Reply.obj("title", title, "summary", title + "共" + all.size() + "条", "total", all.size(),
                "newsList", items);
    }

    /** {messages, replied} of a department */
    static int[] counts(Store st, int oid) {
        int[] c = new int[2];
        for (JsonObject m : st.hotline) {
            if (num(m, "deptId") == oid) {
                c[0]++;
                if (m.has("reply")) c[1]++;
            }
        }
        return c;
    }

    static String topicName(Store st, int id) {
        for (JsonObject t : st.seedList("hotlineTopics")) if (num(t, "id") == id) return str(t, "name");
        return "";
    }

    static int deptForTopic(Store st, int topic) {
        for (JsonObject m : st.hotline) if (num(m, "topicId") == topic) return num(m, "deptId");
        return num(st.allDepartments().get(0), "oid");
    }

    static List<JsonObject> jsonList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }
}
