package com.solnelix.ftx.models;

/**
 * 描述：商家（FtxApi shop/list, shop/detail），与 FtxShop 相同。
 */
public class Merchant extends FtxShop {
}
