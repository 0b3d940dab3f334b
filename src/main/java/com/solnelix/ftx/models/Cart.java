/*
 * Serializable cart group for one shop: its id, name and cover, its list of CartGoods, and a
 * selection flag. The getters return the stored objects themselves, so changing the list from
 * getGoods changes this cart.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Cart implements Serializable{
    private String shop_id;
    private String name;
    private String shop_cover;
    private ArrayList<CartGoods> goods;
    /**
     * Defaults to false until setIsSelected is called.
     */
    private boolean isSelected;

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getShop_cover() {
        return shop_cover;
    }

    public void setShop_cover(String shop_cover) {
        this.shop_cover = shop_cover;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CartGoods> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<CartGoods> goods) {
        this.goods = goods;
    }
}
