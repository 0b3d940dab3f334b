package com.solnelix.ftx.models;

/**
 * 描述：下级分销商（dist/sub），the same JSON as FtxDistributor (name, avatar, sales).
 */
public class FtxReseller extends FtxDistributor {
}
