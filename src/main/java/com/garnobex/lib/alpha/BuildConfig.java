package com.garnobex.lib.alpha;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garnobex.lib.alpha";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "official";
  public static final int VERSION_CODE = 373;
  public static final String VERSION_NAME = "4.1.3";
}
