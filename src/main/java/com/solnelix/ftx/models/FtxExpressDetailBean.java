/*
 * Serializable wrapper around one list, express, of FtxLogistics entries. getExpress returns null
 * until set, and after that the stored list itself.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

public class FtxExpressDetailBean implements Serializable {
    private ArrayList<FtxLogistics> express;

    public ArrayList<FtxLogistics> getExpress() {
        return express;
    }

    public void setExpress(ArrayList<FtxLogistics> express) {
        this.express = express;
    }
}
