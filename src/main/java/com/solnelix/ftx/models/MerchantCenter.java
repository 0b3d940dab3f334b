package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：商家中心信息（FtxApi shop/center）。No screen reads its fields.
 */
public class MerchantCenter implements Serializable {
}
