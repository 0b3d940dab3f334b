package com.solnelix.ftx.models;

/**
 * 描述：商品属性（购物车、订单、规格中的 key/value），与 FtxGoodsAttr 相同。
 */
public class FtxGoodsAttrBean extends FtxGoodsAttr {
}
