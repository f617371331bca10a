package com.ju.homepage.imp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.ju.homepage.imp";
  public static final String BUILD_TYPE = "release";
  // Fields from product flavor: _function_normal_app
  public static final String FLAVOR = "_function_normal_app";
  public static final String FLAVOR_function = "_function_normal";
  public static final String FLAVOR_plugin = "_app";
  public static final String JU_THEME = "_style_leica";
  public static final String VIDAA_SYSTME = "_VIDAA_APP_LAUNCHER";
}
