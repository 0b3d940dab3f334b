/*
 * Holds one record of a wealth history: the change, its message and its time.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：财富明细的一条记录。
 */
public class WealthDetail implements Serializable {
    /**
     * change and time are Strings, not numbers, so they are shown as the server sends them and get
     * no seconds-to-date conversion.
     */
    private String change;
    private String message;
    private String time;

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
