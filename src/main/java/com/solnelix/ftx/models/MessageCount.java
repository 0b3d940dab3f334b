/*
 * Four message counters that can only be read; with no setters they are filled by reflection or
 * serialization, and stay 0 otherwise. totalCount is stored as given, not summed from the other
 * three.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

public class MessageCount implements Serializable {

    private int totalCount;
    private int systemCount;
    private int wealthCount;
    private int orderCount;

    public int getTotalCount() {
        return totalCount;
    }


    public int getSystemCount() {
        return systemCount;
    }


    public int getWealthCount() {
        return wealthCount;
    }


    public int getOrderCount() {
        return orderCount;
    }


}
