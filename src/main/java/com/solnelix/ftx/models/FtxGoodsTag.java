/*
 * Serializable type that declares no fields or methods.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

public class FtxGoodsTag implements Serializable {
}
