/*
 * Static helpers for jump handling. They parse a jump string, a JSON object whose startupUrl value
 * is itself a JSON array of key/value objects, into a ThirdPartnerEntry or a target package name,
 * and classify the calling package as voice, widget or external. They also read screen orientation
 * and login state from host services, open the launcher in a way that depends on orientation, and
 * test the device feature code. Parse failures are caught and turned into null instead of being
 * thrown.
 */
package com.ju.mdadapter.jump.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ju.component.ComponentRepository;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.base.BaseComponent;
import com.ju.device.ability.Configurations;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.ScreenRotationEvent;
import com.ju.middleware.helper.LaunchIntent;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.router.JuUriRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tools {
    private static final String TAG = "Tools";

    private static final String JSON_KEY_STARTUP_URL = "startupUrl";
    private static final String JSON_KEY_SUPER_APP_PARAM = "superAppParam";

    private static final String JSON_KEY_VAL = "value";
    private static final String JSON_KEY_KEY = "key";
    private static final String JSON_KEY_PACKAGE_NAME = "packageName";


    // 特征码长度
    private static final int FEATURE_CODE_LEN = 24;
    // 前11个字节
    private static final String U9E_FRONT = "86100300000";
    // 后9个字节
    private static final String U9E_BACK = "000002703";
    /**
     * Support codes. ProcessorJumpTab returns YES, and JumpSupport returns PENDING for a jump
     * string it has no entry for.
     */
    public static final int JUMP_SUPPORT_YES = 1;
    public static final int JUMP_SUPPORT_NOT = 0;
    public static final int JUMP_SUPPORT_PENDING = 2;

    public static boolean isComponentExist(String componentName) {
        // True when the component repository holds extra info registered under the name.
        return ComponentRepository.getExtraInfo(componentName) != null;
    }

    public static ThirdPartnerEntry parse(String jumpStr) {

        if (TextUtils.isEmpty(jumpStr)) {
            return null;
        }

        // This is a two-level lookup: startupUrl from the outer object, then the value of the
        // array item whose key is superAppParam. That value is itself JSON parsed into the entry,
        // and a missing level leaves superAppParam null.
        String superAppParam = parseSuperAppParam(parseStartupUrl(jumpStr));
        ThirdPartnerEntry parse = JsonUtil.parse(superAppParam, ThirdPartnerEntry.class);

        return parse;
    }

    public static String parseTargetPkgName(String jumpStr) {
        if (TextUtils.isEmpty(jumpStr)) {
            LogUtil.e(TAG, "parseTargetPkgName: jumpString=", jumpStr);
            return null;
        }

        String startupUrl = parseStartupUrl(jumpStr);
        try {
            // Unlike parse, this reads the packageName item straight from the startupUrl array.
            // For example, [{"key":"packageName","value":"a.b"}] yields a.b, and any parse error
            // is logged and gives null.
            JSONArray superAppParam = new JSONArray(startupUrl);
            int length = superAppParam.length();
            for (int i = 0; i < length; i++) {
                JSONObject paramObj = superAppParam.getJSONObject(i);
                if (paramObj == null) {
                    continue;
                }
                if (JSON_KEY_PACKAGE_NAME.equals(paramObj.optString(JSON_KEY_KEY))) {
                    return paramObj.optString(JSON_KEY_VAL);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "parseTargetPkgName: jumpString=", jumpStr);
        }
        return null;
    }

    public static boolean isPortrait(){
        // The orientation comes from the last sticky ScreenRotationEvent. If none has been posted
        // yet, the screen is treated as landscape.
        ScreenRotationEvent stickEvent = HostComponentContextHolder.get().getService(IEventDistributionService.class)
                .getStickEvent(ScreenRotationEvent.class);
        if (stickEvent != null) {
            return stickEvent.isPortrait();
        }
        return false;
    }

    public static boolean isLogin() {
        // Stays false unless the Account component exists, exposes an implementation and reports a
        // login.
        Boolean ret = null;
        BaseComponent accountComponent = ComponentRepository.getComponent("Account");
        IAccountApi mInstance;
        if (accountComponent == null) {
            LogUtil.e(TAG, "init() accountComponent is NULL");
            mInstance = null;
        } else {
            mInstance = (IAccountApi)accountComponent.getImp();
        }
        if (mInstance != null) {
            ret = mInstance.isHiLogined();
        }
        return ret == null ? false : ret;
    }

    private static String parseStartupUrl(String jumpStr) {
        try {
            // optString gives an empty string for a missing key, so only malformed JSON returns
            // null here.
            return new JSONObject(jumpStr).optString(JSON_KEY_STARTUP_URL);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String parseSuperAppParam(String startupUrl) {
        // An empty startupUrl gets past this check, but it then fails JSONArray parsing and also
        // ends as null.
        if (startupUrl == null) {
            return null;
        }
        try {
            JSONArray startupUrlJA = new JSONArray(startupUrl);
            int length = startupUrlJA.length();
            for (int i = 0; i < length; i++) {
                // An element that is not an object throws JSONException, which ends the search
                // with null even if a later element would match.
                JSONObject propObj = startupUrlJA.getJSONObject(i);
                if (propObj == null) {
                    continue;
                }
                if (JSON_KEY_SUPER_APP_PARAM.equals(propObj.optString(JSON_KEY_KEY))) {
                    return propObj.optString(JSON_KEY_VAL);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    public static boolean isFromVoice(String packageName) {
        return "com.keylab.speech.core.vidaa".equals(packageName) || "insidedirect".equals(packageName);
    }

    public static boolean isFromWidgetPro(String packageName) {
        // Compares against the widget package currently reported by WidgetProHelper.
        return WidgetProHelper.getCurWidgetProPkgName().equals(packageName);
    }

    /**
     * Null and "com.fenmevik.tv.vod" are not external, and every other package is.
     */
    public static boolean isFromExternal(String packageName) {
        return packageName != null && !"com.fenmevik.tv.vod".equals(packageName);
    }

    public static void gotoLauncher(Context context, ThirdPartnerEntry entry) {
        // In portrait the main-page intent is started through the silo-switching start. In
        // landscape the router opens /launcher on the HomePage host.
        if (isPortrait()) {
            try {
                Intent siloSwitchingLauncherIntent = LaunchIntent.getInstance().getMainPageIntent();
                if (entry != null) {
                    // In both branches the entry travels serialized as JSON under the voiceData
                    // extra.
                    siloSwitchingLauncherIntent.putExtra("voiceData", JsonUtil.serialize(entry));
                }
                Configurations.siloSwitchingLauncherStart(context,siloSwitchingLauncherIntent);
            } catch (Exception e) {
                // Failures in the portrait path are only logged, and no landscape route is tried
                // instead.
                LogUtil.e(TAG, "gotoLauncher, isPortrait error", e);
            }
        } else {
            JuUriRequest request = new JuUriRequest(context, "HomePage", "/launcher");
            if (DeviceAbility.INFO.isDeviceType("Vidaa6")) {
                request.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (entry != null) {
                request.putExtra("voiceData", JsonUtil.serialize(entry));
            }
            request.start();
        }
    }

    public static boolean isFaceUnlockSupported() {
        String featureCode = DeviceAbility.INFO.getFeatureCode();
        boolean isU9E = false;

        // A 24-character code matches when characters 0 to 10 equal U9E_FRONT and characters 15 to
        // 23 equal U9E_BACK. Any other length or an empty code leaves isU9E false.
        if (!TextUtils.isEmpty(featureCode) && featureCode.length() == FEATURE_CODE_LEN) {
            String front = featureCode.substring(0, U9E_FRONT.length());
            String end = featureCode.substring(FEATURE_CODE_LEN - U9E_BACK.length(), FEATURE_CODE_LEN);
            isU9E = U9E_FRONT.equals(front) && U9E_BACK.equals(end);
        }

        boolean isSocial = DeviceAbility.INFO.isDeviceType("Social_any");
        // 不适配U9e 且 适配Social，支持人脸解锁
        boolean supported = !isU9E && isSocial;
        LogUtil.i(TAG, "isFaceUnlockSupported = ", supported, ",isU9E = ", isU9E, ", isSocial = ", isSocial);
        return supported;
    }
}
