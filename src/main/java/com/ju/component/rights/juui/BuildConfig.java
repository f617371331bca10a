package com.ju.component.rights.juui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ju.component.rights.juui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_function_normal_app";
  public static final String FLAVOR_function = "_function_normal";
  public static final String FLAVOR_plugin = "_app";
  public static final String JU_THEME = "_style_leica";
  public static final String VIDAA_SYSTME = "_VIDAA_APP_LAUNCHER";
}
