/*
 * Holds one goods line within an ordinary order: ids, name, intro, cover, old and current price,
 * quantity, attributes, goods type, and the 福豆 and 福元 numbers. Prices and the 福豆 and 福元 numbers
 * are Strings, and getDisplayAmount parses them into floats to build the price label. goods_type
 * has a getter but no setter here.
 */
package com.solnelix.ftx.models;

import com.solnelix.ftx.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：运营中心 - 普通订单列表 - 商品 对象
 */
public class FtxOrdinaryGoods implements Serializable {
    private String goods_id;
    private String order_goods_id;
    private String name;
    private String intro;
    private String cover;
    private String old_price;
    private String price;
    private int quantity;
    private ArrayList<FtxGoodsAttr> attr;
    private int goods_type;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setOrder_goods_id(String order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setAttr(ArrayList<FtxGoodsAttr> attr) {
        this.attr = attr;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getOrder_goods_id() {
        return order_goods_id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getCover() {
        return cover;
    }

    public String getOld_price() {
        return old_price;
    }

    public String getPrice() {
        return price;
    }

    /**
     * fu_num and point_num are ordinary fields even though they are declared between methods;
     * getDisplayAmount requires both of them, as well as price, to be set.
     */
    private String fu_num;

    public String getFu_num() {
        return fu_num;
    }

    public void setFu_num(String fu_num) {
        this.fu_num = fu_num;
    }

    public String getPoint_num() {
        return point_num;
    }

    public void setPoint_num(String point_num) {
        this.point_num = point_num;
    }

    private String point_num;

    public int getQuantity() {
        return quantity;
    }

    public ArrayList<FtxGoodsAttr> getAttr() {
        return attr;
    }

    /**
     * Builds the same label as the order classes, but for a single item, from price, fu_num and
     * point_num. Each value is parsed with Float.parseFloat, so a null field throws
     * NullPointerException and non-numeric text throws NumberFormatException before anything is
     * returned. The unparsed String is what goes to Utils.getRoundBigDecimal. For price "0",
     * fu_num "5" and point_num "0", only the 福豆 part is appended, and the trim leaves the rounded
     * 5 followed by "福豆 " with one trailing space.
     */
    public String getDisplayAmount() {

        StringBuilder builders = new StringBuilder();
        if (Float.parseFloat(price) > 0) {
            builders.append("\uffe5").append(Utils.getRoundBigDecimal(price)).append(" + ");
        }

        if (Float.parseFloat(fu_num) > 0) {
            builders.append(Utils.getRoundBigDecimal(fu_num)).append("福豆").append(" + ");
        }

        if (Float.parseFloat(point_num) > 0) {
            builders.append(Utils.getRoundBigDecimal(point_num)).append("福元").append(" + ");
        }

        // drop the trailing "+ " of the last part
        if (builders.length() > 2) {
            builders.deleteCharAt(builders.length() - 1);
            builders.deleteCharAt(builders.length() - 1);
        }
        return builders.toString();
    }
}
