/*
 * Holds a full order for its detail view: shop, prices, shipping contact and address, the ordered
 * goods, status and payment type with their display texts, logistics entries, times, invoice data,
 * and the 福豆 and 福元 amounts. Almost every member is a plain accessor. The only logic is
 * getDisplayAmount, which builds the price label from total_price, total_fu_num and
 * total_point_num alone. The same label code appears in FtxOrdinaryOrder, and with String parsing
 * in FtxOrdinaryGoods, so the three stay alike only if they are edited together.
 */
package com.solnelix.ftx.models;

import com.solnelix.ftx.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：运营中心 - 普通订单 对象
 */
public class FtxOrderDetail implements Serializable {
    private String id;
    private String order_sn;
    private String shop_name;
    private String shop_id;
    private String shop_cover;
    /**
     * Money fields are floats, so values such as 0.1 are stored inexactly; getDisplayAmount passes
     * them through Utils.getRoundBigDecimal before appending them.
     */
    private float total_price;
    private float pay_amount;
    private int count;
    private float ship_fee;
    private String ship_name;
    private String ship_phone;
    private String ship_address;
    private ArrayList<FtxOrdinaryGoods> goods;
    private String order_note;
    /**
     * status and pay_type are int codes, each paired with a *_text String for display; the class
     * never derives one from the other, so both must be set.
     */
    private int status;
    private String status_text;
    private int pay_type;
    private String pay_type_text;
    private ArrayList<FtxLogistics> express;
    /**
     * time is an int while pay_time and ship_time are Strings; each has its own *_text field, and
     * none is computed from another here.
     */
    private int time;
    private String pay_time;
    private String ship_time;
    private String time_text;
    private String pay_time_text;
    private String ship_time_text;

    public int getNeed_password() {
        return need_password;
    }

    /**
     * need_password has a getter but no setter in this class, so it keeps its default 0 unless it
     * is filled by some means other than a setter.
     */
    private int need_password;//是否需要输入交易密码
    /**
     * fu_amount, point_amount, fu_quantity and point_quantity are separate from total_fu_num and
     * total_point_num; getDisplayAmount reads only the total_* fields and total_price.
     */
    private float fu_amount;
    private float point_amount;
    private float fu_quantity;
    private float point_quantity;

    public void setExpress(ArrayList<FtxLogistics> express) {
        this.express = express;
    }

    public void setPoint_quantity(float point_quantity) {
        this.point_quantity = point_quantity;
    }

    public void setFu_quantity(float fu_quantity) {
        this.fu_quantity = fu_quantity;
    }

    public void setPoint_amount(float point_amount) {
        this.point_amount = point_amount;
    }

    public void setFu_amount(float fu_amount) {
        this.fu_amount = fu_amount;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setShip_time(String ship_time) {
        this.ship_time = ship_time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setPay_type_text(String pay_type_text) {
        this.pay_type_text = pay_type_text;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOrder_note(String order_note) {
        this.order_note = order_note;
    }

    public void setGoods(ArrayList<FtxOrdinaryGoods> goods) {
        this.goods = goods;
    }

    public void setShip_address(String ship_address) {
        this.ship_address = ship_address;
    }

    public void setShip_phone(String ship_phone) {
        this.ship_phone = ship_phone;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public void setShip_fee(float ship_fee) {
        this.ship_fee = ship_fee;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPay_amount(float pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public void setShop_cover(String shop_cover) {
        this.shop_cover = shop_cover;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShip_time_text(String ship_time_text) {
        this.ship_time_text = ship_time_text;
    }

    public void setPay_time_text(String pay_time_text) {
        this.pay_time_text = pay_time_text;
    }

    public void setTime_text(String time_text) {
        this.time_text = time_text;
    }

    public String getId() {
        return id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_cover() {
        return shop_cover;
    }

    public float getTotal_price() {
        return total_price;
    }

    public float getPay_amount() {
        return pay_amount;
    }

    public int getCount() {
        return count;
    }

    public float getShip_fee() {
        return ship_fee;
    }

    public String getShip_name() {
        return ship_name;
    }

    public String getShip_phone() {
        return ship_phone;
    }

    public String getShip_address() {
        return ship_address;
    }

    public ArrayList<FtxOrdinaryGoods> getGoods() {
        return goods;
    }

    public String getOrder_note() {
        return order_note;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getPay_type_text() {
        return pay_type_text;
    }

    public ArrayList<FtxLogistics> getExpress() {
        return express;
    }

    public int getTime() {
        return time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getShip_time() {
        return ship_time;
    }

    public float getFu_amount() {
        return fu_amount;
    }

    public float getPoint_amount() {
        return point_amount;
    }

    public float getFu_quantity() {
        return fu_quantity;
    }

    public float getPoint_quantity() {
        return point_quantity;
    }

    public String getTime_text() {
        return time_text;
    }

    public String getPay_time_text() {
        return pay_time_text;
    }

    public String getShip_time_text() {
        return ship_time_text;
    }

    /**
     * need_invoice and invoice_title are independent fields; no code here relates one to the
     * other.
     */
    private int need_invoice;
    private String invoice_title;
    private int order_type;
    private float total_fu_num;
    private float total_point_num;

    public int getNeed_invoice() {
        return need_invoice;
    }

    public String getInvoice_title() {
        return invoice_title;
    }


    public void setNeed_invoice(int need_invoice) {
        this.need_invoice = need_invoice;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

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
     * in that order: the currency sign U+FFE5 and the price, then the 福豆 count, then the 福元 count,
     * each followed by " + ". With 12.5, 3 and 0 the builder holds the sign, the rounded 12.5, " +
     * ", the rounded 3, "福豆 + ", and the trim leaves a label ending in "福豆 ". Values at zero or
     * below are left out, and if all three are left out the empty string is returned.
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
            // Each part ends with the three characters " + ", but only the last two are removed
            // (the space, then the '+'), so the result keeps one trailing space; the length check
            // skips the deletes when nothing was appended.
            builders.deleteCharAt(builders.length() - 1);
            builders.deleteCharAt(builders.length() - 1);
        }
        return builders.toString();
    }

}
