/*
 * Request parameter helpers: the device id comes from HttpCommonParam, and isSignalIntent checks
 * whether a launch intent came from a signal source switch.
 */
package com.ju.homepage.util;

import android.content.Context;
import android.content.Intent;

import com.ju.syscommon.utils.HttpCommonParam;

public class ParamUtil {

    private static final String TAG = "ParamUtil";

    /*** 登陆相关 用于access_token**/
    public static final String ACCESSTOKEN = "accessToken";


    public static String getDeviceId(Context context) {
        return HttpCommonParam.getDeviceId(context);
    }

    /**
     * 是否是信号源切换（传屏或语音）的跳转
     */
    public static boolean isSignalIntent(Intent intent) {
        // True only when switch_by_livetv is set together with switch_by_trans or switch_by_voice;
        // a missing extra counts as false. Livetv and voice give true, while trans alone gives
        // false.
        if (intent == null) {
            return false;
        } else {
            boolean isSignalIntent = false;
            boolean isFromSignalPage = intent.getBooleanExtra("switch_by_livetv", false);
            boolean isSwitchByTrans = intent.getBooleanExtra("switch_by_trans", false);
            boolean isSwitchByVoice = intent.getBooleanExtra("switch_by_voice", false);

            if (isFromSignalPage && (isSwitchByTrans || isSwitchByVoice)) {
                isSignalIntent = true;
            }

            return isSignalIntent;
        }
    }


}
