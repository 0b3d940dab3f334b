// Stand-in for the shop's REST API: the in-memory data, loaded from the seed file at start, and
// the small helpers the handlers share.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Store {
    // order status (order/list filters by the same numbers; 0 = all)
    static final int UNPAID = 1, PAID = 2, SHIPPED = 3, DONE = 4, SIGNED = 5, REFUNDING = 6, REFUNDED = 7;
    // wealth kinds (Wealth.TYPE / FtxApi.WealthType ordinals)
    static final int BALANCE = 1, POINT = 2, FUBI = 3, LOAD = 4, FUDOU = 5, YUNJIFEN = 6;

    final JsonObject seed;
    final List<JsonObject> users, shops, goods;
    final List<JsonObject> carts = new ArrayList<>(), orders = new ArrayList<>(), addresses = new ArrayList<>(),
            favorites = new ArrayList<>(), messages = new ArrayList<>(), services = new ArrayList<>(),
            comments = new ArrayList<>(), takes = new ArrayList<>(), wealthLog = new ArrayList<>(),
            feedbacks = new ArrayList<>(), charges = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Integer> searches = new LinkedHashMap<>();
    private int seq = 1000;

    Store(JsonObject seed) {
        this.seed = seed;
        users = objects(seed, "users");
        shops = objects(seed, "shops");
        goods = objects(seed, "goods");
        messages.addAll(objects(seed, "messages"));
        comments.addAll(objects(seed, "comments"));
        for (JsonElement e : arr(seed, "search_hot")) searches.put(e.getAsString(), 0);
        for (JsonObject u : users) {
            if (!u.has("uid")) u.addProperty("uid", nextId());
            if (!u.has("wealth")) u.add("wealth", new JsonObject());
        }
    }

    static Store loadSeed() {
        InputStream in = Store.class.getClassLoader().getResourceAsStream("apistub/seed.json");
        try {
            if (in == null) in = new FileInputStream("stubs/apistub/seed.json");
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Store(new JsonParser().parse(r).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed data apistub/seed.json not found", e);
        }
    }

    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(o, key)) out.add(copy(e.getAsJsonObject()));
        return out;
    }

    // ---- small JSON helpers ----

    /** Deep copy (Gson 2.7 keeps deepCopy package-private). */
    @SuppressWarnings("unchecked")
    static <T extends JsonElement> T copy(T e) {
        return (T) new JsonParser().parse(e.toString());
    }

    static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static double num(JsonObject o, String k) {
        try {
            return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int intv(JsonObject o, String k) {
        return (int) num(o, k);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** A copy of o with only the given keys. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) if (o.has(k)) c.add(k, copy(o.get(k)));
        return c;
    }

    static <T> List<T> filter(List<T> in, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : in) if (p.test(t)) out.add(t);
        return out;
    }

    static JsonObject find(List<JsonObject> in, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : in) if (value.equals(str(o, key))) return o;
        return null;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    static int nowSec() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static String timeText(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sec * 1000));
    }

    /** Seconds from now until a time written as timeText writes it; 0 once it has passed (or for no time). */
    static long secondsUntil(String time) {
        try {
            return Math.max(0, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000 - System.currentTimeMillis() / 1000);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    // ---- lookups ----

    JsonObject userByToken(String token) {
        return token == null || token.isEmpty() ? null : find(users, "token", token);
    }

    JsonObject userByMobile(String mobile) {
        return find(users, "mobile", mobile);
    }

    JsonObject shop(String id) {
        return find(shops, "id", id);
    }

    JsonObject goodsById(String id) {
        return find(goods, "id", id);
    }

    /** The shop a back-office user runs; errno 2 when the user has none. */
    JsonObject ownShop(JsonObject user) {
        JsonObject s = shop(str(user, "shop_id"));
        if (s == null) throw new ApiStubServer.ApiError(ApiStubServer.ERR_STATE, "您还不是商家");
        return s;
    }

    /** Spec entry of a goods by id, or null. */
    static JsonObject spec(JsonObject g, String specId) {
        for (JsonElement e : arr(g, "spec")) if (specId.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    /** A goods' entry in the seckill (goods_type 2) or group-buy (3) list, whose price and stock a line of that type takes; null for other types or when not in that list. */
    static JsonObject listEntry(JsonObject g, int type) {
        String list = type == 2 ? "seckill" : type == 3 ? "group" : "";
        return g.has(list) ? g.getAsJsonObject(list) : null;
    }

    /** Unit price of goods (or of its spec), or of its list entry for a line of that goods_type. */
    static double unitPrice(JsonObject g, JsonObject spec, int type) {
        JsonObject entry = listEntry(g, type);
        if (entry != null) return num(entry, "price");
        return spec != null && spec.has("money") ? num(spec, "money") : num(g, "price");
    }

    static int stock(JsonObject g, JsonObject spec, int type) {
        JsonObject entry = listEntry(g, type);
        if (entry != null) return intv(entry, "stocks");
        return spec != null ? intv(spec, "num") : intv(g, "stocks");
    }

    static void addStock(JsonObject g, JsonObject spec, int type, int delta) {
        JsonObject entry = listEntry(g, type);
        if (entry != null) {
            entry.addProperty("stocks", intv(entry, "stocks") + delta);
        } else {
            if (spec != null) spec.addProperty("num", intv(spec, "num") + delta);
            g.addProperty("stocks", intv(g, "stocks") + delta);
        }
        g.addProperty("sales", Math.max(0, intv(g, "sales") - delta));
    }

    /** The spec's key/value pairs as [{key,value}]. */
    static JsonArray specAttr(JsonObject spec) {
        return spec == null ? new JsonArray() : copy(arr(spec, "spec"));
    }

    // ---- wealth ----

    static double wealth(JsonObject user, int type) {
        return num(user.getAsJsonObject("wealth"), String.valueOf(type));
    }

    void addWealth(JsonObject user, int type, double delta, String why) {
        if (delta == 0) return;
        user.getAsJsonObject("wealth").addProperty(String.valueOf(type), round2(wealth(user, type) + delta));
        JsonObject log = new JsonObject();
        log.addProperty("uid", str(user, "uid"));
        log.addProperty("type", type);
        log.addProperty("change", (delta > 0 ? "+" : "") + money(delta));
        log.addProperty("message", why);
        log.addProperty("time", timeText(nowSec()));
        wealthLog.add(0, log);
    }

    /** Checks the user's pay password; errno 3 when unset or wrong. */
    static void checkPayPassword(JsonObject user, String pwd) {
        if (str(user, "pay_password").isEmpty()) throw new ApiStubServer.ApiError(3, "请先设置支付密码");
        if (!str(user, "pay_password").equals(pwd)) throw new ApiStubServer.ApiError(3, "支付密码错误");
    }

    // ---- orders ----

    static String statusText(int s) {
        switch (s) {
            case UNPAID: return "待付款";
            case PAID: return "待发货";
            case SHIPPED: return "待收货";
            case DONE: return "已完成";
            case SIGNED: return "待评价";
            case REFUNDING: return "退款中";
            case REFUNDED: return "已退款";
            default: return "";
        }
    }

    static void setStatus(JsonObject order, int s) {
        order.addProperty("status", s);
        order.addProperty("status_text", statusText(s));
        if (s == PAID && intv(order, "pay_time") == 0) {
            order.addProperty("pay_time", nowSec());
            order.addProperty("pay_time_text", timeText(nowSec()));
        }
    }

    JsonObject orderOf(JsonObject user, String id) {
        JsonObject o = find(orders, "id", id);
        if (o == null || !str(o, "uid").equals(str(user, "uid")) || o.has("deleted"))
            throw new ApiStubServer.ApiError(ApiStubServer.ERR_PARAM, "订单不存在");
        return o;
    }

    static void requireStatus(JsonObject order, int... allowed) {
        for (int a : allowed) if (intv(order, "status") == a) return;
        throw new ApiStubServer.ApiError(ApiStubServer.ERR_STATE, "订单状态为" + str(order, "status_text") + "，不能进行此操作");
    }

    boolean markPaid(String orderId) {
        JsonObject o = find(orders, "id", orderId);
        if (o == null || intv(o, "status") != UNPAID) return false;
        setStatus(o, PAID);
        return true;
    }

    void message(String uid, int type, String title, String summary, String orderId) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId());
        m.addProperty("uid", uid);
        m.addProperty("type", type);
        m.addProperty("title", title);
        m.addProperty("summary", summary);
        m.addProperty("content", summary);
        m.addProperty("order_id", orderId);
        m.addProperty("is_read", 1);
        m.addProperty("is_done", 0);
        m.addProperty("time", nowSec());
        messages.add(0, m);
    }
}
