// Stand-in for the shop's REST API: a shop's back office (its orders, shipping, after-sale
// handling, comments and replies, sales figures, payouts and goods on/off shelf).
package apistub;

import static apistub.ApiStubServer.ERR_PARAM;
import static apistub.ApiStubServer.ERR_STATE;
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
import java.util.Calendar;
import java.util.List;

class StoreApi {

    static void register(ApiStubServer s) {
        Store st = s.store;
        s.route("store/info", r -> {
            JsonObject sh = st.ownShop(r.user());
            JsonObject v = Store.pick(sh, "logo", "cover", "business", "address", "intro", "phone");
            v.addProperty("shop_id", str(sh, "id"));
            v.addProperty("shop_name", str(sh, "name"));
            v.addProperty("contact", str(sh, "phone"));
            v.addProperty("invoice_way", str(sh, "invoice_way"));
            v.add("goods", new JsonArray());
            return ok(v);
        });
        s.route("store/goodslist", r -> {
            JsonObject sh = st.ownShop(r.user());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : ShopApi.onSale(st)) if (str(g, "shop_id").equals(str(sh, "id"))) out.add(ShopApi.goodsView(g));
            return page(out, r, 20);
        });
        s.route("store/order", r -> {
            JsonObject sh = st.ownShop(r.user());
            int f = r.i("status", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : shopOrders(st, sh))
                if (f == 0 || intv(o, "status") == f) out.add(sellerOrderView(st, o));
            return page(out, r, 10);
        });
        s.route("store/orderstatus", r -> orderStatus(st, r));
        s.route("store/service", r -> {
            JsonObject sh = st.ownShop(r.user());
            int f = r.i("status", 0);
            List<JsonObject> out = new ArrayList<>();
            for (int k = st.services.size() - 1; k >= 0; k--) {
                JsonObject sv = st.services.get(k);
                if (!str(sv, "shop_id").equals(str(sh, "id")) || (f != 0 && intv(sv, "status") != f)) continue;
                JsonObject v = ShopApi.serviceView(st, sv);
                v.addProperty("user_name", str(sv, "user_name"));
                v.addProperty("ctime", intv(sv, "time"));
                v.addProperty("name", str(v, "goods_name"));
                v.addProperty("cover", str(v, "goods_cover"));
                v.add("service_replay", Store.copy(arr(sv, "replay")));
                // the seller's screens show the buyer's request text as service_note
                v.addProperty("service_note", str(sv, "note"));
                out.add(v);
            }
            return page(out, r, 10);
        });
        s.route("store/servicenote", r -> {
            JsonObject sv = ownService(st, r);
            int ss = intv(sv, "status");
            if (ss != 2 && ss != 4) throw new ApiError(ERR_STATE, "当前状态不能备注");
            // a seller's note joins the replies (service_replay) that the remark screen lists
            arr(sv, "replay").add(r.need("note", "备注"));
            return ok();
        });
        s.route("store/servicestatus", r -> {
            JsonObject sv = ownService(st, r);
            int from = intv(sv, "status"), to = r.i("status", 0);
            boolean allowed = (from == 1 && (to == 2 || to == 5)) || (from == 2 && to == 4) || (from == 4 && to == 3);
            if (!allowed) throw new ApiError(ERR_STATE, "售后状态为" + str(sv, "status_text") + "，不能进行此操作");
            if (to == 5) {
                String why = r.need("note", "驳回原因");
                arr(sv, "replay").add(why);
            }
            ShopApi.setServiceStatus(sv, to);
            if (to == 3 && intv(sv, "type") == 1) {
                JsonObject g = st.goodsById(str(sv, "goods_id"));
                JsonObject o = find(st.orders, "id", str(sv, "order_id"));
                JsonObject l = find(ShopApi.lines(o), "order_goods_id", str(sv, "order_goods_id"));
                if (g != null && l != null) Store.addStock(g, Store.spec(g, str(sv, "spec_id")), intv(l, "goods_type"), intv(l, "quantity"));
            }
            st.message(str(sv, "uid"), 3, "售后进度", "您的" + str(sv, "type_text") + "申请" + str(sv, "status_text"), str(sv, "order_id"));
            return ok();
        });
        s.route("store/comment", r -> {
            JsonObject sh = st.ownShop(r.user());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.goods) {
                if (!str(g, "shop_id").equals(str(sh, "id"))) continue;
                List<JsonObject> cs = ShopApi.comments(st, str(g, "id"), 0);
                if (cs.isEmpty()) continue;
                JsonObject v = new JsonObject();
                v.addProperty("shop_id", str(sh, "id"));
                v.addProperty("goods_id", str(g, "id"));
                v.addProperty("goods_name", str(g, "name"));
                v.addProperty("goods_price", money(num(g, "price")));
                v.addProperty("goods_cover", str(g, "cover"));
                v.addProperty("comment_count", String.valueOf(cs.size()));
                v.addProperty("last_time", String.valueOf(intv(cs.get(0), "time")));
                out.add(v);
            }
            return page(out, r, 10);
        });
        s.route("store/commentdetail", r -> {
            JsonObject g = ownGoods(st, r.user(), r.s("goods_id"));
            JsonObject o = ShopApi.commentPage(st, str(g, "id"), r.i("status", 0), r);
            o.addProperty("total_comment_goods_count", 1);
            return o;
        });
        s.route("store/replay", r -> {
            JsonObject sh = st.ownShop(r.user());
            JsonObject c = find(st.comments, "id", r.s("comment_id"));
            JsonObject g = c == null ? null : st.goodsById(str(c, "goods_id"));
            if (g == null || !str(g, "shop_id").equals(str(sh, "id"))) throw new ApiError(ERR_PARAM, "评论不存在");
            JsonObject reply = new JsonObject();
            reply.addProperty("content", r.need("content", "回复内容"));
            reply.addProperty("time", Store.nowSec());
            if (!c.has("reply")) c.add("reply", new JsonArray());
            c.getAsJsonArray("reply").add(reply);
            return ok();
        });
        s.route("store/sales", r -> {
            JsonObject sh = st.ownShop(r.user());
            long[] range = range(r.i("time_type", 0));
            List<JsonObject> out = new ArrayList<>();
            double amount = 0;
            for (JsonObject o : shopOrders(st, sh)) {
                int os = intv(o, "status");
                if (os == Store.UNPAID || os == Store.REFUNDED || intv(o, "time") < range[0] || intv(o, "time") >= range[1]) continue;
                amount += num(o, "total_price");
                out.add(sellerOrderView(st, o));
            }
            JsonObject res = page(out, r, 10);
            res.addProperty("sales_amount", round2(amount));
            res.addProperty("sales_count", out.size());
            return res;
        });
        s.route("store/goodsamount", r -> {
            JsonObject sh = st.ownShop(r.user());
            int f = r.i("status", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : shopOrders(st, sh)) {
                int os = intv(o, "status");
                if (os == Store.UNPAID || os == Store.REFUNDED) continue;
                boolean settled = settled(o);
                if (f == 1 && settled || f == 2 && !settled) continue;
                JsonObject v = sellerOrderView(st, o);
                v.addProperty("order_id", str(o, "id"));
                v.addProperty("order_status_text", str(o, "status_text"));
                v.addProperty("status_text", settled ? "已结算" : "未结算");
                v.addProperty("amount", money(num(o, "total_price")));
                out.add(v);
            }
            return page(out, r, 10);
        });
        s.route("store/takelog", r -> {
            JsonObject sh = st.ownShop(r.user());
            double[] t = takeTotals(st, sh);
            List<JsonObject> out = new ArrayList<>();
            for (int k = st.takes.size() - 1; k >= 0; k--)
                if (str(st.takes.get(k), "shop_id").equals(str(sh, "id"))) out.add(st.takes.get(k));
            JsonObject res = page(out, r, 20);
            res.addProperty("amount", money(t[0]));
            res.addProperty("untake", money(t[0] - t[1]));
            res.addProperty("uncheck", money(t[1]));
            return res;
        });
        s.route("store/take", r -> {
            JsonObject sh = st.ownShop(r.user());
            double[] t = takeTotals(st, sh);
            double left = round2(t[0] - t[1]);
            double value = r.d("value") > 0 ? r.d("value") : left;
            if (value <= 0) throw new ApiError(ERR_STATE, "没有可提现的货款");
            if (value > left) throw new ApiError(ERR_STATE, "可提现货款不足");
            JsonObject take = new JsonObject();
            take.addProperty("id", st.nextId());
            take.addProperty("shop_id", str(sh, "id"));
            take.addProperty("amount", money(value));
            take.addProperty("value", money(value));
            take.addProperty("status", 1);
            take.addProperty("status_text", "审核中");
            take.addProperty("time", String.valueOf(Store.nowSec()));
            st.takes.add(take);
            return ok();
        });

        s.route("goods/ManageGoodsList", r -> {
            JsonObject sh = st.ownShop(r.user());
            int lt = r.i("list_type", 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.goods) {
                if (!str(g, "shop_id").equals(str(sh, "id")) || intv(g, "list_type") != lt) continue;
                JsonObject v = new JsonObject();
                v.addProperty("sid", str(g, "id"));
                v.addProperty("goodsId", str(g, "id"));
                v.addProperty("name", str(g, "name"));
                v.addProperty("cover", str(g, "cover"));
                v.addProperty("sale_price", money(num(g, "price")));
                v.addProperty("month_sales", String.valueOf(intv(g, "sales")));
                v.addProperty("stocks", String.valueOf(intv(g, "stocks")));
                v.addProperty("list_type", String.valueOf(lt));
                v.addProperty("status", String.valueOf(lt));
                v.addProperty("audit_status", lt == 3 ? "2" : lt == 2 ? "0" : "1");
                v.addProperty("off_type", str(g, "off_type"));
                v.addProperty("fail_msg", str(g, "fail_msg"));
                out.add(v);
            }
            return page(out, r, 20);
        });
        s.route("goods/OffShelf", r -> {
            JsonObject g = ownGoods(st, r.user(), r.s("goods_id"));
            if (intv(g, "list_type") != 1) throw new ApiError(ERR_STATE, "商品不在售");
            g.addProperty("list_type", 4);
            g.addProperty("off_type", "1");
            return ok();
        });
        s.route("goods/OnShelf", r -> {
            JsonObject g = ownGoods(st, r.user(), r.s("goods_id"));
            if (intv(g, "list_type") != 4 || !"1".equals(str(g, "off_type"))) throw new ApiError(ERR_STATE, "该商品不能上架");
            g.addProperty("list_type", 1);
            g.addProperty("off_type", "");
            return ok();
        });
        s.route("goods/DelGoods", r -> {
            // the app sends the token in the "platform" field here
            if (r.s("token").isEmpty()) r.p.put("token", r.s("platform"));
            JsonObject g = ownGoods(st, r.user(), r.s("goods_id"));
            if (intv(g, "list_type") != 4) throw new ApiError(ERR_STATE, "请先下架商品");
            st.goods.remove(g);
            st.carts.removeIf(c -> str(c, "goods_id").equals(str(g, "id")));
            return ok();
        });
    }

    private static JsonObject ownGoods(Store st, JsonObject user, String goodsId) {
        JsonObject sh = st.ownShop(user);
        JsonObject g = st.goodsById(goodsId);
        if (g == null || !str(g, "shop_id").equals(str(sh, "id"))) throw new ApiError(ERR_PARAM, "商品不存在");
        return g;
    }

    private static JsonObject ownService(Store st, Req r) {
        JsonObject sh = st.ownShop(r.user());
        JsonObject sv = find(st.services, "id", r.s("id"));
        if (sv == null || !str(sv, "shop_id").equals(str(sh, "id"))) throw new ApiError(ERR_PARAM, "售后申请不存在");
        return sv;
    }

    /** The shop's orders, newest first (unpaid ones the buyer deleted are gone). */
    static List<JsonObject> shopOrders(Store st, JsonObject sh) {
        List<JsonObject> out = new ArrayList<>();
        for (int k = st.orders.size() - 1; k >= 0; k--) {
            JsonObject o = st.orders.get(k);
            if (str(o, "shop_id").equals(str(sh, "id")) && !(o.has("deleted") && intv(o, "status") == Store.UNPAID)) out.add(o);
        }
        return out;
    }

    private static JsonObject sellerOrderView(Store st, JsonObject o) {
        JsonObject v = ShopApi.orderView(o);
        for (String k : new String[]{"ship_name", "ship_phone", "ship_address", "order_note", "time_text", "pay_amount"})
            v.add(k, Store.copy(o.get(k)));
        JsonObject buyer = find(st.users, "uid", str(o, "uid"));
        v.addProperty("user_name", str(buyer, "name"));
        return v;
    }

    /**
     * Seller moves: 3 ships a paid order (courier number in express_id, courier in ship_way_id);
     * 7 agrees to a refund (stock goes back); 2 refuses it.
     */
    private static JsonObject orderStatus(Store st, Req r) {
        JsonObject sh = st.ownShop(r.user());
        JsonObject o = find(st.orders, "id", r.s("order_id"));
        if (o == null || !str(o, "shop_id").equals(str(sh, "id"))) throw new ApiError(ERR_PARAM, "订单不存在");
        int to = r.i("status", 0);
        if (to == Store.SHIPPED) {
            Store.requireStatus(o, Store.PAID);
            String no = r.need("express_id", "快递单号");
            JsonObject way = null;
            for (JsonElement e : arr(st.seed, "ship_way"))
                if (str(e.getAsJsonObject(), "id").equals(r.s("ship_way_id"))) way = e.getAsJsonObject();
            if (way == null) throw new ApiError(ERR_PARAM, "请选择快递公司");
            JsonObject first = new JsonObject();
            first.addProperty("content", str(way, "name"));
            first.addProperty("time", no);
            JsonArray express = new JsonArray();
            express.add(first);
            o.add("express", express);
            o.addProperty("ship_way_id", str(way, "id"));
            o.addProperty("express_no", no);
            o.addProperty("ship_time", Store.nowSec());
            o.addProperty("ship_time_text", Store.timeText(Store.nowSec()));
            ShopApi.expressStep(o, "卖家已发货（" + str(way, "name") + " " + no + "）");
            Store.setStatus(o, Store.SHIPPED);
            st.message(str(o, "uid"), 3, "订单已发货", "订单" + str(o, "order_sn") + "已发货", str(o, "id"));
        } else if (to == Store.REFUNDED || to == Store.PAID) {
            Store.requireStatus(o, Store.REFUNDING);
            if (to == Store.REFUNDED) ShopApi.restock(st, o);
            Store.setStatus(o, to);
            st.message(str(o, "uid"), 3, "退款进度", "订单" + str(o, "order_sn") + (to == Store.REFUNDED ? "已退款" : "退款被拒绝"), str(o, "id"));
        } else {
            throw new ApiError(ERR_PARAM, "不支持的订单状态");
        }
        return ok();
    }

    static boolean settled(JsonObject o) {
        int s = intv(o, "status");
        return s == Store.DONE || s == Store.SIGNED;
    }

    /** {settled sales, withdrawn or asked for}. */
    private static double[] takeTotals(Store st, JsonObject sh) {
        double[] t = new double[2];
        for (JsonObject o : shopOrders(st, sh)) if (settled(o)) t[0] += num(o, "total_price");
        for (JsonObject k : st.takes) if (str(k, "shop_id").equals(str(sh, "id"))) t[1] += num(k, "amount");
        t[0] = round2(t[0]);
        t[1] = round2(t[1]);
        return t;
    }

    /** [from, to) in seconds for time_type 0 all, 1 today, 2 yesterday, 3 this month, 4 last month. */
    static long[] range(int type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long day = c.getTimeInMillis() / 1000;
        c.set(Calendar.DAY_OF_MONTH, 1);
        long month = c.getTimeInMillis() / 1000;
        c.add(Calendar.MONTH, -1);
        long lastMonth = c.getTimeInMillis() / 1000;
        switch (type) {
            case 1: return new long[]{day, Long.MAX_VALUE};
            case 2: return new long[]{day - 86400, day};
            case 3: return new long[]{month, Long.MAX_VALUE};
            case 4: return new long[]{lastMonth, month};
            default: return new long[]{0, Long.MAX_VALUE};
        }
    }
}
