/*
 * Carries one shop's details and, for cart and order screens, the list of goods grouped under that
 * shop. All fields except goods are Strings, and every field is null until it is set or bound.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：店铺对象，购物车与下单按店铺分组的商品，也是店铺信息（store/info）。
 * invoice_way and have_import are "1" when the shop issues invoices / sells imported goods.
 */
public class FtxStoreBean implements Serializable {
    /**
     * shop_id is a String, so compare ids with equals, not ==.
     */
    private String shop_id;
    private String shop_name;
    private String logo;
    private String address;
    private String business;
    private String contact;
    /**
     * invoice_way and have_import are Strings rather than booleans, so test them by text equality
     * with "1"; a null value matches neither.
     */
    private String invoice_way;
    private String have_import;
    /**
     * goods holds this shop's goods and is null, not empty, when the reply has no goods key, so
     * code that loops over it needs a null check.
     */
    private List<FtxGoodsBean> goods;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getInvoice_way() {
        return invoice_way;
    }

    public void setInvoice_way(String invoice_way) {
        this.invoice_way = invoice_way;
    }

    public String getHave_import() {
        return have_import;
    }

    public void setHave_import(String have_import) {
        this.have_import = have_import;
    }

    public List<FtxGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<FtxGoodsBean> goods) {
        this.goods = goods;
    }
}
