/*
 * Holds one entry of a goods list: id, texts, cover and prices as strings, plus total and monthly
 * sales as ints. It has only getters and setters. Unlike FtxGoodsDetail, it carries no
 * price-option fields beyond price_without_fu and no method that formats a price.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：商品列表中的商品。price_without_fu "0" means the goods has no cash-plus-福豆 price.
 */
public class FtxGoods implements Serializable {
    private String id;
    private String name;
    private String intro;
    private String cover;
    private String price;
    private String old_price;
    /**
     * The no-price marker for this field is the string "0". Testing for it therefore needs a
     * string comparison or a numeric parse, and a null value must be handled first.
     */
    private String price_without_fu;
    /**
     * sales and month_sales are separate counts. Both default to 0 when the source omits them, and
     * nothing here keeps them consistent.
     */
    private int sales;
    private int month_sales;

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

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getMonth_sales() {
        return month_sales;
    }

    public void setMonth_sales(int month_sales) {
        this.month_sales = month_sales;
    }
}
