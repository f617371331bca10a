/*
 * Holds a process-wide record of launch parameters and, two minutes after each update, fetches
 * this device's base info from a server and stores the raw JSON reply in shared preferences.
 * updateBaseDeviceInfo saves the parameters and context and schedules the fetch on the main
 * looper. The background task signs its query parameters and writes any non-empty 2xx body.
 * needChangeLicense then prefers the stored JSON's media codes, and uses the "BuildLicence"
 * parameter when nothing is stored, no context is set or the JSON is malformed, so answers before
 * the first successful fetch come from the parameters alone.
 */
package com.ju.video.play.adpter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.Device;
import com.ju.video.util.Tools;
import com.ju.video.util.VideoTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseDeviceInfo {
    private static final String TAG = "BaseDeviceInfo";
    private static final String URL_DEVICE_BASE_INFO = "http://param-api-launcher.example/paramApi/v1.0/getDeviceBaseInfo";
    /**
     * 2 * 60 * 1000 = 120000 milliseconds, the delay passed to postDelayed.
     */
    private static final int TASK_DELAY_2_MIN = 2 * 60 * 1000;
    private static final String APP_VERSION_DEFAULT = Tools.getDefaultApiVersion();
    private static BaseDeviceInfo sInstance = null;
    private static final String SP_BASE_DEVICE_INFO = "play_base_device_info";

    private String mAppVersion = APP_VERSION_DEFAULT;
    private Map<String, String> mInitMap;
    private Context mContext;
    /**
     * Bound to the main looper, so the delayed Runnable and the task's exec call both run on the
     * main thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static BaseDeviceInfo getInstance() {
        // Creation is locked on the class, so concurrent first calls share one instance.
        synchronized (BaseDeviceInfo.class) {
            if (sInstance == null) {
                sInstance = new BaseDeviceInfo();
            }
        }

        return sInstance;
    }

    /**
     * 更新设备基础信息
     * @param initMap 请求参数
     */
    public void updateBaseDeviceInfo(Map<String, String> initMap, Context context) {
        mInitMap = initMap;
        // Clears any fetch still pending, so calls less than two minutes apart restart the delay
        // and only the last one's fetch runs.
        mMainHandler.removeCallbacksAndMessages(null);
        // Context must be non-null here; keeping the application context avoids holding a
        // shorter-lived one.
        mContext = context.getApplicationContext();
        // A null or empty map keeps the earlier mAppVersion rather than going back to the default;
        // a map without a usable "appVersion" sets the default.
        if (mInitMap != null && !mInitMap.isEmpty()) {
            String appVersion = mInitMap.get("appVersion");
            mAppVersion = TextUtils.isEmpty(appVersion) ? APP_VERSION_DEFAULT : appVersion;
        }

        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "do task now");
                new BaseDeviceInfoTask(BaseDeviceInfo.this, mContext).exec();
            }
        }, TASK_DELAY_2_MIN);
    }

    public boolean needChangeLicense(String partner) {
        String appLicense = "";
        if (mInitMap != null && !mInitMap.isEmpty()) {
            // May be null when the map lacks this key; the helpers treat null as empty and return
            // false.
            appLicense = mInitMap.get("BuildLicence");
        }

        LogUtil.i(TAG, " needChangeLicense appLicense=", appLicense, " context=", mContext);
        if (mContext == null) {
            LogUtil.i(TAG, "needChangeLicense context is null");
            return needChangeLicenseFromAppLicense(partner, appLicense);
        }

        // Reads back the body the background task saved; "" means no fetch has succeeded yet.
        String spLicense = SharedPreferencesUtils.getString(mContext, SP_BASE_DEVICE_INFO, "");
        if (TextUtils.isEmpty(spLicense)) {
            LogUtil.i(TAG, "needChangeLicense sp is null, use app license");
            return needChangeLicenseFromAppLicense(partner, appLicense);
        }

        LogUtil.i(TAG, "spLicense=", spLicense);
        return needChangeLicenseFromSp(partner, spLicense, appLicense);
    }

    /**
     * True only when partner equals the one upper-case value checked and the license is any other
     * non-empty string than its lower-case form; an empty partner or license always gives false.
     */
    private boolean needChangeLicenseFromAppLicense(String partner, String appLicense) {
        if (TextUtils.isEmpty(partner) || TextUtils.isEmpty(appLicense)) {
            LogUtil.i(TAG, "invalid partner or appLicense partner = ", partner, " appLicense =", appLicense);
            return false;
        }

        if (TextUtils.equals("TENCENT", partner)) {
            boolean ret = false;
            LogUtil.i(TAG, "partner is tencent, appLicense=", appLicense);
            // 需要改license
            if (!TextUtils.equals("tencent", appLicense)) {
                ret = true;
            }
            return ret;
        }
        return false;
    }

    private boolean needChangeLicenseFromSp(String partner, String spLicense, String appLicense) {
        if (TextUtils.isEmpty(partner) || TextUtils.isEmpty(spLicense)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(spLicense);
            // A missing key reads as "", which sends control to the next fallback.
            String baseMedia = jsonObject.has("baseMedia") ? jsonObject.getString("baseMedia") : "";
            String partnerBaseMedia = jsonObject.has("partnerBaseMedia") ? jsonObject.getString("partnerBaseMedia") : "";
            LogUtil.i(TAG, " baseMedia= ", baseMedia, " partnerMedia=", partnerBaseMedia);
            // A non-empty partnerBaseMedia wins over baseMedia; if its code is not one of the
            // three mapped, the license becomes null and the answer is false, with no fallback to
            // the app license.
            if (!TextUtils.isEmpty(partnerBaseMedia)) {
                return needChangeLicenseFromAppLicense(partner, baseMedia2AppLicense(partnerBaseMedia));
            }

            if (TextUtils.isEmpty(baseMedia)) {
                return needChangeLicenseFromAppLicense(partner, appLicense);
            }

            return needChangeLicenseFromAppLicense(partner, baseMedia2AppLicense(baseMedia));
        } catch (JSONException e) {
            LogUtil.i(TAG, " json exception ", e.getMessage());
        }

        // Reached only when the stored text is not valid JSON.
        return needChangeLicenseFromAppLicense(partner, appLicense);
    }

    /**
     * baseMedia: 1002 华数， 1007 优酷， 1011 腾讯
     */
    private String baseMedia2AppLicense(String baseMedia) {
        // Unknown or empty codes map to null, which the caller turns into false.
        if (TextUtils.isEmpty(baseMedia)) {
            return null;
        }

        switch (baseMedia) {
            case "1011":
                return "tencent";
            case "1002":
                return "wasu";
            case "1007":
                return "youku";
            default:
                return null;
        }
    }

    class BaseDeviceInfoTask extends VideoTask<Void, Void, String> {
        private BaseDeviceInfo out;
        private Context ctx;
        private BaseDeviceInfoTask(BaseDeviceInfo out, Context context) {
            super();
            this.out = out;
            this.ctx = context;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Reads mAppVersion when the task runs, so it uses the value from the latest update.
            String appVersion = out.mAppVersion;
            Map map = new HashMap();
            String deviceId = Device.getDeviceId(ctx);
            String appVersionCode = Tools.getAppVersionCode(ctx);
            String appVersionName = Tools.getAppVersionName(ctx);
            map.put("appVersion", appVersion);
            map.put("appVersionCode", appVersionCode);
            map.put("appVersionName", appVersionName);
            map.put("deviceId", deviceId);
            map.put("appPackageName", ctx.getPackageName());

            // The MD5 is taken over the same map that goes out as query parameters, so the map
            // must not change after this line or the header will not match the query.
            String sign = HiCloudKey.encyptMapMD5(map);

            LogUtil.i(TAG, "doInBackground: http result, params = ", map);

            String ret = null;
            try {
                HiResponse response = HttpManager.getHttpApi().get()
                        .url(URL_DEVICE_BASE_INFO)
                        .tag(TAG).addQueryParams(map)
                        .header("X-Sign-For", sign).execute();

                int code = response.getCode();
                HiResponse.Body body = response.getBody();
                // Any 2xx code with a body counts as success; an empty body leaves the earlier
                // stored value in place.
                if (code / 100 == 2 && body != null) {
                    ret = response.getBody().string();
                    LogUtil.i(TAG, "NoMac->doInBackground: http result code:", code, " ret:", ret);
                    if (!TextUtils.isEmpty(ret)) {
                        SharedPreferencesUtils.putString(ctx, SP_BASE_DEVICE_INFO, ret);
                    }
                } else {
                    LogUtil.e(TAG, "NoMac->doInBackground http error code:", code, " body:", body == null ? "null" : body.string());
                }
            } catch (Throwable e) {
                LogUtil.e(TAG, "doInBackground HttpException: ", e.getMessage());
            }

            return ret;
        }
    }
}
