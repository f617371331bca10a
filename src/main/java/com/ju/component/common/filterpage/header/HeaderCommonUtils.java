/*
 * Static helpers that header components call to leave the current screen: opening a membership
 * page from a JSON jump parameter, opening system network or settings screens, and opening the
 * account page. The settings path tries a device-specific intent first and falls back step by
 * step, from openNetSettings to startNetCommonAfterV4 to startSettingsOthers, so another screen
 * can still open when an action does not resolve. Most failures are caught and only printed, so
 * callers get no error back.
 */
package com.ju.component.common.filterpage.header;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.BuildConfigRepository;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.uilib.widget.ToastHelper;

import java.util.List;

public class HeaderCommonUtils {
    public static final String TAG = HeaderCommonUtils.class.getSimpleName();

    public static final int ASSISTANT_HIGH_VERSION = 500000000;
    public static final String PACKAGE_NAME_AIVIRTUALASSISTANT = "com.zalmevik.tv.aivirtualassistant";

    /**
     * Returns true for a null activity as well as one that is finishing or destroyed, so callers
     * need no separate null check.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed() || activity.isFinishing();
    }

    /**
     * Runs only when isYuanXian is true. It loads the target activity class by name at run time
     * and passes it extras built from the JSON parameter. A missing class ends in the catch block,
     * which only prints the stack trace, so nothing opens and no toast appears.
     */
    private static void startVipPageYuanxian(Context context, String h5GotoParam) {

        try {
            LogUtil.i(HeaderCommonUtils.TAG, "h5GotoParam--", h5GotoParam);
            if (!TextUtils.isEmpty(h5GotoParam) && JsonUtil1.isGoodJson(h5GotoParam)) {
                Intent intent = new Intent(context, Class.forName("com.ju.cinema.thirdjump.ThirdPartnerActivity", true, HeaderCommonUtils.class.getClassLoader()));
                intent.putExtras(StartAppUtil.startAppIntent(context, h5GotoParam));
                context.startActivity(intent);
            } else {
                ToastHelper.makeText(context,
                        context.getResources().getString(R.string.nocontent), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The YuanXian check comes first and returns early, so the device-type choice below applies
     * only to other builds. An empty or malformed parameter shows the no-content toast instead.
     */
    public static void startVipPage(Context context, HeaderComponentView headerComponentView, String h5GotoParam) {

        if (BuildConfigRepository.getInstance(context).isYuanXian()) {
            startVipPageYuanxian(context, h5GotoParam);
            return;
        }

        try {
            LogUtil.i(HeaderCommonUtils.TAG, "h5GotoParam--", h5GotoParam);
            if (!TextUtils.isEmpty(h5GotoParam) && JsonUtil1.isGoodJson(h5GotoParam)) {


                    // Devices reporting AfterVidaa4 get the three-argument startApp overload with
                    // false; all others use the two-argument form.
                    if (DeviceAbility.INFO.isDeviceType("AfterVidaa4")) {
                        StartAppUtil.startApp(context, h5GotoParam, false);
                    } else {
                        StartAppUtil.startApp(context, h5GotoParam);
                    }

            } else {
                ToastHelper.makeText(context,
                        context.getResources().getString(R.string.nocontent), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the settings intent by device type, checked in this order. Only the Vidaa6 branch
     * reads isNetSetting: true opens the network screen, false the wireless screen. Unmatched
     * device types go to startNetCommonAfterV4.
     */
    public static void openNetSettings(Context context, boolean isNetSetting) {
        if (DeviceAbility.INFO.isDeviceType("Social_1.0")) {
            Intent intent = new Intent();
            intent.setAction("android.settings.WIRELESS_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(32768);
            intent.setPackage("com.android.tv.settings");
            SocialJump.getInstance().startActivity(context, intent);
        } else if (DeviceAbility.INFO.isDeviceType("Vidaa3")) {
            startSettingsOthers(context);
        } else if (DeviceAbility.INFO.isDeviceType("Vidaa4BeforeOTA")) {
            startNetCommonAfterV4(context);
        } else if (DeviceAbility.INFO.isDeviceType("Vidaa6")) {

            Intent intent = new Intent();
            if (isNetSetting) {
                intent.setAction("android.settings.NETWORK_SETTINGS");
            } else {
                intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(32768);

            // If the Vidaa6 intent fails to start for any reason, the generic network settings
            // path is tried.
            try {
                context.getApplicationContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                startNetCommonAfterV4(context);
            }
        } else {
            startNetCommonAfterV4(context);
        }
    }


    /**
     * Starts the network settings action from the application context, which Android allows only
     * with FLAG_ACTIVITY_NEW_TASK. An unresolvable action falls through to startSettingsOthers. A
     * NullPointerException is only printed, and other exceptions reach the caller.
     */
    public static void startNetCommonAfterV4(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.NETWORK_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(32768);
        try {
            Context mContext = context.getApplicationContext();
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            startSettingsOthers(context);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the first action with a default-category match: general settings, then Wi-Fi
     * settings. If neither resolves, it still tries general settings and sets runFlag, so the
     * catch block does not repeat that same attempt. Otherwise a failed start gets one more try
     * with general settings.
     */
    public static void startSettingsOthers(Context context) {
        Intent i = new Intent();

        boolean runFlag = false;
        try {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

            i.setAction("android.settings.SETTINGS");
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> list = pm.queryIntentActivities(i,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null && list.size() > 0) {
            }

            else {
                i.setAction("android.settings.WIFI_SETTINGS");
                list = pm.queryIntentActivities(i,
                        PackageManager.MATCH_DEFAULT_ONLY);
                if (list == null || list.size() <= 0) {
                    i.setAction("android.settings.SETTINGS");
                    runFlag = true;
                }

            }

            context.startActivity(i);

        } catch (Exception e1) {
            e1.printStackTrace();

            if (!runFlag) {
                try {
                    i.setAction("android.settings.SETTINGS");
                    context.startActivity(i);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the account page through AccountManager with a null second argument.
     */
    public static void login(Context context) {
        AccountManager.getInstance().startHisenseAccountPage(context, null);
    }

}
