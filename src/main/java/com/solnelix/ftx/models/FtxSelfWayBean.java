package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：自提方式。id is the ship way id that picks self pickup; list holds the pickup point names.
 */
public class FtxSelfWayBean implements Serializable {
    private int id;
    private ArrayList<String> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }
}
