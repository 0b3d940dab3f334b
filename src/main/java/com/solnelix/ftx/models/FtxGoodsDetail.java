/*
 * Holds the full detail of one goods: images, prices, stock and quantity limits, shop, favorite,
 * comment, attribute and spec data, and links. getNewPrice is its only logic. It reads the price
 * fields of the given option and passes each as text to Utils.getRoundBigDecimal without
 * multiplying, unlike FtxGoodsBean.priceText. AttrBean lists each attribute with all its values.
 * SpecBean ties one combination of FtxGoodsAttrBean pairs to its own id, money and num. The detail
 * and both nested beans implement Serializable.
 */
package com.solnelix.ftx.models;

import com.solnelix.ftx.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商品详情。goods_type 0 普通, 1 一元抢购, 2 秒杀, 3 团购. countdown is in seconds.
 * Prices are numeric strings: price (all cash), price_without_fu + max_fu (cash + 福豆), max_point (all 福元),
 * point_price2 + fu_price2 (福元 + 福豆). is_favorite is "1" for a favorite goods.
 */
public class FtxGoodsDetail implements Serializable {
    private String id;
    private String name;
    private String intro;
    private String cover;
    /**
     * The album entries are plain strings in source order, separate from the single cover string.
     * The list is null when the source omits it.
     */
    private ArrayList<String> album;
    private String price;
    private String old_price;
    private String price_without_fu;
    private String max_fu;
    private String max_point;
    private String fu_price2;
    private String point_price2;
    /**
     * ship_fee is a float, as in FtxGoodsBean, while every price beside it is a string.
     */
    private float ship_fee;
    /**
     * stocks is text here, though FtxGoodsBean.stocks and SpecBean.num are ints. It therefore
     * needs parsing before any numeric comparison.
     */
    private String stocks;
    private int sales;
    /**
     * sales_str sits beside the int sales as a separate text form. Setting one does not update the
     * other.
     */
    private String sales_str;
    private int goods_type;
    private int is_valid;
    private int beat_seckill;
    /**
     * The four quantity ints default to 0 when unset. They are not checked against each other or
     * against stocks anywhere in this class.
     */
    private int min_quantity;
    private int max_quantity;
    private int sale_quantity;
    private int surplus_quantity;
    /**
     * countdown is a long holding a fixed snapshot. Nothing here decrements it, so a live
     * countdown has to track elapsed time separately.
     */
    private long countdown;
    private String category_id;
    private String shop_id;
    private String shop_name;
    private String shop_goods_count;
    private int cart_count;
    /**
     * is_favorite is held as text, so the "1" test must compare strings. An omitted value stays
     * null, which "1".equals(is_favorite) handles without throwing.
     */
    private String is_favorite;
    /**
     * favorite_id is stored independently of is_favorite, and setting one does not change the
     * other.
     */
    private String favorite_id;
    /**
     * comment_count is a separate int from the comment list, so it can differ from comment.size(),
     * for example when only some comments are included.
     */
    private int comment_count;
    private ArrayList<FtxGoodsComment> comment;
    /**
     * attr lists each attribute with every value it can take. Each SpecBean, by contrast, holds
     * one value per attribute for a single combination.
     */
    private ArrayList<AttrBean> attr;
    /**
     * spec is declared as List rather than ArrayList like attr and album, so any List
     * implementation can be set here.
     */
    private List<SpecBean> spec;
    /**
     * The share and link strings are stored and returned as given. None is built or checked in
     * this class.
     */
    private String share_url;
    private String share_text;
    private String detail_url;
    private String property_url;
    private String fubei_share_goods;
    private String fubei_fans1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public ArrayList<String> getAlbum() {
        return album;
    }

    public void setAlbum(ArrayList<String> album) {
        this.album = album;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getPrice_without_fu() {
        return price_without_fu;
    }

    public void setPrice_without_fu(String price_without_fu) {
        this.price_without_fu = price_without_fu;
    }

    public String getMax_fu() {
        return max_fu;
    }

    public void setMax_fu(String max_fu) {
        this.max_fu = max_fu;
    }

    public String getMax_point() {
        return max_point;
    }

    public void setMax_point(String max_point) {
        this.max_point = max_point;
    }

    public String getFu_price2() {
        return fu_price2;
    }

    public void setFu_price2(String fu_price2) {
        this.fu_price2 = fu_price2;
    }

    public String getPoint_price2() {
        return point_price2;
    }

    public void setPoint_price2(String point_price2) {
        this.point_price2 = point_price2;
    }

    public float getShip_fee() {
        return ship_fee;
    }

    public void setShip_fee(float ship_fee) {
        this.ship_fee = ship_fee;
    }

    public String getStocks() {
        return stocks;
    }

    public void setStocks(String stocks) {
        this.stocks = stocks;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getSales_str() {
        return sales_str;
    }

    public void setSales_str(String sales_str) {
        this.sales_str = sales_str;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }

    public int getBeat_seckill() {
        return beat_seckill;
    }

    public void setBeat_seckill(int beat_seckill) {
        this.beat_seckill = beat_seckill;
    }

    public int getMin_quantity() {
        return min_quantity;
    }

    public void setMin_quantity(int min_quantity) {
        this.min_quantity = min_quantity;
    }

    public int getMax_quantity() {
        return max_quantity;
    }

    public void setMax_quantity(int max_quantity) {
        this.max_quantity = max_quantity;
    }

    public int getSale_quantity() {
        return sale_quantity;
    }

    public void setSale_quantity(int sale_quantity) {
        this.sale_quantity = sale_quantity;
    }

    public int getSurplus_quantity() {
        return surplus_quantity;
    }

    public void setSurplus_quantity(int surplus_quantity) {
        this.surplus_quantity = surplus_quantity;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_goods_count() {
        return shop_goods_count;
    }

    public void setShop_goods_count(String shop_goods_count) {
        this.shop_goods_count = shop_goods_count;
    }

    public int getCart_count() {
        return cart_count;
    }

    public void setCart_count(int cart_count) {
        this.cart_count = cart_count;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public ArrayList<FtxGoodsComment> getComment() {
        return comment;
    }

    public void setComment(ArrayList<FtxGoodsComment> comment) {
        this.comment = comment;
    }

    public ArrayList<AttrBean> getAttr() {
        return attr;
    }

    public void setAttr(ArrayList<AttrBean> attr) {
        this.attr = attr;
    }

    public List<SpecBean> getSpec() {
        return spec;
    }

    public void setSpec(List<SpecBean> spec) {
        this.spec = spec;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getProperty_url() {
        return property_url;
    }

    public void setProperty_url(String property_url) {
        this.property_url = property_url;
    }

    public String getFubei_share_goods() {
        return fubei_share_goods;
    }

    public void setFubei_share_goods(String fubei_share_goods) {
        this.fubei_share_goods = fubei_share_goods;
    }

    public String getFubei_fans1() {
        return fubei_fans1;
    }

    public void setFubei_fans1(String fubei_fans1) {
        this.fubei_fans1 = fubei_fans1;
    }

    /**
     * Price text for a price option, worded as on the detail page: 1 cash + 福豆, 2 all 福元, 3 all
     * cash, 4 福元 + 福豆. Any other value (no option chosen) gives the cash price.
     */
    public String getNewPrice(int priceType) {
        // priceType is a parameter, not a field, so the same detail can be rendered for any
        // option. For example, 4 with point_price2 "50" and fu_price2 "20" gives rounded 50, "福元 +
        // ", rounded 20 and "福豆".
        switch (priceType) {
            case 1:
                // The cash part gets the ￥ prefix and the 福豆 part follows after " + ". Both fields
                // go to the rounding helper as text, with no count applied.
                return "\uffe5" + Utils.getRoundBigDecimal(price_without_fu) + " + " + Utils.getRoundBigDecimal(max_fu) + "福豆";
            case 2:
                // Only max_point is read here, and the cash fields are ignored for this option.
                return Utils.getRoundBigDecimal(max_point) + "福元";
            case 4:
                return Utils.getRoundBigDecimal(point_price2) + "福元 + " + Utils.getRoundBigDecimal(fu_price2) + "福豆";
            default:
                // This branch covers option 3, the 0 of no choice and any unknown number, and
                // always gives the plain cash price with the ￥ prefix.
                return "\uffe5" + Utils.getRoundBigDecimal(price);
        }
    }

    /**
     * One attribute of the goods and the values it can take, e.g. key "颜色", value ["红", "蓝"].
     */
    public static class AttrBean implements Serializable {
        private String key;
        /**
         * value holds the full list of choices for key, in source order.
         */
        private List<String> value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<String> getValue() {
            return value;
        }

        public void setValue(List<String> value) {
            this.value = value;
        }
    }

    /**
     * One spec (attribute combination): its id, price (money), stock (num) and the attribute values it is made of.
     */
    public static class SpecBean implements Serializable {
        private String id;
        /**
         * money and num belong to this one combination. Nothing here folds them into the detail's
         * price or stocks fields.
         */
        private String money;
        private int num;
        /**
         * The combination holds one key/value pair per attribute, using the same FtxGoodsAttrBean
         * type as cart and order lines.
         */
        private List<FtxGoodsAttrBean> spec;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<FtxGoodsAttrBean> getSpec() {
            return spec;
        }

        public void setSpec(List<FtxGoodsAttrBean> spec) {
            this.spec = spec;
        }
    }
}
