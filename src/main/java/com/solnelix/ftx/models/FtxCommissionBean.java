/*
 * Serializable holder for fubei_await, fubei_arrived and fubei_balance. All three are strings, so
 * arithmetic needs parsing first, and each is null until set.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

public class FtxCommissionBean implements Serializable {
    private String fubei_await;
    private String fubei_arrived;
    private String fubei_balance;

    public String getFubei_arrived() {
        return fubei_arrived;
    }

    public void setFubei_arrived(String fubei_arrived) {
        this.fubei_arrived = fubei_arrived;
    }

    public String getFubei_balance() {
        return fubei_balance;
    }

    public void setFubei_balance(String fubei_balance) {
        this.fubei_balance = fubei_balance;
    }

    public String getFubei_await() {
        return fubei_await;
    }

    public void setFubei_await(String fubei_await) {
        this.fubei_await = fubei_await;
    }
}
