package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：快递公司（发货方式）。
 */
public class FtxExpress implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The express spinner is an ArrayAdapter, which shows toString() of each entry.
     */
    @Override
    public String toString() {
        return name;
    }
}
