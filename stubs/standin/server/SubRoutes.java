/*
 * Stand-in for the app's own HTTP API server (which cannot be had): 陕西号 accounts — recommend,
 * follow, matrix by area, more accounts, hourly digest, search, a user's own accounts (register,
 * update; type 1 机构, 2 个人; a base64 avatar is kept as an upload) — and the CmsTop style paths
 * ({state, data} / {code, ...} replies) of the older subscription screens.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.server.Store.num;
import static standin.server.Store.str;

final class SubRoutes {
    private static final String V1 = "app/v1/";
    private static final String CMS = "cmstop/api/";

    private SubRoutes() {
    }

    static void register(StandInServer s, Store st) {
        s.on(V1 + "sub/personal", r -> {
            String actor = st.actor(r);
            int nav = r.num("navid", 0);
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject n : st.news) {
                JsonObject a = st.account(str(n, "mediaAccountId"));
                if (a != null && (nav == 0 || num(a, "realm") == nav)) in.add(n);
            }
            JsonObject d = new JsonObject();
            List<JsonObject> all = st.visible(in, actor);
            JsonArray top = new JsonArray();
            List<JsonObject> hour = hourNews(st, actor);
            if (r.page() == 1 && !hour.isEmpty()) {
                // the hourly digest card (list type 510) with its first three items
                top.add(Reply.obj("id", 0, "newsTitle", "每小时新闻", "newsListType", 510, "newsShowType", 1,
                        "newslist", Reply.page(hour, 1, 3)));
            }
            d.add("top", top);
            d.add("news", Reply.arr(st.listItems(Reply.page(all, r.page(), r.size()), actor)));
            d.add("history", new JsonArray());
            d.add("realms", Reply.arr(st.seedList("realms")));
            // an account the actor does not follow yet, as a suggestion
            for (JsonObject a : st.accounts) {
                if (!subs(st, actor).contains(str(a, "account_id"))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("newsTitle", "推荐关注");
                    c.addProperty("newsShowType", 1);
                    c.add("newslist", Reply.arr(accountNews(st, a, actor, 1)));
                    c.addProperty("mediaAccountId", str(a, "account_id"));
                    c.addProperty("mediaAccountName", str(a, "account_name"));
                    c.addProperty("mediaAccountAvatar", str(a, "avatar"));
                    d.add("changeaccount", c);
                    break;
                }
            }
            return Reply.ok(d);
        });

        s.on(V1 + "sub/follow", r -> {
            String actor = st.actor(r);
            Set<String> mine = subs(st, actor);
            JsonObject d = new JsonObject();
            if (mine.isEmpty()) {
                d.addProperty("accountListType", "512");
                d.add("accountListOld", Reply.arr(st.accountViews(st.accounts.subList(0, Math.min(6, st.accounts.size())), actor)));
                d.add("list", new JsonArray());
            } else {
                List<JsonObject> followed = new ArrayList<>();
                for (JsonObject a : st.accounts) if (mine.contains(str(a, "account_id"))) followed.add(a);
                List<JsonObject> in = new ArrayList<>();
                for (JsonObject n : st.news) if (mine.contains(str(n, "mediaAccountId"))) in.add(n);
                d.addProperty("accountListType", "513");
                d.add("accountListOld", Reply.arr(st.accountViews(followed, actor)));
                d.add("list", Reply.arr(st.listItems(Reply.page(st.visible(in, actor), r.page(), r.size()), actor)));
            }
            return Reply.ok(d);
        });

        s.on(V1 + "sub/recommend", r -> {
            String actor = st.actor(r);
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject n : st.news) if (st.account(str(n, "mediaAccountId")) != null) in.add(n);
            List<JsonObject> out = st.listItems(Reply.page(st.visible(in, actor), r.page(), r.size()), actor);
            return Reply.ok(Reply.obj("listData", Reply.obj("accountNewsData", out)));
        });

        s.on(V1 + "sub/matrix", r -> {
            String actor = st.actor(r);
            int realm = r.num("realm", -1);
            List<JsonObject> areaList = areas(st);
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject a : st.accounts) {
                if (realm >= 0 && num(a, "area_id") != realm) continue;
                Store.get(groups, str(a, "catename"), new ArrayList<JsonObject>()).add(a);
            }
            List<JsonObject> media = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
                media.add(Reply.obj("catename", e.getKey(), "list", st.accountViews(e.getValue(), actor)));
            }
            return Reply.ok(Reply.obj("area_list", areaList, "media_list", media));
        });

        s.on(V1 + "sub/data", r -> {
            String actor = st.actor(r);
            String type = r.str("type");
            boolean on = !(type.startsWith("un") || "0".equals(type) || "unsub".equals(type));
            int n = 0;
            for (String id : r.str("itemHash").split(",")) {
                if (st.account(id.trim()) == null) continue;
                if (on) subs(st, actor).add(id.trim());
                else subs(st, actor).remove(id.trim());
                n++;
            }
            if (n == 0) return Reply.fail(Reply.FAILED, "账号不存在");
            return Reply.ok(Reply.obj("subNum", subs(st, actor).size()));
        });

        s.on(V1 + "sub/area", r -> {
            String actor = st.actor(r);
            JsonObject first = st.seedList("areas").get(0);
            return Reply.ok(Reply.obj("area_list", areas(st), "districts", districts(first),
                    "media_list", st.accountViews(inArea(st, num(first, "id"), 0), actor)));
        });

        s.on(V1 + "sub/area/districts", r -> {
            int id = r.num("areaId", r.num("areaid", 0));
            for (JsonObject a : st.seedList("areas")) {
                if (num(a, "id") == id) return Reply.ok(Reply.obj("districts", districts(a)));
            }
            return Reply.ok(Reply.obj("districts", new JsonArray()));
        });

        s.on(V1 + "sub/area/more", r -> {
            String actor = st.actor(r);
            List<JsonObject> in = inClass(st, r.num("areaid", 0));
            if (in == null) in = inArea(st, r.num("areaid", 0), r.num("district", 0));
            return Reply.ok(st.accountViews(Reply.page(in, r.page(), r.size()), actor));
        });

        s.on(V1 + "sub/hour", r -> Reply.ok(Reply.obj("mpRankBanner", "{server}/standin/img/hour-banner.png",
                "mpRankList", hourNews(st, st.actor(r)))));

        s.on(V1 + "search/sub", r -> {
            String actor = st.actor(r);
            String kw = r.any("word", "keyword");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject a : st.accounts) {
                if (!kw.isEmpty() && (str(a, "account_name").contains(kw) || str(a, "description").contains(kw))) hits.add(a);
            }
            return Reply.ok(Reply.obj("listOld", st.accountViews(Reply.page(hits, r.page(), r.size()), actor)));
        });

        // ---- a user's own accounts ----
        s.on(V1 + "media/add", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Reply.fail(Reply.EXPIRED, "请先登录");
            String name = r.str("name");
            if (name.isEmpty()) return Reply.fail(Reply.FAILED, "请输入名称");
            if (nameTaken(st, name, null)) return Reply.fail(Reply.FAILED, "该名称已被使用");
            String type = r.str("type");
            if (!type.equals("1") && !type.equals("2")) return Reply.fail(Reply.FAILED, "请选择账号类型");
            String avatar = avatarOf(st, r);
            if (avatar == null) return Reply.fail(Reply.FAILED, "头像无法识别");
            if (avatar.isEmpty()) return Reply.fail(Reply.FAILED, "请选择头像");
            JsonObject a = new JsonObject();
            a.addProperty("account_id", String.valueOf(st.nextAccountId++));
            a.addProperty("account_name", name);
            a.addProperty("avatar", avatar);
            a.addProperty("desc", r.str("description"));
            a.addProperty("description", r.str("description"));
            a.addProperty("is_verify", "0");
            a.addProperty("area_id", "");
            a.addProperty("catename", type.equals("1") ? "机构" : "个人");
            a.addProperty("realm", 0);
            a.addProperty("baseSubscribers", 0);
            a.addProperty("owner", str(u, "userId"));
            if (r.has("inviteCode")) a.addProperty("inviteCode", r.str("inviteCode"));
            st.accounts.add(a);
            JsonObject o = Reply.ok(st.accountView(a, st.actor(r)));
            o.addProperty("msg", "注册成功");
            return o;
        });

        s.on(V1 + "media/update", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Reply.fail(Reply.EXPIRED, "请先登录");
            JsonObject a = st.account(r.str("mediaAccountId"));
            if (a == null) return Reply.fail(Reply.FAILED, "账号不存在");
            if (!str(u, "userId").equals(str(a, "owner"))) return Reply.fail(Reply.REFUSED, "只能修改自己的账号");
            String name = r.str("name");
            if (name.isEmpty()) return Reply.fail(Reply.FAILED, "请输入名称");
            if (nameTaken(st, name, a)) return Reply.fail(Reply.FAILED, "该名称已被使用");
            String avatar = avatarOf(st, r);
            if (avatar == null) return Reply.fail(Reply.FAILED, "头像无法识别");
            a.addProperty("account_name", name);
            a.addProperty("desc", r.str("description"));
            a.addProperty("description", r.str("description"));
            if (!avatar.isEmpty()) a.addProperty("avatar", avatar);
            JsonObject o = Reply.ok(st.accountView(a, st.actor(r)));
            o.addProperty("msg", "修改成功");
            return o;
        });

        // ---- CmsTop style ----
        s.on(CMS + "common", r -> {
            String actor = st.actor(r);
            String modules = r.str("modules");
            if (modules.startsWith("subscribe:") || modules.startsWith("unsubscribe:")) {
                String id = r.str("accountid");
                if (st.account(id) == null) return Reply.obj("state", false, "error", "账号不存在");
                if (modules.startsWith("subscribe:")) subs(st, actor).add(id);
                else subs(st, actor).remove(id);
                return Reply.obj("state", true, "data", Reply.obj("subNum", subs(st, actor).size()));
            }
            List<JsonObject> notMine = new ArrayList<>();
            for (JsonObject a : st.accounts) if (!subs(st, actor).contains(str(a, "account_id"))) notMine.add(a);
            return Reply.obj("state", true, "data", Reply.obj("subscribelist",
                    Reply.obj("data", st.accountViews(Reply.page(notMine, r.page(), r.size()), actor))));
        });

        // the 陕西号 categories (分类)
        s.on(CMS + "area", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.seedList("classes")) {
                out.add(Reply.obj("id", num(c, "id"), "subclassName", str(c, "subclassName"), "imageUrl", str(c, "imageUrl")));
            }
            return Reply.obj("code", Reply.OK, "data", Reply.page(out, r.page(), r.size()));
        });

        s.on(CMS + "my", r -> {
            String actor = st.actor(r);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : st.accounts) if (subs(st, actor).contains(str(a, "account_id"))) mine.add(a);
            return Reply.obj("code", Reply.OK, "data", st.accountViews(Reply.page(mine, r.page(), r.size()), actor));
        });

        s.on(CMS + "home", r -> {
            String actor = st.actor(r);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : st.accounts) if (subs(st, actor).contains(str(a, "account_id"))) mine.add(a);
            JsonObject common = Reply.obj("list", Reply.obj("data", st.accountViews(Reply.page(st.accounts, r.page(), r.size()), actor)),
                    "area_list", areas(st), "subscribe_media", st.accountViews(mine, actor), "faq", new JsonArray());
            return Reply.obj("state", true, "data", Reply.obj("common", common));
        });

        s.on(CMS + "account", r -> {
            String actor = st.actor(r);
            JsonObject a = st.account(r.str("accountid"));
            if (a == null) return Reply.obj("state", false, "error", "账号不存在");
            // the account header in CmsTop keys (accountId, accountName, issubscribed) next to the app's own
            JsonObject head = st.accountView(a, actor);
            head.addProperty("accountId", str(a, "account_id"));
            head.addProperty("accountName", str(a, "account_name"));
            head.addProperty("issubscribed", head.get("issubscribe").getAsInt());
            if (head.has("contentId")) head.addProperty("content_id", str(head, "contentId"));
            if (head.has("contentThumb")) head.addProperty("content_thumb", str(head, "contentThumb"));
            return Reply.obj("state", true, "data", Reply.obj("account", Reply.obj("account", head,
                    "content", Reply.obj("data", cmsItems(Reply.page(accountNews(st, a, actor, 100), r.page(), r.size()))))));
        });

        s.on(CMS + "area/media", r -> {
            String actor = st.actor(r);
            JsonArray media = new JsonArray();
            for (JsonObject area : st.seedList("areas")) {
                List<JsonObject> in = inArea(st, num(area, "id"), 0);
                if (!in.isEmpty()) media.add(Reply.arr(st.accountViews(in, actor)));
            }
            return Reply.obj("code", Reply.OK, "area_list", areas(st), "media_list", media, "this_area_id", "0");
        });

        s.on(CMS + "news/detail", r -> {
            String actor = st.actor(r);
            JsonObject n = st.items.get(r.num("contentid", 0));
            if (n == null) return Reply.obj("state", false, "error", "内容不存在");
            JsonObject a = st.account(str(n, "mediaAccountId"));
            return Reply.obj("state", true, "data", Reply.obj("account", a == null ? null : st.accountView(a, actor),
                    "content", NewsRoutes.detail(st, n, r)));
        });
    }

    /** the news of the last six hours (the hourly digest) */
    static List<JsonObject> hourNews(Store st, String actor) {
        long since = System.currentTimeMillis() - 6 * 3600000L;
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject n : st.news) if (Store.time(n) >= since && num(n, "hideInChannel") == 0) in.add(n);
        return st.listItems(st.visible(in, actor), actor);
    }

    /** districts of an area, with the keys of both district beans */
    static JsonArray districts(JsonObject area) {
        JsonArray out = new JsonArray();
        for (com.google.gson.JsonElement e : area.getAsJsonArray("districts")) {
            JsonObject d = e.getAsJsonObject();
            out.add(Reply.obj("id", num(d, "id"), "name", str(d, "name"), "districtId", num(d, "id"), "districtName", str(d, "name")));
        }
        return out;
    }

    static boolean nameTaken(Store st, String name, JsonObject except) {
        for (JsonObject a : st.accounts) if (a != except && name.equals(str(a, "account_name"))) return true;
        return false;
    }

    /** the avatar of an account form: avatarBase64 kept as an upload, else the avatar address; "" none, null bad base64 */
    static String avatarOf(Store st, Req r) {
        if (r.has("avatarBase64")) return st.saveBase64(r.str("avatarBase64"));
        return r.str("avatar");
    }

    static Set<String> subs(Store st, String actor) {
        return Store.get(st.subs, actor, new HashSet<String>());
    }

    static List<JsonObject> areas(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.seedList("areas")) {
            out.add(Reply.obj("id", num(a, "id"), "subclassName", str(a, "subclassName"), "imageUrl", str(a, "imageUrl")));
        }
        return out;
    }

    static List<JsonObject> inArea(Store st, int area, int district) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.accounts) {
            if (num(a, "area_id") == area && (district == 0 || num(a, "district") == district)) out.add(a);
        }
        return out;
    }

    /** the accounts a category lists (seed classes; its id goes as areaid), or null when id is no category */
    static List<JsonObject> inClass(Store st, int id) {
        for (JsonObject c : st.seedList("classes")) {
            if (num(c, "id") != id) continue;
            List<JsonObject> out = new ArrayList<>();
            for (com.google.gson.JsonElement e : c.getAsJsonArray("accounts")) {
                JsonObject a = st.account(e.getAsString());
                if (a != null) out.add(a);
            }
            return out;
        }
        return null;
    }

    /** list items in the CmsTop content keys (title, thumb, model 1 = article, contentId, created, account_name) */
    static List<JsonObject> cmsItems(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : items) {
            JsonArray pics = n.has("newsListpicurl") && n.get("newsListpicurl").isJsonArray() ? n.getAsJsonArray("newsListpicurl") : new JsonArray();
            out.add(Reply.obj("title", str(n, "newsTitle"), "thumb", pics.size() > 0 ? pics.get(0).getAsString() : "",
                    "model", "1", "contentId", String.valueOf(num(n, "id")), "created", str(n, "createTime"),
                    "account_name", str(n, "mediaAccountName")));
        }
        return out;
    }

    static List<JsonObject> accountNews(Store st, JsonObject a, String actor, int max) {
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject n : st.news) if (str(a, "account_id").equals(str(n, "mediaAccountId"))) in.add(n);
        return st.listItems(Reply.page(st.visible(in, actor), 1, max), actor);
    }
}
