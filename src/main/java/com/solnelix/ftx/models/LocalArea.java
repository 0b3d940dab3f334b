/*
 * Holds one area or category as an id and name pair, both Strings that stay null until set.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：地区（省、市、区或分类），只有 id 和 name。
 */
public class LocalArea implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
