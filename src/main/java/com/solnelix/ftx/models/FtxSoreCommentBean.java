/*
 * Holds a comment summary for one goods item in a shop: shop and goods ids, comment count, goods
 * price, last time and goods name, all as Strings with getters and setters. Unlike most models
 * here it is not Serializable, so it cannot be passed where Java serialization is required unless
 * that declaration changes.
 */
package com.solnelix.ftx.models;

public class FtxSoreCommentBean {
    private String shop_id;
    private String goods_id;
    private String comment_count;
    private String goods_price;
    private String last_time;
    private String goods_name;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
}
