/*
 * Serializable holder for an id, a pay_type code and pay_info kept as a raw Gson JsonElement. The
 * fields are public and are also exposed through getters and setters.
 */
package com.solnelix.ftx.models;

import com.google.gson.JsonElement;

import java.io.Serializable;

public class ChargeSubmit implements Serializable{
    public String id;
    /**
     * Compare this against the PAY_TYPE_ constants below; it is 0 until set.
     */
    public int pay_type;
    /**
     * A JsonElement keeps the payment details as an unparsed JSON tree, so any JSON shape is held
     * without a fixed class.
     */
    public JsonElement pay_info;

    public static final int PAY_TYPE_BALANCE = 1;//1=余额，2=支付宝，3=微信，4=银联支付，5=通联支付
    public static final int PAY_TYPE_ALIPAY = 2;
    public static final int PAY_TYPE_WXPAY = 3;
    public static final int PAY_TYPE_YINGLIAN = 4;
    public static final int PAY_TYPE_TONGLIAN = 5;
    public static final int PAY_TYPE_HOUKUAN = 6;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JsonElement getPay_info() {
        return pay_info;
    }

    public void setPay_info(JsonElement pay_info) {
        this.pay_info = pay_info;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
