package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：佣金（福贝）收入明细。list_type holds the ordinal of listType as text, e.g. "1" for AWAIT.
 * in_out is "1" for income and "2" for expense.
 */
public class FtxCommissionInfo implements Serializable {
    private String list_type;
    private String type;
    private String type_desc;
    private String in_out;
    private String value;
    private String balance;
    private String time;
    private String fail_msg;

    public String getList_type() {
        return list_type;
    }

    public void setList_type(String list_type) {
        this.list_type = list_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public String getIn_out() {
        return in_out;
    }

    public void setIn_out(String in_out) {
        this.in_out = in_out;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFail_msg() {
        return fail_msg;
    }

    public void setFail_msg(String fail_msg) {
        this.fail_msg = fail_msg;
    }

    /**
     * The list_type values of user/FuBeiList: 1 waiting, 2 arrived, 3 failed, 4 log. UNKNOWN holds
     * ordinal 0, so each ordinal equals the number the server uses.
     */
    public enum listType {
        UNKNOWN, AWAIT, AlREADY, FAIL, LOG
    }
}
