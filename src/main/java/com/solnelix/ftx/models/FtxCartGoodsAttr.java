package com.solnelix.ftx.models;

/**
 * 描述：评论所对应商品的属性（key/value），与 FtxGoodsAttr 相同。
 */
public class FtxCartGoodsAttr extends FtxGoodsAttr {
}
