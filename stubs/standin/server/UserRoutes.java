/*
 * Stand-in for the app's own HTTP API server (which cannot be had): tokens, SMS codes, login by
 * phone (a new number makes a user), password and third-party login, token refresh, bind phone,
 * cancel account, change nickname or password, user tags, device info and the "mine" pages.
 *
 * The SMS code is random per phone and kept here only; GET /standin/sms?phone=... shows it (debug).
 * The code of a login request is read from the parameters code / smsCode / verifyCode / checkCode,
 * or from the headers code / smsCode / Sms-Code / X-Sms-Code / verifyCode / checkCode, or an
 * Authorization header equal to the code (or "Bearer " + code).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static standin.server.Store.num;
import static standin.server.Store.str;

final class UserRoutes {
    private static final String V1 = "app/v1/";
    /** SMS code lifetime, seconds */
    static final int CODE_SECONDS = 300;
    /** the signing key text as the app's SignUtils writes it */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    private UserRoutes() {
    }

    static void register(StandInServer s, Store st) {
        s.on("api/v2/passport/token", r -> {
            String id = st.hex(8);
            String token = st.hex(16);
            st.passTokens.put(id, token);
            return Reply.ok(Reply.obj("token", token, "token_id", id));
        });

        s.on("api/v2/sms/smsCode/app", r -> {
            String phone = r.any("phone", "phoneNum", "mobile");
            if (!phone.matches("1\\d{10}")) return Reply.fail(Reply.FAILED, "请输入正确的手机号");
            issueCode(st, phone);
            return Reply.ok(Reply.obj("express_in", String.valueOf(CODE_SECONDS)));
        });

        s.on("standin/sms", r -> {
            String phone = r.any("phone", "phoneNum", "mobile");
            String[] c = st.smsCodes.get(phone);
            if (c == null) return new Reply.Status(404, Reply.obj("phone", phone, "code", null, "msg", "no code issued for this phone"));
            return Reply.obj("phone", phone, "code", c[0], "expiresAt", Store.format(Long.parseLong(c[1])));
        });

        s.on("api/v2/passport/phoneLogin", r -> {
            String phone = r.any("phone", "phoneNum");
            if (!checkCode(st, phone, codeOf(r))) return Reply.fail(Reply.FAILED, "验证码错误或已过期");
            JsonObject u = st.userByPhone(phone);
            if (u == null) u = st.newUser(phone, "");
            st.rotateToken(u);
            return Reply.ok(st.publicUser(u));
        });

        s.on("api/v2/passport/verify/sms", r -> {
            String phone = r.any("phone", "phoneNum");
            if (!checkCode(st, phone, codeOf(r))) return Reply.fail(Reply.FAILED, "验证码错误或已过期");
            String id = st.hex(8);
            String token = st.hex(16);
            st.passTokens.put(id, token);
            return Reply.ok(Reply.obj("token", token, "token_id", id));
        });

        s.on("api/v2/passport/changePassword/app", r -> {
            String phone = r.any("phone", "phoneNum");
            Long t = st.verifiedPhones.get(phone);
            if (t == null || System.currentTimeMillis() - t > 10 * 60000L) return Reply.fail(Reply.FAILED, "请先验证手机号");
            String pw = r.str("password");
            if (pw.length() < 6) return Reply.fail(Reply.FAILED, "密码至少6位");
            JsonObject u = st.userByPhone(phone);
            if (u == null) u = st.newUser(phone, "");
            u.addProperty("passwordMd5", pw.matches("[0-9a-fA-F]{32}") ? pw.toLowerCase() : md5(pw));
            st.verifiedPhones.remove(phone);
            return Reply.ok();
        });

        s.on("api/v2/passport/login", r -> {
            JsonObject u = st.userByPhone(r.str("userName"));
            if (u == null) {
                for (JsonObject x : st.users.values()) if (str(x, "userName").equals(r.str("userName"))) u = x;
            }
            if (u == null) return Reply.fail(Reply.FAILED, "用户不存在");
            if (!u.has("passwordMd5")) return Reply.fail(Reply.FAILED, "该账号未设置密码，请用验证码登录");
            String token = st.passTokens.remove(r.str("tokenId"));
            if (token == null) return Reply.fail(Reply.FAILED, "请求已过期，请重试");
            String expect = sha1(SIGN_KEY + token + str(u, "passwordMd5") + r.str("authTime"));
            if (!expect.equalsIgnoreCase(r.str("password"))) return Reply.fail(Reply.FAILED, "用户名或密码错误");
            st.rotateToken(u);
            return Reply.ok(st.publicUser(u));
        });

        s.on("api/v2/passport/refreshLogin", r -> {
            String rt = r.str("refreshToken");
            for (JsonObject u : st.users.values()) {
                if (!rt.isEmpty() && rt.equals(str(u, "refreshToken"))) {
                    st.rotateToken(u);
                    return Reply.ok(st.publicUser(u));
                }
            }
            return Reply.fail(Reply.EXPIRED, "身份信息过期,请重新登录");
        });

        s.on("api/v2/user/bindPhoneNum", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Reply.fail(Reply.EXPIRED, "请先登录");
            String phone = r.any("phoneNum", "phone");
            Long t = st.verifiedPhones.get(phone);
            boolean ok = checkCode(st, phone, codeOf(r)) || (t != null && System.currentTimeMillis() - t < 10 * 60000L);
            if (!ok) return Reply.fail(Reply.FAILED, "验证码错误或已过期");
            JsonObject other = st.userByPhone(phone);
            if (other != null && other != u) return Reply.fail(Reply.FAILED, "该手机号已绑定其他账号");
            u.addProperty("phoneNum", phone);
            return Reply.ok(st.publicUser(u));
        });

        // nickName and/or password (md5 of the new password); the user is named by userId or uid
        s.on("api/v2/user/updateInfo", r -> {
            JsonObject u = st.user(r);
            if (u == null) u = st.userByUid(r.str("uid"));
            if (u == null) return Reply.fail(Reply.EXPIRED, "请先登录");
            if (!r.params.containsKey("nickName") && !r.params.containsKey("password")) return Reply.fail(Reply.FAILED, "没有要修改的资料");
            String nick = r.str("nickName");
            if (r.params.containsKey("nickName")) {
                if (nick.isEmpty()) return Reply.fail(Reply.FAILED, "昵称不能为空");
                if (nick.length() > 20) return Reply.fail(Reply.FAILED, "昵称不能超过20个字");
            }
            String pw = r.str("password");
            if (r.params.containsKey("password") && pw.isEmpty()) return Reply.fail(Reply.FAILED, "密码不能为空");
            String id = str(u, "userId");
            if (!nick.isEmpty()) {
                u.addProperty("nickName", nick);
                for (JsonObject c : st.comments) {
                    if (id.equals(str(c, "userId"))) c.addProperty("nickname", nick);
                    if (id.equals(str(c, "parUserId"))) c.addProperty("parNickname", nick);
                }
            }
            if (!pw.isEmpty()) u.addProperty("passwordMd5", pw.matches("[0-9a-fA-F]{32}") ? pw.toLowerCase() : md5(pw));
            return Reply.ok(st.publicUser(u));
        });

        s.on("api/v2/member/accountUnset", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Reply.fail(Reply.EXPIRED, "请先登录");
            String id = str(u, "userId");
            st.users.remove(id);
            st.subs.remove("u:" + id);
            st.follows.remove("u:" + id);
            st.likes.remove("u:" + id);
            st.collects.remove("u:" + id);
            st.reads.remove("u:" + id);
            st.userTags.remove("u:" + id);
            st.checkins.remove("u:" + id);
            return Reply.ok();
        });

        // ---- CNWestUrl user paths ----
        s.on(V1 + "user/thirdLogin", r -> {
            String key = r.str("type") + ":" + (r.has("unionid") ? r.str("unionid") : r.str("uid"));
            if (r.str("uid").isEmpty()) return Reply.fail(Reply.FAILED, "授权失败");
            for (JsonObject u : st.users.values()) {
                if (key.equals(str(u, "thirdKey"))) {
                    st.rotateToken(u);
                    return Reply.ok(st.publicUser(u));
                }
            }
            JsonObject u = st.newUser("", r.str("nickName"));
            u.addProperty("thirdKey", key);
            if (r.has("facePicurl")) u.addProperty("facePicurl", r.str("facePicurl"));
            return Reply.ok(st.publicUser(u));
        });

        // JSON body {tags: [...], lbs, age, gender}; kept per user (else per device), replaces the earlier ones
        s.on(V1 + "user/tags", r -> {
            JsonObject t = new JsonObject();
            JsonArray tags = new JsonArray();
            JsonElement in = r.json == null ? null : r.json.get("tags");
            if (in != null && in.isJsonArray()) {
                for (JsonElement e : in.getAsJsonArray()) if (e.isJsonPrimitive() && !e.getAsString().trim().isEmpty()) tags.add(e.getAsString().trim());
            } else if (r.has("tags")) {
                for (String x : r.str("tags").split(",")) if (!x.trim().isEmpty()) tags.add(x.trim());
            }
            t.add("tags", tags);
            t.addProperty("lbs", r.str("lbs"));
            t.addProperty("age", r.str("age"));
            t.addProperty("gender", r.str("gender"));
            t.addProperty("updateTime", Store.format(System.currentTimeMillis()));
            st.userTags.put(st.actor(r), t);
            return Reply.ok(t);
        });

        s.on(V1 + "user/phoneExist", r -> {
            JsonObject u = st.userByPhone(r.any("phoneNum", "phone"));
            return Reply.ok(Reply.obj("isExist", u == null ? 0 : 1, "nickName", u == null ? "" : str(u, "nickName")));
        });

        s.on(V1 + "user/randomCode", r -> {
            String session = st.hex(8);
            String code = st.hex(4);
            st.randomCodes.put(session, code);
            return Reply.ok(Reply.obj("randomCode", code, "sessionId", session));
        });

        s.on(V1 + "user/login", r -> {
            String code = st.randomCodes.remove(r.str("sessionId"));
            JsonObject u = st.userByPhone(r.str("userName"));
            if (code == null) return Reply.fail(Reply.FAILED, "请求已过期，请重试");
            if (u == null || !u.has("passwordMd5")
                    || !md5(str(u, "passwordMd5") + code).equalsIgnoreCase(r.str("passWord"))) {
                return Reply.fail(Reply.FAILED, "用户名或密码错误");
            }
            st.rotateToken(u);
            return Reply.ok(st.publicUser(u));
        });

        // old flow: the code is checked first on the JPush style path below, then this logs in
        s.on(V1 + "user/phoneLogin", r -> {
            String phone = r.any("phoneNum", "phone");
            Long t = st.verifiedPhones.get(phone);
            if (t == null || System.currentTimeMillis() - t > 10 * 60000L) return Reply.fail(Reply.FAILED, "请先验证手机号");
            st.verifiedPhones.remove(phone);
            JsonObject u = st.userByPhone(phone);
            if (u == null) u = st.newUser(phone, "");
            st.rotateToken(u);
            return Reply.ok(st.publicUser(u));
        });

        // JPush's SMS send call needs HTTP Basic authentication with the app key and master secret
        // and a template id, and it sends a real text message; this stub checks no credentials,
        // ignores any template id and only stores the code.
        s.on("v1/codes", r -> {
            String phone = r.any("mobile", "phone");
            if (!phone.matches("1\\d{10}")) return new Reply.Status(400, Reply.obj("error", Reply.obj("code", 50001, "message", "invalid mobile")));
            String code = issueCode(st, phone);
            String id = st.hex(8);
            st.jpushCodes.put(id, new String[]{phone, code});
            return Reply.obj("msg_id", id);
        });
        // JPush checks a code at v1/codes/{msg_id}/valid; this stub takes the third path segment
        // as the message id and ignores any segment after it, so any path under v1/codes/{id}
        // checks the code, with no Basic authentication.
        s.prefix("v1/codes", r -> {
            String[] parts = r.path.split("/");
            String id = parts.length >= 3 ? parts[2] : "";
            String[] c = st.jpushCodes.get(id);
            if (c == null || !checkCode(st, c[0], r.str("code"))) {
                return new Reply.Status(400, Reply.obj("is_valid", false, "error", Reply.obj("code", 50010, "message", "invalid code")));
            }
            st.jpushCodes.remove(id);
            return Reply.obj("is_valid", true);
        });

        s.on(V1 + "device/info", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("deviceId", r.deviceId());
            d.addProperty("deviceBaseInfo", r.str("deviceBaseInfo"));
            d.addProperty("userId", r.str("userId"));
            d.addProperty("time", System.currentTimeMillis());
            st.devices.put(r.deviceId(), d);
            return Reply.ok();
        });

        s.on(V1 + "mine/info", r -> {
            String actor = st.actor(r);
            JsonObject d = new JsonObject();
            d.add("shopsData", Reply.obj("shopsShow", 1));
            List<JsonObject> mine = new ArrayList<>();
            Set<String> ids = Store.get(st.subs, actor, new HashSet<String>());
            for (JsonObject a : st.accounts) if (ids.contains(str(a, "account_id"))) mine.add(a);
            d.add("subscribe_media", Reply.arr(st.accountViews(mine, actor)));
            d.add("website", Reply.arr(st.seedList("website")));
            List<JsonObject> rec = new ArrayList<>();
            for (JsonObject n : st.visible(st.news, actor)) if (num(n, "top") == 1 || num(n, "banner") == 1) rec.add(n);
            d.add("recommend", Reply.arr(st.listItems(rec, actor)));
            JsonObject u = st.user(r);
            if (u != null) d.add("user", st.publicUser(u));
            return Reply.ok(d);
        });

        s.on(V1 + "discovery", r -> {
            String actor = st.actor(r);
            JsonObject d = new JsonObject();
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject n : st.visible(st.news, actor)) if (num(n, "banner") == 1) banners.add(n);
            d.add("bannerlist", Reply.arr(st.listItems(banners, actor)));
            List<JsonObject> lives = st.visible(st.lives, actor);
            if (!lives.isEmpty()) d.add("live", lives.get(0));
            d.add("website", Reply.arr(st.seedList("website")));
            return Reply.ok(d);
        });

        s.on(V1 + "mine/all", r -> Reply.ok(allMine(st, st.actor(r))));
        s.prefix(V1 + "mine/subNum", r -> {
            String uid = r.path.substring(r.path.lastIndexOf('/') + 1);
            JsonObject u = st.userByUid(uid);
            if (u == null) return Reply.fail(Reply.EXPIRED, "身份信息过期,请重新登录");
            return Reply.ok(allMine(st, "u:" + str(u, "userId")));
        });
    }

    static JsonObject allMine(Store st, String actor) {
        List<JsonObject> sections = new ArrayList<>();
        for (JsonObject m : st.seedList("sideMenu")) {
            sections.add(Reply.obj("newsTitle", str(m, "newsTitle"), "newslist", m.get("items")));
        }
        return Reply.obj("newslist", sections, "subNum", Store.get(st.subs, actor, new HashSet<String>()).size());
    }

    static String issueCode(Store st, String phone) {
        String code = String.format("%06d", st.random.nextInt(1000000));
        st.smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_SECONDS * 1000L)});
        return code;
    }

    /** true when the code is the one issued for the phone and not expired; a good code is used up */
    static boolean checkCode(Store st, String phone, String code) {
        String[] c = st.smsCodes.get(phone);
        if (c == null || code == null || code.isEmpty()) return false;
        if (System.currentTimeMillis() > Long.parseLong(c[1])) {
            st.smsCodes.remove(phone);
            return false;
        }
        if (!c[0].equals(code.trim())) return false;
        st.smsCodes.remove(phone);
        st.verifiedPhones.put(phone, System.currentTimeMillis());
        return true;
    }

    static String codeOf(Req r) {
        String c = r.any("code", "smsCode", "verifyCode", "checkCode");
        if (!c.isEmpty()) return c;
        for (String h : new String[]{"code", "smsCode", "Sms-Code", "X-Sms-Code", "verifyCode", "checkCode"}) {
            String v = r.header(h);
            if (v != null && !v.trim().isEmpty()) return v.trim();
        }
        String auth = r.header("Authorization");
        if (auth != null) {
            String a = auth.startsWith("Bearer ") ? auth.substring(7) : auth;
            if (a.matches("\\d{4,8}")) return a;
        }
        return "";
    }

    static String md5(String s) {
        return digest("MD5", s);
    }

    static String sha1(String s) {
        return digest("SHA-1", s);
    }

    private static String digest(String alg, String s) {
        try {
            byte[] b = MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : b) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
