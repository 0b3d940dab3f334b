/*
 * Carries one order as it appears in a shop's orders, in platform trades or in a goods' sales
 * list: its ids, status, money fields and the goods it contains. Money comes in two forms:
 * total_price and ship_fee are floats, and amount is a String.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：店铺订单、平台交易与商品销量列表中的订单。
 */
public class FtxUserOrderBean implements Serializable {
    private String id;
    private String order_id;
    private String order_sn;
    /**
     * status is the numeric state, while status_text and order_status_text carry display text;
     * nothing here keeps the number and the texts in step.
     */
    private int status;
    private String status_text;
    private String order_status_text;
    /**
     * Floats keep only about seven significant digits; Utils.getRoundBigDecimal(float) formats
     * them from the float's decimal string, so 12.5f gives "12.5".
     */
    private float total_price;
    private float ship_fee;
    /**
     * amount stays a String and keeps the server's exact digits; Utils.getRoundBigDecimal(String)
     * can format it but throws on non-numeric text.
     */
    private String amount;
    /**
     * goods is null when the reply omits it.
     */
    private List<FtxGoodsBean> goods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getOrder_status_text() {
        return order_status_text;
    }

    public void setOrder_status_text(String order_status_text) {
        this.order_status_text = order_status_text;
    }

    public float getTotal_price() {
        return total_price;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public float getShip_fee() {
        return ship_fee;
    }

    public void setShip_fee(float ship_fee) {
        this.ship_fee = ship_fee;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<FtxGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<FtxGoodsBean> goods) {
        this.goods = goods;
    }
}
