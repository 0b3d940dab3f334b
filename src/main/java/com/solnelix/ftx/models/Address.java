package com.solnelix.ftx.models;

/**
 * 描述：用户地址（FtxApi user/address），与 FtxAddressBean 相同。
 */
public class Address extends FtxAddressBean {
}
