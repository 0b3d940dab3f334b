package com.solnelix.ftx.models;

/**
 * 描述：收藏（FtxApi favorite/list），与 FtxFavoriteBean 相同。
 */
public class Favorite extends FtxFavoriteBean {
}
