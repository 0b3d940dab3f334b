/*
 * Result of adding goods to the cart: the cart id as a string and the count of distinct goods
 * kinds now in the cart.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：加入购物车的结果。
 */
public class FtxAddCartBean implements Serializable {
    private String cart_id;
    private int cart_goods_kind_num;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public int getCart_goods_kind_num() {
        return cart_goods_kind_num;
    }

    public void setCart_goods_kind_num(int cart_goods_kind_num) {
        this.cart_goods_kind_num = cart_goods_kind_num;
    }
}
