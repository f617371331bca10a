/*
 * Adapts the proxy player library to the SDK2 lifecycle. Each lifecycle hook reports a numeric
 * head state through onNormalState or onErrorState, which pack an error code and message into a
 * parameter map. Initialisation configures the shared proxy instance with device details and a
 * JSON description of codec abilities before reporting state 4; any throwable there is reported as
 * an error instead. Login and logout only change state, and getSingParams builds the signing
 * parameters with placeholder fallbacks.
 */
package com.ju.video.vendor.hisense.url;

import android.content.Context;

import com.zalmevik.unifiedplayer.HproxyConfig;
import com.zalmevik.unifiedplayer.Utils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.sdk.SDK2;
import com.ju.video.stat.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class UrlSDK extends SDK2 {
    private static final String TAG = UrlSDK.class.getSimpleName();

    public UrlSDK(Context ctx) {
        super(ctx);
    }

    /**
     * A throwable from either proxy call skips the state-4 report and reports head state 2 with
     * error type -11 and code "-101"; the message carries the throwable's text.
     */
    @Override
    protected void _initialize(Context ctx) {
        LogUtil.d(TAG, "_initialize --");

        try {
            Utils.getmInstance().init(ctx, getHproxyConfig());
            Utils.getmInstance().setMediaPlayerAbility(getPlayAbilityString());
            onNormalState(4, null);
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "init fatal error, ", throwable.getMessage());
            onErrorState(2, -11, "-101", " init error " + throwable.getMessage());
        }
    }

    @Override
    protected void _login(Context ctx) {
        LogUtil.d(TAG, "_login --");
        onNormalState(6, null);
    }

    @Override
    protected void _logout(Context ctx) {
        LogUtil.d(TAG, "_logout --");
        onNormalState(4, null);
    }

    @Override
    protected void _destroy(Context ctx) {
        LogUtil.d(TAG, "_destroy --");
        onNormalState(2, null);
    }

    /**
     * Vendor params are copied first, so the fixed SdkErrorCode "0" overrides any value they
     * carry.
     */
    protected void onNormalState(int headState, HashMap<String, String> vendorParams) {
        LogUtil.i(TAG, "-- onNormalState headState = ", getStateString(headState));
        HashMap<String, String> params = new HashMap<String, String>();
        if (vendorParams != null && !vendorParams.isEmpty()) {
            params.putAll(vendorParams);
        }
        params.put("SdkErrorCode", "0");
        setNormalState(headState, params);
    }

    /**
     * Error code and message always go in under fixed keys.
     */
    protected void onErrorState(int headState, int errorType, String errorCode, String msg) {
        LogUtil.e(TAG, "-- onErrorState errType = ", getErrorTypeString(errorType), ", code = ", errorCode);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("SdkErrorCode", errorCode);
        params.put("SdkErrorMsg", msg);
        setErrorState(headState, errorType, params);
    }

    /**
     * Produces JSON such as {"version":"v1","H265":…,"H264":…}, where H264 takes getDef_4k_H264();
     * the HashMap gives no fixed key order.
     */
    protected String getPlayAbilityString() {
        HashMap<String, Object> playAbilityMap = new HashMap<>(3);
        playAbilityMap.put("version", "v1");
        playAbilityMap.put("H265", mAbility.getH265());
        playAbilityMap.put("H264", mAbility.getDef_4k_H264());
        JSONObject abilityJson = new JSONObject(playAbilityMap);
        return abilityJson.toString();
    }

    /**
     * Neither init nor login declares any parameters it reads.
     */
    @Override
    public String[] usedInitParams() {
        return new String[0];
    }

    @Override
    public String[] usedLoginParams() {
        return new String[0];
    }

    /**
     * Every config field comes from the stat Tools helpers.
     */
    protected HproxyConfig getHproxyConfig() {
        HproxyConfig config = new HproxyConfig();
        config.setAppVersion(Tools.getAppVersionCode());
        config.setDeviceId(Tools.getDeviceId());
        config.setDeviceType(Tools.getDeviceMessage());
        config.setFeatureCode(Tools.getFeatureCode());
        config.setDevVersion(Tools.getDeviceVersion());
        return config;

    }

    /**
     * Takes the app key from init param SignAppKey and the token from login param UserToken. A
     * fixed placeholder string replaces any null value, so every entry in the map is non-null; the
     * last four entries are constants. The method is final, so subclasses cannot change it.
     */
    @Override
    protected final HashMap<String, String> getSingParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        String app_version = Tools.getAppVersion();
        String device_id = Tools.getDeviceId();
        String device_version = Tools.getDeviceVersion();
        String hashkey = initParams.get("SignAppKey");
        String user_mark = loginParams.get("UserToken");

        if (hashkey == null) {
            //默认URL应用ID
            hashkey = "YOUR_APP_CODE";
        }

        if (user_mark == null) {
            user_mark = "mToken";
        }

        if (app_version == null) {
            app_version = "app_version";
        }

        if (device_id == null) {
            device_id = "device_id";
        }

        if (device_version == null) {
            device_version = "device_version";
        }

        params.put("app_code", hashkey);
        params.put("token", user_mark);
        params.put("app_version", app_version);
        params.put("device_id", device_id);
        params.put("device_version", device_version);
        params.put("app_type", "0");
        params.put("user_mark", "1");
        params.put("api_version", "1");
        params.put("language_tag", "0");

        return params;
    }

    @Override
    public String getLicense() {
        return "URL";
    }

    @Override
    public boolean supportDestroy() {
        return true;
    }
}
