/*
 * Holds one order in a user's order list: ids, order number, shop, total price, shipping fee,
 * count, status code and text, and its goods. It has the same fields as FtxOrdinaryOrder, except
 * that its goods are UserOrderGoods and it has no 福豆 or 福元 totals and no display label. Values are
 * stored as given: count is not derived from goods, and status_text is not derived from status.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：我的订单对象
 */
public class FtxUserOrderInfo implements Serializable {
    private String id;
    private String order_sn;
    private String shop_id;
    private String shop_name;
    private String shop_cover;
    /**
     * total_price and ship_fee are separate floats; nothing here adds the fee to the total, so
     * callers must combine them where needed.
     */
    private float total_price;
    private float ship_fee;
    private int count;
    private int status;
    private String status_text;
    /**
     * The goods list is stored and returned by reference, so edits made to the list returned by
     * getGoods change this order's data.
     */
    private ArrayList<UserOrderGoods> goods;

    public String getId() {
        return id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_cover() {
        return shop_cover;
    }

    public float getTotal_price() {
        return total_price;
    }

    public int getCount() {
        return count;
    }

    public float getShip_fee() {
        return ship_fee;
    }

    public ArrayList<UserOrderGoods> getGoods() {
        return goods;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_cover(String shop_cover) {
        this.shop_cover = shop_cover;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setShip_fee(float ship_fee) {
        this.ship_fee = ship_fee;
    }

    public void setGoods(ArrayList<UserOrderGoods> goods) {
        this.goods = goods;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }
}
