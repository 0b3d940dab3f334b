/*
 * Holds one goods line of a distribution order: name, cover, price text, quantity and its
 * attribute pairs. It has only getters and setters, and no line total is computed from price and
 * quantity.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：分销订单中的商品。
 */
public class FtxResellerOrderGoods implements Serializable {
    private String name;
    private String cover;
    /**
     * price is kept as text, and the int quantity beside it is never applied to it in this class.
     */
    private String price;
    private int quantity;
    /**
     * The attribute pairs use FtxResellerOrderGoodsAttr, which adds nothing to FtxGoodsAttr's key
     * and value.
     */
    private ArrayList<FtxResellerOrderGoodsAttr> attr;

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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public ArrayList<FtxResellerOrderGoodsAttr> getAttr() {
        return attr;
    }

    public void setAttr(ArrayList<FtxResellerOrderGoodsAttr> attr) {
        this.attr = attr;
    }
}
