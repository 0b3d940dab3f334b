package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：商家绑定的用户（FtxApi shop/userlist）。No screen reads its fields.
 */
public class ShopUser implements Serializable {
}
