/*
 * One delivery address: recipient name, mobile, the province, city and area parts, the street
 * address, an id and a default flag. It is Serializable so it can travel in intents or bundles,
 * and Address reuses it unchanged.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：收货地址。sid is the address id sent back to the address and order endpoints; is_main 1 marks the default address.
 */
public class FtxAddressBean implements Serializable {
    /**
     * Kept as a string even though it is an id, so it is sent back exactly as received.
     */
    private String sid;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * An int flag rather than a boolean; only the value 1 means default, so compare with 1 rather
     * than treating nonzero as true.
     */
    private int is_main;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_main() {
        return is_main;
    }

    public void setIs_main(int is_main) {
        this.is_main = is_main;
    }
}
