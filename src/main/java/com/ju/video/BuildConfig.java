package com.ju.video;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String UNIFIED_SDK_VERSION_TAG = "release-newtv-1.4-unifiedsdk-20250912-01";
    public static final String UNIFIED_SDK_VERSION_INFO = "_25.0919.11.01";
    public static final String UNIFIED_SDK_VERSION_NAME = "1.5.002.22.1101_";
    public static final String UNIFIED_SDK_VERSION_CODE = "100005002";
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "com.ju.video";
    public static final String DIFF_APP_NAME="NewTv";
}
