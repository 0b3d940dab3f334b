package com.solnelix.ftx.models;

/**
 * 描述：分销订单商品的属性（key/value），与 FtxGoodsAttr 相同。
 */
public class FtxResellerOrderGoodsAttr extends FtxGoodsAttr {
}
