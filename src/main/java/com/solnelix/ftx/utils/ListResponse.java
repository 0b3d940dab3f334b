package com.solnelix.ftx.utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply whose result is a list of T.
 */
public class ListResponse<T> extends BaseResponse implements Serializable {
    private ArrayList<T> result;

    public ArrayList<T> getResult() {
        return result;
    }

    public void setResult(ArrayList<T> result) {
        this.result = result;
    }
}
