package com.solnelix.ftx.models;

/**
 * 描述：商品分类（FtxApi category/list），与 FtxCategory 相同。
 */
public class Category extends FtxCategory {
}
