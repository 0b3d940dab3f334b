// Stand-in for the shop's REST API: catalogue (categories, goods, shops, specialities), cart,
// orders, shipping, phone/oil/QQ recharge and the buyer's after-sale requests.
package apistub;

import static apistub.ApiStubServer.ERR_PARAM;
import static apistub.ApiStubServer.ERR_STATE;
import static apistub.ApiStubServer.list;
import static apistub.ApiStubServer.ok;
import static apistub.ApiStubServer.page;
import static apistub.Store.arr;
import static apistub.Store.find;
import static apistub.Store.intv;
import static apistub.Store.money;
import static apistub.Store.num;
import static apistub.Store.round2;
import static apistub.Store.str;

import apistub.ApiStubServer.ApiError;
import apistub.ApiStubServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers the catalogue, cart, order, recharge and after-sale routes on the server; each route
 * reads its fields from the Req and reads or changes the shared Store while the server holds the
 * store's lock. A goods order is built in three steps: cartLines turns the posted ids into priced
 * Lines, calculate totals them per shop, and submitOrder makes one order per shop, takes its stock
 * off and lets settle take the 福豆, 福元 and balance. A recharge prices a single package and goes
 * straight to settle. Deleting an unpaid order puts its stock back through restock.
 */
class ShopApi {

    static void register(ApiStubServer s) {
        Store st = s.store;
        s.route("category/list", r -> ok(Store.copy(arr(st.seed, "categories"))));
        s.route("goods/list", r -> page(goodsViews(st, goodsFilter(st, r)), r, 20));
        s.route("goods/getimportgoods", r -> page(goodsViews(st, Store.filter(onSale(st), g -> intv(g, "is_import") == 1)), r, 20));
        s.route("goods/detail", r -> goodsDetail(st, s, r));
        s.route("goods/comment", r -> {
            JsonObject g = st.goodsById(r.s("id"));
            if (g == null) throw new ApiError(ERR_PARAM, "商品不存在");
            return commentPage(st, str(g, "id"), r.i("level", 0), r);
        });
        s.route("search/hot", r -> {
            List<Map.Entry<String, Integer>> e = new ArrayList<>(st.searches.entrySet());
            e.sort((a, b) -> b.getValue() - a.getValue());
            List<JsonObject> out = new ArrayList<>();
            for (int k = 0; k < e.size() && k < r.size(10); k++) {
                JsonObject o = new JsonObject();
                o.addProperty("title", e.get(k).getKey());
                o.addProperty("count", e.get(k).getValue());
                out.add(o);
            }
            return list(out);
        });
        s.route("shop/list", r -> {
            String kw = r.s("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : st.shops)
                if (kw.isEmpty() || (str(sh, "name") + str(sh, "intro") + str(sh, "business") + str(sh, "address")).contains(kw))
                    out.add(shopView(st, sh));
            return page(out, r, 20);
        });
        s.route("shop/detail", r -> {
            JsonObject sh = st.shop(r.s("id"));
            if (sh == null) throw new ApiError(ERR_PARAM, "店铺不存在");
            JsonObject v = shopView(st, sh);
            JsonObject fav = UserApi.favoriteIdOf(st, r.userOrNull(), 2, str(sh, "id"));
            v.addProperty("is_favorite", fav == null ? 0 : 1);
            v.addProperty("favorite_id", fav == null ? "" : str(fav, "id"));
            return ok(v);
        });
        s.route("group/category", r -> ok(Store.copy(arr(st.seed, "group_category"))));
        s.route("group/list", r -> {
            String c = r.s("category_id");  // "0" (the app's 全部 entry) means every group category
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : onSale(st))
                if (g.has("group") && (c.isEmpty() || c.equals("0") || c.equals(str(g, "group_category_id")))) out.add(goodsView(listed(g, 3)));
            return page(out, r, 10);
        });
        s.route("city/list", r -> {
            String kw = r.s("keyword");
            JsonArray out = new JsonArray();
            for (JsonElement p : arr(st.seed, "provinces"))
                for (JsonElement c : arr(p.getAsJsonObject(), "city"))
                    if (str(c.getAsJsonObject(), "name").contains(kw)) out.add(Store.pick(c.getAsJsonObject(), "id", "name"));
            return ok(out);
        });
        s.route("speciality/province", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement p : arr(st.seed, "provinces"))
                if (!specialities(st, str(p.getAsJsonObject(), "id"), "").isEmpty())
                    out.add(Store.pick(p.getAsJsonObject(), "id", "name"));
            return ok(out);
        });
        s.route("speciality/list", r -> {
            String prov = r.s("province_id"), city = r.s("city_id");
            JsonArray citys = new JsonArray();
            for (JsonElement p : arr(st.seed, "provinces")) {
                if (!str(p.getAsJsonObject(), "id").equals(prov)) continue;
                for (JsonElement c : arr(p.getAsJsonObject(), "city"))
                    if (!specialities(st, prov, str(c.getAsJsonObject(), "id")).isEmpty())
                        citys.add(Store.pick(c.getAsJsonObject(), "id", "name"));
            }
            JsonObject o = new JsonObject();
            o.add("citys", citys);
            o.add("goods", page(goodsViews(st, specialities(st, prov, city)), r, 10).get("result"));
            return ok(o);
        });

        s.route("cart/add", r -> addCart(st, r));
        s.route("cart/list", r -> cartList(st, r.user()));
        s.route("cart/deleted", r -> {
            JsonObject u = r.user();
            Set<String> ids = new HashSet<>(r.indexed("cart_ids").values());
            ids.addAll(r.indexed("ids").values());
            String shop = r.s("shop_id"), gid = r.s("goods_id"), spec = r.s("spec_id");
            st.carts.removeIf(c -> str(c, "uid").equals(str(u, "uid")) && (ids.contains(str(c, "id"))
                    || (!shop.isEmpty() && shop.equals(shopOfCart(st, c)))
                    || (!gid.isEmpty() && gid.equals(str(c, "goods_id")) && spec.equals(str(c, "spec_id")))));
            return ok();
        });
        s.route("cart/calculate", r -> {
            JsonObject u = r.user();
            List<Line> lines = r.i("type", 0) == 2 ? rechargeLines(st, r) : cartLines(st, u, r.indexed("ids").values(), r);
            return ok(calculate(st, u, lines, r.d("fu"), r.d("point")).view);
        });

        s.route("order/submit", r -> submitOrder(st, r));
        s.route("order/list", r -> {
            JsonObject u = r.user();
            int status = r.i("status", 0);
            List<JsonObject> out = new ArrayList<>();
            for (int k = st.orders.size() - 1; k >= 0; k--) {
                JsonObject o = st.orders.get(k);
                if (!str(o, "uid").equals(str(u, "uid")) || o.has("deleted")) continue;
                int os = intv(o, "status");
                if (status == 0 || os == status || (status == Store.REFUNDING && os == Store.REFUNDED)) out.add(orderView(o));
            }
            return page(out, r, 10);
        });
        s.route("order/detail", r -> {
            JsonObject u = r.user();
            JsonObject o = find(st.orders, "id", r.s("id"));
            boolean seller = o != null && !str(u, "shop_id").isEmpty() && str(u, "shop_id").equals(str(o, "shop_id"));
            if (!seller) o = st.orderOf(u, r.s("id"));
            JsonObject v = orderView(o);
            for (String k : new String[]{"ship_name", "ship_phone", "ship_address", "order_note", "pay_amount", "pay_type",
                    "pay_type_text", "express", "time", "time_text", "pay_time", "pay_time_text", "ship_time", "ship_time_text",
                    "fu_amount", "point_amount", "fu_quantity", "point_quantity", "need_invoice", "invoice_title", "order_type", "need_password"})
                if (o.has(k)) v.add(k, Store.copy(o.get(k)));
            return ok(v);
        });
        s.route("order/refund", r -> {
            JsonObject o = st.orderOf(r.user(), r.s("id"));
            Store.requireStatus(o, Store.PAID);
            Store.setStatus(o, Store.REFUNDING);
            return ok();
        });
        s.route("order/cacelrefund", r -> {
            JsonObject o = st.orderOf(r.user(), r.s("id"));
            Store.requireStatus(o, Store.REFUNDING);
            Store.setStatus(o, Store.PAID);
            return ok();
        });
        s.route("order/sign", r -> {
            JsonObject o = st.orderOf(r.user(), r.s("id"));
            Store.requireStatus(o, Store.SHIPPED);
            Store.setStatus(o, Store.SIGNED);
            o.addProperty("sign_time", Store.nowSec());
            expressStep(o, "买家已签收");
            return ok();
        });
        s.route("order/deleted", r -> {
            JsonObject o = st.orderOf(r.user(), r.s("id"));
            Store.requireStatus(o, Store.UNPAID, Store.DONE, Store.REFUNDED);
            if (intv(o, "status") == Store.UNPAID) restock(st, o);
            o.addProperty("deleted", 1);
            return ok();
        });
        s.route("order/comment", r -> commentOrder(st, r));
        s.route("order/express", r -> {
            JsonObject o = find(st.orders, "id", r.s("order_id"));
            if (o == null) throw new ApiError(ERR_PARAM, "订单不存在");
            JsonObject v = new JsonObject();
            v.add("express", Store.copy(arr(o, "express")));
            return ok(v);
        });
        s.route("ship/way", r -> ok(Store.copy(arr(st.seed, "ship_way"))));
        s.route("ship/selfway", r -> ok(Store.copy(st.seed.getAsJsonObject("self_way"))));

        s.route("recharge/list", r -> {
            int type = r.i("type", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(st.seed, "recharge"))
                if (type == 0 || intv(e.getAsJsonObject(), "type") == type) out.add(e);
            return ok(out);
        });
        s.route("recharge/check", r -> {
            String carrier = carrier(r.s("mobile"));
            boolean known = false;
            for (JsonElement e : arr(st.seed, "recharge"))
                if (intv(e.getAsJsonObject(), "type") == 2 && num(e.getAsJsonObject(), "amount") == r.d("amount")) known = true;
            if (!known) throw new ApiError(ERR_PARAM, "暂不支持该面额");
            return ok(carrier);
        });
        s.route("recharge/submit", r -> submitRecharge(st, r));

        s.route("user/unapplication", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (int k = st.orders.size() - 1; k >= 0; k--) { // newest first, as the order list
                JsonObject o = st.orders.get(k);
                if (!str(o, "uid").equals(str(u, "uid")) || o.has("deleted") || !afterSaleAllowed(o)) continue;
                for (JsonElement e : arr(o, "goods")) {
                    JsonObject g = e.getAsJsonObject();
                    if (find(st.services, "order_goods_id", str(g, "order_goods_id")) != null) continue;
                    JsonObject v = Store.pick(g, "goods_id", "spec_id", "attr");
                    v.addProperty("id", str(g, "order_goods_id"));
                    v.addProperty("order_id", str(o, "id"));
                    v.addProperty("shop_id", str(o, "shop_id"));
                    v.addProperty("shop_name", str(o, "shop_name"));
                    v.addProperty("goods_name", str(g, "name"));
                    v.addProperty("goods_price", str(g, "price"));
                    v.addProperty("goods_cover", str(g, "cover"));
                    out.add(v);
                }
            }
            return page(out, r, 10);
        });
        s.route("user/service", r -> {
            JsonObject u = r.user();
            int f = r.i("status", 0);
            List<JsonObject> out = new ArrayList<>();
            for (int k = st.services.size() - 1; k >= 0; k--) {
                JsonObject sv = st.services.get(k);
                int ss = intv(sv, "status");
                if (!str(sv, "uid").equals(str(u, "uid"))) continue;
                if (f == 0 || (f == 1 && ss >= 2 && ss <= 4) || (f == 2 && ss == 5)) out.add(serviceView(st, sv));
            }
            return page(out, r, 10);
        });
        s.route("user/application", r -> applyService(st, s, r));
    }

    // ---- catalogue ----

    static List<JsonObject> onSale(Store st) {
        return Store.filter(st.goods, g -> intv(g, "list_type") == 1);
    }

    /** Ids of a category and all categories below it. */
    private static Set<String> categoryTree(JsonArray cats, String id, boolean inside, Set<String> out) {
        for (JsonElement e : cats) {
            JsonObject c = e.getAsJsonObject();
            boolean in = inside || str(c, "id").equals(id);
            if (in) out.add(str(c, "id"));
            categoryTree(arr(c, "child_category"), id, in, out);
        }
        return out;
    }

    private static List<JsonObject> goodsFilter(Store st, Req r) {
        String cat = r.s("category_id"), kw = r.s("keyword").trim(), shop = r.s("shop_id");
        String prov = r.s("province_id").isEmpty() ? r.s("province") : r.s("province_id");
        String city = r.s("city_id").isEmpty() ? r.s("city") : r.s("city_id");
        String group = r.s("group_id").isEmpty() ? r.s("group") : r.s("group_id");
        String type = r.s("type").isEmpty() ? r.s("goods_type") : r.s("type");
        Set<String> cats = cat.isEmpty() ? null : categoryTree(arr(st.seed, "categories"), cat, false, new HashSet<>());
        if (!kw.isEmpty()) st.searches.merge(kw, 1, Integer::sum);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : onSale(st)) {
            if (cats != null && !cats.contains(str(g, "category_id"))) continue;
            if (!kw.isEmpty() && !(str(g, "name") + " " + str(g, "intro")).contains(kw)) continue;
            if (!shop.isEmpty() && !shop.equals(str(g, "shop_id"))) continue;
            if (!prov.isEmpty() && !prov.equals(str(g, "province_id"))) continue;
            if (!city.isEmpty() && !city.equals(str(g, "city_id"))) continue;
            if (!group.isEmpty() && !group.equals(str(g, "group_category_id"))) continue;
            if (!type.isEmpty() && !type.equals(str(g, "goods_type"))) continue;
            if (r.i("is_hot", 0) == 1 && intv(g, "is_hot") != 1) continue;
            if (r.i("is_new", 0) == 1 && intv(g, "is_new") != 1) continue;
            out.add(g);
        }
        return out;
    }

    private static List<JsonObject> specialities(Store st, String prov, String city) {
        return Store.filter(onSale(st), g -> intv(g, "is_speciality") == 1 && (prov.isEmpty() || prov.equals(str(g, "province_id")))
                && (city.isEmpty() || city.equals(str(g, "city_id"))));
    }

    static JsonObject goodsView(JsonObject g) {
        JsonObject v = Store.pick(g, "id", "name", "intro", "cover", "shop_id", "category_id", "goods_type", "stocks",
                "sales", "max_fu", "max_point", "ship_fee", "min_quantity", "max_quantity", "is_hot", "is_new");
        double price = num(g, "price");
        v.addProperty("price", money(price));
        v.addProperty("old_price", money(num(g, "old_price")));
        v.addProperty("price_without_fu", num(g, "max_fu") > 0 ? money(price - num(g, "max_fu")) : "0");
        v.addProperty("month_sales", intv(g, "sales"));
        v.addProperty("max_fu", money(num(g, "max_fu")));
        v.addProperty("max_point", money(num(g, "max_point")));
        v.addProperty("fu_price2", money(num(g, "max_fu")));
        v.addProperty("point_price2", money(num(g, "max_point")));
        v.addProperty("is_valid", intv(g, "list_type") == 1 ? 1 : 0);
        return v;
    }

    private static List<JsonObject> goodsViews(Store st, List<JsonObject> goods) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) out.add(goodsView(g));
        return out;
    }

    /** The goods as the seckill (goods_type 2) or group-buy (3) list has it, with that list's price and stock; null when not in it. */
    static JsonObject listed(JsonObject g, int type) {
        JsonObject entry = Store.listEntry(g, type);
        if (entry == null) return null;
        JsonObject c = Store.copy(g);
        for (Map.Entry<String, JsonElement> e : entry.entrySet()) c.add(e.getKey(), e.getValue());
        c.addProperty("goods_type", type);
        return c;
    }

    private static JsonObject goodsDetail(Store st, ApiStubServer s, Req r) {
        JsonObject found = st.goodsById(r.s("id"));
        if (found == null) throw new ApiError(ERR_PARAM, "商品不存在");
        JsonObject asked = listed(found, r.i("goods_type", 0));
        JsonObject g = asked == null ? found : asked;
        JsonObject v = goodsView(g);
        for (String k : new String[]{"album", "attr", "spec"}) v.add(k, Store.copy(arr(g, k)));
        JsonObject sh = st.shop(str(g, "shop_id"));
        v.addProperty("shop_name", str(sh, "name"));
        v.addProperty("shop_goods_count", String.valueOf(Store.filter(onSale(st), x -> str(x, "shop_id").equals(str(g, "shop_id"))).size()));
        List<JsonObject> cs = comments(st, str(g, "id"), 0);
        v.addProperty("comment_count", cs.size());
        JsonArray first = new JsonArray();
        for (int k = 0; k < cs.size() && k < 2; k++) first.add(cs.get(k));
        v.add("comment", first);
        JsonObject u = r.userOrNull();
        JsonObject fav = UserApi.favoriteIdOf(st, u, 1, str(g, "id"));
        v.addProperty("favorite_id", fav == null ? "" : str(fav, "id"));
        v.addProperty("cart_count", u == null ? 0 : cartCount(st, u));
        v.addProperty("surplus_quantity", intv(g, "stocks"));
        v.addProperty("sale_quantity", intv(g, "sales"));
        v.addProperty("sales_str", "已售" + intv(g, "sales") + "件");
        v.addProperty("countdown", Store.secondsUntil(str(g, "end_time")));
        v.addProperty("beat_seckill", g.has("seckill") ? 1 : 0);
        v.addProperty("stocks", String.valueOf(intv(g, "stocks")));
        v.addProperty("is_favorite", fav == null ? "0" : "1");
        v.addProperty("fubei_share_goods", money(num(g, "price") * num(st.seed, "dist_rate")));
        v.addProperty("fubei_fans1", money(num(g, "price") * num(st.seed, "dist_rate")));
        v.addProperty("share_text", str(g, "name"));
        v.addProperty("share_url", s.getBaseUrl() + "goods/page?id=" + str(g, "id"));
        v.addProperty("detail_url", str(v, "share_url"));
        v.addProperty("property_url", str(v, "share_url") + "&part=property");
        return ok(v);
    }

    /** A goods' 详情 page (part "property": its 参数 page) as small HTML made from the seed; null for no such goods. */
    static String goodsPage(Store st, Req r) {
        JsonObject g = st.goodsById(r.s("id"));
        if (g == null) return null;
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + str(g, "name") + "</title></head><body>");
        if (r.s("part").equals("property")) {
            b.append("<table><tr><th>店铺</th><td>").append(str(st.shop(str(g, "shop_id")), "name")).append("</td></tr>");
            for (JsonElement e : arr(g, "attr")) {
                List<String> values = new ArrayList<>();
                for (JsonElement x : arr(e.getAsJsonObject(), "value")) values.add(x.getAsString());
                b.append("<tr><th>").append(str(e.getAsJsonObject(), "key")).append("</th><td>").append(String.join("、", values)).append("</td></tr>");
            }
            b.append("</table>");
        } else {
            b.append("<h3>").append(str(g, "name")).append("</h3><p>").append(str(g, "intro")).append("</p><img src=\"").append(str(g, "cover")).append("\">");
            for (JsonElement e : arr(g, "album")) b.append("<img src=\"").append(e.getAsString()).append("\">");
        }
        return b.append("</body></html>").toString();
    }

    static int shopSales(Store st, String shopId) {
        int n = 0;
        for (JsonObject g : st.goods) if (str(g, "shop_id").equals(shopId)) n += intv(g, "sales");
        return n;
    }

    private static JsonObject shopView(Store st, JsonObject sh) {
        JsonObject v = Store.pick(sh, "id", "name", "cover", "logo", "intro", "business", "phone", "address", "album", "im_id");
        int count = Store.filter(onSale(st), g -> str(g, "shop_id").equals(str(sh, "id"))).size();
        v.addProperty("goods_count", count);
        v.addProperty("sale_count", shopSales(st, str(sh, "id")));
        v.addProperty("sales", shopSales(st, str(sh, "id")));
        return v;
    }

    // ---- comments ----

    static List<JsonObject> comments(Store st, String goodsId, int level) {
        List<JsonObject> out = new ArrayList<>();
        for (int k = st.comments.size() - 1; k >= 0; k--) {
            JsonObject c = st.comments.get(k);
            if (str(c, "goods_id").equals(goodsId) && (level == 0 || intv(c, "level") == level)) out.add(c);
        }
        return out;
    }

    /** One page of a goods' comments with the per-level counts the screens show. */
    static JsonObject commentPage(Store st, String goodsId, int level, Req r) {
        JsonObject o = page(comments(st, goodsId, level), r, 10);
        for (int l = 1; l <= 3; l++) o.addProperty("level_" + l + "_count", comments(st, goodsId, l).size());
        o.addProperty("total_comment_count", comments(st, goodsId, 0).size());
        return o;
    }

    private static JsonObject commentOrder(Store st, Req r) {
        JsonObject u = r.user();
        JsonObject o = st.orderOf(u, r.s("order_id"));
        Store.requireStatus(o, Store.SIGNED);
        JsonObject line = find(lines(o), "order_goods_id", r.s("order_goods_id"));
        if (line == null) throw new ApiError(ERR_PARAM, "订单商品不存在");
        if (line.has("commented")) throw new ApiError(ERR_STATE, "该商品已评价");
        int level = r.i("level", 0);
        if (level < 1 || level > 3) throw new ApiError(ERR_PARAM, "请选择评价等级");
        JsonObject c = new JsonObject();
        c.addProperty("id", st.nextId());
        c.addProperty("comment_id", str(c, "id"));
        c.addProperty("goods_id", str(line, "goods_id"));
        c.addProperty("order_id", str(o, "id"));
        c.addProperty("uid", str(u, "uid"));
        c.addProperty("user_name", str(u, "name"));
        c.addProperty("user_avatar", str(u, "avatar"));
        c.addProperty("level", level);
        c.addProperty("content", r.s("content"));
        c.addProperty("time", Store.nowSec());
        c.add("attr", Store.copy(arr(line, "attr")));
        c.add("reply", new JsonArray());
        st.comments.add(c);
        line.addProperty("commented", 1);
        boolean all = true;
        for (JsonObject l : lines(o)) all &= l.has("commented");
        if (all) Store.setStatus(o, Store.DONE);
        return ok();
    }

    // ---- cart ----

    static String shopOfCart(Store st, JsonObject c) {
        JsonObject g = st.goodsById(str(c, "goods_id"));
        return g == null ? "" : str(g, "shop_id");
    }

    private static int cartCount(Store st, JsonObject u) {
        int n = 0;
        for (JsonObject c : st.carts) if (str(c, "uid").equals(str(u, "uid"))) n += intv(c, "quantity");
        return n;
    }

    private static JsonObject checkedSpec(JsonObject g, String specId) {
        if (arr(g, "spec").size() == 0) return null;
        JsonObject spec = Store.spec(g, specId);
        if (spec == null) throw new ApiError(ERR_PARAM, "请选择商品规格");
        return spec;
    }

    private static JsonObject addCart(Store st, Req r) {
        JsonObject u = r.user();
        JsonObject g = st.goodsById(r.s("goods_id"));
        if (g == null || intv(g, "list_type") != 1) throw new ApiError(ERR_PARAM, "商品不存在或已下架");
        JsonObject spec = checkedSpec(g, r.s("spec_id"));
        int q = r.i("quantity", 1);
        if (q < 1) throw new ApiError(ERR_PARAM, "数量有误");
        if (q > Store.stock(g, spec, r.i("goods_type", 0))) throw new ApiError(ERR_STATE, "库存不足");
        JsonObject line = null;
        for (JsonObject c : st.carts)
            if (str(c, "uid").equals(str(u, "uid")) && str(c, "goods_id").equals(str(g, "id")) && str(c, "spec_id").equals(r.s("spec_id"))) line = c;
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", st.nextId());
            line.addProperty("uid", str(u, "uid"));
            line.addProperty("goods_id", str(g, "id"));
            line.addProperty("spec_id", r.s("spec_id"));
            st.carts.add(line);
        }
        line.addProperty("quantity", q);
        line.addProperty("goods_type", r.i("goods_type", 0));
        line.addProperty("pay_assemble", r.i("pay_assemble", 0));
        line.addProperty("share", r.s("share"));
        JsonObject o = new JsonObject();
        o.addProperty("cart_id", str(line, "id"));
        o.addProperty("cart_goods_kind_num", Store.filter(st.carts, c -> str(c, "uid").equals(str(u, "uid"))).size());
        return ok(o);
    }

    /** A line to pay for: goods (or recharge package) with unit price and quantity. */
    static class Line {
        JsonObject goods, spec, cart;
        JsonObject terms; // the goods as the list of the line's goods_type (seckill, group buy) sells it, else the goods
        String shopId;
        int quantity, type;
        double price;
        double cash, fu, point; // a unit's parts; for a line without a cart row, fu and point may come off its price
    }

    private static Line line(Store st, JsonObject g, String specId, int q, JsonObject cart) {
        Line l = new Line();
        l.goods = g;
        l.spec = checkedSpec(g, specId);
        l.quantity = q;
        l.cart = cart;
        l.shopId = str(g, "shop_id");
        l.type = cart == null ? 0 : intv(cart, "goods_type");
        JsonObject asked = listed(g, l.type);
        l.terms = asked == null ? g : asked;
        l.price = Store.unitPrice(g, l.spec, l.type);
        l.cash = l.price;
        l.fu = num(l.terms, "max_fu");
        l.point = num(l.terms, "max_point");
        if (cart != null) { // charged in the price option it was added in, as FtxGoodsBean.priceText shows it
            int option = intv(cart, "pay_assemble");
            if (option != 1 && option != 4) l.fu = 0;
            if (option != 2 && option != 4) l.point = 0;
            l.cash = option == 2 || option == 4 ? 0 : l.price - l.fu;
        }
        return l;
    }

    /** Lines from cart ids; a value that is no cart id but a goods id buys that one goods (quantity/spec_id fields). */
    private static List<Line> cartLines(Store st, JsonObject u, Iterable<String> ids, Req r) {
        List<Line> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject c = find(st.carts, "id", id);
            if (c != null && str(c, "uid").equals(str(u, "uid"))) {
                JsonObject g = st.goodsById(str(c, "goods_id"));
                if (g == null || intv(g, "list_type") != 1) throw new ApiError(ERR_STATE, "购物车中有已下架的商品");
                out.add(line(st, g, str(c, "spec_id"), intv(c, "quantity"), c));
            } else if (st.goodsById(id) != null && intv(st.goodsById(id), "list_type") == 1) {
                out.add(line(st, st.goodsById(id), r.s("spec_id"), Math.max(1, r.i("quantity", 1)), null));
            } else {
                throw new ApiError(ERR_PARAM, "购物车商品不存在");
            }
        }
        if (out.isEmpty()) throw new ApiError(ERR_PARAM, "请选择商品");
        return out;
    }

    private static JsonObject cartList(Store st, JsonObject u) {
        Map<String, JsonObject> byShop = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject c : st.carts) {
            if (!str(c, "uid").equals(str(u, "uid"))) continue;
            JsonObject g = st.goodsById(str(c, "goods_id"));
            if (g == null) continue;
            JsonObject sh = st.shop(str(g, "shop_id"));
            JsonObject group = byShop.get(str(sh, "id"));
            if (group == null) {
                group = new JsonObject();
                group.addProperty("shop_id", str(sh, "id"));
                group.addProperty("shop_name", str(sh, "name"));
                group.addProperty("name", str(sh, "name"));
                group.addProperty("shop_cover", str(sh, "cover"));
                group.addProperty("invoice_way", str(sh, "invoice_way"));
                group.addProperty("have_import", "0");
                group.add("goods", new JsonArray());
                byShop.put(str(sh, "id"), group);
            }
            if (intv(g, "is_import") == 1) group.addProperty("have_import", "1");
            JsonObject spec = Store.spec(g, str(c, "spec_id"));
            // each price option's amounts from the line's own terms at the line's unit price
            JsonObject asked = listed(g, intv(c, "goods_type"));
            JsonObject terms = asked == null ? Store.copy(g) : asked;
            double unit = Store.unitPrice(g, spec, intv(c, "goods_type"));
            terms.addProperty("price", unit);
            JsonObject v = goodsView(terms);
            v.addProperty("id", str(c, "id"));
            v.addProperty("goods_id", str(g, "id"));
            v.addProperty("spec_id", str(c, "spec_id"));
            v.addProperty("quantity", intv(c, "quantity"));
            v.addProperty("stocks", Store.stock(g, spec, intv(c, "goods_type")));
            v.add("attr", Store.specAttr(spec));
            v.addProperty("goods_type", intv(c, "goods_type"));
            v.addProperty("pay_assemble", intv(c, "pay_assemble"));
            v.addProperty("is_valid", intv(g, "list_type") == 1 ? 0 : 1); // in the cart 1 marks a line no longer on sale
            v.addProperty("fu_num", money(num(terms, "max_fu")));
            v.addProperty("point_num", money(num(terms, "max_point")));
            group.getAsJsonArray("goods").add(v);
            total += unit * intv(c, "quantity");
        }
        JsonObject o = list(new ArrayList<>(byShop.values()));
        o.addProperty("count", cartCount(st, u));
        o.addProperty("total_price", round2(total));
        return o;
    }

    // ---- amounts ----

    static class Calc {
        JsonObject view = new JsonObject();
        Map<String, double[]> shops = new LinkedHashMap<>(); // shop -> {goods amount, ship fee, cash, 福豆, 福元 of its lines}
        double fu, point, total, pay, ownFu, ownPoint; // ownFu/ownPoint: what the cart lines are priced in
    }

    /**
     * Totals from stored prices and quantities. Cart lines cost their own cash, 福豆 and 福元; off the price of the
     * other lines come the 福豆/福元 the user asks for (capped).
     */
    static Calc calculate(Store st, JsonObject u, List<Line> lines, double wantFu, double wantPoint) {
        Calc c = new Calc();
        double goodsAmount = 0, otherAmount = 0, maxFu = 0, maxPoint = 0;
        JsonArray goods = new JsonArray();
        for (Line l : lines) {
            double amount = round2(l.price * l.quantity);
            goodsAmount += amount;
            double[] shop = c.shops.computeIfAbsent(l.shopId, k -> new double[5]);
            shop[0] += amount;
            if (l.cart != null) {
                shop[2] += l.cash * l.quantity;
                shop[3] += l.fu * l.quantity;
                shop[4] += l.point * l.quantity;
            } else {
                shop[2] += amount;
                otherAmount += amount;
                boolean recharge = l.shopId.isEmpty(); // recharge packages may be paid wholly in 福豆/福元
                maxFu += recharge ? amount : l.fu * l.quantity;
                maxPoint += recharge ? amount : l.point * l.quantity;
            }
            JsonObject gv = new JsonObject();
            gv.addProperty("id", l.cart != null ? str(l.cart, "id") : str(l.goods, "id"));
            gv.addProperty("amount", money(amount));
            gv.addProperty("ship_amount", money(0));
            goods.add(gv);
        }
        double ship = 0, cash = 0;
        for (Map.Entry<String, double[]> e : c.shops.entrySet()) {
            JsonObject sh = st.shop(e.getKey());
            double fee = sh == null || (num(sh, "free_ship") > 0 && e.getValue()[0] >= num(sh, "free_ship")) ? 0 : num(sh, "ship_fee");
            e.getValue()[1] = fee;
            ship += fee;
            cash += e.getValue()[2];
            c.ownFu += e.getValue()[3];
            c.ownPoint += e.getValue()[4];
        }
        c.total = round2(goodsAmount + ship);
        c.ownFu = round2(c.ownFu);
        c.ownPoint = round2(c.ownPoint);
        maxFu = round2(Math.min(maxFu, otherAmount));
        maxPoint = round2(Math.min(maxPoint, otherAmount));
        double fu = round2(Math.max(0, Math.min(Math.min(wantFu - c.ownFu, maxFu), Store.wealth(u, Store.FUDOU) - c.ownFu)));
        double point = round2(Math.max(0, Math.min(Math.min(wantPoint - c.ownPoint, maxPoint),
                Math.min(Store.wealth(u, Store.POINT) - c.ownPoint, cash + ship - fu))));
        c.fu = round2(c.ownFu + fu);
        c.point = round2(c.ownPoint + point);
        c.pay = round2(cash + ship - fu - point);
        JsonObject v = c.view;
        v.addProperty("total_goods_amount", round2(goodsAmount));
        v.addProperty("total_ship_fee", round2(ship));
        v.addProperty("total_amount", c.total);
        v.addProperty("max_fu", round2(c.ownFu + maxFu));
        v.addProperty("max_point", round2(c.ownPoint + maxPoint));
        v.addProperty("fu", Store.wealth(u, Store.FUDOU));
        v.addProperty("point", Store.wealth(u, Store.POINT));
        v.addProperty("cloud_point", Store.wealth(u, Store.YUNJIFEN));
        v.addProperty("fu_discount", c.fu);
        v.addProperty("point_discount", c.point);
        v.addProperty("fu_quantity", c.fu);
        v.addProperty("point_quantity", c.point);
        v.addProperty("goods_pay_amount", round2(cash - fu - point));
        v.addProperty("pay_amount", c.pay);
        v.add("goods", goods);
        return c;
    }

    // ---- orders ----

    static List<JsonObject> lines(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(order, "goods")) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject orderView(JsonObject o) {
        return Store.pick(o, "id", "order_sn", "shop_id", "shop_name", "shop_cover", "total_price", "ship_fee", "count",
                "status", "status_text", "goods", "total_fu_num", "total_point_num", "order_type", "time");
    }

    static void expressStep(JsonObject o, String text) {
        JsonObject e = new JsonObject();
        e.addProperty("content", text);
        e.addProperty("time", Store.timeText(Store.nowSec()));
        arr(o, "express").add(e);
    }

    static void restock(Store st, JsonObject o) {
        for (JsonObject l : lines(o)) {
            JsonObject g = st.goodsById(str(l, "goods_id"));
            if (g != null) Store.addStock(g, Store.spec(g, str(l, "spec_id")), intv(l, "goods_type"), intv(l, "quantity"));
        }
    }

    private static JsonObject newOrder(Store st, JsonObject u, String shopId, int type) {
        JsonObject sh = st.shop(shopId);
        JsonObject o = new JsonObject();
        o.addProperty("id", st.nextId());
        o.addProperty("order_sn", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + str(o, "id"));
        o.addProperty("uid", str(u, "uid"));
        o.addProperty("shop_id", shopId);
        o.addProperty("shop_name", str(sh, "name"));
        o.addProperty("shop_cover", str(sh, "cover"));
        o.addProperty("order_type", type);
        o.addProperty("time", Store.nowSec());
        o.addProperty("time_text", Store.timeText(Store.nowSec()));
        o.add("express", new JsonArray());
        o.addProperty("need_password", 0);
        Store.setStatus(o, Store.UNPAID);
        return o;
    }

    /**
     * Takes the 福豆/福元 an order's lines are priced in (its total_fu_num, total_point_num), then 福豆, 福元 and
     * balance (in that order) off its price; the order is paid when nothing is left to pay. The 福豆/福元 taken off
     * the price (抵现) leave the order's total_price as what is left in cash.
     */
    private static double settle(Store st, JsonObject u, JsonObject o, double fu, double point, boolean useBalance) {
        double total = num(o, "total_price");
        fu = Math.min(fu, total);
        point = Math.min(point, total - fu);
        double balance = useBalance ? Math.min(Store.wealth(u, Store.BALANCE), round2(total - fu - point)) : 0;
        double due = round2(total - fu - point - balance);
        o.addProperty("total_price", round2(total - fu - point));
        fu += num(o, "total_fu_num");
        point += num(o, "total_point_num");
        st.addWealth(u, Store.FUDOU, -fu, "订单" + str(o, "order_sn") + "抵扣");
        st.addWealth(u, Store.POINT, -point, "订单" + str(o, "order_sn") + "抵扣");
        st.addWealth(u, Store.BALANCE, -balance, "订单" + str(o, "order_sn") + "支付");
        o.addProperty("fu_amount", round2(fu));
        o.addProperty("point_amount", round2(point));
        o.addProperty("fu_quantity", round2(fu));
        o.addProperty("point_quantity", round2(point));
        o.addProperty("total_fu_num", round2(fu));
        o.addProperty("total_point_num", round2(point));
        o.addProperty("balance_amount", round2(balance));
        o.addProperty("pay_amount", due);
        if (due <= 0) Store.setStatus(o, Store.PAID);
        return due;
    }

    private static String payTypeText(int t) {
        switch (t) {
            case 1: return "余额支付";
            case 2: return "支付宝";
            case 3: return "微信支付";
            case 5: return "银联支付";
            case 10: return "通联支付";
            default: return "福豆/福元支付";
        }
    }

    private static JsonObject submitAnswer(List<JsonObject> orders, double due, int payType) {
        JsonObject res = new JsonObject();
        JsonArray ids = new JsonArray();
        for (JsonObject o : orders) ids.add(str(o, "id"));
        res.addProperty("order_id", str(orders.get(0), "id"));
        res.add("order_id_array", ids);
        res.addProperty("go_pay", due > 0 ? 1 : 0);
        res.addProperty("pay_type", payType);
        if (due > 0) res.add("pay_info", UserApi.payInfo(str(orders.get(0), "id"), due, payType));
        return ok(res);
    }

    private static JsonObject submitOrder(Store st, Req r) {
        JsonObject u = r.user();
        int payType = r.i("pay_type", 0);
        if (!r.s("order_id").isEmpty()) {
            JsonObject o = st.orderOf(u, r.s("order_id"));
            Store.requireStatus(o, Store.UNPAID);
            o.addProperty("pay_type", payType);
            o.addProperty("pay_type_text", payTypeText(payType));
            return submitAnswer(java.util.Collections.singletonList(o), num(o, "pay_amount"), payType);
        }
        List<Line> lines = cartLines(st, u, r.indexed("goods").values(), r);
        JsonObject addr = find(UserApi.addresses(st, u), "sid", r.s("address_id"));
        String name = addr != null ? str(addr, "name") : r.s("ship_name");
        String phone = addr != null ? str(addr, "mobile") : r.s("ship_phone");
        String where = addr != null ? str(addr, "province") + str(addr, "city") + str(addr, "area") + str(addr, "address") : r.s("ship_address");
        if (name.isEmpty() || phone.isEmpty() || where.isEmpty()) throw new ApiError(ERR_PARAM, "请选择收货地址");
        for (Line l : lines)
            if (l.quantity > Store.stock(l.goods, l.spec, l.type)) throw new ApiError(ERR_STATE, str(l.goods, "name") + "库存不足");
        boolean useBalance = r.i("use_balance", 0) == 1;
        Calc c = calculate(st, u, lines, r.d("fu_amount"), r.d("point_amount"));
        if (c.fu > 0 || c.point > 0 || useBalance) Store.checkPayPassword(u, r.s("pay_password"));
        if (c.ownFu > Store.wealth(u, Store.FUDOU)) throw new ApiError(ERR_STATE, "福豆不足");
        if (c.ownPoint > Store.wealth(u, Store.POINT)) throw new ApiError(ERR_STATE, "福元不足");
        UserApi.checkPaySms(st, u, r, c.pay + c.fu + c.point, c.fu + c.point); // asked when 福豆/福元 pay it all
        double fuLeft = c.fu - c.ownFu, pointLeft = c.point - c.ownPoint, due = 0;
        List<JsonObject> made = new ArrayList<>();
        for (Map.Entry<String, double[]> e : c.shops.entrySet()) {
            JsonObject o = newOrder(st, u, e.getKey(), 1);
            JsonArray goods = new JsonArray();
            int count = 0;
            for (Line l : lines) {
                if (!l.shopId.equals(e.getKey())) continue;
                JsonObject gl = Store.pick(l.terms, "name", "intro", "cover", "goods_type");
                gl.addProperty("goods_id", str(l.goods, "id"));
                gl.addProperty("order_goods_id", st.nextId());
                gl.addProperty("spec_id", l.spec == null ? "" : str(l.spec, "id"));
                gl.addProperty("price", money(l.cash));
                gl.addProperty("old_price", money(num(l.goods, "old_price")));
                gl.addProperty("quantity", l.quantity);
                gl.add("attr", Store.specAttr(l.spec));
                gl.addProperty("fu_num", money(l.fu));
                gl.addProperty("point_num", money(l.point));
                goods.add(gl);
                count += l.quantity;
                Store.addStock(l.goods, l.spec, l.type, -l.quantity);
            }
            o.add("goods", goods);
            o.addProperty("count", count);
            o.addProperty("ship_fee", e.getValue()[1]);
            o.addProperty("total_price", round2(e.getValue()[2] + e.getValue()[1]));
            o.addProperty("total_fu_num", round2(e.getValue()[3]));
            o.addProperty("total_point_num", round2(e.getValue()[4]));
            o.addProperty("ship_name", name);
            o.addProperty("ship_phone", phone);
            o.addProperty("ship_address", where);
            o.addProperty("address_id", addr == null ? "" : str(addr, "sid"));
            o.addProperty("order_note", r.s("order_note[" + e.getKey() + "]"));
            boolean invoice = r.i("need_invoice", 0) == 1 || "1".equals(r.s("invoice[" + e.getKey() + "]"));
            o.addProperty("need_invoice", invoice ? 1 : 0);
            o.addProperty("invoice_title", invoice ? r.s("invoice_title") : "");
            o.addProperty("ic_number", r.s("ic_number"));
            o.addProperty("pay_type", payType);
            o.addProperty("pay_type_text", payTypeText(payType));
            double fu = Math.min(fuLeft, num(o, "total_price"));
            double point = Math.min(pointLeft, num(o, "total_price") - fu);
            fuLeft -= fu;
            pointLeft -= point;
            due += settle(st, u, o, fu, point, useBalance);
            st.orders.add(o);
            made.add(o);
            st.message(str(u, "uid"), 3, "订单提交成功", "订单" + str(o, "order_sn") + "已提交，" + str(o, "status_text"), str(o, "id"));
        }
        return submitAnswer(made, round2(due), payType);
    }

    // ---- recharge ----

    static String carrier(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new ApiError(ERR_PARAM, "请输入正确的手机号");
        String p = mobile.substring(0, 3);
        if ("134 135 136 137 138 139 147 150 151 152 157 158 159 172 178 182 183 184 187 188 198".contains(p)) return "mobile";
        if ("130 131 132 145 155 156 166 171 175 176 185 186".contains(p)) return "unicom";
        if ("133 149 153 173 177 180 181 189 191 199".contains(p)) return "telecom";
        throw new ApiError(ERR_PARAM, "无法识别该号码的运营商");
    }

    private static JsonObject rechargePackage(Store st, String id) {
        for (JsonElement e : arr(st.seed, "recharge"))
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new ApiError(ERR_PARAM, "充值商品不存在");
    }

    /** Price of a package: by the phone's carrier for cash phone top-ups, the RMB price for oil cards, else the listed price. */
    private static double rechargePrice(JsonObject pkg, int payType, String mobile) {
        int type = intv(pkg, "type");
        if (type == 2) return payType > 0 ? num(pkg, carrier(mobile) + "_price") : num(pkg, "pv_price");
        if (type == 3) return payType > 0 ? num(pkg, "rmb_price") : num(pkg, "pv_price");
        return num(pkg, "sales_price");
    }

    private static List<Line> rechargeLines(Store st, Req r) {
        List<Line> out = new ArrayList<>();
        for (String id : r.indexed("ids").values()) {
            JsonObject pkg = rechargePackage(st, id);
            Line l = new Line();
            l.goods = pkg;
            l.quantity = 1;
            l.shopId = "";
            l.price = rechargePrice(pkg, r.i("pay_type", 0), r.s("mobile"));
            out.add(l);
        }
        if (out.isEmpty()) throw new ApiError(ERR_PARAM, "请选择充值商品");
        return out;
    }

    private static JsonObject submitRecharge(Store st, Req r) {
        JsonObject u = r.user();
        JsonObject pkg = rechargePackage(st, r.s("goods_id"));
        int payType = r.i("pay_type", 0);
        String mobile = r.s("mobile");
        double price = rechargePrice(pkg, payType, mobile);
        double fu = Math.max(0, r.d("fu_amount")), point = Math.max(0, r.d("point_amount"));
        if (fu > 0 || point > 0) Store.checkPayPassword(u, r.s("pay_password"));
        if (fu > Store.wealth(u, Store.FUDOU)) throw new ApiError(ERR_STATE, "福豆不足");
        if (point > Store.wealth(u, Store.POINT)) throw new ApiError(ERR_STATE, "福元不足");
        UserApi.checkPaySms(st, u, r, price, fu + point);
        JsonObject o = newOrder(st, u, "", 2);
        o.addProperty("shop_name", intv(pkg, "type") == 2 ? "话费充值" : intv(pkg, "type") == 3 ? "油卡充值" : "Q币充值");
        JsonObject gl = new JsonObject();
        gl.addProperty("goods_id", str(pkg, "id"));
        gl.addProperty("order_goods_id", st.nextId());
        gl.addProperty("name", str(o, "shop_name") + money(num(pkg, "amount")) + "元");
        gl.addProperty("cover", ""); // a top-up package has no picture
        gl.addProperty("quantity", 1);
        gl.add("attr", new JsonArray());
        JsonArray goods = new JsonArray();
        goods.add(gl);
        o.add("goods", goods);
        o.addProperty("count", 1);
        o.addProperty("ship_fee", 0);
        o.addProperty("total_price", round2(price));
        o.addProperty("ship_name", str(u, "name"));
        o.addProperty("ship_phone", mobile);
        o.addProperty("ship_address", "");
        o.addProperty("pay_type", payType);
        o.addProperty("pay_type_text", payTypeText(payType));
        double due = settle(st, u, o, fu, point, false);
        gl.addProperty("price", money(num(o, "total_price"))); // the cash part, beside the 福豆/福元 used
        gl.addProperty("fu_num", money(num(o, "fu_amount")));
        gl.addProperty("point_num", money(num(o, "point_amount")));
        st.orders.add(o);
        return submitAnswer(java.util.Collections.singletonList(o), due, payType);
    }

    // ---- after-sale (buyer) ----

    static boolean afterSaleAllowed(JsonObject o) {
        int s = intv(o, "status");
        return intv(o, "order_type") == 1 && (s == Store.SHIPPED || s == Store.DONE || s == Store.SIGNED);
    }

    static final String[] SERVICE_TYPES = {"", "退货", "换货", "维修"};
    static final String[] SERVICE_STATUS = {"", "申请中", "处理中", "已完成", "已收货", "已驳回"};

    static void setServiceStatus(JsonObject sv, int s) {
        sv.addProperty("status", s);
        sv.addProperty("status_text", SERVICE_STATUS[s]);
        sv.addProperty("platform_status", s);
        sv.addProperty("platform_status_text", SERVICE_STATUS[s]);
    }

    static JsonObject serviceView(Store st, JsonObject sv) {
        JsonObject o = find(st.orders, "id", str(sv, "order_id"));
        JsonObject l = find(lines(o), "order_goods_id", str(sv, "order_goods_id"));
        JsonObject v = Store.pick(sv, "id", "order_id", "shop_id", "goods_id", "spec_id", "note", "album", "type", "type_text",
                "replay", "status", "status_text", "platform_status", "platform_status_text", "time", "service_note");
        v.addProperty("shop_name", str(o, "shop_name"));
        v.addProperty("goods_name", str(l, "name"));
        v.addProperty("goods_cover", str(l, "cover"));
        v.addProperty("price", str(l, "price"));
        v.add("attr", Store.copy(arr(l, "attr")));
        return v;
    }

    private static JsonObject applyService(Store st, ApiStubServer s, Req r) {
        JsonObject u = r.user();
        JsonObject o = st.orderOf(u, r.s("order_id"));
        if (!afterSaleAllowed(o)) throw new ApiError(ERR_STATE, "该订单不能申请售后");
        JsonObject line = null;
        for (JsonObject l : lines(o))
            if (str(l, "goods_id").equals(r.s("goods_id")) && (r.s("spec_id").isEmpty() || str(l, "spec_id").equals(r.s("spec_id")))) line = l;
        if (line == null) throw new ApiError(ERR_PARAM, "订单中没有该商品");
        if (find(st.services, "order_goods_id", str(line, "order_goods_id")) != null) throw new ApiError(ERR_STATE, "该商品已申请售后");
        int type = r.i("type", 0);
        if (type < 1 || type > 3) throw new ApiError(ERR_PARAM, "请选择售后类型");
        JsonArray album = new JsonArray();
        for (String h : r.indexed("album").values()) {
            if (!st.files.containsKey(h)) throw new ApiError(ERR_PARAM, "图片不存在，请重新上传");
            album.add(UserApi.fileUrl(s, h));
        }
        JsonObject sv = new JsonObject();
        sv.addProperty("id", st.nextId());
        sv.addProperty("uid", str(u, "uid"));
        sv.addProperty("user_name", str(u, "name"));
        sv.addProperty("order_id", str(o, "id"));
        sv.addProperty("order_goods_id", str(line, "order_goods_id"));
        sv.addProperty("shop_id", str(o, "shop_id"));
        sv.addProperty("goods_id", str(line, "goods_id"));
        sv.addProperty("spec_id", str(line, "spec_id"));
        sv.addProperty("type", type);
        sv.addProperty("type_text", SERVICE_TYPES[type]);
        sv.addProperty("note", r.need("note", "售后原因"));
        sv.add("album", album);
        sv.add("replay", new JsonArray());
        sv.addProperty("service_note", "");
        sv.addProperty("time", Store.nowSec());
        setServiceStatus(sv, 1);
        st.services.add(sv);
        return ok();
    }
}
