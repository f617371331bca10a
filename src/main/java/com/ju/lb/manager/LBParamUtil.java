/*
 * Builds a fresh map of common request parameters from HttpCommonParam for the application context
 * and logs the stored device values. The key constants give the parameter names as strings.
 */
package com.ju.lb.manager;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;

/**
 * @Description: 请求参数管理类
 */
public class LBParamUtil {
    private static final String TAG = "LBParamUtil";

    public static final String ACCESSTOKEN = "accessToken";
    public static final String LANGUAGEID = "languageId";
    public static final String DEVICEID = "deviceId";
    public static final String DEVICEEXT = "deviceExt";
    public static final String APPVERSION = "appVersion";
    public static final String APPVERSIONNAME = "appVersionName";
    public static final String APPVERSIONCODE = "appVersionCode";
    public static final String APPPACKAGENAME = "appPackageName";
    public static final String LICENSE = "license";
    public static final String CUSTOMERID = "customerId";
    public static final String SUBSCRIBERID = "subscriberId";

    /**
     * Private, and read only by the log call in getCommonParams.
     */
    private static String mDeviceId = "";
    private static String mMac = "";
    private static String mDeviceExt = "";

    /**
     * 构建公共参数
     *
     * @param context
     * @return
     */
    public static HashMap<String, String> getCommonParams(Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        // A null context gives back an empty map, not null, so callers can always add to the
        // result.
        if (context == null) {
            LogUtil.i(TAG, "context is null");
            return params;
        }
        // The passed context is only checked for null; the values come from
        // LBDataManager.getApplicationContext().
        params.putAll(HttpCommonParam.getCommonParamsV2(LBDataManager.getApplicationContext()));
        LogUtil.i(TAG, "mac:", mMac, ",deviceId:", mDeviceId, ",deviceExt:", mDeviceExt);

        return params;
    }


}
