package com.solnelix.ftx.models;

/**
 * 描述：商品评论（FtxApi goods/comment, shop/commentlist），与 FtxGoodsComment 相同。
 */
public class Comment extends FtxGoodsComment {
}
