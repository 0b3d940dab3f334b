/*
 * Empty class with no fields or methods, and not Serializable.
 */
package com.solnelix.ftx.models;

public class FtxShopAlbum {
}
