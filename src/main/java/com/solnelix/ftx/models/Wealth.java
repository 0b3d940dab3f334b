package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：用户财富（余额、福元、福币等）的一项。type holds the TYPE ordinal.
 */
public class Wealth implements Serializable {
    private int type;
    private float value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * Wealth types; the ordinal is the number user/getwealth and user/account use (1 余额,
     * 2 福元, 3 福币, 4 货款, 5 福豆, 6 福分).
     */
    public enum TYPE {
        UNKNOWN, BALANCE, POINT, FUBI, LOAD, FUDOU, YUNJIFEN
    }
}
