/*
 * Wraps a map from string keys to LocalNewProvince. Because it is a LinkedHashMap, iteration
 * yields the provinces in insertion order, so anything built from it keeps that order.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class LocalNewAddress implements Serializable {
    private LinkedHashMap<String, LocalNewProvince> threeSelectData;

    public LinkedHashMap<String, LocalNewProvince> getThreeSelectData() {
        return threeSelectData;
    }

    public void setThreeSelectData(LinkedHashMap<String, LocalNewProvince> threeSelectData) {
        this.threeSelectData = threeSelectData;
    }
}
