/*
 * Holds one attribute key/value pair of a goods. FtxCartGoodsAttr, FtxGoodsAttrBean and
 * FtxResellerOrderGoodsAttr extend it unchanged and reuse both fields.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：商品属性，如 key "颜色" value "红"。
 */
public class FtxGoodsAttr implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
