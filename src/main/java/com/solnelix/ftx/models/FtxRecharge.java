/*
 * Holds one recharge option as three Strings (id, sales_price and amount), each with a getter and
 * setter; nothing converts or checks the price or amount text.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：充值 对象
 */
public class FtxRecharge implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSales_price() {
        return sales_price;
    }

    public void setSales_price(String sales_price) {
        this.sales_price = sales_price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    private String sales_price;
    private String amount;
}
