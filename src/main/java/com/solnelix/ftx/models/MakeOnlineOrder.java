/*
 * Holds one order record: identifiers for the order, its number, user and shop, the goods name,
 * quantity and type, a free-form extra string, amounts and time, and payment details on both the
 * user side and the shop side, with status. Members are plain accessors with no validation or
 * derived values. Nothing ties order_amount to pay_amount, or the point and money parts to each
 * other, so any such relation must be kept by whoever fills the object. It does not implement
 * Serializable, so Java object serialization of it throws NotSerializableException.
 */
package com.solnelix.ftx.models;

/**
 * 创建在线订单
 */
public class MakeOnlineOrder {
    private String id;
    private String order_sn;
    private String user_id;
    private String shop_id;
    private String user_name;
    private String name;
    /**
     * A String, not a number, so callers must parse it before any arithmetic.
     */
    private String quantity;
    private String goods_type;
    private String extra;
    /**
     * A boxed Integer that stays null until set; assigning a null result from its getter to an int
     * throws NullPointerException on unboxing. The same holds for every Integer and Float field
     * here.
     */
    private Integer user_pay_type;
    /**
     * Set apart from user_pay_type, so changing the code does not update this text.
     */
    private String user_pay_type_text;
    /**
     * Amounts use float, which keeps about seven significant digits; for example, 12345.67f is
     * stored as 12345.669921875.
     */
    private Float order_amount;
    private Float pay_amount;
    /**
     * Nullable like the other boxed fields; this class fixes no unit for it.
     */
    private Integer time;
    /**
     * The shop-side payment is split into a points part and a money part, and nothing here checks
     * them against order_amount or pay_amount.
     */
    private Float shop_pay_point;
    private Float shop_pay_money;
    /**
     * Paired with two separate text fields, a type text and a way text, each set on its own.
     */
    private Integer shop_pay_type;
    private String shop_pay_type_text;
    private String shop_pay_way_text;
    /**
     * The code and status_text are set independently, so both need updating together.
     */
    private Integer order_status;
    private String status_text;

    public String getShop_pay_type_text() {
        return shop_pay_type_text;
    }

    public void setShop_pay_type_text(String shop_pay_type_text) {
        this.shop_pay_type_text = shop_pay_type_text;
    }

    public String getShop_pay_way_text() {
        return shop_pay_way_text;
    }

    public void setShop_pay_way_text(String shop_pay_way_text) {
        this.shop_pay_way_text = shop_pay_way_text;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Integer getUser_pay_type() {
        return user_pay_type;
    }

    public void setUser_pay_type(Integer user_pay_type) {
        this.user_pay_type = user_pay_type;
    }

    public String getUser_pay_type_text() {
        return user_pay_type_text;
    }

    public void setUser_pay_type_text(String user_pay_type_text) {
        this.user_pay_type_text = user_pay_type_text;
    }

    public Float getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(Float order_amount) {
        this.order_amount = order_amount;
    }

    public Float getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(Float pay_amount) {
        this.pay_amount = pay_amount;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public Integer getShop_pay_type() {
        return shop_pay_type;
    }

    public void setShop_pay_type(Integer shop_pay_type) {
        this.shop_pay_type = shop_pay_type;
    }

    public Float getShop_pay_point() {
        return shop_pay_point;
    }

    public void setShop_pay_point(Float shop_pay_point) {
        this.shop_pay_point = shop_pay_point;
    }

    public Float getShop_pay_money() {
        return shop_pay_money;
    }

    public void setShop_pay_money(Float shop_pay_money) {
        this.shop_pay_money = shop_pay_money;
    }

    public Integer getOrder_status() {
        return order_status;
    }

    public void setOrder_status(Integer order_status) {
        this.order_status = order_status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

}
