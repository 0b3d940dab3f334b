/*
 * Holds one order in the ordinary-order list: id, order number, shop, total price, shipping fee,
 * item count, status code and text, its goods, and the 福豆 and 福元 totals. Fields are filled through
 * setters and read back unchanged. The exception is getDisplayAmount, which combines total_price,
 * total_fu_num and total_point_num into one label. The class holds a subset of FtxOrderDetail's
 * fields, and its label code matches that class line for line.
 */
package com.solnelix.ftx.models;

import com.solnelix.ftx.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：运营中心 - 普通订单列表 对象
 */
public class FtxOrdinaryOrder implements Serializable {
    private String id;
    private String order_sn;
    private String shop_id;
    private String shop_name;
    private String shop_cover;
    /**
     * total_price, ship_fee and the 福豆 and 福元 totals are floats; getDisplayAmount does not add
     * ship_fee into the label.
     */
    private float total_price;
    private float ship_fee;
    /**
     * count is stored as given and is not derived from goods, so it can differ from the size of
     * the goods list when the two are set separately.
     */
    private int count;
    private int status;
    private String status_text;
    private ArrayList<FtxOrdinaryGoods> goods;

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_cover(String shop_cover) {
        this.shop_cover = shop_cover;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setShip_fee(float ship_fee) {
        this.ship_fee = ship_fee;
    }

    public void setGoods(ArrayList<FtxOrdinaryGoods> goods) {
        this.goods = goods;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getId() {
        return id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_cover() {
        return shop_cover;
    }

    public float getTotal_price() {
        return total_price;
    }

    public int getCount() {
        return count;
    }

    public float getShip_fee() {
        return ship_fee;
    }

    public ArrayList<FtxOrdinaryGoods> getGoods() {
        return goods;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    private float total_fu_num;
    private float total_point_num;

    public float getTotal_fu_num() {
        return total_fu_num;
    }

    public void setTotal_fu_num(float total_fu_num) {
        this.total_fu_num = total_fu_num;
    }

    public float getTotal_point_num() {
        return total_point_num;
    }

    public void setTotal_point_num(float total_point_num) {
        this.total_point_num = total_point_num;
    }

    /**
     * Appends a part for each of total_price, total_fu_num and total_point_num that is above zero,
     * in that order, each followed by " + ". With 0, 2 and 10, the price is skipped, and the
     * builder holds the rounded 2, "福豆 + ", the rounded 10 and "福元 + ". Dropping the last two
     * characters leaves a label ending in "福元 ". If all three values are zero or below, the result
     * is "".
     */
    public String getDisplayAmount() {
        StringBuilder builders = new StringBuilder();
        if (total_price > 0) {
            builders.append("\uffe5").append(Utils.getRoundBigDecimal(total_price)).append(" + ");
        }

        if (total_fu_num > 0) {
            builders.append(Utils.getRoundBigDecimal(total_fu_num)).append("福豆").append(" + ");
        }

        if (total_point_num > 0) {
            builders.append(Utils.getRoundBigDecimal(total_point_num)).append("福元").append(" + ");
        }

        // drop the trailing "+ " of the last part
        if (builders.length() > 2) {
            builders.deleteCharAt(builders.length() - 1);
            builders.deleteCharAt(builders.length() - 1);
        }
        return builders.toString();
    }
}
