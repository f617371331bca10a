package com.ju.lib.adhelper;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.ju.lib.adhelper";
  public static final String BUILD_TYPE = "release";
  public static final String ACTIVITY_ACTION_PRE = "com.ju.tv.playletSS";
        public static final String JU_THEME = "_style_leica";
}
