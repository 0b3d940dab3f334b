/*
 * Holds one goods entry for a management listing: name, ids, cover, sale price, monthly sales,
 * stock, and the audit, status, off-shelf, list-type and failure-message fields. Each is kept as a
 * plain String with a getter and setter. Nothing here parses or checks values, so numeric fields
 * such as sale_price or stocks arrive as text and callers must convert them. The class is
 * Serializable without a declared serialVersionUID, so adding or removing fields changes the
 * computed one, and instances serialized before the change can no longer be read.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：商品管理对象
 */
public class FtxGoodsManageInfo implements Serializable {
    /**
     * The codes are Strings, so compare them with equals rather than ==; no method in this class
     * compares them to any field.
     */
    public static final String TYPE_EXAMINE = "2";
    public static final String TYPE_FAIL = "3";
    public static final String TYPE_OFFSHELF = "4";
    public static final String TYPE_SALING = "1";
    private String name;
    private String sid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getMonth_sales() {
        return month_sales;
    }

    public void setMonth_sales(String month_sales) {
        this.month_sales = month_sales;
    }

    public String getStocks() {
        return stocks;
    }

    public void setStocks(String stocks) {
        this.stocks = stocks;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows for class
     * members, so their position has no effect.
     */
    private String cover;
    private String sale_price;
    private String month_sales;
    private String stocks;
    private String goodsId;
    private String audit_status;
    private String status;
    private String off_type;
    private String list_type;
    private String fail_msg;

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOff_type() {
        return off_type;
    }

    public void setOff_type(String off_type) {
        this.off_type = off_type;
    }

    public String getList_type() {
        return list_type;
    }

    public void setList_type(String list_type) {
        this.list_type = list_type;
    }

    public String getFail_msg() {
        return fail_msg;
    }

    public void setFail_msg(String fail_msg) {
        this.fail_msg = fail_msg;
    }
}
