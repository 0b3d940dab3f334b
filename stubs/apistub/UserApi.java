// Stand-in for the shop's REST API: app start-up, SMS codes, accounts and sign-in, addresses,
// favorites, messages, articles, feedback, uploads, wealth and reseller answers.
package apistub;

import static apistub.ApiStubServer.ERR_PARAM;
import static apistub.ApiStubServer.ERR_STATE;
import static apistub.ApiStubServer.list;
import static apistub.ApiStubServer.ok;
import static apistub.ApiStubServer.page;
import static apistub.Store.arr;
import static apistub.Store.find;
import static apistub.Store.intv;
import static apistub.Store.num;
import static apistub.Store.round2;
import static apistub.Store.str;

import apistub.ApiStubServer.ApiError;
import apistub.ApiStubServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

class UserApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ApiStubServer s) {
        Store st = s.store;
        s.route("version/check", r -> versionCheck(st, r));
        s.route("welcome/ad", r -> {
            JsonObject o = new JsonObject();
            o.add("ad", Store.copy(arr(st.seed, "welcome_ad")));
            return ok(o);
        });
        s.route("user/config", r -> ok(Store.copy(st.seed.getAsJsonObject("config"))));
        s.route("sms/send", r -> sendCode(st, r, 2));
        s.route("captcha/send", r -> sendCode(st, r, 4));
        s.route("user/signup", r -> signup(st, r));
        s.route("user/signin", r -> signin(st, r));
        s.route("user/smsLoginOrRegister", r -> smsLogin(st, r));
        s.route("user/changelogintype", r -> {
            JsonObject u = r.user();
            String role = r.s("login_type");
            checkRole(u, role);
            u.addProperty("login_type", role);
            return ok();
        });
        s.route("user/reset_passwd", r -> resetPassword(st, r));
        s.route("user/info", r -> ok(userInfo(r.user())));
        s.route("user/update", r -> {
            JsonObject u = r.user();
            if (r.p.containsKey("name")) r.need("name", "昵称");
            // only the fields sent change
            for (String k : new String[]{"name", "gender", "email", "avatar"}) if (r.p.containsKey(k)) u.addProperty(k, r.s(k));
            return ok();
        });
        s.route("user/checkpassword", r -> {
            JsonObject u = r.user();
            Store.checkPayPassword(u, r.s("password"));
            JsonObject o = ok();
            o.addProperty("is_pay_pv_sms", intv(u, "is_pay_pv_sms"));
            return o;
        });
        s.route("user/setpasswd", r -> {
            JsonObject u = r.user();
            if (!str(u, "pay_password").isEmpty()) throw new ApiError(ERR_STATE, "支付密码已设置，请通过短信验证码重置");
            u.addProperty("pay_password", payPassword(r.s("pay_password")));
            u.addProperty("set_password", 0);
            return ok();
        });
        s.route("user/bind", r -> {
            JsonObject u = r.user();
            u.addProperty("push_user_id", r.s("push_user_id"));
            u.addProperty("platform", r.s("platform"));
            return ok();
        });
        s.route("user/unbind", r -> {
            JsonObject u = r.user();
            if (str(u, "push_user_id").equals(r.s("push_user_id"))) u.remove("push_user_id");
            return ok();
        });
        s.route("user/bindshop", r -> {
            JsonObject u = r.user();
            JsonObject shop = shopByCode(st, r.s("mobile"));
            if (shop == null) throw new ApiError(ERR_PARAM, "推广码无效");
            u.addProperty("bind_shop_id", str(shop, "id"));
            return ok();
        });

        s.route("address/list", r -> list(addresses(st, r.user())));
        s.route("address/add", r -> saveAddress(st, r));
        s.route("address/deleted", r -> {
            JsonObject u = r.user();
            JsonObject a = find(addresses(st, u), "sid", r.s("id"));
            if (a == null) throw new ApiError(ERR_PARAM, "地址不存在");
            st.addresses.remove(a);
            List<JsonObject> left = addresses(st, u);
            if (intv(a, "is_main") == 1 && !left.isEmpty()) left.get(0).addProperty("is_main", 1);
            return list(left);
        });

        s.route("favorite/add", r -> addFavorite(st, r));
        s.route("favorite/list", r -> {
            JsonObject u = r.user();
            int type = r.i("type", 0);
            String kw = r.s("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : st.favorites) {
                if (!str(f, "uid").equals(str(u, "uid")) || (type != 0 && intv(f, "type") != type)) continue;
                JsonObject v = favoriteView(st, f);
                if (kw.isEmpty() || str(v, "name").contains(kw)) out.add(v);
            }
            return r.p.containsKey("page") ? page(out, r, 20) : list(out);
        });
        s.route("favorite/deleted", r -> {
            JsonObject u = r.user();
            List<String> ids = new ArrayList<>(r.indexed("ids").values());
            if (!r.s("id").isEmpty()) ids.add(r.s("id"));
            int n = 0;
            for (String id : ids) {
                JsonObject f = find(st.favorites, "id", id);
                if (f != null && str(f, "uid").equals(str(u, "uid")) && st.favorites.remove(f)) n++;
            }
            if (n == 0) throw new ApiError(ERR_PARAM, "收藏不存在");
            return ok();
        });

        s.route("message/list", r -> {
            JsonObject u = r.user();
            int type = r.i("type", 0), read = r.i("is_read", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : messagesOf(st, u)) {
                if (type != 0 && intv(m, "type") != type) continue;
                if (read != 0 && intv(m, "is_read") != read) continue;
                out.add(m);
            }
            return page(out, r, 10);
        });
        s.route("message/markAsRead", r -> {
            JsonObject u = r.user();
            JsonObject m = find(st.messages, "id", r.s("id"));
            if (m == null || !(str(m, "uid").isEmpty() || str(m, "uid").equals(str(u, "uid"))))
                throw new ApiError(ERR_PARAM, "消息不存在");
            if (str(m, "uid").isEmpty()) {
                // a message to everyone is read per user
                if (!m.has("read_by")) m.add("read_by", new JsonArray());
                m.getAsJsonArray("read_by").add(str(u, "uid"));
            } else {
                m.addProperty("is_read", 2);
            }
            return list(new ArrayList<>());
        });
        s.route("message/getUnreadCount", r -> {
            int[] n = new int[4];
            for (JsonObject m : messagesOf(st, r.user())) {
                if (intv(m, "is_read") != 1) continue;
                n[0]++;
                int t = intv(m, "type");
                if (t >= 1 && t <= 3) n[t]++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", n[0]);
            o.addProperty("systemCount", n[1]);
            o.addProperty("wealthCount", n[2]);
            o.addProperty("orderCount", n[3]);
            return ok(o);
        });
        s.route("article/list", r -> {
            String type = r.s("type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : arr(st.seed, "articles"))
                if (type.isEmpty() || type.equals(str(e.getAsJsonObject(), "type"))) out.add(e.getAsJsonObject());
            return page(out, r, 10);
        });
        s.route("feedback", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("name", r.s("name"));
            f.addProperty("content", r.need("content", "反馈内容"));
            f.addProperty("contact", r.s("contact"));
            f.addProperty("time", Store.nowSec());
            st.feedbacks.add(f);
            return ok();
        });
        s.route("file/upload", r -> {
            if (r.files.isEmpty()) throw new ApiError(ERR_PARAM, "请选择文件");
            byte[] data = r.files.values().iterator().next();
            String hash = sha1(data);
            st.files.put(hash, data);
            JsonObject o = new JsonObject();
            o.addProperty("hash", hash);
            o.addProperty("size", data.length);
            o.addProperty("url", fileUrl(s, hash));
            return ok(o);
        });

        s.route("user/getwealth", r -> {
            JsonObject u = r.user();
            String[] names = {"", "余额", "福元", "福币", "货款", "福豆", "福分"};
            List<JsonObject> out = new ArrayList<>();
            for (int t = 1; t < names.length; t++) {
                JsonObject w = new JsonObject();
                w.addProperty("type", t);
                w.addProperty("name", names[t]);
                w.addProperty("value", Store.wealth(u, t));
                out.add(w);
            }
            return list(out);
        });
        s.route("user/account", r -> {
            JsonObject u = r.user();
            int type = r.i("type", Store.BALANCE);
            List<JsonObject> logs = Store.filter(st.wealthLog, l -> str(l, "uid").equals(str(u, "uid")) && intv(l, "type") == type);
            JsonObject o = new JsonObject();
            o.addProperty("wealth", Store.wealth(u, type));
            o.add("detail", page(logs, r, 20).get("result"));
            return ok(o);
        });
        s.route("wealth/pointratio", r -> ok(num(st.seed, "point_ratio")));
        s.route("wealth/pointchange", r -> {
            JsonObject u = r.user();
            Store.checkPayPassword(u, r.s("pay_passwd"));
            double amount = r.d("amount");
            if (amount <= 0) throw new ApiError(ERR_PARAM, "请输入兑换数量");
            if (Store.wealth(u, Store.YUNJIFEN) < amount) throw new ApiError(ERR_STATE, "福分不足");
            st.addWealth(u, Store.YUNJIFEN, -amount, "福分兑换福豆");
            st.addWealth(u, Store.FUDOU, round2(amount * num(st.seed, "point_ratio")), "福分兑换福豆");
            return ok(Store.wealth(u, Store.FUDOU));
        });
        s.route("wealth/use", r -> useWealth(st, r));
        s.route("blance/recharge", r -> {
            JsonObject u = r.user();
            double amount = r.d("amount");
            if (amount <= 0) throw new ApiError(ERR_PARAM, "请输入充值金额");
            JsonObject c = new JsonObject();
            c.addProperty("id", st.nextId());
            c.addProperty("pay_type", r.i("pay_type", 2));
            c.add("pay_info", payInfo(str(c, "id"), amount, intv(c, "pay_type")));
            c.addProperty("uid", str(u, "uid"));
            c.addProperty("amount", amount);
            c.addProperty("status", Store.UNPAID);
            if (intv(c, "pay_type") == 6) { // paid from the 货款 at once
                Store.checkPayPassword(u, r.s("pay_passwd"));
                if (Store.wealth(u, Store.LOAD) < amount) throw new ApiError(ERR_STATE, "货款余额不足");
                st.addWealth(u, Store.LOAD, -amount, "货款充值余额");
                st.addWealth(u, Store.BALANCE, amount, "货款充值余额");
                c.addProperty("status", Store.PAID);
            }
            st.charges.add(c);
            return ok(Store.pick(c, "id", "pay_type", "pay_info"));
        });

        s.route("user/FuBeiBalance", r -> {
            double[] sum = new double[3];
            for (JsonObject c : commissions(st, r.user())) sum[Math.min(2, intv(c, "list_type") - 1)] += num(c, "value");
            JsonObject o = new JsonObject();
            o.addProperty("fubei_await", Store.money(sum[0]));
            o.addProperty("fubei_arrived", Store.money(sum[1]));
            o.addProperty("fubei_balance", Store.money(sum[1]));
            return ok(o);
        });
        s.route("user/FuBeiList", r -> {
            int lt = r.i("list_type", 0);
            List<JsonObject> out = new ArrayList<>();
            double balance = 0;
            List<JsonObject> all = commissions(st, r.user());
            for (int k = all.size() - 1; k >= 0; k--) {
                JsonObject c = all.get(k);
                if (lt == 4) {
                    if (intv(c, "list_type") != 2) continue;
                    balance += num(c, "value");
                    c.addProperty("balance", Store.money(balance));
                    c.addProperty("list_type", "4");
                    out.add(0, c);
                } else if (lt == 0 || intv(c, "list_type") == lt) out.add(0, c);
            }
            return page(out, r, 20);
        });
        s.route("dist/orderlist", r -> {
            JsonObject u = r.user();
            // time_type 1 day, 2 week, 3 month, 4 year, else all
            long[] spans = {0, 86400, 7 * 86400, 31 * 86400, 366 * 86400};
            int tt = r.i("time_type", 0);
            long from = tt >= 1 && tt <= 4 ? Store.nowSec() - spans[tt] : 0;
            List<JsonObject> out = new ArrayList<>();
            for (int k = st.orders.size() - 1; k >= 0; k--) { // newest first
                JsonObject o = st.orders.get(k);
                JsonObject buyer = find(st.users, "uid", str(o, "uid"));
                if (buyer == null || !str(buyer, "dist_parent").equals(str(u, "uid")) || intv(o, "time") < from) continue;
                if (intv(o, "status") == Store.UNPAID) continue;
                JsonObject v = Store.pick(o, "id", "order_sn", "shop_name", "goods", "total_price", "status", "status_text");
                v.addProperty("ctime", intv(o, "time"));
                v.addProperty("income", Store.money(commission(st, o)));
                v.addProperty("user_name", str(buyer, "name"));
                out.add(v);
            }
            return page(out, r, 20);
        });
        s.route("dist/bind", r -> {
            // host: the invitation code of the reseller whose channel the user joins
            JsonObject u = r.user();
            JsonObject host = find(st.users, "invitation", r.need("host", "分销商邀请码"));
            if (host == null || !(hasType(host, 1) || hasType(host, 99))) throw new ApiError(ERR_PARAM, "分销商不存在");
            if (str(host, "uid").equals(str(u, "uid"))) throw new ApiError(ERR_PARAM, "不能绑定自己");
            String parent = str(u, "dist_parent");
            if (!parent.isEmpty() && !parent.equals(str(host, "uid"))) throw new ApiError(ERR_STATE, "您已绑定其他分销商");
            u.addProperty("dist_parent", str(host, "uid"));
            return ok();
        });
        s.route("dist/sub", r -> {
            JsonObject u = r.user();
            String parent = r.s("user_id").isEmpty() ? str(u, "uid") : r.s("user_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.users) {
                if (!str(c, "dist_parent").equals(parent)) continue;
                int sales = 0; // pieces bought in paid orders
                for (JsonObject o : st.orders)
                    if (str(o, "uid").equals(str(c, "uid")) && intv(o, "status") != Store.UNPAID) sales += intv(o, "count");
                JsonObject v = Store.pick(c, "uid", "name", "avatar", "mobile");
                v.addProperty("id", str(c, "uid"));
                v.addProperty("sales", sales);
                out.add(v);
            }
            return page(out, r, 20);
        });
    }

    // ---- start-up ----

    private static JsonObject versionCheck(Store st, Req r) {
        JsonObject latest = st.seed.getAsJsonObject("version");
        JsonObject o = new JsonObject();
        o.addProperty("check_index_text", str(st.seed.getAsJsonObject("config"), "index_text"));
        if (compareVersions(r.s("version"), str(latest, "version")) < 0) o.add("package", Store.copy(latest));
        return ok(o);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? parse(x[k]) : 0, q = k < y.length ? parse(y[k]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- codes and accounts ----

    private static String mobile(Req r) {
        String m = r.s("mobile").trim();
        if (!m.matches("1\\d{10}")) throw new ApiError(ERR_PARAM, "请输入正确的手机号");
        return m;
    }

    /** Makes and keeps a 6-digit code for the phone; signUpType is the sign-up code type of the endpoint. */
    private static JsonObject sendCode(Store st, Req r, int signUpType) {
        String m = mobile(r);
        int type = r.i("type", 0);
        boolean known = st.userByMobile(m) != null;
        if (type == signUpType && known) throw new ApiError(ERR_STATE, "该手机号已注册");
        if (type == 1 && !known) throw new ApiError(ERR_STATE, "该手机号未注册");
        // Unlike a real SMS-sending endpoint, this stub sends no text message: the six-digit code
        // is only kept in smsCodes, where checkCode compares it and then removes it.
        st.smsCodes.put(m, String.format("%06d", RANDOM.nextInt(1000000)));
        return ok();
    }

    static void checkCode(Store st, String mobile, String code) {
        if (code.isEmpty() || !code.equals(st.smsCodes.get(mobile))) throw new ApiError(4, "验证码错误");
        st.smsCodes.remove(mobile);
    }

    /** A user who confirms by SMS (is_pay_pv_sms) sends the code of their phone when 福豆/福元 pay the whole amount. */
    static void checkPaySms(Store st, JsonObject u, Req r, double total, double wealth) {
        if (intv(u, "is_pay_pv_sms") == 1 && wealth > 0 && round2(total - wealth) <= 0) checkCode(st, str(u, "mobile"), r.s("captcha"));
    }

    private static String password(String p) {
        if (p.length() < 6 || p.length() > 20) throw new ApiError(ERR_PARAM, "请输入6到20位密码");
        return p;
    }

    private static String payPassword(String p) {
        if (!p.matches("\\d{6}")) throw new ApiError(ERR_PARAM, "支付密码须为6位数字");
        return p;
    }

    static JsonObject userInfo(JsonObject u) {
        JsonObject o = Store.pick(u, "uid", "mobile", "name", "avatar", "token", "type", "login_type", "set_password",
                "shop_id", "bind_shop_id", "dist_parent", "invitation");
        o.addProperty("id", str(u, "uid"));
        return o;
    }

    private static JsonObject newUser(Store st, String mobile, String passwd) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", st.nextId());
        u.addProperty("mobile", mobile);
        u.addProperty("passwd", passwd);
        u.addProperty("name", mobile.substring(0, 3) + "****" + mobile.substring(7));
        u.addProperty("avatar", "");
        JsonArray type = new JsonArray();
        type.add(0);
        u.add("type", type);
        u.addProperty("login_type", "0");
        u.addProperty("set_password", 1);
        u.addProperty("invitation", "U" + str(u, "uid"));
        u.add("wealth", new JsonObject());
        st.users.add(u);
        return u;
    }

    private static JsonObject issueToken(JsonObject u) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        u.addProperty("token", sb.toString());
        return ok(userInfo(u));
    }

    private static void checkRole(JsonObject u, String role) {
        boolean allowed;
        switch (role) {
            case "":
            case "0":
                allowed = true;
                break;
            case "1":
                allowed = hasType(u, 1);
                break;
            case "2":
                allowed = hasType(u, 99);
                break;
            default:
                allowed = false;
        }
        if (!allowed) throw new ApiError(ERR_STATE, "您没有该身份的权限");
    }

    /** UserInfo.type holds the roles: 1 reseller/brand vendor (userRole.RESELLER), 99 union vendor. */
    static boolean hasType(JsonObject u, int type) {
        for (JsonElement e : arr(u, "type")) if (e.getAsInt() == type) return true;
        return false;
    }

    private static JsonObject shopByCode(Store st, String code) {
        if (code.isEmpty()) return null;
        JsonObject s = find(st.shops, "code", code);
        return s != null ? s : find(st.shops, "mobile", code);
    }

    private static JsonObject signup(Store st, Req r) {
        String m = mobile(r);
        String p = password(r.s("passwd"));
        if (st.userByMobile(m) != null) throw new ApiError(ERR_STATE, "该手机号已注册");
        checkCode(st, m, r.s("captcha"));
        JsonObject u = newUser(st, m, p);
        String inv = r.s("invitation");
        JsonObject shop = shopByCode(st, inv);
        if (shop != null) u.addProperty("bind_shop_id", str(shop, "id"));
        JsonObject parent = find(st.users, "uid", r.s("dist_parent"));
        if (parent == null) parent = find(st.users, "invitation", inv.isEmpty() ? r.s("host") : inv);
        if (parent != null) u.addProperty("dist_parent", str(parent, "uid"));
        return issueToken(u);
    }

    private static JsonObject signin(Store st, Req r) {
        JsonObject u = st.userByMobile(r.s("mobile").trim());
        if (u == null) throw new ApiError(5, "该手机号未注册");
        if (str(u, "passwd").isEmpty() || !str(u, "passwd").equals(r.s("passwd"))) throw new ApiError(5, "密码错误");
        String role = r.s("login_type");
        checkRole(u, role);
        u.addProperty("login_type", role.isEmpty() ? "0" : role);
        return issueToken(u);
    }

    private static JsonObject smsLogin(Store st, Req r) {
        String m = mobile(r);
        checkCode(st, m, r.s("sms_captcha"));
        JsonObject u = st.userByMobile(m);
        if (u == null) u = newUser(st, m, "");
        String role = r.s("login_type");
        checkRole(u, role);
        u.addProperty("login_type", role.isEmpty() ? "0" : role);
        return issueToken(u);
    }

    private static JsonObject resetPassword(Store st, Req r) {
        String m = mobile(r);
        JsonObject u = st.userByMobile(m);
        if (u == null) throw new ApiError(5, "该手机号未注册");
        int type = r.i("type", 1);
        String p = type == 2 ? payPassword(r.s("passwd")) : password(r.s("passwd"));
        checkCode(st, m, r.s("captcha"));
        if (type == 2) {
            u.addProperty("pay_password", p);
            u.addProperty("set_password", 0);
        } else {
            u.addProperty("passwd", p);
        }
        return ok();
    }

    // ---- addresses, favorites, messages ----

    static List<JsonObject> addresses(Store st, JsonObject u) {
        return Store.filter(st.addresses, a -> str(a, "uid").equals(str(u, "uid")));
    }

    private static JsonObject saveAddress(Store st, Req r) {
        JsonObject u = r.user();
        List<JsonObject> mine = addresses(st, u);
        JsonObject a;
        if (!r.s("sid").isEmpty()) {
            a = find(mine, "sid", r.s("sid"));
            if (a == null) throw new ApiError(ERR_PARAM, "地址不存在");
        } else {
            a = new JsonObject();
            a.addProperty("sid", st.nextId());
            a.addProperty("uid", str(u, "uid"));
        }
        a.addProperty("name", r.need("name", "收货人"));
        a.addProperty("mobile", r.need("mobile", "手机号"));
        a.addProperty("address", r.need("address", "详细地址"));
        for (String k : new String[]{"province", "city", "area", "province_id", "city_id", "area_id"}) a.addProperty(k, r.s(k));
        boolean main = r.i("is_main", 0) == 1 || mine.isEmpty() || (mine.size() == 1 && mine.get(0) == a);
        if (main) for (JsonObject o : mine) o.addProperty("is_main", 0);
        a.addProperty("is_main", main ? 1 : intv(a, "is_main"));
        if (!st.addresses.contains(a)) st.addresses.add(a);
        return ok();
    }

    private static JsonObject addFavorite(Store st, Req r) {
        JsonObject u = r.user();
        int type = r.i("type", 1);
        String id = r.s("id");
        if ((type == 2 ? st.shop(id) : st.goodsById(id)) == null) throw new ApiError(ERR_PARAM, type == 2 ? "店铺不存在" : "商品不存在");
        JsonObject f = null;
        for (JsonObject o : st.favorites)
            if (str(o, "uid").equals(str(u, "uid")) && intv(o, "type") == type && str(o, "source_id").equals(id)) f = o;
        if (f == null) {
            f = new JsonObject();
            f.addProperty("id", st.nextId());
            f.addProperty("uid", str(u, "uid"));
            f.addProperty("type", type);
            f.addProperty("source_id", id);
            st.favorites.add(f);
        }
        JsonObject o = new JsonObject();
        o.addProperty("favorite_id", str(f, "id"));
        return ok(o);
    }

    static JsonObject favoriteIdOf(Store st, JsonObject u, int type, String sourceId) {
        if (u == null) return null;
        for (JsonObject o : st.favorites)
            if (str(o, "uid").equals(str(u, "uid")) && intv(o, "type") == type && str(o, "source_id").equals(sourceId)) return o;
        return null;
    }

    private static JsonObject favoriteView(Store st, JsonObject f) {
        JsonObject v = Store.pick(f, "id", "type", "source_id");
        JsonObject src = intv(f, "type") == 2 ? st.shop(str(f, "source_id")) : st.goodsById(str(f, "source_id"));
        if (src != null) {
            for (String k : new String[]{"name", "cover", "intro", "sales", "logo"})
                if (src.has(k)) v.add(k, Store.copy(src.get(k)));
            if (src.has("price")) v.addProperty("price", Store.money(num(src, "price")));
            if (src.has("old_price")) v.addProperty("old_price", Store.money(num(src, "old_price")));
            if (intv(f, "type") == 2) v.addProperty("sales", ShopApi.shopSales(st, str(src, "id")));
            if (intv(f, "type") == 2) v.addProperty("count", Store.filter(ShopApi.onSale(st), g -> str(g, "shop_id").equals(str(src, "id"))).size());
        }
        v.addProperty("is_valid", src != null && (intv(f, "type") == 2 || intv(src, "list_type") == 1) ? 0 : 1); // 1 marks a favourite no longer on sale
        return v;
    }

    /** The user's own messages and the broadcast ones (seed, no uid), newest first, with is_read 1 unread / 2 read. */
    private static List<JsonObject> messagesOf(Store st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.messages) {
            String uid = str(m, "uid");
            if (uid.equals(str(u, "uid"))) out.add(m);
            if (!uid.isEmpty()) continue;
            JsonObject v = Store.copy(m);
            v.remove("read_by");
            if (m.has("read_by") && m.getAsJsonArray("read_by").contains(u.get("uid"))) v.addProperty("is_read", 2);
            out.add(v);
        }
        return out;
    }

    // ---- files ----

    static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String fileUrl(ApiStubServer s, String hash) {
        return s.getBaseUrl() + "file/" + hash;
    }

    // ---- wealth ----

    /** The pay_info a payment SDK gets; the payment stand-ins answer it with "unpaid". */
    static JsonElement payInfo(String orderId, double amount, int payType) {
        if (payType == 3) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appId", "stub-app");
            wx.addProperty("partnerId", "stub-partner");
            wx.addProperty("prepayId", "prepay-" + orderId);
            wx.addProperty("packageValue", "Sign=WXPay");
            wx.addProperty("nonceStr", Long.toHexString(RANDOM.nextLong()));
            wx.addProperty("timeStamp", String.valueOf(Store.nowSec()));
            // Unlike a real WeChat Pay merchant server, which signs the other fields, this stub
            // puts a fixed text in sign, so the real payment SDK would not accept these
            // parameters.
            wx.addProperty("sign", "stub");
            return wx;
        }
        if (payType == 5) {
            // the Brinetec payment plugin takes its request as JSON text naming the merchant's order
            JsonObject req = new JsonObject();
            req.addProperty("MerchOrderId", orderId);
            req.addProperty("Amount", Store.money(amount));
            return new com.google.gson.JsonPrimitive(req.toString());
        }
        return new com.google.gson.JsonPrimitive("order_id=" + orderId + "&amount=" + Store.money(amount) + "&pay_type=" + payType);
    }

    private static JsonObject useWealth(Store st, Req r) {
        JsonObject u = r.user();
        Store.checkPayPassword(u, r.s("pay_passwd"));
        int type = r.i("type", Store.POINT);
        double amount = r.d("amount");
        if (amount <= 0) throw new ApiError(ERR_PARAM, "金额有误");
        if (Store.wealth(u, type) < amount) throw new ApiError(ERR_STATE, "余额不足");
        String orderId = r.s("order_id");
        JsonObject order = find(st.orders, "id", orderId);
        if (order != null && !str(order, "uid").equals(str(u, "uid"))) order = null;
        if (order != null && intv(order, "status") != Store.UNPAID) throw new ApiError(ERR_STATE, "订单已支付");
        st.addWealth(u, type, -amount, orderId.isEmpty() ? "消费" : "订单" + orderId + "支付");
        for (JsonObject m : st.messages)
            if (orderId.equals(str(m, "order_id")) && str(m, "uid").equals(str(u, "uid"))) m.addProperty("is_done", 1);
        if (order != null) {
            order.addProperty("point_amount", round2(num(order, "point_amount") + amount));
            order.addProperty("pay_amount", round2(Math.max(0, num(order, "pay_amount") - amount)));
            if (num(order, "pay_amount") <= 0) Store.setStatus(order, Store.PAID);
        }
        return ok();
    }

    // ---- resellers ----

    /** Commission the buyer's reseller gets on an order (rate from the seed). */
    static double commission(Store st, JsonObject order) {
        return round2((num(order, "total_price") - num(order, "ship_fee")) * num(st.seed, "dist_rate"));
    }

    /** Commission records of a reseller, newest first, from the orders of the users below: 1 awaiting, 2 arrived, 3 failed. */
    private static List<JsonObject> commissions(Store st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (int k = st.orders.size() - 1; k >= 0; k--) {
            JsonObject o = st.orders.get(k);
            JsonObject buyer = find(st.users, "uid", str(o, "uid"));
            int s = intv(o, "status");
            if (buyer == null || !str(buyer, "dist_parent").equals(str(u, "uid")) || s == Store.UNPAID) continue;
            int lt = s == Store.DONE || s == Store.SIGNED ? 2 : s == Store.REFUNDED ? 3 : 1;
            JsonObject c = new JsonObject();
            c.addProperty("id", str(o, "id"));
            c.addProperty("list_type", String.valueOf(lt));
            c.addProperty("type", "1");
            c.addProperty("type_desc", "订单" + str(o, "order_sn") + "佣金");
            c.addProperty("in_out", "1"); // commissions are income
            c.addProperty("value", Store.money(commission(st, o)));
            c.addProperty("time", Store.timeText(lt == 2 && intv(o, "sign_time") > 0 ? intv(o, "sign_time") : intv(o, "time")));
            c.addProperty("fail_msg", lt == 3 ? "订单已退款" : "");
            out.add(c);
        }
        return out;
    }
}
