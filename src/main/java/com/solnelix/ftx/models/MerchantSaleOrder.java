/*
 * Five private fields with no accessors, so outside code can reach them only by reflection or
 * serialization.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

public class MerchantSaleOrder implements Serializable{

    private int portrait;
    private String name;
    private String time;
    private String price;
    private String status;
}
