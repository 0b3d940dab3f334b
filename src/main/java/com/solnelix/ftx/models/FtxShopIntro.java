/*
 * Carries one shop's summary for a shop list: its id, name, intro, two image fields, business text
 * and two counts. When it is read through Gson, fields are bound by name, so a renamed field is
 * left unfilled.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：店铺列表中的店铺。
 */
public class FtxShopIntro implements Serializable {
    private String id;
    private String name;
    private String intro;
    private String cover;
    private String logo;
    private String business;
    /**
     * goods_count and sales are ints, so a reply that leaves them out reads as 0 rather than null.
     */
    private int goods_count;
    private int sales;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }
}
