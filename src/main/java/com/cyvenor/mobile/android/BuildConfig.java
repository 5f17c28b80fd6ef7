package com.cyvenor.mobile.android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cyvenor.mobile.android";
  public static final String BUILD_TYPE = "prod";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 54;
  public static final String VERSION_NAME = "4.4.24";
  public static final Boolean enableCrashlytics = Boolean.parseBoolean("true");
}
