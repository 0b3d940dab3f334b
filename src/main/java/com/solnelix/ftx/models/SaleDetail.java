/*
 * One monthly sales summary: the month label as text, an order count, a total amount and a profit.
 * The primitive fields default to 0 and 0.0f when absent, so a missing value reads as zero rather
 * than null. Its fields and accessors match SalesmanOrder one for one.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

public class SaleDetail implements Serializable{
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
