/*
 * Holds one phone recharge option: id, amount, pv_price, and a separate price String for each of
 * mobile_price, unicom_price and telecom_price. Only id and amount have setters; the price fields
 * are read-only here and stay null unless filled by other means.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：充值电话 对象
 */
public class FtxRechargePhone implements Serializable {
    private String id;
    private String pv_price;
    private String mobile_price;
    private String unicom_price;
    private String telecom_price;
    private String amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPv_price() {
        return pv_price;
    }

    public String getMobile_price() {
        return mobile_price;
    }

    public String getUnicom_price() {
        return unicom_price;
    }

    public String getTelecom_price() {
        return telecom_price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
