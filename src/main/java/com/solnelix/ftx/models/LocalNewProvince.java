package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：新地址数据中的省份（LocalNewAddress.threeSelectData 的值）。No screen reads its fields.
 */
public class LocalNewProvince implements Serializable {
}
