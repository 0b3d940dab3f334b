package com.solnelix.ftx.utils;

import java.io.Serializable;

/**
 * A reply whose result is a plain string.
 */
public class StringResponse extends BaseResponse implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
