/*
 * A generic list response: result holds the items as T, count a total capped when read, and the
 * other fields carry aggregate figures that different endpoints fill in. Gson sets fields by name
 * from the snake_case JSON keys, so fields an endpoint does not send keep their defaults: 0 for
 * numbers and null for objects. Most members are plain accessors; only getCount changes state.
 */
package com.solnelix.ftx.utils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * T is erased at runtime, so Gson can only turn result elements into T when it is given the full
 * parameterized type, as Retrofit supplies from a method's declared return type; otherwise
 * elements become generic maps.
 */
public class ExtraListResponse<T> extends BaseResponse implements Serializable {

    private int count;
    /**
     * May be null when the response has no result key, so callers should check it before
     * iterating.
     */
    private ArrayList<T> result;
    private float wealth;
    private float sales_amount;
    private int sales_count;
    private int goods_count;
    private int shop_count;
    /**
     * Three separate per-level counters, each defaulting to 0 when absent.
     */
    private int level_1_count;
    private int level_2_count;
    private int level_3_count;
    private float total_price;
    private float ship_fee;
    /**
     * Boxed Integer rather than int, so a missing key gives null and callers can tell "not sent"
     * apart from zero.
     */
    private Integer unbind_user_count;
    private Integer bind_user_count;

    /**
     * Comment totals, followed by three per-type counts; each is 0 when not sent.
     */
    private int total_comment_count;
    private int total_comment_goods_count;

    private int comment_type_1_count;
    private int comment_type_2_count;
    private int comment_type_3_count;

    /**
     * amount, untake and uncheck are kept as the raw strings from the server; any numeric parsing
     * is left to callers.
     */
    private String amount;

    private String untake;
    private String uncheck;

    private JSONArray rawResult;

    public float getSales_amount() {
        return sales_amount;
    }

    public void setSales_amount(float sales_amount) {
        this.sales_amount = sales_amount;
    }

    public int getSales_count() {
        return sales_count;
    }

    public void setSales_count(int sales_count) {
        this.sales_count = sales_count;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_Count) {
        this.goods_count = goods_Count;
    }

    public int getShop_count() {
        return shop_count;
    }

    public void setShop_count(int shop_count) {
        this.shop_count = shop_count;
    }

    public int getLevel_1_count() {
        return level_1_count;
    }

    public void setLevel_1_count(int level_1_count) {
        this.level_1_count = level_1_count;
    }

    public int getLevel_2_count() {
        return level_2_count;
    }

    public void setLevel_2_count(int level_2_count) {
        this.level_2_count = level_2_count;
    }

    public int getLevel_3_count() {
        return level_3_count;
    }

    public void setLevel_3_count(int level_3_count) {
        this.level_3_count = level_3_count;
    }

    public ArrayList<T> getResult() {
        return result;
    }

    public void setResult(ArrayList<T> result) {
        this.result = result;
    }

    public float getWealth() {
        return wealth;
    }

    public void setWealth(float wealth) {
        this.wealth = wealth;
    }

    public int getCount() {
        // Caps the value at 99 and writes the cap back into the field, so the original total is
        // lost; for example, a count of 150 returns 99 now and on every later call. Values of 99
        // or less, including negatives, pass through unchanged.
        if (count > 99) {
            count = 99;
        }
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getTotal_price() {
        return total_price;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public float getShip_fee() {
        return ship_fee;
    }

    public void setShip_fee(float ship_fee) {
        this.ship_fee = ship_fee;
    }

    public Integer getUnbind_user_count() {
        return unbind_user_count;
    }

    public void setUnbind_user_count(Integer unbind_user_count) {
        this.unbind_user_count = unbind_user_count;
    }

    public Integer getBind_user_count() {
        return bind_user_count;
    }

    public void setBind_user_count(Integer bind_user_count) {
        this.bind_user_count = bind_user_count;
    }

    public int getTotal_comment_count() {
        return total_comment_count;
    }

    public void setTotal_comment_count(int total_comment_count) {
        this.total_comment_count = total_comment_count;
    }

    public int getTotal_comment_goods_count() {
        return total_comment_goods_count;
    }

    public void setTotal_comment_goods_count(int total_comment_goods_count) {
        this.total_comment_goods_count = total_comment_goods_count;
    }

    public int getComment_type_1_count() {
        return comment_type_1_count;
    }

    public void setComment_type_1_count(int comment_type_1_count) {
        this.comment_type_1_count = comment_type_1_count;
    }

    public int getComment_type_2_count() {
        return comment_type_2_count;
    }

    public void setComment_type_2_count(int comment_type_2_count) {
        this.comment_type_2_count = comment_type_2_count;
    }

    public int getComment_type_3_count() {
        return comment_type_3_count;
    }

    public void setComment_type_3_count(int comment_type_3_count) {
        this.comment_type_3_count = comment_type_3_count;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUntake() {
        return untake;
    }

    public void setUntake(String untake) {
        this.untake = untake;
    }

    public String getUncheck() {
        return uncheck;
    }

    public void setUncheck(String uncheck) {
        this.uncheck = uncheck;
    }
}
