package com.ju.component.search.hilistenimp;

/**
 *  This class is generated. You are not supposed to read it or modify it.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    /** {@code com.ju.component.search.hilistenimp} */
    public static final String LIBRARY_PACKAGE_NAME = "com.ju.component.search.hilistenimp";

    public static final boolean KG_SERVER_SUPPORT = true;

    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "_function_normal_app";
    public static final String JU_THEME = "_style_leica";
    public static final String VIDAA_SYSTME = "_VIDAA_APP_LAUNCHER";
    public static final String FLAVOR_plugin = "_app";
    public static final String FLAVOR_function = "_function_normal";
}
