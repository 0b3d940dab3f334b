/*
 * Holds one favorited goods or shop for a favorites list, with a getter and a setter per field and
 * no logic. Prices are kept as text, while sales, count and is_valid are ints. An unset numeric
 * field therefore reads as 0, and an unset text field reads as null.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：收藏的商品或店铺。id is the favorite record id; source_id is the goods id or shop id.
 */
public class FtxFavoriteBean implements Serializable {
    private String id;
    private String source_id;
    private String name;
    private String intro;
    private String cover;
    /**
     * price and old_price are text. Any arithmetic or comparison needs a parse first, and a null
     * or non-numeric value fails at that point, not here.
     */
    private String price;
    private String old_price;
    /**
     * sales and count are independent ints. No method relates them to each other.
     */
    private int sales;
    private int count;
    /**
     * is_valid is an int passed through unchanged. Nothing here gives meaning to its values, and
     * an unset value reads as 0.
     */
    private int is_valid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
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

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }
}
