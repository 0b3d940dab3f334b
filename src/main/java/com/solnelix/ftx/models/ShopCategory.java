package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：商家分类（FtxApi shop/categorylist）。No screen reads its fields.
 */
public class ShopCategory implements Serializable {
}
