/*
 * Serializable pair of cart totals, the goods amount and the shipping fee. Both are floats that
 * read 0 until set.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

public class CartCalculate implements Serializable{
    private float total_goods_amount;
    private float total_ship_fee;

    public float getTotal_goods_amount() {
        return total_goods_amount;
    }

    public void setTotal_goods_amount(float total_goods_amount) {
        this.total_goods_amount = total_goods_amount;
    }

    public float getTotal_ship_fee() {
        return total_ship_fee;
    }

    public void setTotal_ship_fee(float total_ship_fee) {
        this.total_ship_fee = total_ship_fee;
    }
}
