/*
 * Sets up the JHX audio SDK. On initialization it builds query parameters for the media service
 * from app, device, license, login and user data, and registers them with MediaQueryUtils. It then
 * reports state 4. Login only reports state 6. Both reports pass the same encryptParams map.
 */
package com.ju.video.vendor.hisense.jhxaudio;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.sdk.SDKManager;
import com.ju.video.stat.Tools;
import com.ju.video.util.MediaQueryUtils;
import com.ju.video.vendor.hisense.url.UrlSDK;

import java.util.HashMap;

public class JhxAudioSDK extends UrlSDK {
    private static final String TAG = JhxAudioSDK.class.getSimpleName();
    /**
     * Passed by reference to both onNormalState calls, so the two states share one map instance.
     */
    private final HashMap<String, String> encryptParams = new HashMap<>();

    public JhxAudioSDK(Context context) {
        super(context);
    }

    @Override
    public String[] usedLoginParams() {
        // UserToken is the only login parameter requested, and getMediaParams reads it back from
        // loginParams.
        return new String[]{"UserToken"};
    }

    @Override
    protected void _initialize(Context context) {
        LogUtil.d(TAG, "_initialize --");
        // The parameters are captured at this point, and _login does not rebuild or register them
        // again.
        MediaQueryUtils.setQueryParam(getMediaParams());
        onNormalState(4, encryptParams);
    }

    @Override
    protected void _login(Context context) {
        LogUtil.d(TAG, "_login --");
        onNormalState(6, encryptParams);
    }

    @Override
    protected final HashMap<String, String> getMediaParams() {
        HashMap<String, String> params = new HashMap<>();

        String versionCode = Tools.getAppVersionCode();
        String deviceId = Tools.getDeviceId();
        String license = com.ju.video.util.Tools.getLicense();

        String token = loginParams.get("UserToken");
        // getUserInfo must return at least two entries, because index 0 becomes subscriberId and
        // index 1 becomes customerId.
        String[] userinfo = SDKManager.getUserInfo();
        String customerId = userinfo[1];
        String subscriberId = userinfo[0];
        params.put("typeCode", "19009");
        params.put("typeName", "vod");
        // Empty values are replaced. Text fields fall back to their own key name, so an empty
        // token sends accessToken=accessToken, while the two user ids fall back to 0.
        params.put("accessToken", TextUtils.isEmpty(token) ? "accessToken" : token);
        params.put("appVersion", TextUtils.isEmpty(versionCode) ? "appVersion" : versionCode);
        params.put("deviceId", TextUtils.isEmpty(deviceId) ? "deviceId" : deviceId);
        params.put("license", TextUtils.isEmpty(license) ? "license" : license);
        params.put("customerId", TextUtils.isEmpty(customerId) ? "0" : customerId);
        params.put("subscriberId", TextUtils.isEmpty(subscriberId) ? "0" : subscriberId);
        return params;
    }

    @Override
    public String getLicense() {
        return "JHX_AUDIO";
    }
}
