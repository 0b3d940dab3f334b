/*
 * Holds a shop's profile: identity, name, cover, intro, logo, business hours, phone, address,
 * album pictures and favourite record, plus goods and sale counts and an im_id. Every field has a
 * plain getter and setter, with no checks and no derived values.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：店铺信息对象
 */
public class FtxShop implements Serializable{
    /**
     * id 店铺id
     * name 店铺名称
     * cover 图照
     * intro 店铺介绍
     * logo 店铺logo
     * business 营业时间
     * phone 联系电话
     * address 地址
     * favorite_id 收藏记录id
     * album 店铺相册
     */
    private String id;
    private String name;
    private String cover;
    private String intro;
    private String logo;
    private String business;
    private String phone;
    private String address;
    private String favorite_id;
    /**
     * album is kept by reference: getAlbum returns the stored list and setAlbum stores the list
     * passed in, so changes made through either are seen by the shop.
     */
    private ArrayList<String> album;
    /**
     * im_id, goods_count, sale_count and is_favorite are not covered by the field notes above.
     */
    private String im_id;
    private int goods_count;
    private int sale_count;
    /**
     * is_favorite is an int rather than a boolean, so callers compare it against numbers; it is
     * set independently of favorite_id, and no code here keeps the two in step.
     */
    private int is_favorite;
    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public ArrayList<String> getAlbum() {
        return album;
    }

    public String getId() {
        return id;
    }

    public String getIm_id() {
        return im_id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public int getSale_count() {
        return sale_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAlbum(ArrayList<String> album) {
        this.album = album;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }
}
