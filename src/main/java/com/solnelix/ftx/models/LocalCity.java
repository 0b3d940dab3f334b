/*
 * Middle tier of the address tree: a LocalArea that also holds its child LocalArea list.
 */
package com.solnelix.ftx.models;

import java.util.ArrayList;

public class LocalCity extends LocalArea {
    private ArrayList<LocalArea> area;

    public ArrayList<LocalArea> getArea() {
        return area;
    }

    public void setArea(ArrayList<LocalArea> area) {
        this.area = area;
    }
}
