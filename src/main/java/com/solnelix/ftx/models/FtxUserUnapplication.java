/*
 * Holds one purchased line item: its own id, the order it belongs to, shop and goods identifiers,
 * name, cover image reference, price as text, the chosen spec id and an attribute list. It has
 * none of the time, note, image or status fields that FtxUserService carries. Its price field is
 * named goods_price where FtxUserService uses price, so copying one into the other needs that
 * rename.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

public class FtxUserUnapplication implements Serializable {

    /**
     * Serializing this object writes this list too, so FtxGoodsAttr must be serializable for that
     * to succeed.
     */
    private ArrayList<FtxGoodsAttr> attr;
    private String order_id;
    private String id;
    private String shop_id;
    private String shop_name;
    /**
     * Text, not a number, so callers parse it themselves.
     */
    private String goods_price;
    private String goods_id;
    private String goods_name;
    private String goods_cover;
    private String spec_id;


    public ArrayList<FtxGoodsAttr> getAttr() {
        return attr;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getId() {
        return id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_cover() {
        return goods_cover;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setAttr(ArrayList<FtxGoodsAttr> attr) {
        this.attr = attr;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_cover(String goods_cover) {
        this.goods_cover = goods_cover;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }
}
