/*
 * Builds and sends the signed GET request that fetches the HTTPS-upgrade config. onCreate must
 * supply a Context before httpRequest; otherwise the parameter map is empty. The setters fill
 * fields that getPostCommonParams copies into the query parameters at send time, so they must be
 * called before httpRequest. The result goes asynchronously to the given ICallback through
 * enqueue.
 */
package com.ju.lib.httpsupgrade.bean;

import android.content.Context;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class DomainConfigRequestBean {

    static final String TAG = "DomainConfigRequestBean";

    /**
     * 问题上报
     */
    public static final String ErrorReportSceneCode = "STATIC_INTERNET_WRONG_REPORT_FV";

    /**
     * Query parameter key names used by getPostCommonParams.
     */
    private final String MAC = "mac";
    private final String DEVICEID = "deviceId";
    private final String LANGUAGEID = "languageId";
    private final String SUBSCRIBERID = "subscriberId";
    private final String CUSTOMERID = "customerId";
    private final String APPPACKAGENAME = "appPackageName";
    private final String APPVERSIONNAME = "appVersionName";
    private final String APPVERSIONCODE = "appVersionCode";
    private final String LICENSE = "license";
    private final String APPVERSION = "appVersion";
    private final String ACCESSTOKEN = "accessToken";
    private final String TIMESTAMP = "timeStamp";

    private Context mContext;
    /**
     * Starts as "", so getDeviceId falls back to DeviceConfig only after setDeviceId(null).
     */
    private String mDeviceId = "";
    private String mAppVersion = null;
    private String mProductCode = "8";
    private String mAccessToken = "0";
    /**
     * Default scene code. setSceneCodeFV ignores null or empty values and keeps this one.
     */
    private String mSceneCodeFV = "STATIC_HTTPS_CONTROL_FV";
    private final String CONFIG_URL = "https://param-launcher" +
            ".config-host.example/paramApi/v1.0/staticSecondParams";
    /**
     * Sent as the "md5" query parameter; empty until setMd5 is called.
     */
    private String md5 = "";
    private boolean errorReportEnabled = false;

    public void onCreate(Context context) {
        this.mContext = context;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setAppVersion(String appVersion) {
        this.mAppVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }


    public void setSceneCodeFV(String sceneCodeFV) {
        if (!TextUtils.isEmpty(sceneCodeFV)) {
            mSceneCodeFV = sceneCodeFV;
        }
    }

    public void enableErrorReport(boolean enable) {
        errorReportEnabled = enable;
    }

    public boolean errorReportEnabled() {
        return errorReportEnabled;
    }

    public String getSceneCodeFV() {
        return mSceneCodeFV;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    public void setProductCode(String code) {
        this.mProductCode = code;
    }

    public void httpRequest(ICallback callback) {
        Map<String, String> map = getParams();
        // The header value is derived from the same map that is sent as query parameters. The map
        // holds a fresh timestamp, so both are rebuilt on every call.
        String value = HiCloudKey.encyptMapMD5(map);
        HttpManager.getHttpApi().get()
                .url(CONFIG_URL)
                .addQueryParams(map)
                .header("X-Sign-For", value)
                .signature(JsonSignature.createJsonSignature())
                .enqueue(callback);
    }

    protected Map<String, String> getParams() {
        return getCommonParams(mContext);
    }

    public Map<String, String> getCommonParams(Context context) {
        Map<String, Object> map = getPostCommonParams(context);
        HashMap<String, String> paramMap = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object obj = entry.getValue();
            // Concatenation turns a null value into the text "null", for example appVersion when
            // setAppVersion was never called.
            String value = "" + obj;
            paramMap.put(key, value);
        }
        return paramMap;
    }

    public Map<String, Object> getPostCommonParams(Context context) {
        Map<String, Object> paramMap = new HashMap<>();
        // With no Context, no parameters are added and the request is sent without any.
        if (context == null) {
            LogUtil.d(TAG, "context is null");
            return paramMap;
        }
        // The application context's package name and version are reported, not those of the
        // caller's component.
        context = context.getApplicationContext();
        paramMap.put(APPVERSION, mAppVersion);
        paramMap.put(LANGUAGEID, "0");
        paramMap.put(SUBSCRIBERID, "0");
        paramMap.put(CUSTOMERID, "YOUR_CUSTOMER_ID");
        paramMap.put(ACCESSTOKEN, mAccessToken);
        paramMap.put(LICENSE, "1015");
        String sceneCodeFV = mSceneCodeFV;
        // With reporting enabled and the default scene code, the value becomes
        // "STATIC_HTTPS_CONTROL_FV,STATIC_INTERNET_WRONG_REPORT_FV".
        if (errorReportEnabled) {
            sceneCodeFV += "," + ErrorReportSceneCode;
        }
        paramMap.put("sceneCodeFV", sceneCodeFV);
        paramMap.put("productCode", mProductCode);
        paramMap.put(DEVICEID, getDeviceId(context));
        paramMap.put(APPPACKAGENAME, context.getPackageName());
        paramMap.put(APPVERSIONCODE, getAppVersionCode(context));
        paramMap.put(APPVERSIONNAME, getsAppVersionName(context));
        // Whole seconds: 1234567 ms gives 1234.
        paramMap.put(TIMESTAMP, System.currentTimeMillis() / 1000);
        paramMap.put("md5", md5);
        return paramMap;
    }

    String getDeviceId(Context context) {
        // Only a null id triggers the lookup. An empty id is sent as is.
        if (mDeviceId == null) {
            return DeviceConfig.getDeviceId(context);
        }
        return mDeviceId;
    }

    String getAppVersionCode(Context context) {
        // Turns the numeric version code into text for the string-only parameter map.
        return "" + com.ju.lib.utils.system.Package.getVersionCode(context, context.getPackageName());
    }

    String getsAppVersionName(Context context) {
        return com.ju.lib.utils.system.Package.getVersionName(context, context.getPackageName());
    }
}
