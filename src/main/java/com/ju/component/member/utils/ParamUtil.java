/*
 * Holds the key names used to read fields from the common-parameter map. For example,
 * MemberUiUtils reads deviceExt, appPackageName and accessToken through these keys to fill its
 * check-in body.
 */
package com.ju.component.member.utils;

public class ParamUtil {
    private static final String TAG = "ParamUtil";

    //通用参数
    public static final String HEADER_X_SIGN_FOR = "X-Sign-For";
    /**
     * Shared through a static field and returned directly by getDeviceId.
     */
    private static String mDeviceId = "";
    public static String getDeviceId (){
        return mDeviceId;
    }

    public static final String CUSTOMERID = "customerId";
    public static final String DEVICEID = "deviceId";
    public static final String LANGUAGEID = "languageId";
    public static final String SUBSCRIBERID = "subscriberId";
    public static final String LICENSE = "license";
    public static final String OTAVERSION = "otaVersion";
    public static final String APPVERSIONCODE = "appVersionCode";
    public static final String APPVERSIONNAME = "appVersionName";
    public static final String APPPACKAGENAME = "appPackageName";
    public static final String ACCESSTOKEN = "accessToken";

    public static final String APPVERSION = "appVersion";
    public static final String DEVICEEXT = "deviceExt";
    public static final String MAC = "mac";

    public static final String PARAM_KEY_SCENE_CODE = "sceneCode";
}
