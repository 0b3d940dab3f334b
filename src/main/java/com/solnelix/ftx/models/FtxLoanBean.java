/*
 * Holds one withdrawal record: id, amount and value as text, an int status and a time. It has
 * getters and setters only, and no method converts or checks any field.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：提现（货款）记录。time is in seconds, sent as text.
 */
public class FtxLoanBean implements Serializable {
    private String id;
    private String amount;
    private String value;
    /**
     * status is an int code that nothing here interprets. An unset status reads as 0.
     */
    private int status;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
