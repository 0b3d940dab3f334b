package com.solnelix.ftx.models;

/**
 * 描述：我的订单中的商品，与 FtxOrdinaryGoods 相同。
 */
public class UserOrderGoods extends FtxOrdinaryGoods {
}
