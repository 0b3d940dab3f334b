package com.solnelix.ftx.models;

/**
 * 描述：我的订单（FtxApi order/list, order/detail），与 FtxUserOrderInfo 相同。
 */
public class UserOrderInfo extends FtxUserOrderInfo {
}
