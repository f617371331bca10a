/*
 * Turns the native crash switch in a scene-parameter response into a NativeCrashConfigure and
 * hands it to the NativeCrashHandler singleton. The switch fields arrive as strings, so lenient
 * helpers convert them and fall back to false or 0 instead of failing. When the response, its
 * pageParamsFV or the switch is null, nothing is updated.
 */
package com.ju.middleware.imp.scene;

import com.ju.lib.exception.nativecrash.NativeCrashConfigure;
import com.ju.lib.exception.nativecrash.NativeCrashHandler;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

public class NativeCrashConfigureAgent {
    private static final String TAG = "NativeCrashHelperAgent";

    public static void saveNativeCrashSwitch(KidsParamsResponse response) {
        if (response != null && response.pageParamsFV != null
                && response.pageParamsFV.nativeCrashSwitch != null) {
            LogUtil.i(TAG, response.pageParamsFV.nativeCrashSwitch.toString());
            KidsParamsResponse.PageParamsFV.NativeCrashSwitch nativeCrashSwitch =
                response.pageParamsFV.nativeCrashSwitch;
            NativeCrashConfigure configure = new NativeCrashConfigure();
            configure.enable = getBoolean(nativeCrashSwitch.enable);
            configure.dumpAllThreads = getBoolean(nativeCrashSwitch.dumpAllThreads);
            configure.dumpAllThreadsCountMax = getInt(nativeCrashSwitch.dumpAllThreadsCountMax);
            // The whitelist is the only field passed through without conversion.
            configure.dumpAllThreadsWhiteList = nativeCrashSwitch.dumpAllThreadsWhiteList;
            configure.dumpMap = getBoolean(nativeCrashSwitch.dumpMap);
            configure.dumpNetworkInfo = getBoolean(nativeCrashSwitch.dumpNetworkInfo);
            configure.logcatMainLines = getInt(nativeCrashSwitch.logcatMainLines);
            configure.dumpFds = getBoolean(nativeCrashSwitch.dumpFds);
            configure.delayReportTime = getInt(nativeCrashSwitch.delayReportTime);
            configure.repeatLimitTime = getInt(nativeCrashSwitch.repeatLimitTime);
            NativeCrashHandler.getInstance().updateConfigure(configure);
        }
    }

    private static boolean getBoolean(String value) {
        // Only the exact lowercase string "true" gives true; "TRUE", "1" and "yes" all give false.
        if (value == null || value.equals("") || value.equals("null")) {
            return false;
        }
        return value.equals("true");
    }

    private static int getInt(String value) {
        if (value == null || value.equals("")) {
            return 0;
        }

        try {
            // Values such as "12abc", or numbers beyond int range, throw NumberFormatException and
            // fall back to 0, as do null and empty strings.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
