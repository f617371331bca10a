/*
 * Turns a JSON launch description into an Android Intent, then starts an activity, sends a
 * broadcast, starts a service, or hands the intent to a platform silo-switch broadcast. Which of
 * these happens depends on device type and on which packages are installed. The string overloads
 * of startApp all reach the seven-argument startApp. That method passes top-level types 1 to 3 to
 * the StartupInfo overload and builds type 4 itself from a key/value array; both routes end in
 * launchInSilo or a direct startActivity. startAppIntent repeats the type 4 building but returns
 * the intent, and the backSilo methods send return-to-silo broadcasts. The only shared state is
 * lastToast, which showToast uses so that at most one of its toasts is pending.
 */
package com.zalmevik.hitv.hicloud.util;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.zalmevik.hitv.hicloud.bean.account.StartupInfo;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so callers use the class without creating an instance; lastToast is its
 * only mutable state.
 */
public class StartAppUtil {

    /**
     * Log tag shared by the Log and SDKUtil calls in this class.
     */
    static String TAG = "StartAppUtil";
    static String dataErrorMsg = "数据异常";
    /**
     * Toast text used by backSilo(Context, String) when the device matches none of the checked
     * types.
     */
    static String returnErrorMsg = "返回异常";
    /**
     * Toast text for the launch failure paths: an empty param, an unknown type, an unparsable
     * startup URL for type 2, a null StartupInfo or intent, or an exception from startActivity.
     */
    static String appJumpFailMsg = "暂时无法跳转应用";
    /**
     * Last toast shown by showToast; it is static so the next call can cancel it, which keeps
     * repeated failures from queueing several toasts.
     */
    static Toast lastToast;

    /**
     * Defaults to a silo launch, the same as startApp(context, param, true).
     */
    public static void startApp(Context context, String param) {
        startApp(context, param, true);
    }

    /**
     * Fills the remaining flags with defaults: newTask true, install lookup on (so isInstall is
     * ignored), and rotateDirection "H", which changes nothing because only "V" is acted on.
     */
    public static void startApp(Context context, String param, boolean isStartSilo){
        startApp(context, param, isStartSilo,true,true,false,"H");
    }

    /**
     * Same defaults, but the caller supplies rotateDirection; it only matters on the non-silo
     * SuperApp path, where "V" can divert the launch through launchInSilo.
     */
    public static void startApp(Context context, String param, boolean isStartSilo,String rotateDirection){
        startApp(context, param, isStartSilo,true,true,false,rotateDirection);
    }

    /**
     * Always a silo launch with newTask; passing isNeedCheckAppInstall false skips the
     * PackageManager lookup, and isInstall is then taken as the answer.
     */
    public static void startApp(Context context, String param, boolean isNeedCheckAppInstall,boolean isInstall){
        startApp(context, param, true,true,isNeedCheckAppInstall,isInstall,"H");
    }

    /**
     * param is a JSON object whose startupType picks the route. Types 1, 2 and 3 are copied into a
     * StartupInfo and handled by the StartupInfo overload. Type 4 carries, in startupUrl, a JSON
     * array of {key, type, value} entries that are assembled into an intent here. Any other value,
     * including unparsable JSON, ends in the failure toast. newTask only takes effect when that
     * array is non-empty.
     */
    public static void startApp(Context context, String param, boolean isStartSilo, boolean newTask, boolean isNeedCheckAppInstall,boolean isInstall, String rotateDirection) {

        Log.d(TAG, "param=" + param + "|| isStartSilo=" + isStartSilo + "|| newTask=" + newTask + "|| needCheckAppInstall=" + isNeedCheckAppInstall + "|| isInstall=" + isInstall);
        // A null or empty param fails at once instead of reaching JSON parsing.
        if (TextUtils.isEmpty(param)) {
            showToast(context, appJumpFailMsg);
            return;
        }

        // A parse failure is only logged: jsonObject stays null, startupType stays 0, and control
        // reaches the final else, which shows the failure toast.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int startupType = 0;
        String startupUrl = null;
        String packageName = null;
        // optString returns "" rather than null for missing keys, so packageName and startupUrl
        // are non-null whenever the object parsed.
        if (jsonObject != null) {
            startupType = jsonObject.optInt("startupType");
            startupUrl = jsonObject.optString("startupUrl");
            packageName = jsonObject.optString("packageName");
        }

        // jsonObject is non-null here, because a non-zero startupType can only come from a parsed
        // object; the bundle flag is read from the key "setBundleFlag".
        if (startupType == 1 || startupType == 2 || startupType == 3) {
            StartupInfo startupInfo = new StartupInfo();
            startupInfo.setStartupType(startupType);
            startupInfo.setStartupCommand(jsonObject.optString("startupCommand"));
            startupInfo.setBundleFlag(jsonObject.optBoolean("setBundleFlag"));
            startupInfo.setStartupUrl(jsonObject.optString("startupUrl"));
            startupInfo.setPackageName(jsonObject.optString("packageName"));
            startApp(context, startupInfo, isNeedCheckAppInstall, isInstall);

        } else if (startupType == 4) {
            // These two extras are set before the array is read. They survive cases 1, 2 and 4,
            // but are lost in case 3 and in the empty-array branch whenever the intent is replaced
            // by the package's launch intent. video_jump_param carries the whole original param.
            Intent intent = new Intent();
            intent.putExtra("thirdPackageName", context.getPackageName());

            intent.putExtra("video_jump_param", param);
            Bundle bundle = null;
            JSONArray jsonArray = null;
            // A malformed array is only logged; jsonArray stays null and the empty-array branch
            // below is taken.
            if (!TextUtils.isEmpty(startupUrl)) {
                try {
                    jsonArray = new JSONArray(startupUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSONObject tempJson = null;

            String packageVersion = null;
            if (jsonArray != null && jsonArray.length() > 0) {
                if (newTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                String key = null;
                String jsonType = null;
                String className = null;
                bundle = new Bundle();
                // Reset so that the outer value 4 is not reused: if the array has no "startupType"
                // entry, the switch below matches no case and the bundle is never attached.
                startupType = 0;
                // Entries are applied in array order, so order matters. A "className" entry uses
                // whatever packageName has been seen so far, which is the top-level one if the
                // "packageName" entry comes later. A later "action" or "uri" overwrites an earlier
                // one. Entries that are not objects are logged and skipped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    tempJson = null;
                    try {
                        tempJson = jsonArray.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (tempJson != null) {
                        key = tempJson.optString("key");
                        // The type is also copied into the intent as an int extra, which
                        // launchInSilo later reads to mark broadcast launches.
                        if (key.equals("startupType")) {
                            startupType = tempJson.optInt("value");
                            intent.putExtra("startupType", startupType);
                        } else if (key.equals("packageName")) {
                            packageName = tempJson.optString("value");
                        } else if (key.equals("action")) {
                            intent.setAction(tempJson.optString("value"));
                        } else if (key.equals("className")) {
                            // className is kept separately so that the version gate below can
                            // leave an explicit detail activity target alone.
                            intent.setClassName(packageName, tempJson.optString("value"));
                            className = tempJson.optString("value");
                        } else if (key.equals("intentType")) {
                            intent.setType(tempJson.optString("value"));
                        } else if (key.equals("category")) {
                            intent.addCategory(tempJson.optString("value"));
                        } else if (key.equals("intentFlags")) {
                            // Flag values are ORed into the existing flags, so several
                            // "intentFlags" entries accumulate.
                            intent.addFlags(tempJson.optInt("value"));
                        } else if (key.equals("uri")) {
                            intent.setData(Uri.parse(tempJson.optString("value")));
                        } else {
                            // Any other key becomes a bundle extra typed by the entry's "type"
                            // field, and an unknown or missing type drops the entry. Example:
                            // {"key":"downType","type":"int","value":1} puts int 1 under downType,
                            // which the fallback code below reads to choose the loading activity.
                            jsonType = tempJson.optString("type");
                            if (jsonType.equals("String")) {
                                bundle.putString(key, tempJson.optString("value"));
                            } else if (jsonType.equals("int")) {
                                bundle.putInt(key, tempJson.optInt("value"));
                            } else if (jsonType.equals("long")) {
                                bundle.putLong(key, tempJson.optLong("value"));
                            } else if (jsonType.equals("boolean")) {
                                bundle.putBoolean(key, tempJson.optBoolean("value"));
                            } else if (jsonType.equals("double")) {
                                bundle.putDouble(key, tempJson.optDouble("value"));
                            }
                        }

                    }
                }

                // The device counts as the SuperApp variant when the ro.product.linktv property is
                // "1.0" or "1.2". Otherwise the package_version meta-data of the fixed package
                // queried below decides, and packageVersion stays null if that package is absent
                // or has no meta-data.
                boolean isLinkTv = "1.0".equals(DeviceConfig.getProp("ro.product.linktv")) || "1.2".equals(DeviceConfig.getProp("ro.product.linktv"));
                if (isLinkTv) {
                    packageVersion = "SuperApp";
                } else {
                    ApplicationInfo applicationInfo = null;
                    try {
                        applicationInfo = context.getPackageManager().getApplicationInfo("com.fenmevik.tv.vod", PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        packageVersion = applicationInfo.metaData.getString("package_version");
                    }
                }
                // On the SuperApp variant the seven listed packages are routed to
                // ThirdPartnerActivity in the fixed package with data cleared. startupType is
                // forced to 1, so the bundle is attached as extras and the activity route is used.
                if ("SuperApp".equals(packageVersion) || "SuperApp_v4".equals(packageVersion)) {
                    if (packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping") || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca") || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter") ||
                            packageName.equalsIgnoreCase("com.zalmevik.store.tv") || packageName.equalsIgnoreCase("com.fenmevik.tv.vod") || packageName.equalsIgnoreCase("com.ju.music") || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account")) {
                        intent.setClassName("com.fenmevik.tv.vod", "com.ju.old.library.ui.thirdpartner.ThirdPartnerActivity");
                        intent.setData(null);
                        startupType = 1;
                    }
                } else if ("com.fenmevik.tv.vod".equals(packageName)) {
                    String versionName = getPackageVersion(context, packageName);
                    if (!TextUtils.isEmpty(versionName)) {
                        String[] temp = versionName.split("\\.");
                        if (temp != null && temp.length > 0) {
                            try {
                                if (Integer.parseInt(temp[0]) >= 2017) {
                                    if (!"com.fenmevik.tv.vod.detail.ContentDetailActivity".equals(className)) {
                                        intent.setClassName(packageName, packageName + ".ThirdPartnerEntryActivity");
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }
                // Case 4 always ends the method here, and case 2 does except on linktv. Case 1,
                // case 3, a linktv broadcast, or a type with no case goes on to the launch step
                // below.
                switch (startupType) {
                    case 1:
                        intent.putExtras(bundle);

                        break;
                    case 2:
                        // Broadcasts are sent directly and the method returns; on the linktv
                        // variant the intent instead continues to the launch step as an activity.
                        intent.putExtras(bundle);
                        if (!isLinkTv) {
                            context.sendBroadcast(intent);
                            return;
                        }

                        break;
                    case 3:
                        // The assembled intent is replaced by the package's launch intent when one
                        // exists, which discards the bundle, flags and extras built so far. If
                        // none exists, the assembled intent is kept.
                        if (!TextUtils.isEmpty(packageName)) {
                            Intent tempIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                            if (tempIntent != null) {
                                intent = tempIntent;
                            }
                            // On isVidda3OTA devices the six listed packages get the startupType
                            // extra, 3 here, on their launch intent.
                            if (CheckTVType.isVidda3OTA() && tempIntent != null) {
                                if (packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping") || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca") || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter") ||
                                        packageName.equalsIgnoreCase("com.zalmevik.store.tv") || packageName.equalsIgnoreCase("com.fenmevik.tv.vod") || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account")) {
                                    intent.putExtra("startupType", startupType);
                                }
                            }
                        }

                        break;
                    case 4:
                        // Service starts skip the install check and the silo logic.
                        intent.putExtras(bundle);
                        context.startService(intent);
                        return;

                }
            } else {
                // With no usable array, the top-level packageName decides. packageVersion stays
                // null here, so the non-SuperApp paths below apply.
                if (!TextUtils.isEmpty(packageName)) {
                    Intent tempIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (tempIntent != null) {
                        intent = tempIntent;
                    }
                    if (CheckTVType.isVidda3OTA() && tempIntent != null) {
                        if (packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping") || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca") || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter") ||
                                packageName.equalsIgnoreCase("com.zalmevik.store.tv") || packageName.equalsIgnoreCase("com.fenmevik.tv.vod") || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account")) {
                            // Same marker as in case 3, but with the value 0.
                            intent.putExtra("startupType", 0);
                        }
                    }
                }
            }

            // With isStartSilo, launchInSilo does all install checking and delivery; otherwise
            // this method decides the fallback and calls startActivity itself.
            if (isStartSilo) {
                launchInSilo(context, intent, packageName, packageVersion, isNeedCheckAppInstall, isInstall);
            } else {
                // packageVersion can be non-null only on the array path, so an empty array always
                // takes the else branch.
                if ("SuperApp".equals(packageVersion) || "SuperApp_v4".equals(packageVersion)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping") || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca") || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter") ||
                            packageName.equalsIgnoreCase("com.zalmevik.store.tv") || packageName.equalsIgnoreCase("com.fenmevik.tv.vod") || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account")) {
                    } else {
                        // checkPackageInfo either looks the package up or, when
                        // isNeedCheckAppInstall is false, simply returns isInstall.
                        if (checkPackageInfo(context, packageName, isNeedCheckAppInstall, isInstall)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // A vertical rotation request (rotateDirection compared
                            // case-insensitively) on a device whose ro.his.rotation_support is "1"
                            // is sent through launchInSilo even on the non-silo path.
                            if ("V".equalsIgnoreCase(rotateDirection) && "1".equals(DeviceConfig.getProp("ro.his.rotation_support"))) {
                                launchInSilo(context, intent, packageName, packageVersion, isNeedCheckAppInstall, isInstall);
                                return;
                            }
                        } else {
                            // downType comes from the intent's extras, so it is present only if a
                            // bundle carrying it was attached: in case 1, or in case 2 on linktv.
                            int downType = intent.getIntExtra("downType", 0);
                            if (downType == 1) {
                                intent.setClassName("com.fenmevik.tv.vod", "com.zalmevik.base.activity.AppLoadingActivity");
                            } else {
                                intent.setClassName("com.fenmevik.tv.vod", "com.ju.old.library.ui.thirdpartner.ThirdPartnerActivity");
                            }
                            // The missing package's name travels as an extra because the component
                            // now points at a different package.
                            intent.putExtra("packageName", packageName);
                            intent.setData(null);
                        }
                    }
                } else {
                    // Outside the SuperApp variant, a missing target is replaced by a fresh VIEW
                    // intent on the market details URI with auto-download, which drops everything
                    // built earlier.
                    if (!checkPackageInfo(context, packageName, isNeedCheckAppInstall, isInstall)) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setData(Uri.parse("himarket://details?id=" + packageName + "&isAutoDownload=1"));
                    }
                }
                // Any launch exception, such as no matching activity, becomes the failure toast
                // instead of propagating.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    showToast(context, appJumpFailMsg);
                }

            }
        } else {
            // Reached for an unparsable param and for any top-level startupType other than 1 to 4.
            showToast(context, appJumpFailMsg);
        }
    }

    /**
     * Cancels the previous toast before showing the new one, so rapid failures replace each other
     * instead of queueing. The application context keeps the toast from holding an activity, and
     * it is shown at the top, offset 30 pixels down.
     */
    public static void showToast(Context context, String message) {
        if (lastToast != null) {
            lastToast.cancel();
            lastToast = null;
        }
        lastToast = Toast.makeText(context.getApplicationContext(), message,
                Toast.LENGTH_SHORT);
        lastToast.setGravity(Gravity.TOP, 0, 30);
        lastToast.show();
    }


    /**
     * Builds the launch intent without starting it, with isStartSilo true and isInstall false.
     */
    public static Intent startAppIntent(Context context, String param) {
        return startAppIntent(context, param, true, false);
    }

    /**
     * Mirrors the type 4 path of startApp but returns the intent for the caller to start. It
     * returns null for an empty or unparsable param, for top-level types outside 1 to 4, and for
     * types 1 to 3, for which no intent is built here. isStartSilo is passed to checkPackageInfo
     * as its isNeedCheckAppInstall argument, so false makes isInstall the install answer.
     */
    public static Intent startAppIntent(Context context, String param, boolean isStartSilo, boolean isInstall) {
        SDKUtil.logIfLoggable(TAG, "param=" + param);
        if (TextUtils.isEmpty(param)) {
            return null;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(param);
        } catch (JSONException e) {
            // Unlike startApp, a parse failure returns null at once, so jsonObject is non-null
            // below.
            e.printStackTrace();
            return null;
        }
        int startupType = jsonObject.optInt("startupType");
        String startupUrl = jsonObject.optString("startupUrl");
        String packageName = jsonObject.optString("packageName");
        if (startupType == 1 || startupType == 2 || startupType == 3) {
            StartupInfo startupInfo = new StartupInfo();
            startupInfo.setStartupType(startupType);
            startupInfo.setStartupCommand(jsonObject.optString("startupCommand"));
            startupInfo.setStartupUrl(jsonObject.optString("startupUrl"));
            startupInfo.setBundleFlag(jsonObject.optBoolean("setBundleFlag"));
            startupInfo.setPackageName(jsonObject.optString("packageName"));
        } else if (startupType == 4) {
            Intent intent = new Intent();
            intent.putExtra("thirdPackageName", context.getPackageName());
            Bundle bundle = null;
            JSONArray jsonArray = null;
            if (!TextUtils.isEmpty(startupUrl)) {
                try {
                    jsonArray = new JSONArray(startupUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSONObject tempJson = null;
            String packageVersion = null;
            if (jsonArray != null && jsonArray.length() > 0) {
                // NEW_TASK is added whenever the array is non-empty; this method has no newTask
                // switch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String key = null;
                String jsonType = null;
                String className = null;
                bundle = new Bundle();
                for (int i = 0; i < jsonArray.length(); i++) {
                    tempJson = null;
                    try {
                        tempJson = jsonArray.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (tempJson != null) {
                        key = tempJson.optString("key");
                        // Unlike startApp, the type is not copied into the intent as an extra.
                        if (key.equals("startupType")) {
                            startupType = tempJson.optInt("value");
                        } else if (key.equals("packageName")) {
                            packageName = tempJson.optString("value");
                        } else if (key.equals("action")) {
                            intent.setAction(tempJson.optString("value"));
                        } else if (key.equals("className")) {
                            intent.setClassName(packageName, tempJson.optString("value"));
                            className = tempJson.optString("value");
                        } else if (key.equals("intentType")) {
                            intent.setType(tempJson.optString("value"));
                        } else if (key.equals("category")) {
                            intent.addCategory(tempJson.optString("value"));
                        } else if (key.equals("intentFlags")) {
                            intent.addFlags(tempJson.optInt("value"));
                        } else if (key.equals("uri")) {
                            intent.setData(Uri.parse(tempJson.optString("value")));
                        } else {
                            jsonType = tempJson.optString("type");
                            if (jsonType.equals("String")) {
                                bundle.putString(key, tempJson.optString("value"));
                            } else if (jsonType.equals("int")) {
                                bundle.putInt(key, tempJson.optInt("value"));
                            } else if (jsonType.equals("long")) {
                                bundle.putLong(key, tempJson.optLong("value"));
                            } else if (jsonType.equals("boolean")) {
                                bundle.putBoolean(key, tempJson.optBoolean("value"));
                            } else if (jsonType.equals("double")) {
                                bundle.putDouble(key, tempJson.optDouble("value"));
                            }
                        }

                    }
                }
                // Here any non-empty ro.product.linktv value selects the SuperApp variant, whereas
                // startApp accepts only "1.0" or "1.2".
                String broadcast = DeviceConfig.getProp("ro.product.linktv");
                if (!TextUtils.isEmpty(broadcast)) {
                    packageVersion = "SuperApp";
                } else {
                    ApplicationInfo applicationInfo = null;
                    try {
                        applicationInfo = context.getPackageManager().getApplicationInfo("com.fenmevik.tv.vod", PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        packageVersion = applicationInfo.metaData.getString("package_version");
                    }
                }
                if ("SuperApp".equals(packageVersion) || "SuperApp_v4".equals(packageVersion)) {
                    if (packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping") || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca") || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter") ||
                            packageName.equalsIgnoreCase("com.zalmevik.store.tv") || packageName.equalsIgnoreCase("com.fenmevik.tv.vod") || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account")) {
                        intent.setClassName("com.fenmevik.tv.vod", "com.ju.old.library.ui.thirdpartner.ThirdPartnerActivity");
                        intent.setData(null);
                        startupType = 1;
                    }
                } else if ("com.fenmevik.tv.vod".equals(packageName)) {
                    String versionName = getPackageVersion(context, packageName);
                    if (!TextUtils.isEmpty(versionName)) {
                        String[] temp = versionName.split("\\.");
                        if (temp != null && temp.length > 0) {
                            try {
                                if (Integer.parseInt(temp[0]) >= 2017) {
                                    if (!"com.fenmevik.tv.vod.detail.ContentDetailActivity".equals(className)) {
                                        intent.setClassName(packageName, packageName + ".ThirdPartnerEntryActivity");
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }
                // Case 2 still sends the broadcast as a side effect and then returns the intent as
                // well. A type of 4, or one with no case, leaves the bundle unattached.
                switch (startupType) {
                    case 1:
                        intent.putExtras(bundle);
                        break;
                    case 2:
                        intent.putExtras(bundle);
                        context.sendBroadcast(intent);
                        break;
                    case 3:
                        // Same replacement by the launch intent as in startApp, which drops the
                        // assembled extras when a launch intent exists.
                        if (!TextUtils.isEmpty(packageName)) {
                            Intent tempIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                            if (tempIntent != null) {
                                intent = tempIntent;
                            }
                            if (CheckTVType.isVidda3OTA() && tempIntent != null) {
                                if (packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping") || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca") || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter") ||
                                        packageName.equalsIgnoreCase("com.zalmevik.store.tv") || packageName.equalsIgnoreCase("com.fenmevik.tv.vod") || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account")) {
                                    intent.putExtra("startupType", startupType);
                                }
                            }
                        }
                        break;
                }
            } else {
                if (!TextUtils.isEmpty(packageName)) {
                    Intent tempIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (tempIntent != null) {
                        intent = tempIntent;
                    }
                    if (CheckTVType.isVidda3OTA() && tempIntent != null) {
                        if (packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping") || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca") || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter") ||
                                packageName.equalsIgnoreCase("com.zalmevik.store.tv") || packageName.equalsIgnoreCase("com.fenmevik.tv.vod") || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account")) {
                            intent.putExtra("startupType", 0);
                        }
                    }
                }
            }

            // The fallback choice matches startApp's non-silo path, except that the SuperApp
            // fallback always uses ThirdPartnerActivity without reading downType, and there is no
            // rotation handling.
            if ("SuperApp".equals(packageVersion) || "SuperApp_v4".equals(packageVersion)) {
                if (packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping") || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca") || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter") ||
                        packageName.equalsIgnoreCase("com.zalmevik.store.tv") || packageName.equalsIgnoreCase("com.fenmevik.tv.vod") || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account")) {
                } else {
                    if (checkPackageInfo(context, packageName, isStartSilo, isInstall)) {

                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("packageName", "com.fenmevik.tv.vod");
                        intent.setClassName("com.fenmevik.tv.vod", "com.ju.old.library.ui.thirdpartner.ThirdPartnerActivity");
                        intent.putExtra("packageName", packageName);
                        intent.setData(null);
                    }
                }
            } else {
                // On other variants a missing package becomes the market VIEW intent with NEW_TASK
                // and CLEAR_TOP.
                if (!checkPackageInfo(context, packageName, isStartSilo, isInstall)) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setData(Uri.parse("himarket://details?id=" + packageName + "&isAutoDownload=1"));
                }
            }
            // The intent is returned even when case 2 has already broadcast it.
            return intent;
        } else {
            Log.e(TAG, "param=" + param);
            return null;
        }
        // Reached only for top-level types 1 to 3.
        return null;

    }

    /**
     * Handles types 1 to 3 from a StartupInfo. Type 1 starts a component or the package's launch
     * intent. Type 2 broadcasts the startup command as an action, with the startup URL's JSON as
     * extras. Type 3 views the startup URL with the command as action. Types 1 and 3 go through
     * launchInSilo with a null packageVersion, so only the non-SuperApp install check applies
     * there; any other type does nothing.
     */
    public static void startApp(Context context, StartupInfo startupInfo, boolean isNeedCheckAppInstall, boolean isInstall) {
        if (startupInfo != null) {
            Intent intent = new Intent();
            int startupType;
            String challenge = null;
            JSONObject object = null;
            // The startup URL is parsed as JSON for every type, but only type 2 needs the result.
            // A failure aborts type 2 with the toast and is ignored for types 1 and 3.
            try {
                object = new JSONObject(startupInfo.getStartupUrl());
            } catch (Exception e) {
                e.printStackTrace();
                if (startupInfo.getStartupType() == 2) {
                    showToast(context, appJumpFailMsg);
                    return;
                }
            }
            startupType = startupInfo.getStartupType();
            switch (startupType) {
                case 1:
                    try {
                        // With a startupCommand, the component is packageName plus that class;
                        // without one, the package's launch intent is used. That intent is null if
                        // the package has none, and launchInSilo then shows the failure toast.
                        if (!TextUtils.isEmpty(startupInfo.getPackageName())) {
                            if (!TextUtils.isEmpty(startupInfo.getStartupCommand())) {
                                intent.setComponent(new ComponentName(startupInfo.getPackageName(), startupInfo.getStartupCommand()));
                            } else {
                                intent = context.getPackageManager().getLaunchIntentForPackage(startupInfo.getPackageName());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    launchInSilo(context, intent, startupInfo.getPackageName(), null, isNeedCheckAppInstall, isInstall);
                    break;
                case 2:
                    Intent intent1 = new Intent();
                    try {
                        intent1.setAction(startupInfo.getStartupCommand());
                        // With the bundle flag every value is put as a String. Without it, each
                        // value is typed: "42" becomes int 42, "TRUE" or "false" become booleans
                        // (case is ignored), and anything else, such as "4.5" or a number too
                        // large for int, stays a String.
                        if (startupInfo.isBundleFlag()) {
                            Bundle bundle = new Bundle();
                            Iterator<String> keys = object.keys();
                            while (keys != null && keys.hasNext()) {
                                String key = keys.next();
                                bundle.putString(key, object.getString(key));
                            }
                            intent1.putExtras(bundle);
                        } else {
                            Iterator<String> keys = object.keys();
                            while (keys != null && keys.hasNext()) {
                                String key = keys.next();
                                challenge = object.getString(key);
                                try {
                                    intent1.putExtra(key, Integer.parseInt(challenge));
                                } catch (Exception e) {
                                    if ("true".equalsIgnoreCase(challenge) || "false".equalsIgnoreCase(challenge)) {
                                        intent1.putExtra(key, Boolean.parseBoolean(challenge));
                                    } else {
                                        intent1.putExtra(key, challenge);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    context.sendBroadcast(intent1);
                    break;
                case 3:
                    intent.setAction(startupInfo.getStartupCommand());
                    // An empty startup URL leaves the data unset, so the intent carries only the
                    // action.
                    if (!TextUtils.isEmpty(startupInfo.getStartupUrl())) {
                        intent.setData(Uri.parse(startupInfo.getStartupUrl()));
                    }
                    launchInSilo(context, intent, startupInfo.getPackageName(), null, isNeedCheckAppInstall, isInstall);
                    break;
            }
        } else {
            showToast(context, appJumpFailMsg);
        }
    }

    /**
     * Decides which package (silo) the launch belongs to and rewrites the intent when the target
     * is missing. It then delivers the intent as the device type needs: a silo-switch broadcast
     * with or without a PendingIntent, or a direct startActivity. silo starts as the store
     * package, and the market fallback keeps that value.
     */
    private static void launchInSilo(Context context, Intent intent, String packageName, String packageVersion, boolean isNeedCheckAppInstall, boolean isInstall) {
        if (intent != null) {
            String silo = "com.zalmevik.store.tv";
            // On the SuperApp variant the six listed packages belong to the fixed package's silo,
            // and other installed packages are their own silo. Missing packages are shown through
            // the loading activity or ThirdPartnerActivity in the fixed package, with startupType
            // removed so that the later broadcast check does not see it.
            if ("SuperApp".equals(packageVersion) || "SuperApp_v4".equals(packageVersion)) {
                if (packageName.equalsIgnoreCase("com.zalmevik.hitv.shopping") || packageName.equalsIgnoreCase("com.zalmevik.hicloud.edca") || packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter") ||
                        packageName.equalsIgnoreCase("com.zalmevik.store.tv") || packageName.equalsIgnoreCase("com.fenmevik.tv.vod") || packageName.equalsIgnoreCase("com.zalmevik.hitv.hicloud.account")) {
                    silo = "com.fenmevik.tv.vod";
                } else {
                    if (checkPackageInfo(context, packageName, isNeedCheckAppInstall, isInstall)) {
                        silo = packageName;
                    } else {
                        int downType = intent.getIntExtra("downType", 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        if (downType == 1) {
                            intent.setClassName("com.fenmevik.tv.vod", "com.zalmevik.base.activity.AppLoadingActivity");
                        } else {
                            intent.setClassName("com.fenmevik.tv.vod", "com.ju.old.library.ui.thirdpartner.ThirdPartnerActivity");
                        }
                        intent.putExtra("packageName", packageName);
                        intent.setData(null);
                        intent.removeExtra("startupType");
                        silo = "com.fenmevik.tv.vod";
                    }

                }
            } else {
                // On other variants a missing package is replaced by the market VIEW intent, and
                // silo stays at its initial value.
                if (checkPackageInfo(context, packageName, isNeedCheckAppInstall, isInstall)) {
                    silo = packageName;
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setData(Uri.parse("himarket://details?id=" + packageName + "&isAutoDownload=1"));
                }

            }
            // CLEAR_TOP is added unless the calling package is the widget package that
            // isPackageOnTop is also asked about.
            if (!"com.zalmevik.widget.pro".equals(context.getPackageName())) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            String silo_name;
            // On these device types the silo package is mapped to a silo name. The fixed package
            // gives OnDemand. gamecenter gives AppCenter on isVidda1 or isVidda2 and GameCenter
            // otherwise. edca and shopping give Education or Shopping on isVidda3OTA, or OnDemand
            // when isVidda3OTAToVidda6 holds. Everything else, including an empty silo, gives
            // AppCenter.
            if (CheckTVType.isVidda1() || CheckTVType.isVidda2() || CheckTVType.isVidda3() || CheckTVType.isVidda35()) {
                Log.d(TAG, "tv is vidaa 123");
                Log.d(TAG, "packageName is " + silo);
                if (silo != null && !TextUtils.isEmpty(silo)) {
                    if (silo.equalsIgnoreCase("com.fenmevik.tv.vod")) {
                        silo_name = new String("OnDemand");
                    } else if (silo.equalsIgnoreCase("com.zalmevik.tv.gamecenter")) {
                        if (CheckTVType.isVidda1() || CheckTVType.isVidda2()) {
                            silo_name = new String("AppCenter");
                        } else {
                            silo_name = new String("GameCenter");
                        }
                    } else if (silo.equalsIgnoreCase("com.zalmevik.hicloud.edca")) {
                        if (CheckTVType.isVidda3OTA()) {
                            if(CheckTVType.isVidda3OTAToVidda6()){
                                silo_name=new String("OnDemand");
                            }else{
                                silo_name = new String("Education");
                            }
                        } else {
                            silo_name = new String("AppCenter");
                        }
                    } else if (silo.equalsIgnoreCase("com.zalmevik.hitv.shopping")) {
                        if (CheckTVType.isVidda3OTA()) {
                            if(CheckTVType.isVidda3OTAToVidda6()){
                                silo_name=new String("OnDemand");
                            }else{
                                silo_name = new String("Shopping");
                            }
                        } else {
                            silo_name = new String("AppCenter");
                        }
                    } else {
                        silo_name = new String("AppCenter");
                    }
                } else {
                    silo_name = new String("AppCenter");
                }

                // When running inside the gamecenter package on isVidda3 or isVidda35, the name
                // from the hosted_apps content provider overrides the mapping. Only the first
                // matching row is used; no row, or a failing query, keeps the mapped name.
                if ((CheckTVType.isVidda3() || CheckTVType.isVidda35()) && "com.zalmevik.tv.gamecenter".equals(context.getPackageName())) {
                    if (!TextUtils.isEmpty(silo)) {
                        //从hostedapps查询包名对应的silo
                        try {
                            ContentResolver cr = context.getContentResolver();
                            Uri uri = Uri.parse("content://com.fenmevik.tv.provider.hostedapps/hosted_apps");
                            String[] column = {"silo"};
                            String selection = "package=?";
                            String[] selectionArgs = {silo};
                            Cursor cursor = null;
                            cursor = cr.query(uri, column, selection, selectionArgs, null);
                            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                                silo_name = cursor.getString(cursor.getColumnIndex("silo"));
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                // With a non-empty string startupType extra, only the silo name is broadcast and
                // the intent itself is not sent. Otherwise the intent travels as a PendingIntent
                // under three extra keys.
                if (!TextUtils.isEmpty(intent.getStringExtra("startupType"))) {
                    Log.d(TAG, "silo is " + silo_name);
                    Intent intent1 = new Intent();
                    intent1.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
                    intent1.putExtra("fenmevik_silo_name", silo_name);
                    intent1.putExtra("silo_name", silo_name);
                    context.sendBroadcast(intent1);
                } else {
                    Log.d(TAG, "silo is " + silo_name);
                    Intent intent1 = new Intent();
                    intent1.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FLAG_IMMUTABLE stops the receiver from changing the intent. With request
                    // code 0 and FLAG_UPDATE_CURRENT, a later call with an equal intent reuses the
                    // same PendingIntent carrying the newest extras. NEW_TASK is added first
                    // because the activity will be started from outside an activity.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    intent1.putExtra("fenmevik_silo_name", silo_name);
                    intent1.putExtra("silo_name", silo_name);
                    intent1.putExtra("com.fenmevik.tv.ui.internal.SiloConstants.PendingIntent", pendingIntent);
                    intent1.putExtra("com.fenmevik.tv.ui.internal.KeyCodeIntentHandler.PendingIntent", pendingIntent);
                    intent1.putExtra("com.fenmevik.tv.common.SiloConstants.PendingIntent", pendingIntent);
                    context.sendBroadcast(intent1);
                }

            } else if(CheckTVType.afterVidda4()){
                // isVidda6 devices receive the raw intent as app_switch_intent instead of a
                // PendingIntent, together with hints read from its extras.
                if(CheckTVType.isVidda6()){
                    Log.d(TAG, "tv is isVidda6 or isDoublehome");
                    Intent intent1 = new Intent();
                    intent1.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
                    //widget在前台时使用com.ju.secondscreen.jump.voice切换，其他时候使用SILO_SWITCH_EVENT
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && "com.fenmevik.tv.vod".equals(silo) && isPackageOnTop(context, "com.zalmevik.widget.pro")) {
                        intent1.setAction("com.ju.secondscreen.jump.voice");
                    }
                    intent1.putExtra("silo_name", silo);
                    intent1.putExtra("app_switch_intent", intent);
                    // The int startupType extra that startApp copies from array entries is read
                    // here. A value of 2 marks a broadcast; the missing-package fallback above
                    // removes the extra, so that case is never marked.
                    int type=intent.getIntExtra("startupType",0);
                    if(type==2){
                        Log.d(TAG, "is broadcast");
                        intent1.putExtra("action_type","action_type_broadcast");
                    }
                    //设置切换方向
                    String superAppParam=intent.getStringExtra("superAppParam");
                    String thirdPackageName=intent.getStringExtra("thirdPackageName");
                    if(!TextUtils.isEmpty(superAppParam)){
                        try {
                            JSONObject paramObject = new JSONObject(superAppParam);
                            String vertical = paramObject.optString("vertical");
                            if("1".equals(vertical)){
                                intent1.putExtra("rotateDirection","V");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if(thirdPackageName!=null){
                        intent1.putExtra("thirdPackageName",thirdPackageName);
                    }
                    context.sendBroadcast(intent1);
                }else {
                    // Other afterVidda4 devices get the silo package plus a PendingIntent under a
                    // single key.
                    Log.d(TAG, "tv is afterVidda4");
                    Intent intent1 = new Intent();
                    intent1.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
                    intent1.putExtra("silo_name", silo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    intent1.putExtra("com.fenmevik.tv.common.SiloConstants.PendingIntent", pendingIntent);
                    context.sendBroadcast(intent1);
                }

            } else {
                // Devices that match none of the silo checks start the intent directly.
                Log.d(TAG, "tv is vision");
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    showToast(context, appJumpFailMsg);
                }
            }
        } else {
            showToast(context, appJumpFailMsg);
        }
    }

    /**
     * Returns isInstall unchanged when isNeedCheckAppInstall is false, so callers can skip the
     * PackageManager lookup. Otherwise it returns true only if getPackageInfo finds the package,
     * and a null or empty name counts as not installed.
     */
    public static boolean checkPackageInfo(Context context, String packageName, boolean isNeedCheckAppInstall, boolean isInstall) {
        if (!isNeedCheckAppInstall) {
            return isInstall;
        }

        if (packageName == null || "".equals(packageName))
            return false;
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Returns the installed versionName, or "" for a null or empty name or an unknown package.
     * versionName itself may be null, which callers treat like "" through TextUtils.isEmpty.
     * GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept.
     */
    public static String getPackageVersion(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return "";
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        return "";
    }

    /**
     * Sends the return event only on isVidda3OTA and does nothing on other devices. isPx530OTA
     * devices send a fixed OnDemand name under a different extra key instead of the caller's
     * package name.
     */
    public static void backSilo(Context context) {
        Log.d(TAG, "backSilo:");
        if(CheckTVType.isVidda3OTA()){
            if(!CheckTVType.isPx530OTA()) {
                Log.d(TAG, "isVidda3OTA:"+context.getPackageName());
                Intent intent = new Intent("com.fenmevik.tv.policy.SILO_EVENT");
                intent.putExtra("silo_prog_key", 88);
                intent.putExtra("silo_back_app_name", context.getPackageName());
                context.sendBroadcast(intent);
            }else {
                Log.d(TAG, "isPx530OTA:"+context.getPackageName());
                Intent intent = new Intent("com.fenmevik.tv.policy.SILO_EVENT");
                intent.putExtra("silo_prog_key", 88);
                intent.putExtra("fenmevik_previous_silo_back_app_name", "OnDemand");

                context.sendBroadcast(intent);
            }
        }


    }

    /**
     * Broadcasts a switch to the given silo package. The name mapping matches launchInSilo, except
     * that edca and shopping always map to Education or Shopping on isVidda3OTA, with no
     * isVidda3OTAToVidda6 case. afterVidda4 devices get the package name unchanged, and any other
     * device gets the return-error toast.
     */
    public static void backSilo(Context context, String silo) {

        String silo_name;
        if(CheckTVType.isVidda1()||CheckTVType.isVidda2()||CheckTVType.isVidda3()|| CheckTVType.isVidda35()) {
            Log.d(TAG, "tv is vidaa 123");
            Log.d(TAG, "packageName is " + silo);
            if (silo != null && !TextUtils.isEmpty(silo)) {
                if (silo.equalsIgnoreCase("com.fenmevik.tv.vod")) {
                    silo_name = new String("OnDemand");
                } else if (silo.equalsIgnoreCase("com.zalmevik.tv.gamecenter")) {
                    if (CheckTVType.isVidda1() || CheckTVType.isVidda2()) {
                        silo_name = new String("AppCenter");
                    } else {
                        silo_name = new String("GameCenter");
                    }
                } else if (silo.equalsIgnoreCase("com.zalmevik.hicloud.edca")) {
                    if (CheckTVType.isVidda3OTA()) {
                        silo_name = new String("Education");
                    } else {
                        silo_name = new String("AppCenter");
                    }
                } else if (silo.equalsIgnoreCase("com.zalmevik.hitv.shopping")) {
                    if (CheckTVType.isVidda3OTA()) {
                        silo_name = new String("Shopping");
                    } else {
                        silo_name = new String("AppCenter");
                    }
                } else {
                    silo_name = new String("AppCenter");
                }
            } else {
                silo_name = new String("AppCenter");
            }

            // Same hosted_apps override as in launchInSilo: the first matching row wins, and a
            // missing row or a failed query keeps the mapped name.
            if ((CheckTVType.isVidda3() || CheckTVType.isVidda35()) && "com.zalmevik.tv.gamecenter".equals(context.getPackageName())) {
                if (!TextUtils.isEmpty(silo)) {
                    //从hostedapps查询包名对应的silo
                    try {
                        ContentResolver cr = context.getContentResolver();
                        Uri uri = Uri.parse("content://com.fenmevik.tv.provider.hostedapps/hosted_apps");
                        String[] column = {"silo"};
                        String selection = "package=?";
                        String[] selectionArgs = {silo};
                        Cursor cursor = null;
                        cursor = cr.query(uri, column, selection, selectionArgs, null);
                        if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                            silo_name = cursor.getString(cursor.getColumnIndex("silo"));
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            Log.d(TAG, "silo is " + silo_name);
            // Only the silo name is sent here; no intent or PendingIntent is attached.
            Intent intent1 = new Intent();
            intent1.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
            intent1.putExtra("fenmevik_silo_name", silo_name);
            intent1.putExtra("silo_name", silo_name);
            context.sendBroadcast(intent1);

        }else if(CheckTVType.afterVidda4()){
            Log.d(TAG, "afterVidda4");
            Intent intent1 = new Intent();
            intent1.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
            intent1.putExtra("silo_name", silo);
            context.sendBroadcast(intent1);
        }else {
            showToast(context, returnErrorMsg);
        }

    }
    /**
     * Returns true if any task returned by getRunningTasks has a base activity from widgetPackage.
     * Below API 34 maxTaskNum is 1, so only the most recent task is checked.
     */
    private static boolean isPackageOnTop(Context context, String widgetPackage) {
        boolean result = false;
        int maxTaskNum=1;
        if(Build.VERSION.SDK_INT>=34){
            maxTaskNum=-10001;
        }
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = mActivityManager.getRunningTasks(maxTaskNum);
        // A null or empty task list gives false.
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
                ComponentName topActivity = runningTaskInfo.topActivity;
                ComponentName baseActivity = runningTaskInfo.baseActivity;
                int id = runningTaskInfo.id;
                Log.i(TAG, "top = " + topActivity);
                Log.i(TAG, "base = " + baseActivity);
                Log.i(TAG, "id = " + id);
                String basePackageName = baseActivity.getPackageName();
                if (widgetPackage.equals(basePackageName)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

}
