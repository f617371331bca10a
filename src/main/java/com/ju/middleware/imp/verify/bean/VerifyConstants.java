/*
 * Holds the string keys and fixed values shared by the review feature: HTTP parameter names used
 * by VerifyService.getVerifyParams, tag strings, and license codes.
 */
package com.ju.middleware.imp.verify.bean;

public class VerifyConstants {

    public static final String VERIFY_TAG = "verify_tag";
    //http请求参数
    public static final String DEVICEID = "deviceId";
    public static final String AREACODE = "areaCode";
    public static final String REGIONCODE = "regionCode";
    public static final String APPVERSION = "appVersion";
    public static final String LICENSE = "license";
    //请求标志
    public static final String DEVICEID_TAG = "deviceid_tag";
    public static final String APPVERSION_TAG = "appversion_tag";
    public static final String LICENSE_TAG = "license_tag";

    /**
     * getVerifyParams always sends this key with the value "1".
     */
    public static final String AUTH_DATA = "authData";

    /**
     * Matches the literal that getVerifyParams falls back to when no app version override is set.
     */
    public static final String DEFAULT_APP_VERSION = "01.102.155";
    public static final String LICENSE_TENCENT = "1011";
    public static final String LICENSE_WASU = "1015";
    public static final String LICENSE_YOUKU = "1007";
}
