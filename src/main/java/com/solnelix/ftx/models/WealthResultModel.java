/*
 * Holds a balance as a float plus a list of WealthDetail change records. The float defaults to
 * 0.0f and the list to null when absent, so callers check the list before iterating it.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

public class WealthResultModel implements Serializable {

    /**
     * wealth : 11.00
     * detail : [{"change":"...","message":"...","time":"..."}]
     */

    private float wealth;
    private ArrayList<WealthDetail> detail;

    public float getWealth() {
        return wealth;
    }

    public void setWealth(float wealth) {
        this.wealth = wealth;
    }

    public ArrayList<WealthDetail> getDetail() {
        return detail;
    }

    public void setDetail(ArrayList<WealthDetail> detail) {
        this.detail = detail;
    }

}
