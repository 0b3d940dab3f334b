/*
 * Same shape as SaleDetail: month text, order count, amount and profit, with getters and setters
 * only. The two classes share no base type, so code written for one cannot take the other without
 * copying each field across.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

public class SalesmanOrder implements Serializable{
    private String month;
    private int order_number;
    private float order_amount;
    private float profit;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getOrder_number() {
        return order_number;
    }

    public void setOrder_number(int order_number) {
        this.order_number = order_number;
    }

    public float getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(float order_amount) {
        this.order_amount = order_amount;
    }

    public float getProfit() {
        return profit;
    }

    public void setProfit(float profit) {
        this.profit = profit;
    }
}
