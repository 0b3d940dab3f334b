/*
 * Holds a package entry, a list of Splash ad entries and a check_index_text string. The
 * SerializedName annotation maps the JSON key package, a Java reserved word that cannot serve as a
 * field name, onto packageInfo. The other fields keep their JSON names, so renaming one of them
 * breaks that mapping.
 */
package com.solnelix.ftx.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Upgrade implements Serializable{

    /**
     * package : {}
     * ad : [{"id":1,"image":"..."}]
     */

    @SerializedName("package")
    Package packageInfo;

    ArrayList<Splash> ad;

    String check_index_text;

    public void setCheck_index_text(String check_index_text) {
        this.check_index_text = check_index_text;
    }

    public String getCheck_index_text() {

        return check_index_text;
    }

    public Package getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(Package packageInfo) {
        this.packageInfo = packageInfo;
    }

    public ArrayList<Splash> getAd() {
        return ad;
    }

    public void setAd(ArrayList<Splash> ad) {
        this.ad = ad;
    }

}
