/*
 * Holds one request record on a purchased item, as the field notes describe: order, shop and goods
 * identifiers, the chosen spec and attributes, the request's time, note, image list and reply
 * lines, plus two status pairs, one for the shop and one for the platform, each a numeric code
 * with its own text. Every member is a plain getter or setter with no checks, so a field stays
 * null or 0 until it is set. The list setters keep the caller's list by reference and the getters
 * return that same object, so later edits to that list show through.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

public class FtxUserService implements Serializable {

    /**
     * order_id : 订单id
     * shop_id : 商品支持店铺id
     * shop_name :商品所属店铺名称
     * goods_id: 商品ID
     * goods_name: 商品名称
     * spec_id : 申请售后规格id
     * attr: 商品属性列表（array）
     * time : 申请时间（仅限已申请售后查看）
     * note : 申请备注（仅限已申请售后查看）
     * album : 申请凭证图片访问url地址（仅限已申请售后查看）
     * replay： 客服回复信息（array）（仅限已申请售后查看获取）
     * status : 小店申请售后处理状态
     * status_text : 小店处理状态文字说明
     * platform_status : 平台申请售后处理状态
     * platform_status_text: 平台申请售后处理状态文字说明
     */
    private String order_id;
    private String shop_id;
    /**
     * Not among the field notes above; it is stored and returned as given, with no link to any
     * other field.
     */
    private String im_id;
    private String shop_name;
    private String goods_id;
    private String goods_name;
    private String spec_id;
    /**
     * Held as text rather than a number, so a caller must parse it, and a malformed value fails
     * only at that point.
     */
    private String price;
    private String goods_cover;
    /**
     * Java serialization of this object also writes this list, so its FtxGoodsAttr entries must be
     * serializable too, or writing throws NotSerializableException.
     */
    private ArrayList<FtxGoodsAttr> attr;
    /**
     * A primitive int, so an unset time reads as 0, the same as an explicit zero.
     */
    private int time;
    private String note;
    private ArrayList<String> album;
    private String type_text;
    /**
     * Null until setReplay runs, so callers that iterate it must check for null first.
     */
    private ArrayList<String> replay;
    /**
     * The code and status_text are set separately and nothing keeps them in step, so a new code
     * needs its text set as well; platform_status and its text follow the same rule.
     */
    private int status;
    private String status_text;
    private int platform_status;
    private String platform_status_text;


    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setAttr(ArrayList<FtxGoodsAttr> attr) {
        this.attr = attr;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setAlbum(ArrayList<String> album) {
        this.album = album;
    }

    public ArrayList<String> getReplay() {

        return replay;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setPlatform_status(int platform_status) {
        this.platform_status = platform_status;
    }

    public void setPlatform_status_text(String platform_status_text) {
        this.platform_status_text = platform_status_text;
    }

    public String getOrder_id() {
        return order_id;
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

    public String getSpec_id() {
        return spec_id;
    }

    public ArrayList<FtxGoodsAttr> getAttr() {
        return attr;
    }

    public int getTime() {
        return time;
    }

    public String getNote() {
        return note;
    }

    public ArrayList<String> getAlbum() {
        return album;
    }

    public void setReplay(ArrayList<String> replay) {
        this.replay = replay;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public int getPlatform_status() {
        return platform_status;
    }

    public String getPlatform_status_text() {
        return platform_status_text;
    }

    public String getGoods_cover() {
        return goods_cover;
    }

    public void setGoods_cover(String goods_cover) {
        this.goods_cover = goods_cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }
}
