/*
 * Stand-in for the app's own HTTP API server (which cannot be had): the points store (积分商城) —
 * goods by category, detail, exchange (points are taken from the user), orders with redeem codes.
 * Users earn points: a start amount, +1 for each new article read, +2 for each comment.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.Store.num;
import static standin.server.Store.str;

final class MallRoutes {
    private MallRoutes() {
    }

    static void register(StandInServer s, Store st) {
        s.on("api/mall/homeV2", r -> {
            JsonObject u = st.user(r);
            int cate = r.num("cateId", 0);
            // costIntegral is a range "low-high" as the app sends it (a filter entry or memberData.iCanBuy); empty = all
            int[] range = range(r.str("costIntegral"));
            String sort = r.str("sortType");
            JsonArray banner = new JsonArray();
            for (JsonObject g : Reply.page(st.goods, 1, 2)) {
                banner.add(Reply.obj("bannerImg", str(g, "thumbs"), "goodsId", num(g, "id"), "newsShowType", 0,
                        "newsOuturl", "", "name", str(g, "name")));
            }
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject c : st.seedList("goodsCategories")) {
                if (cate != 0 && num(c, "oid") != cate) continue;
                List<JsonObject> in = new ArrayList<>();
                for (JsonObject g : st.goods) {
                    if (num(g, "cateId") == num(c, "oid") && num(g, "cost_integral") >= range[0] && num(g, "cost_integral") <= range[1]) in.add(goodsItem(g));
                }
                if ("asc".equals(sort) || "1".equals(sort)) in.sort((a, b) -> num(a, "cost_integral") - num(b, "cost_integral"));
                if ("desc".equals(sort) || "2".equals(sort)) in.sort((a, b) -> num(b, "cost_integral") - num(a, "cost_integral"));
                List<JsonObject> pageItems = Reply.page(in, r.page(), r.size());
                if (!pageItems.isEmpty()) {
                    groups.add(Reply.obj("cateId", num(c, "oid"), "oid", num(c, "oid"), "typeName", str(c, "typeName"),
                            "integralLevels", java.util.Arrays.asList("0-100", "100-300", "300-1000"), "goodsList", pageItems));
                }
            }
            JsonArray sorts = new JsonArray();
            sorts.add(Reply.obj("name", "默认", "tag", "0", "show", sort.isEmpty() || "0".equals(sort)));
            sorts.add(Reply.obj("name", "积分从低到高", "tag", "asc", "show", "asc".equals(sort)));
            sorts.add(Reply.obj("name", "积分从高到低", "tag", "desc", "show", "desc".equals(sort)));
            int points = u == null ? 0 : num(u, "integral");
            return Reply.ok(Reply.obj("banner", r.page() == 1 ? banner : new JsonArray(), "list", groups,
                    "memberData", Reply.obj("integral", points, "iCanBuy", "0-" + points), "sortType", sorts,
                    "cateList", st.seedList("goodsCategories")));
        });

        s.on("api/mall/goods/details", r -> {
            JsonObject g = goods(st, r.any("id", "goodsId", "goodsUuid"));
            if (g == null) return Reply.fail(Reply.FAILED, "商品不存在");
            JsonObject u = st.user(r);
            JsonObject d = goodsItem(g);
            int owner = u == null ? 0 : num(u, "integral");
            d.addProperty("owner_integral", owner);
            d.addProperty("description_switch", 1);
            d.addProperty("content_switch", 1);
            d.addProperty("rule_switch", 1);
            d.addProperty("pay_rule_switch", 1);
            d.add("content_imgs", Reply.arr(java.util.Collections.singletonList(str(g, "thumbs"))));
            JsonArray content = new JsonArray();
            content.add(HotlineRoutes.text(str(g, "content").replaceAll("<[^>]+>", "")));
            content.add(Reply.obj("type", "img", "value", Reply.obj("url", str(g, "thumbs"), "picurl", str(g, "thumbs"))));
            d.add("content", content);
            // as JiFenDetailFragment reads it: 0 can exchange, 1 not enough points (a guest: log in first), 2 sold out
            d.addProperty("button_type", num(g, "stock") <= 0 ? 2 : u == null || owner < num(g, "cost_integral") ? 1 : 0);
            return Reply.ok(d);
        });

        s.on("api/mall/goods/buy", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Reply.fail(Reply.EXPIRED, "请先登录");
            JsonObject g = goods(st, r.any("goodsUuid", "id", "goodsId"));
            if (g == null) return Reply.fail(Reply.FAILED, "商品不存在");
            JsonObject res;
            if (num(g, "stock") <= 0) {
                res = Reply.obj("buy_result_state", 0, "buy_result", "商品已兑完");
            } else if (num(u, "integral") < num(g, "cost_integral")) {
                res = Reply.obj("buy_result_state", 0, "buy_result", "积分不足");
            } else {
                u.addProperty("integral", num(u, "integral") - num(g, "cost_integral"));
                g.addProperty("stock", num(g, "stock") - 1);
                JsonObject o = new JsonObject();
                o.addProperty("order_id", String.valueOf(st.nextOrderId++));
                o.addProperty("userId", str(u, "userId"));
                o.addProperty("goods_id", num(g, "id"));
                o.addProperty("redeem_code", st.hex(5).toUpperCase());
                o.addProperty("redeem_code_secret", st.hex(3));
                o.addProperty("time", System.currentTimeMillis());
                o.addProperty("order_state", 1);
                st.orders.add(o);
                res = ticket(st, o, u);
                res.addProperty("buy_result_state", 1);
                res.addProperty("buy_result", "兑换成功");
            }
            return Reply.ok(res);
        });

        s.on("api/mall/order/list", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Reply.fail(Reply.EXPIRED, "请先登录");
            int state = r.num("orderState", 0);
            List<JsonObject> mine = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                JsonObject o = st.orders.get(i);
                if (str(o, "userId").equals(str(u, "userId")) && !o.has("deleted") && (state == 0 || num(o, "order_state") == state)) {
                    mine.add(orderItem(st, o));
                }
            }
            return Reply.ok(Reply.obj("list", Reply.page(mine, r.page(), r.num("pageSize", 10))));
        });

        s.on("api/mall/order/delete", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Reply.fail(Reply.EXPIRED, "请先登录");
            JsonObject o = order(st, r.str("orderId"), u);
            if (o == null) return Reply.fail(Reply.FAILED, "订单不存在");
            o.addProperty("deleted", true);
            return Reply.ok();
        });

        s.on("api/mall/order/detail", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Reply.fail(Reply.EXPIRED, "请先登录");
            JsonObject o = order(st, r.str("orderId"), u);
            if (o == null) return Reply.fail(Reply.FAILED, "订单不存在");
            return Reply.ok(ticket(st, o, u));
        });

        s.on("api/mall/goods/recommend/list", r -> {
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject g : st.goods) if (num(g, "stock") > 0) in.add(goodsItem(g));
            in.sort((a, b) -> num(a, "cost_integral") - num(b, "cost_integral"));
            return Reply.ok(Reply.obj("list", Reply.page(in, r.page(), r.size())));
        });
    }

    /** "low-high" (or "low-", "-high", a single number = up to it) to {low, high}; empty = everything */
    static int[] range(String v) {
        int[] out = {0, Integer.MAX_VALUE};
        if (v == null || v.trim().isEmpty()) return out;
        String[] parts = v.trim().split("-", -1);
        try {
            if (parts.length == 1) {
                out[1] = Integer.parseInt(parts[0].trim());
            } else {
                if (!parts[0].trim().isEmpty()) out[0] = Integer.parseInt(parts[0].trim());
                if (!parts[1].trim().isEmpty()) out[1] = Integer.parseInt(parts[1].trim());
            }
        } catch (NumberFormatException e) {
            return new int[]{0, Integer.MAX_VALUE};
        }
        return out;
    }

    static JsonObject goods(Store st, String id) {
        for (JsonObject g : st.goods) if (str(g, "id").equals(id) || str(g, "uuid").equals(id)) return g;
        return null;
    }

    static JsonObject goodsItem(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.remove("cateId");
        o.remove("content");
        o.add("thumbs", Reply.arr(java.util.Collections.singletonList(str(g, "thumbs"))));
        return o;
    }

    static JsonObject order(Store st, String id, JsonObject u) {
        for (JsonObject o : st.orders) {
            if (str(o, "order_id").equals(id) && str(o, "userId").equals(str(u, "userId")) && !o.has("deleted")) return o;
        }
        return null;
    }

    static JsonObject orderItem(Store st, JsonObject o) {
        JsonObject g = goods(st, str(o, "goods_id"));
        long t = o.get("time").getAsLong();
        return Reply.obj("order_id", str(o, "order_id"), "order_state", num(o, "order_state"), "goods_id", num(o, "goods_id"),
                "goods_name", str(g, "name"), "goods_thumbs", str(g, "thumbs"), "num_cost_str", "1件 / " + num(g, "cost_integral") + "积分",
                "redeem_code_exp_time_str", "有效期至" + Store.format(t + 30L * 86400000L).substring(0, 10), "order_delete_switch", 1,
                "order_time", Store.format(t));
    }

    static JsonObject ticket(Store st, JsonObject o, JsonObject u) {
        JsonObject g = goods(st, str(o, "goods_id"));
        JsonObject d = orderItem(st, o);
        d.addProperty("goods_uuid", str(g, "uuid"));
        d.addProperty("goods_subtitle", str(g, "subtitle"));
        d.addProperty("redeem_code", str(o, "redeem_code"));
        d.addProperty("redeem_code_secret", str(o, "redeem_code_secret"));
        d.addProperty("redeem_qrcode", "{server}/standin/img/qr-" + str(o, "redeem_code") + ".png");
        d.addProperty("redeem_code_state", num(o, "order_state"));
        d.addProperty("pay_integral", num(g, "cost_integral"));
        String phone = str(u, "phoneNum");
        d.addProperty("member_phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        d.addProperty("rule", str(g, "rule"));
        JsonArray shops = new JsonArray();
        shops.add(Reply.obj("icon", "{server}/standin/img/shop-icon.png", "content", "兑换后到指定网点出示兑换码领取"));
        d.add("shops_info", shops);
        return d;
    }
}
