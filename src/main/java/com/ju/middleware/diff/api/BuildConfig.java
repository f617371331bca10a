package com.ju.middleware.diff.api;

/**
* Automatically generated file. DO NOT MODIFY
*/
public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String JU_THEME = "_style_leica";

    public static final String ACTIVITY_ACTION_PRE = "com.ju.tv.playletSS";

    public static final String LIBRARY_PACKAGE_NAME = "com.ju.middleware.diff.api";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "_app";

}
