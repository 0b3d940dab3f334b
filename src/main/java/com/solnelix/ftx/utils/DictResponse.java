package com.solnelix.ftx.utils;

import java.io.Serializable;

/**
 * A reply whose result is one object of type T.
 */
public class DictResponse<T> extends BaseResponse implements Serializable {
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
