package com.solnelix.ftx.models;

/**
 * 描述：购物车中的商品（FtxApi cart/list），与 FtxGoodsBean 相同。
 */
public class CartGoods extends FtxGoodsBean {
}
