/*
 * Holds one distribution order with its shop name, income text, creation time and the goods
 * bought. It nests FtxResellerOrderGoods, which in turn nests FtxResellerOrderGoodsAttr pairs, so
 * one order carries its whole goods and attribute tree.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：分销订单。ctime is in seconds.
 */
public class FtxResellerOrder implements Serializable {
    private String id;
    private String shop_name;
    /**
     * income is text. No method sums it from the goods lines, and nothing here checks it against
     * them.
     */
    private String income;
    /**
     * ctime is an int count of seconds. Converting it with ctime * 1000 overflows int for
     * present-day values, so it has to be widened to long first.
     */
    private int ctime;
    private ArrayList<FtxResellerOrderGoods> goods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public ArrayList<FtxResellerOrderGoods> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<FtxResellerOrderGoods> goods) {
        this.goods = goods;
    }
}
