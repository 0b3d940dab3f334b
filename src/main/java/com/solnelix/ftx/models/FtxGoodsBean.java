/*
 * Holds one goods line of a cart or order and turns its chosen price option into display text.
 * getNewPriceSingle and getNewPrice both delegate to priceText. priceText picks fields by
 * pay_assemble, multiplies each by a count, and rounds the result through
 * Utils.getRoundBigDecimal. The fields of the option in use must hold parseable numbers before
 * either getter is called. The fields of the other options are never read.
 */
package com.solnelix.ftx.models;

import com.solnelix.ftx.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：购物车/订单中的商品。id is the cart record id; goods_id and spec_id name the goods and its spec.
 * pay_assemble is the price option chosen when the goods was added to the cart (see getNewPriceSingle).
 * Prices are numeric strings; ship_fee is the freight of this item.
 */
public class FtxGoodsBean implements Serializable {
    private String id;
    private String goods_id;
    private String spec_id;
    private String name;
    private String cover;
    private String price;
    private String price_without_fu;
    private String max_fu;
    private String max_point;
    private String fu_price2;
    private String point_price2;
    /**
     * quantity is the count of this goods on the line, and getNewPrice multiplies every amount in
     * the chosen option by it.
     */
    private int quantity;
    private int stocks;
    /**
     * The freight is kept as a float and never enters priceText, so the price texts never include
     * it.
     */
    private float ship_fee;
    private int is_valid;
    private int goods_type;
    /**
     * This value selects the branch in priceText. A value the switch does not name falls back to
     * the plain cash price instead of failing.
     */
    private int pay_assemble;
    private ArrayList<FtxGoodsAttrBean> attr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getStocks() {
        return stocks;
    }

    public void setStocks(int stocks) {
        this.stocks = stocks;
    }

    public float getShip_fee() {
        return ship_fee;
    }

    public void setShip_fee(float ship_fee) {
        this.ship_fee = ship_fee;
    }

    public int getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getPay_assemble() {
        return pay_assemble;
    }

    public void setPay_assemble(int pay_assemble) {
        this.pay_assemble = pay_assemble;
    }

    public ArrayList<FtxGoodsAttrBean> getAttr() {
        return attr;
    }

    public void setAttr(ArrayList<FtxGoodsAttrBean> attr) {
        this.attr = attr;
    }

    /**
     * Price of one item in the chosen price option.
     */
    public String getNewPriceSingle() {
        // Passing count 1 yields the unit price. For example, pay_assemble 2 with max_point "30"
        // formats 30.0 through the rounding helper and then appends 福元.
        return priceText(1);
    }

    /**
     * Price of quantity items in the chosen price option.
     */
    public String getNewPrice() {
        // The current quantity is used, so it must be set first. A quantity of 0 gives zero
        // amounts rather than an error. For example, pay_assemble 1 with price_without_fu "10",
        // max_fu "5" and quantity 3 shows ￥ with rounded 30.0, then " + " and rounded 15.0 福豆.
        return priceText(quantity);
    }

    /**
     * pay_assemble follows the goods detail price options: 1 cash + 福豆 (price_without_fu and
     * max_fu), 2 all 福元 (max_point), 4 福元 + 福豆 (point_price2 and fu_price2); 3 and any other
     * value is the plain cash price.
     */
    private String priceText(int count) {
        // Only the chosen option's fields are parsed. A null field makes Float.parseFloat throw
        // NullPointerException, and bad text makes it throw NumberFormatException, but only when
        // that option is selected.
        switch (pay_assemble) {
            case 1:
                // Each product is a float computed before rounding. For example, price_without_fu
                // "9.9", max_fu "2" and count 3 give roughly 29.7 cash and 6 福豆.
                return "\uffe5" + Utils.getRoundBigDecimal(Float.parseFloat(price_without_fu) * count) + " + "
                        + Utils.getRoundBigDecimal(Float.parseFloat(max_fu) * count) + "福豆";
            case 2:
                // The all-福元 option carries no ￥ prefix, because no cash part is shown.
                return Utils.getRoundBigDecimal(Float.parseFloat(max_point) * count) + "福元";
            case 4:
                // 福元 comes first and 福豆 second, and each is multiplied by count on its own.
                return Utils.getRoundBigDecimal(Float.parseFloat(point_price2) * count) + "福元 + "
                        + Utils.getRoundBigDecimal(Float.parseFloat(fu_price2) * count) + "福豆";
            default:
                return "\uffe5" + Utils.getRoundBigDecimal(Float.parseFloat(price) * count);
        }
    }
}
