/*
 * Carries the result of submitting an order: a single order id or a list of ids, a go_pay flag,
 * the chosen payment type, and a raw JSON pay_info payload. The PAY_TYPE constants hold the int
 * codes that pay_type is matched against.
 */
package com.solnelix.ftx.models;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderSubmit implements Serializable {

    /**
     * order_id : f5a59971bfa07aa8
     * go_pay : 1
     * pay_type : 1
     */

    public static final int PAY_TYPE_BALANCE = 1;
    /**
     * The codes run from 1 to 6 with no 0, so an unset pay_type, which defaults to 0, matches none
     * of them.
     */
    public static final int PAY_TYPE_ALIPAY = 2;
    public static final int PAY_TYPE_WXPAY = 3;
    public static final int PAY_TYPE_YINGLIAN = 4;
    public static final int PAY_TYPE_TONGLIAN = 5;
    public static final int PAY_TYPE_SCORE = 6;




    private String order_id;
    private int go_pay;
    private int pay_type;
    private ArrayList<String> order_id_array;
    /**
     * Kept as a Gson JsonElement with no fixed shape, so callers must check whether it is an
     * object, array, primitive or JSON null before use.
     */
    private JsonElement pay_info;

    public JsonElement getPay_info() {
        return pay_info;
    }

    public void setPay_info(JsonElement pay_info) {
        this.pay_info = pay_info;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getGo_pay() {
        return go_pay;
    }

    public void setGo_pay(int go_pay) {
        this.go_pay = go_pay;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public ArrayList<String> getOrder_id_array() {
        return order_id_array;
    }

    public void setOrder_id_array(ArrayList<String> order_id_array) {
        this.order_id_array = order_id_array;
    }

    /**
     * The ordinals are 0, 1 and 2 for UNKNOWN, NEED and NOTNEED, but go_pay is a plain int and
     * nothing here converts between the two.
     */
    public enum  GO_PAY {
        UNKNOWN,
        NEED,
        NOTNEED
    }
}
