/*
 * Static helpers the header uses to leave the launcher: opening the login or my-account pages
 * through router requests, opening network or general settings with layered fallbacks, and reading
 * the app key and secret from the platform app-info service. openNetSettingsNew is the settings
 * entry point. It first targets the TV settings package directly, or through a broadcast in
 * startActivityBySilo when isSocialNova() holds. On failure it falls back by device type to
 * startSettingsOthers, startNetCommonAfterV4, a quick-setting service or the network settings
 * action. getRpcNetInfo summarizes the active network into a NetworkInformation.
 */
package com.ju.homepage.launcher.header;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.ju.common.logic.module.systeminfo.entity.NetworkInformation;
import com.ju.device.ability.Configurations;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.launcher.contentview.datasource.MainPageConstants;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.router.JuUriRequest;

import java.util.List;

public class HeaderCommonUtils {
    public static final String TAG = HeaderCommonUtils.class.getSimpleName();

    // 跳转登录
    public static void login(Context context) {
        // The login extras carry the app credentials from getAppKey and getAppSecret, which fall
        // back to empty strings when the service or its data is missing.
        Bundle bundle = new Bundle();
        bundle.putString("AppKey", HeaderCommonUtils.getAppKey());
        bundle.putString("AppSecret", HeaderCommonUtils.getAppSecret());
        bundle.putBoolean("isShowHistory", true);
        bundle.putString("vod_licenceId", MainPageConstants.getLicenseCode(context));
        bundle.putBoolean("isDependThirdAccount", true);
        new JuUriRequest(context, "AccountUI", "/lrentrance")
                .putExtras(bundle).start();
    }

    // 跳转我的账户
    public static void gotoAccountActivity(Context context) {
        JuUriRequest request;
        Bundle bundle = new Bundle();
        // An empty bundle is attached, so the my-account route receives no extras.
        request = new JuUriRequest(context, "MemberUI", "/member/myAccount");
        request.putExtras(bundle).start();
    }

    /**
     * The connection flag and name come from the active network; with no active network the result
     * reports disconnected, type -1 and a null name.
     */
    public static NetworkInformation getRpcNetInfo(Context context){
        boolean isConnect = false;
        String net = null;
        int rssi = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null) {
                isConnect = netInfo.isConnected();
                net = netInfo.getExtraInfo();
            }
            // Any Throwable from here on is caught and logged, and the values gathered so far are
            // still returned.
            LogUtil.i(TAG, "****** getRpcNetInfo Param_Print\u2014\u2014\u2014\u2014>isConnect:", isConnect, "--- ExtraInfo ssid:", net, "---rssi:", "");
            // Strips one pair of surrounding double quotes, since Android can report Wi-Fi names
            // quoted; for example "\"Home\"" becomes Home, while a bare "\"\"" of length 2 is left
            // as is.
            if (net != null && net.length() > 2
                    && net.charAt(0) == '"' && net.charAt(net.length() - 1) == '"') {
                net = net.substring(1, net.length() - 1);
            }
            rssi = Integer.parseInt("");

        } catch (Throwable e) {
            LogUtil.e(TAG, e, "****** getRpcNetInfo Param_Print\u2014\u2014\u2014\u2014>", e.getMessage());
        }


        // The third argument is 1 when connected and -1 otherwise.
        return new NetworkInformation(null, isConnect,!isConnect?-1: 1,null, net, rssi);
    }

    public static String getAppKey() {
        // Falls back to an empty string when the platform service or its AppInfo is unavailable.
        IAppInfoService appInfoService = HomePageApiImp.getPlatService(IAppInfoService.class);
        if (appInfoService != null) {
            IAppInfoService.AppInfo appInfo = appInfoService.getAppInfo();
            if (appInfo != null) {
                return appInfo.appKey;
            }
        }
        return "";
    }

    public static String getAppSecret() {
        // Same lookup as getAppKey, returning the secret field instead.
        IAppInfoService appInfoService = HomePageApiImp.getPlatService(IAppInfoService.class);
        if (appInfoService != null) {
            IAppInfoService.AppInfo appInfo = appInfoService.getAppInfo();
            if (appInfo != null) {
                return appInfo.appSecret;
            }
        }
        return "";
    }

    // 开启网络设置
    public static void openNetSettingsNew(Context context, boolean isWireless) {
        Intent intent = new Intent();
        // Records the caller's choice for the fallback path, where true selects the quick-setting
        // service and false selects the NETWORK_SETTINGS activity.
        boolean startWiredMode = true;
        if (!isWireless) {
            //有线
            intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            //无线
            startWiredMode = false;
            intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
        }
        String packageName = "com.android.tv.settings";
        // Pinning the TV settings package means a device without it throws
        // ActivityNotFoundException, which sends control to the fallbacks below; NEW_TASK is
        // needed when the context is not an Activity.
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            // On these devices the intent is only handed to a broadcast, so a failed launch does
            // not reach this catch.
            if (isSocialNova()) {
                startActivityBySilo(context, intent);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "doJump: e=", e);
            // Fallbacks are chosen by device type first, and only the last branch looks at
            // startWiredMode.
            if (CheckTVType.isVidda3()) {
                startSettingsOthers(context);
            } else if (Configurations.isVidaa4BeforeOTA()) {
                startNetCommonAfterV4(context);
            } else {
                if (startWiredMode) {
                    // Reuses the intent, now with an explicit component in the same package, to
                    // start a service rather than an activity.
                    ComponentName componentName = new ComponentName(packageName, "com.zalmevik.systemsettings.newquicksetting.MainService");
                    intent.setComponent(componentName);
                    context.startService(intent);
                } else {
                    // Replaces the action on the same package-pinned intent; if no activity
                    // matches, a short toast tells the user no app was found.
                    intent.setAction("android.settings.NETWORK_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    LogUtil.i(TAG,"Simple_Widget_WIFI must start by android.settings.NETWORK_SETTINGS");
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e1) {
                        JuToast.showToast(context, "未发现应用", 3500);
                    }
                }
            }
        }

        LogUtil.i(TAG, "doJump: intent=", intent);
    }

    /**
     * Starts the generic wireless settings action with no package pinned, through the application
     * context; if nothing resolves it falls back to startSettingsOthers, and a
     * NullPointerException is only logged.
     */
    public static void startNetCommonAfterV4(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            context.getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            startSettingsOthers(context);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void startSettingsOthers(Context context) {
        // default start settings
        Intent intent = new Intent();
        // pageFlag becomes 1 only when neither the settings nor the Wi-Fi settings action
        // resolves; the catch then skips its retry because the settings action was the one that
        // just failed.
        int pageFlag = 0;
        try {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.setAction(Settings.ACTION_SETTINGS);
            PackageManager pm = context.getPackageManager();
            // Resolvability is checked before launching; for example, with no settings activity
            // but a Wi-Fi one, the Wi-Fi settings page is started.
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if ((infos == null || infos.size() <= 0)) {
                intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                infos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (infos == null || infos.size() <= 0) {
                    pageFlag = 1;
                    intent.setAction(Settings.ACTION_SETTINGS);
                }
            }
            // When both queries come back empty, the general settings action is started anyway,
            // and a throw lands in the catch.
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();

            // Retries the general settings action only when pageFlag is 0, so a throwing Wi-Fi
            // launch still gets a settings page.
            if (pageFlag == 0) {
                try {
                    intent.setAction(Settings.ACTION_SETTINGS);
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static boolean isSocialNova() {
        // True only when DeviceAbility reports the Social_1.0 device type.
        return DeviceAbility.INFO.isDeviceType("Social_1.0");
    }

    public static void startActivityBySilo(Context contxts, Intent intent) {
        // Wraps the real intent in a broadcast whose silo_name extra is the target package,
        // leaving the launch to whatever receiver handles this action; nothing here learns whether
        // the launch happened.
        Intent sendIntent = new Intent();
        sendIntent.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
        sendIntent.putExtra("silo_name", intent.getPackage());
        sendIntent.putExtra("app_switch_intent", intent);
        contxts.sendBroadcast(sendIntent);
    }

}
