/*
 * Holds app-wide constants: a flag, a name prefix, two config names, -1 sentinel ints, and one
 * drawable that serves as both the placeholder and the error image.
 */
package com.garnobex.lib.alpha;

public class AppConfig {

    public static final boolean ENABLED_FLAG = true;
    public static final String APP_PREFIX = "garnobex";
    public static final String CONFIG_SP_NAME = "config_sp";

    public static final String CONFIG_NAME = "config";

    public static final int NO_VALUE_INT = -1;
    public static final int DEFAULT_VALUE_INT = -1;
    public static final boolean ENABLE_DEFAULT = true;
    public static final int PLACEHOLDER_IMAGE = R.drawable.ftx_ic_default_image_square;
    public static final int ERROR_IMAGE = R.drawable.ftx_ic_default_image_square;

}
