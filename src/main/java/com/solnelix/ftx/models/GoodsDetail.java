package com.solnelix.ftx.models;

/**
 * 描述：商品详情（FtxApi goods/detail），与 FtxGoodsDetail 相同。
 */
public class GoodsDetail extends FtxGoodsDetail {
}
