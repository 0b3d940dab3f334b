/*
 * Holds one hot distributor's display name, avatar and sales count through getters and setters
 * only. FtxReseller extends it to reuse the same three fields.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：热门分销商。
 */
public class FtxDistributor implements Serializable {
    private String name;
    private String avatar;
    /**
     * sales is an int, so it reads as 0 when it is never set.
     */
    private int sales;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }
}
