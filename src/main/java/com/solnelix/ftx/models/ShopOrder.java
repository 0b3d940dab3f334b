package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：商家订单（FtxApi shop/orderlist）。No screen reads its fields.
 */
public class ShopOrder implements Serializable {
}
