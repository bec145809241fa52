// Backend stand-in: accounts, captcha login, tokens, plans, configs, messages, feedback, orders and pay orders.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.BackendServer.ApiError;
import static stubs.server.BackendServer.Auth.ANY;
import static stubs.server.BackendServer.Auth.NONE;
import static stubs.server.BackendServer.Auth.USER;
import static stubs.server.BackendServer.Req;
import static stubs.server.BackendServer.m;
import static stubs.server.BackendServer.num;
import static stubs.server.BackendServer.page;

/**
 * Answers the app's account, login, plan, config, message, feedback and store routes from
 * in-memory maps and the app.json fixture, so accounts, tokens and orders last only as long as the
 * process. A login issues random access, refresh and auto-login tokens that map back to a uid, and
 * caller() resolves a user from the access token alone.
 */
final class Accounts {
    static final int WRONG_MOBILE = 230011, WRONG_CAPTCHA = 231002, WRONG_PASSWORD = 231004, ACCOUNT_EXISTS = 230020;

    static final class User {
        long uid;
        boolean fresh = true;
        String mobile = "", email = "", password = "", oauth = "", autoLogin = "";
        Map<String, Object> info = new LinkedHashMap<>(), plan, invite;
        List<Map<String, Object>> devices = new ArrayList<>(), orders = new ArrayList<>(), messages = new ArrayList<>(),
                features = new ArrayList<>(), owned = new ArrayList<>();
    }

    private final BackendServer s;
    private final JsonObject app;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    private final Map<String, Long> access = new HashMap<>(), refresh = new HashMap<>(), onceCodes = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, Map<String, Object>> payOrders = new HashMap<>();
    private final Set<String> tempTokens = new HashSet<>();
    final List<Map<String, Object>> feedback = new ArrayList<>(), reports = new ArrayList<>();

    Accounts(BackendServer s) {
        this.s = s;
        app = s.load("app.json").getAsJsonObject();
        s.on("POST", "/v3/user/client/token", NONE, this::clientToken);
        s.on("POST", "/v3/user/mobile/captcha", ANY, r -> {
            String mobile = mobile(r.s("mobile"));
            String code = String.format("%06d", s.random.nextInt(1_000_000));
            captchas.put(mobile, code);
            // No message goes to the phone: the six-digit code is only printed. It stays valid
            // until a consuming check removes it or a newer request for the same number replaces
            // it.
            System.out.println("[backend] captcha for " + mobile + ": " + code);
            return m();
        });
        s.on("POST", "/v3/user/mobile-captcha/validate", ANY, r -> { checkCaptcha(r.s("mobile"), r.s("captcha"), false); return m(); });
        s.on("POST", "/v3/user/account/one-click-login", ANY, r -> {
            String mobile = checkCaptcha(r.s("mobile"), r.s("captcha"), true);
            User u = users.values().stream().filter(x -> x.mobile.equals(mobile)).findFirst().orElse(null);
            if (u == null) { u = create(); u.mobile = mobile; }
            return login(u);
        });
        // Carrier sign-in always fails here with 231003, whatever the request holds.
        s.on("POST", "/v3/user/local-one-click-login", ANY, r -> { throw new ApiError(231003, "carrier sign-in is not available here"); });
        s.on("POST", "/v3/user/account/third-login", ANY, r -> {
            String oauth = r.i("platform_id", 0) + ":" + r.s("oauth_id");
            if (r.s("oauth_id") == null || r.s("oauth_id").isEmpty()) throw new ApiError(231005, "oauth_id missing");
            User u = users.values().stream().filter(x -> x.oauth.equals(oauth)).findFirst().orElse(null);
            if (u == null) { u = create(); u.oauth = oauth; }
            return login(u);
        });
        s.on("POST", "/v3/user/account", ANY, r -> {
            String email = r.s("email");
            if (email == null || !email.contains("@")) throw new ApiError(230012, "Please enter a correct email");
            if (r.s("password") == null || r.s("password").length() < 6) throw new ApiError(230013, "Password too short");
            if (byName(email) != null) throw new ApiError(ACCOUNT_EXISTS, "Account already exists");
            User u = create();
            u.email = email;
            u.password = r.s("password");
            return info(u);
        });
        s.on("GET", "/v3/user/check-user-exists", ANY, r -> m("exists", byName(r.q("mobile", r.q("email", ""))) != null ? 1 : 0));
        s.on("GET", "/v3/user/account", USER, r -> info(r.user));
        s.on("PATCH", "/v3/user/account/info", USER, r -> {
            for (String k : List.of("nickname", "avatar", "firstname", "lastname", "country"))
                if (r.s(k) != null) r.user.info.put(k, r.s(k));
            return info(r.user);
        });
        s.on("POST", "/v3/user/account_captcha/bind", USER, r -> {
            if (r.s("email") != null) r.user.email = r.s("email");
            else r.user.mobile = checkCaptcha(r.s("mobile"), r.s("captcha"), true);
            return info(r.user);
        });
        s.on("POST", "/v3/user/bind-mobile", USER, r -> { r.user.mobile = checkCaptcha(r.s("mobile"), r.s("captcha"), true); return m(); });
        s.on("POST", "/v3/user/edit-bind-mobile", USER, r -> {
            if (!r.user.mobile.equals(r.s("old_mobile"))) throw new ApiError(WRONG_MOBILE, "Please enter correct mobile");
            checkCaptcha(r.s("old_mobile"), r.s("old_captcha"), true);
            r.user.mobile = checkCaptcha(r.s("new_mobile"), r.s("new_captcha"), true);
            return m();
        });
        s.on("POST", "/v3/user/del-user", USER, r -> {
            users.remove(r.user.uid);
            access.values().removeIf(v -> v == r.user.uid);
            refresh.values().removeIf(v -> v == r.user.uid);
            return m();
        });
        s.on("DELETE", "/v3/user/token", USER, r -> { access.remove(r.token); return m(); });
        s.on("POST", "/v3/user/account/auto-login", NONE, r -> {
            User u = users.get((long) r.i("uid", 0));
            String t = r.s("auto_login_token");
            if (u == null || t == null || !t.equals(u.autoLogin)) throw new ApiError(231006, "auto login expired");
            return login(u);
        });
        s.on("GET", "/v3/user/once-login-code", USER, r -> {
            String code = s.token();
            onceCodes.put(code, r.uid());
            return m("login_code", code);
        });
        s.on("GET", "/v3/user/login-url", USER, r -> {
            String code = s.token();
            onceCodes.put(code, r.uid());
            String redirect = r.q("redirect", "");
            return m("login_url", s.url() + "/web/" + redirect + (redirect.contains("?") ? "&" : "?") + "login_code=" + code);
        });
        s.on("GET", "/v3/user/order-list", USER, r -> m("total", r.user.orders.size(), "list", r.user.orders));
        s.on("GET", "/v3/plan/device", USER, r -> m("total", r.user.devices.size(), "list", r.user.devices));
        s.on("POST", "/v3/plan/auth", USER, r -> {
            Map<String, Object> d = m("id", s.nextId(), "username", username(r.user), "mac", "", "device_name", r.s("device_name"),
                    "status", 1, "create_time", now(), "update_time", now(), "device_no", "SN" + s.nextId());
            r.user.devices.add(d);
            return m("id", d.get("id"), "device_no", d.get("device_no"), "plan_info", m());
        });
        s.on("GET", "/v3/plan/auth", USER, r -> List.of());
        s.on("DELETE", "/v3/plan/device/remove", USER, r -> {
            int before = r.user.devices.size();
            r.user.devices.removeIf(d -> String.valueOf(d.get("id")).equals(r.s("device_id")) || String.valueOf(d.get("device_no")).equals(r.s("device_id")));
            return before - r.user.devices.size();
        });
        s.on("GET", "/v1/product/product-info", ANY, r -> {
            Set<String> ids = Set.of(r.q("product_id", "").split(","));
            return s.list(app.get("products")).stream().filter(p -> ids.contains(String.valueOf(p.get("product_id")))).toList();
        });
        s.on("GET", "/v1/product/{appID}", NONE, r -> {
            Map<String, Object> cbs = s.map(app.get("cbs"));
            if (!r.var("appID").equals(String.valueOf(cbs.get("product_id")))) throw new ApiError(404001, "unknown product");
            return cbs;
        });
        s.on("GET", "/v3/plan/feature-code/auth", USER, r -> r.user.features.stream()
                .filter(f -> r.qInt("with_expired", 0) == 1 || num(f.get("is_expired")) == 0).toList());
        // redeem codes are a licence check: every code is refused, and nothing is ever exchanged
        s.on("POST", "/v1/bbao/user/ip-auth/validate", USER, r -> m("status", 0, "fail_type", 1));
        s.on("GET", "/v1/bbao/user/ip-auth/status", USER, r -> m("status", 0));
        s.on("GET", "/v1/bbao/user-sync", USER, r -> m("uid", r.uid()));
        s.on("GET", "/v1/bbao/plan", ANY, r -> r.user == null ? s.map(app.get("plans").getAsJsonObject().get("guest")) : plan(r.user));
        s.on("PUT", "/v1/bbao/user-plan/redeem", USER, r -> { throw new ApiError(600100, "nothing to redeem"); });
        s.on("GET", "/v1/bbao/user/customized-resource/info", USER, r -> s.creations.customCounts(r.uid()));
        s.on("GET", "/v1/bbao/config-list", ANY, r -> {
            Set<String> keys = Set.of(r.q("keys", "").split(","));
            List<Map<String, Object>> list = new ArrayList<>();
            app.getAsJsonObject("configs").entrySet().forEach(e -> {
                if (r.q("keys", "").isEmpty() || keys.contains(e.getKey()))
                    list.add(m("key", e.getKey(), "value", e.getValue().isJsonPrimitive() ? e.getValue().getAsString()
                            : e.getValue().toString().replace("\"/media/", "\"" + s.mediaUrl(""))));
            });
            return m("list", list);
        });
        s.on("POST", "/v1/bbao/crm/user-manager/bind", USER, r -> {
            String code = r.s("invitation_code");
            boolean known = app.getAsJsonArray("invite_codes").asList().stream().anyMatch(e -> e.getAsString().equals(code));
            if (!known) throw new ApiError(600012, "invitation code does not exist");
            r.user.invite = m("status", 1, "user_id", r.uid(), "invitation_code", code);
            return m();
        });
        s.on("GET", "/v1/bbao/crm/user-manager/bind", USER, r -> r.user.invite != null ? r.user.invite : m("status", 0, "user_id", r.uid()));
        s.on("DELETE", "/v1/bbao/crm/user-manager/bind-app", USER, r -> {
            Map<String, Object> old = r.user.invite;
            r.user.invite = null;
            if (old == null) throw new ApiError(600201, "no invitation code bound");
            return m("status", 0, "user_id", r.uid(), "invitation_code", old.get("invitation_code"));
        });
        s.on("GET", "/v1/bbao/referral/balances/overview", USER, r -> m("wsid", String.valueOf(r.uid()), "status", 1, "currency_type", 1,
                "email", r.user.email, "phone", r.user.mobile));
        s.on("GET", "/v1/bbao/user-geo-info", ANY, r -> m("status", 0));
        s.on("POST", "/v1/bbao/user-feedback", ANY, r -> { feedback.add(stamp(r)); return m(); });
        s.on("POST", "/v1/bbao/ai-script-reviews", ANY, r -> { feedback.add(stamp(r)); return m(); });
        s.on("POST", "/v1/bbao/jpush-registration-id", ANY, r -> { reports.add(stamp(r)); return m(); });
        // message box
        s.on("GET", "/api/v1/prodweb/message/list", USER, r -> {
            String cat = r.q("template_category", "");
            List<Map<String, Object>> all = r.user.messages.stream()
                    .filter(x -> cat.isEmpty() || cat.equals(String.valueOf(x.get("template_category")))).toList();
            Map<String, Object> p = page(all, r.qInt("current", 1), r.qInt("page_size", 20), "current");
            return m("list", p.get("list"), "page", m("page_size", r.qInt("page_size", 20), "count", all.size(), "current", r.qInt("current", 1)));
        });
        s.on("POST", "/api/v1/prodweb/message/update/unread", USER, r -> {
            Set<String> ids = new HashSet<>();
            if (r.body.has("user_msg_ids")) r.body.getAsJsonArray("user_msg_ids").forEach(e -> ids.add(e.getAsString()));
            r.user.messages.forEach(x -> { if (r.i("is_all", 0) == 1 || ids.contains(String.valueOf(x.get("user_msg_id")))) x.put("is_read", 1); });
            return m();
        });
        s.on("GET", "/api/v1/prodweb/message/exist/unread", USER, r -> {
            long unread = r.user.messages.stream().filter(x -> num(x.get("is_read")) == 0).count();
            long system = r.user.messages.stream().filter(x -> num(x.get("is_read")) == 0 && num(x.get("template_type")) == 1).count();
            return m("exist_unread", unread > 0 ? 1 : 0, "total_unread_count", unread, "unread_system_count", system, "unread_msg_count", unread - system);
        });
        // store and pay: orders are made here and stay unpaid; no call of the app pays them
        s.on("GET", "/v3/user/country/by/ip", ANY, r -> m("ip", r.q("ip", "127.0.0.1"), "country_code", "CN", "country", "China"));
        s.on("GET", "/v1/commodity/front/sku/list", ANY, r -> m("list", skus(r.q("sku_ids", ""))));
        s.on("GET", "/v1/bbao/resource-list", ANY, r -> app.get("benefits").toString());
        s.on("GET", "/v3/plan/plan/owner", USER, r -> m("total", r.user.owned.size(), "list", r.user.owned));
        s.on("POST", "/api/v1/cnorder/init", ANY, r -> {
            Long uid = onceCodes.remove(r.s("once_code"));
            if (uid == null) throw new ApiError(700001, "once code invalid or used");
            String session = s.token();
            sessions.put(session, uid);
            return m("session_id", session);
        });
        s.on("POST", "/api/v1/price/query", ANY, r -> skus(String.join(",", ids(r.body))).stream().map(k -> m("sku_id", k.get("sku_id"),
                "price", price(k), "currency", "CNY", "discount_price", price(k))).toList());
        s.on("POST", "/api/v1/app/cnorder/directpay", ANY, this::directPay);
        s.on("GET", "/api/v1/cnorder/query_pay_result", ANY, r -> {
            Map<String, Object> o = payOrders.get(r.q("pay_session_id", ""));
            if (o == null) throw new ApiError(700003, "no such pay session");
            return m("pay_session_id", o.get("pay_session_id"), "order_no", o.get("order_num"), "pay_status", o.get("pay_status"));
        });
        for (String path : List.of("/v1/pcapi/third/query/hwpay", "/v1/pcapi/hwpay/order/report", "/v1/pcapi/order/report/googleplay", "/v1/pcapi/third/query/googleplay"))
            s.on("POST", path, ANY, r -> { reports.add(stamp(r)); return m("status", 0, "verified", false); });
    }

    /** The caller behind a user access token, or null. */
    User caller(String token) {
        Long uid = access.get(token);
        return uid == null ? null : users.get(uid);
    }

    boolean isTempToken(String token) { return tempTokens.contains(token); }

    void grantVip(long uid) {
        User u = users.get(uid);
        if (u == null) throw new IllegalArgumentException("no user " + uid);
        u.plan = s.map(app.get("plans").getAsJsonObject().get("vip"));
        u.plan.put("vip_expire_time", now() + 30L * 86400);
        u.plan.put("create_time_unix", now());
        u.owned.add(m("id", s.nextId(), "name", "VIP", "status", 1, "expire_time", now() + 30L * 86400, "create_time", now(),
                "server_time", now(), "user_sub_id", "", "sub_tpl_id", 0, "product_name", "VIP"));
    }

    Map<String, Object> plan(User u) { return u.plan; }

    private Object clientToken(Req r) {
        String grant = r.s("grant_type");
        if ("password".equals(grant)) {
            User u = byName(r.s("username"));
            if (u == null || u.password.isEmpty() || !u.password.equals(r.s("password"))) throw new ApiError(WRONG_PASSWORD, "Wrong account or password");
            return login(u);
        }
        if ("refresh_token".equals(grant)) {
            Long uid = refresh.remove(r.s("refresh_token"));
            if (uid == null || !users.containsKey(uid)) throw new ApiError(231007, "refresh token invalid", 401);
            return login(users.get(uid));
        }
        String t = s.token();
        tempTokens.add(t);
        return m("access_token", t, "expires_in", 1800, "scope", "client", "token_type", "Bearer");
    }

    private Object directPay(Req r) {
        Long uid = r.sessionKey == null ? null : sessions.get(r.sessionKey);
        if (uid == null || !users.containsKey(uid)) throw new ApiError(700002, "pay session invalid");
        String paySession = s.token();
        List<Map<String, Object>> items = skus(String.join(",", ids(r.body)));
        Map<String, Object> order = m("order_id", String.valueOf(s.nextId()), "order_num", "NO" + s.nextId(), "status", "unpaid",
                "pay_status", 1, "pay_session_id", paySession, "payment_type", r.i("paymentType", r.i("payment_type", 0)),
                "sku_list", items.stream().map(k -> m("sku_id", k.get("sku_id"), "price", price(k), "sku_name", ((Map<?, ?>) k.get("sku_name_list")).get("en_us"),
                        "amount", Double.valueOf((String) price(k)), "currency", "CNY", "order_date", now(), "order_status", "unpaid")).toList(), "product_list", List.of());
        users.get(uid).orders.add(order);
        payOrders.put(paySession, order);
        String payNo = "PAY" + s.nextId();
        // Neither branch carries real payment data: the app-pay parameters are fixed placeholders
        // with sign "unsigned", and nothing here later moves pay_status off 1.
        Object redirect = num(order.get("payment_type")) == 97 ? "pay_no=" + payNo + "&session=" + paySession
                : m("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", payNo, "noncestr", paySession, "timestamp", now(), "sign", "unsigned");
        return m("pay_session_id", paySession, "order_no", order.get("order_num"), "pay_info", m("pay_no", payNo, "redirect_params", redirect));
    }

    private List<String> ids(JsonObject body) {
        List<String> out = new ArrayList<>();
        collect(body, out);
        return out;
    }

    private void collect(JsonElement e, List<String> out) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> {
            if (x.getKey().matches("(?i)sku_?ids?|productNo|product_no") && x.getValue().isJsonPrimitive()) out.add(x.getValue().getAsString());
            else collect(x.getValue(), out);
        });
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> collect(x, out));
    }

    private List<Map<String, Object>> skus(String ids) {
        Set<String> want = Set.of(ids.split(","));
        return s.list(app.get("skus")).stream().filter(k -> ids.isEmpty() || want.contains(String.valueOf(k.get("sku_id")))).toList();
    }

    @SuppressWarnings("unchecked")
    private static Object price(Map<String, Object> sku) {
        return ((Map<String, Map<String, Object>>) sku.get("purchase")).get("CNY_NULL_NULL_NULL").get("price");
    }

    private User create() {
        User u = new User();
        u.uid = s.nextId();
        u.plan = s.map(app.get("plans").getAsJsonObject().get("free"));
        u.plan.put("create_time_unix", now());
        u.info.put("nickname", "user" + u.uid);
        for (Map<String, Object> msg : s.list(app.get("messages"))) {
            msg.put("id", String.valueOf(s.nextId()));
            msg.put("user_msg_id", String.valueOf(s.nextId()));
            msg.put("create_time", now());
            u.messages.add(msg);
        }
        users.put(u.uid, u);
        return u;
    }

    private Map<String, Object> login(User u) {
        String t = s.token(), rt = s.token();
        u.autoLogin = s.token();
        access.put(t, u.uid);
        refresh.put(rt, u.uid);
        Map<String, Object> out = info(u);
        // expires_in is only reported: no token is ever timed out, and a user's earlier tokens
        // stay valid after a new login. They go only through logout (the access token),
        // refresh-token use (that refresh token) or account deletion.
        out.putAll(m("access_token", t, "refresh_token", rt, "auto_login_token", u.autoLogin, "token_type", "Bearer", "expires_in", 7200, "scope", "user"));
        u.fresh = false;
        return out;
    }

    private Map<String, Object> info(User u) {
        Map<String, Object> out = m("uid", u.uid, "email", u.email, "mobile", u.mobile, "avatar", "", "firstname", "", "lastname", "",
                "country", "CN", "avatar_md5", "", "is_register", u.fresh);
        out.putAll(u.info);
        return out;
    }

    private String checkCaptcha(String mobile, String captcha, boolean consume) {
        mobile = mobile(mobile);
        String code = captchas.get(mobile);
        if (code == null || !code.equals(captcha)) throw new ApiError(WRONG_CAPTCHA, "Please enter the correct code");
        if (consume) captchas.remove(mobile);
        return mobile;
    }

    private static String mobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new ApiError(WRONG_MOBILE, "Please enter correct mobile");
        return mobile;
    }

    private User byName(String name) {
        if (name == null || name.isEmpty()) return null;
        return users.values().stream().filter(u -> name.equals(u.mobile) || name.equalsIgnoreCase(u.email)).findFirst().orElse(null);
    }

    private static String username(User u) { return u.mobile.isEmpty() ? u.email : u.mobile; }

    private Map<String, Object> stamp(Req r) {
        Map<String, Object> x = s.map(r.body);
        x.put("uid", r.uid());
        x.put("create_time", now());
        return x;
    }

    static long now() { return System.currentTimeMillis() / 1000; }
}
