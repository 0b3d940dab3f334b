/*
 * A response model that adds payment-related fields to BaseResponse. The snake_case field names
 * match the JSON keys, so Gson fills them by name, and Serializable lets instances be put in a
 * Bundle or Intent.
 */
package com.solnelix.ftx.utils;

import java.io.Serializable;

public class ExtraBaseResponse extends BaseResponse implements Serializable {
    private String pay_info;
    private String qr;
    private String order_id;
    /**
     * A primitive int, so it reads 0 when the key is absent from the JSON.
     */
    private int is_pay_pv_sms;
    public String getPay_info() {
        return pay_info;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getIs_pay_pv_sms() {
        return is_pay_pv_sms;
    }

    public void setIs_pay_pv_sms(int is_pay_pv_sms) {
        this.is_pay_pv_sms = is_pay_pv_sms;
    }
}
