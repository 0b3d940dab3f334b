/*
 * Serializable per-month summary row: a month label string with that month's order count, order
 * amount and profit, as plain bean properties. The amounts are floats, so they carry binary
 * rounding.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

public class AgentShopOrderDetail implements Serializable{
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
