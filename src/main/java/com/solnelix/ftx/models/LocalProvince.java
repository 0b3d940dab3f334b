/*
 * Top tier of the address tree: a LocalArea that also holds its LocalCity children.
 */
package com.solnelix.ftx.models;

import java.util.ArrayList;

public class LocalProvince extends LocalArea {
    private ArrayList<LocalCity> city;

    public ArrayList<LocalCity> getCity() {
        return city;
    }

    public void setCity(ArrayList<LocalCity> city) {
        this.city = city;
    }
}
