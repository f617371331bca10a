/*
 * Holds player configuration in two scopes. Static, process-wide settings cover the ABI filter,
 * three server domains and the local NAS flag, and are read and written through static accessors.
 * Per-instance fields hold app and device details plus a map of parameters. Static values default
 * to null or false, except the ABI filter, which starts as "armeabi"; setAbiFilters stores any
 * string without checking it against the three ABI constants.
 */
package com.zalmevik.unifiedplayer;

import java.util.HashMap;

/**
 * Core hierarchy configuration class
 */
public class HproxyConfig {

    public static final String ABI_FILTERS_ARMV5 = "armeabi";
    public static final String ABI_FILTERS_ARMV7 = "armeabi-v7a";
    public static final String ABI_FILTERS_ARMV8 = "arm64-v8a";

    /**
     * Holds "armeabi" until setAbiFilters replaces it; whatever string is passed, null included,
     * is stored as is.
     */
    private static String abiFilters = ABI_FILTERS_ARMV5;

    public static String getAbiFilters() {
        return abiFilters;
    }

    public static void setAbiFilters(String abiFilters) {
        HproxyConfig.abiFilters = abiFilters;
    }


    private String appVersion;
    private String devVersion;
    private String featureCode;
    private String deviceType;
    private String deviceId;

    //key:value
    private HashMap<String, String> encryptParams;


    // domain used to get the controller configuration
    private static String customSettingsDomain;
    // domain for constructor url to the controller configuration
    private static String prefixDomain;
    // extra server domain
    private static String prefixExtDomain;

    public static String getCustomSettingsDomain() {
        return customSettingsDomain;
    }

    public static String getPrefixDomain() {
        return prefixDomain;
    }

    public static String getPrefixExtDomain() {
        return prefixExtDomain;
    }

    public static void setCustomSettingsDomain(String customSettingsDomain) {
        HproxyConfig.customSettingsDomain = customSettingsDomain;
    }

    /**
     * Sets all three domains at once, whereas the one-argument overload changes only
     * customSettingsDomain and leaves prefixDomain and prefixExtDomain as they were.
     */
    public static void setCustomSettingsDomain(String customSettingsDomain, String prefixDomain, String prefixExtDomain) {
        HproxyConfig.customSettingsDomain = customSettingsDomain;
        HproxyConfig.prefixDomain = prefixDomain;
        HproxyConfig.prefixExtDomain = prefixExtDomain;
    }

    public static boolean isLocalNASOK() {
        // The field is declared below and, being a static boolean, is false until
        // setLocalNASOK(true) is called.
        return localNASOK;
    }

    public static void setLocalNASOK(boolean localNASOK) {
        HproxyConfig.localNASOK = localNASOK;
    }

    // whether the local NAS to play mode
    private static boolean localNASOK;


    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDevVersion() {
        return devVersion;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public String getFeatureCode() {
        return featureCode;
    }

    public void setFeatureCode(String featureCode) {
        this.featureCode = featureCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public HashMap<String, String> getEncryptParams() {
        // Returns the same map object the setter stored, so changes the caller makes to it show up
        // in this config.
        return encryptParams;
    }

    public void setEncryptParams(HashMap<String, String> encryptParams) {
        this.encryptParams = encryptParams;
    }

    @Override
    public String toString() {
        // Only instance fields appear; static settings such as the domains, ABI filter and NAS
        // flag are not included.
        return "HproxyConfig{" +
                "appVersion='" + appVersion + '\'' +
                ", devVersion='" + devVersion + '\'' +
                ", featureCode='" + featureCode + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", encryptParams=" + encryptParams +
                '}';
    }
}
