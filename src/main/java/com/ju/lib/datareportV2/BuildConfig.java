package com.ju.lib.datareportV2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.ju.lib.datareportV2";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "0.1.70-1.0.0";
  public static final int VERSION_CODE = 1;
}
