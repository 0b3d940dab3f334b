package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：推销员的商家（FtxApi salesman/shoplist）。No screen reads its fields.
 */
public class SaleShop implements Serializable {
}
