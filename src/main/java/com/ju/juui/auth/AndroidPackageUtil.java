/*
 * Static helpers that launch another installed app by package name, look up package info, and open
 * the signal screen through the HisenseAbility component fetched from HisenseRepository.
 */
package com.ju.juui.auth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ju.component.hisenseablility.api.IHisenseAbilityApi;
import com.ju.component.hisenseablility.api.IHisenseSignalApi;
import com.ju.lib.utils.log.LogUtil;

public class AndroidPackageUtil {
    private static final String TAG = "AndroidPackageUtil";

    /**
     * 启动指定包名的应用
     *
     * @param context
     * @param packageName
     */
    public static void startThirdPackage(Context context, String packageName, String url) {
        LogUtil.i(TAG, packageName);
        // getLaunchIntentForPackage gives null when the package is not installed or has no
        // launcher activity, and the method then returns without starting anything.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        PackageInfo info = null;
        // Any lookup failure, including a package that is not installed, is swallowed and yields
        // null, so callers must check for null.
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return info;
    }

    public static void startSignalView(Context context) {
        if (context == null) {
            return;
        }
        // Each link in this chain may be null when the component or its signal API is unavailable,
        // and in that case nothing is shown.
        IHisenseAbilityApi hisenseAbilityApi = HisenseRepository.getHisenseAbilityApi();
        if (hisenseAbilityApi != null) {
            IHisenseSignalApi hisenseSignalApi = hisenseAbilityApi.getHisenseSignalApi();
            if (hisenseSignalApi != null) {
                hisenseSignalApi.showSignal();
            }
        }
    }
}
