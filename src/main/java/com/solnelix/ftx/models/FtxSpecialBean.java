/*
 * Pairs a list of LocalArea entries with a list of FtxGoods; both lists start as null and are
 * stored and returned by reference.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

public class FtxSpecialBean implements Serializable{
    private ArrayList<LocalArea> citys;
    private ArrayList<FtxGoods> goods;
    public ArrayList<LocalArea> getCitys() {
        return citys;
    }

    public void setCitys(ArrayList<LocalArea> citys) {
        this.citys = citys;
    }

    public ArrayList<FtxGoods> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<FtxGoods> goods) {
        this.goods = goods;
    }
}
