/*
 * Serializable holder for a single integer setting, support_tlt, which is 0 until set.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

public class Config implements Serializable{
    private int support_tlt;

    public int getSupport_tlt() {
        return support_tlt;
    }

    public void setSupport_tlt(int support_tlt) {
        this.support_tlt = support_tlt;
    }
}
