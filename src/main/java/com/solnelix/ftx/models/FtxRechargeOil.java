/*
 * Holds one oil-card recharge option as Strings. id and amount have setters, while pv_price and
 * rmb_price have only getters and stay null unless assigned by other means.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：充值油卡 对象
 */
public class FtxRechargeOil implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPv_price() {
        return pv_price;
    }

    public String getRmb_price() {
        return rmb_price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    private String pv_price;
    private String rmb_price;
    private String amount;
}
