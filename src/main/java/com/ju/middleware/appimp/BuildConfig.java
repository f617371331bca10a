package com.ju.middleware.appimp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ju.middleware.appimp";
  public static final String BUILD_TYPE = "release";
  public static final String ACTIVITY_ACTION_PRE = "com.ju.tv.playletSS";
  public static final String FLAVOR = "_app";
}
