/*
 * Opens system and companion pages (settings, network settings, message center, calendar and a
 * fixed binding page), picking the target by device type from DeviceAbility.INFO and, for network
 * settings, by app channel. Launches described by a DataLocalAppInfo go through the IStartAppExt
 * stored by init; the rest start Intents directly. Network settings fall back step by step: a
 * package-limited Intent, then the same action for any handler, then the generic network action in
 * startNetCommonAfterV4, which falls back to startSettingsOthers. That last method checks which
 * settings action resolves through PackageManager before starting one. init must run before
 * methods that use mImp.
 */
package com.ju.middleware.helper.jump.out;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.data.online.entity.DataLocalAppInfo;
import com.ju.middleware.helper.jump.IStartAppExt;
import com.ju.middleware.helper.jump.social.SocialJump;

import java.util.List;

public class JumpSystemPage {
    public static final String PACKAGE_NAME_AIVIRTUALASSISTANT = "com.zalmevik.tv.aivirtualassistant";
    private static final String KEY_LESHI_CHANNEL = "f016";
    /**
     * Static, so the launcher stored by init is shared by every caller of the singleton.
     */
    private static IStartAppExt mImp;
    private static final String TAG = "JumpSystemPage";
    private static volatile JumpSystemPage sInstance;

    private JumpSystemPage() {

    }

    public static JumpSystemPage getInstance() {
        if (sInstance == null) {
            synchronized (JumpSystemPage.class) {
                if (sInstance == null) {
                    sInstance = new JumpSystemPage();
                }
            }
        }
        return sInstance;
    }

    public void init(IStartAppExt iStartAppExt) {
        // Once a non-null launcher is stored, later calls are ignored; a null argument is logged
        // but still stored, so a later call can still set it.
        if (null != mImp) {
            return;
        }

        if (null == iStartAppExt) {
            LogUtil.e(TAG, "init(), imp is null");
        }

        mImp = iStartAppExt;
    }

    public void goWeChatTvPage(Context context) {

        DataLocalAppInfo info = new DataLocalAppInfo();
        info.setPackageName("com.android.wechathci");
        info.setClassName("com.android.wechathci.QrBindingTencent");
        // Hands the fixed package and class to the launcher stored by init.
        mImp.safetyStartApplication(context, info);
    }

    public void openSettings(Context context) {
        // Device types other than the one checked here get the settings activity started through
        // mImp; the checked type gets startSettingsOthers.
        if (!DeviceAbility.INFO.isDeviceType("Vidaa3")) {
            startSettingsVidda4(context);
            return;
        }
        startSettingsOthers(context);
    }

    /**
     * 打开系统网络设置
     */
    public void openNetSettings(Context context, boolean networkSetting) {
        // For that channel a broadcast is sent in place of starting any activity.
        if (isLeShiChannel()) {
            Intent intentVideo = new Intent("com.letv.action.network");
            context.sendBroadcast(intentVideo);
        } else {
            if (DeviceAbility.INFO.isDeviceType("Social_1.0")) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
                // NEW_TASK is added because the activity may be started from a non-Activity
                // context, and CLEAR_TASK clears any task the settings activity already has.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setPackage("com.android.tv.settings");
                SocialJump.getInstance().startActivity(context, intent);
            } else if (DeviceAbility.INFO.isDeviceType("Vidaa3")) {
                startSettingsOthers(context);
            } else if (DeviceAbility.INFO
                        .isDeviceType(
                            "Vidaa4BeforeOTA")) {
                startNetCommonAfterV4(context);
            } else if (DeviceAbility.INFO.isDeviceType("Vidaa6") ) {
                Intent intent = new Intent();
                intent.setPackage("com.android.tv.settings");
                // networkSetting picks the general network page over the wireless page.
                intent.setAction(
                    (networkSetting) ? "android.settings.NETWORK_SETTINGS"
                                                        : Settings.ACTION_WIRELESS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    context.getApplicationContext().startActivity(intent);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    // The retry drops the package limit so any app handling the action can open
                    // it.
                    intent = new Intent();
                    intent.setAction(
                        (networkSetting) ? "android.settings.NETWORK_SETTINGS"
                                                            : Settings.ACTION_WIRELESS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    try {
                        context.getApplicationContext().startActivity(intent);
                    } catch (Exception e1) {
                        LogUtil.e(TAG, e1);
                        startNetCommonAfterV4(context);
                    }
                }
            } else {
                startNetCommonAfterV4(context);
            }
        }
    }

    /**
     * True only when the app info service and its info exist, the app name is NewTv and the
     * third-party channel equals KEY_LESHI_CHANNEL; TextUtils.equals gives false for a null
     * channel.
     */
    private boolean isLeShiChannel() {
        IAppInfoService service = HostComponentContextHolder.get().getService(IAppInfoService.class);
        if (service != null) {
            IAppInfoService.AppInfo info = service.getAppInfo();
            if (info != null) {
                LogUtil.d(TAG, "getAppName is ", info.appName);
                if (info.appName == IAppInfoService.AppInfo.AppName.NewTv) {
                    String thirdPartyChannel = info.thirdPartyChannel;
                    if (info != null) {
                        LogUtil.i(TAG, "isLeShiChannel", thirdPartyChannel);
                        return TextUtils.equals(thirdPartyChannel, KEY_LESHI_CHANNEL);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only ActivityNotFoundException leads on to startSettingsOthers; any other exception is
     * logged and nothing opens.
     */
    public void startNetCommonAfterV4(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.NETWORK_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            context.getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, e);
            startSettingsOthers(context);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    public void startSettingsVidda4(Context context) {
        DataLocalAppInfo info = new DataLocalAppInfo();
        info.setPackageName("com.android.tv.settings");
        info.setClassName("com.zalmevik.systemsettings.MainActivity");
        if (null != mImp) {
            mImp.safetyStartApplication(context, info);
        } else {
            LogUtil.e(TAG, "startSettingsVidda4(), mImp is null");
        }
    }

    /**
     * Uses the given context rather than the application context, with NEW_TASK set so a
     * non-Activity context can also start it.
     */
    public void startSettingsOthers(Context context) {
        Intent intent = new Intent();
        boolean isOther = false;
        try {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.setAction("android.settings.SETTINGS");

            // 先按照系统设置查一下，查不到再按照Wifi查
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> list =
                pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // If nothing handles the general settings action, the Wi-Fi settings action is tried;
            // if that also has no handler, isOther marks that the general action was already
            // judged unresolvable.
            if (list == null || list.size() <= 0) {
                intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (list == null || list.size() <= 0) {
                    isOther = true;
                    intent.setAction("android.settings.SETTINGS");
                }
            }
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
            // A retry with the general settings action happens only when it was not the action
            // that just failed, for example after a failed Wi-Fi start; otherwise the same failure
            // would only repeat.
            if (!isOther) {
                try {
                    intent.setAction("android.settings.SETTINGS");
                    context.startActivity(intent);
                } catch (Exception e2) {
                    LogUtil.e(TAG, e2);
                }
            }
        }
    }

    public void openMessageApp(Context context) {
        // On the two listed device types the notification activity is started through SocialJump,
        // and only ActivityNotFoundException is caught; other types send a panel broadcast with a
        // fixed mask value.
        if (DeviceAbility.INFO.isDeviceType("Vidaa6") || DeviceAbility.INFO.isDeviceType("Social_1.0")) {
            try {
                //打开消息列表
                Intent intent = new Intent();
                intent.setClassName(
                    PACKAGE_NAME_AIVIRTUALASSISTANT,
                    "com.zalmevik.tv.ui.notification.NotificationCenterActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.setPackage(PACKAGE_NAME_AIVIRTUALASSISTANT);
                SocialJump.getInstance().startActivity(context, intent);
            } catch (ActivityNotFoundException e) {
                LogUtil.e(TAG, e);
            }

        } else {
            Intent intent = new Intent("com.fenmevik.tv.policy.PANEL_EVENT");
            intent.putExtra("panel_id_mask",
                            16384);
            context.sendBroadcast(intent);
        }
    }




    /**
     * Returns true when the calendar package is installed and the start has been handed to mImp;
     * it does not report whether the activity actually opened.
     */
    public boolean openCalendar(Context context) {
        boolean isOpen = false;
        boolean jdIsExists = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.fenmevik.calendar",
                    0);

            jdIsExists = packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, e);
        }

        if (jdIsExists) {
            DataLocalAppInfo info = new DataLocalAppInfo();
            info.setPackageName("com.fenmevik.calendar");
            info.setClassName("com.fenmevik.calendar.app.CalendarActivity");
            mImp.safetyStartApplication(context, info);
            isOpen = true;

        }
        return isOpen;
    }
}
