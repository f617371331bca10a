package com.ju.syscommon;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String KG_PID = "YOUR_KG_PID";
  public static final String KG_PKEY = "YOUR_KG_PKEY";
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.ju.syscommon";
}
