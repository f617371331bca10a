/*
 * Static helpers for the launcher header that work out the device type, decide which header
 * features apply, and open signal or network settings. The device type comes from
 * HeaderDataManager, which computes it once through getDeviceType. That call also stores the
 * feature code read by isV4SettingsBox, so the box check can only be true after getDeviceType has
 * run on a device whose code has 24 characters. Opening the signal panel sends broadcasts, opening
 * the network page starts a settings activity, and location calls go through ILocationService.
 */
package com.ju.homepage.launcher.header.other.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.ju.device.ability.DeviceAbility;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.launcher.header.other.manager.HeaderDataManager;
import com.ju.middleware.api.service.location.ILocationService;

import java.lang.reflect.Method;
import java.util.List;

public class HeaderUtils {
    private static final String TAG = "HeaderUtils";

    private static final String URI = "content://provider.zalmevik.com/systemconfig/";
    private static final String KEYNAME = "KeyName";
    private static final Uri uri= Uri.parse(URI);
    private static final String KEYVALUE = "KeyValue";
    private static final String KEYVALE = "KeyValue";

    public  static void clickSignal(Context context) {
        try {
            // VIDAA123 and VIDAA45 share one broadcast, and OTHER or any type without a case does
            // nothing; any exception is logged and swallowed.
            switch (HeaderDataManager.getInstance(context).getDeviceType()) {
                case Config.DEVICE_TYPE_VIDAA123:
                    openSignalVidaa(context);
                    break;
                case Config.DEVICE_TYPE_VIDAA45:
                    openSignalVidaa(context);
                    break;
                case Config.DEVICE_TYPE_VISION:
                    openSignalVision(context);
                    break;

                case Config.DEVICE_TYPE_OTHER:
                    break;
            }
        } catch (Exception e) {
            Log.e("HeaderUtils", "clickSignal: ERROR");
        }

    }

    public static boolean isSupportSkipMessageApp(Context context) {
        // True only when the AfterVidaa4 ability is present, the type is not OTHER and the feature
        // code is not one of the two box codes.
        if (DeviceAbility.INFO.isDeviceType("AfterVidaa4")
                && (HeaderDataManager.getInstance(context).getDeviceType() != Config.DEVICE_TYPE_OTHER)
                && !HeaderUtils.isV4SettingsBox()) {
            return true;
        }
        return false;
    }

    public static boolean isSupportSignal(Context context) {
        // Signal is hidden for OTHER, VISION_360_610 and the box codes; every other type supports
        // it.
        if ((HeaderDataManager.getInstance(context).getDeviceType() != Config.DEVICE_TYPE_OTHER)
                && (HeaderDataManager.getInstance(context).getDeviceType() != Config.DEVICE_TYPE_VISION_360_610)
                && !HeaderUtils.isV4SettingsBox()) {
            return true;
        }
        return false;
    }

    /**
     * Opens the system settings, falling back to the Wi-Fi settings when no settings activity resolves.
     */
    public static void clickNetIcon(Context context){
        Log.d(TAG, "click netIcon.");
        Intent intent = new Intent();
        boolean settingsFallback = false;

        try {
            // NEW_TASK is needed because context may not be an Activity, and starting an activity
            // from a non-Activity context without it throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.setAction(Settings.ACTION_SETTINGS);
            PackageManager packageManager = context.getPackageManager();
            // Resolves before starting, trying general settings first and then Wi-Fi settings; if
            // neither resolves, the action goes back to general settings and settingsFallback
            // marks that a retry would repeat the same action.
            List<ResolveInfo> activitiesSettings = packageManager.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (activitiesSettings != null && activitiesSettings.size() > 0) {

            } else{
                intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                List<ResolveInfo> activitiesWIFI = packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);

                if (activitiesWIFI != null && activitiesWIFI.size() > 0) {

                } else {
                    settingsFallback = true;
                    intent.setAction(Settings.ACTION_SETTINGS);
                }
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // If the first start failed with a different action, this tries once more with general
            // settings; a second failure is only printed.
            if (!settingsFallback) {
                intent.setAction(Settings.ACTION_SETTINGS);
                try {
                    context.startActivity(intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Determines the device type from the device abilities or, failing that, from the feature code
     * in the system property ro.product.hitdeviceprefix.
     */
    public static int getDeviceType(){
        // Ability checks come first and in this order, so a device reporting both Vidaa3OTA and
        // Vidaa1 counts as VIDAA45.
        if (DeviceAbility.INFO.isDeviceType("Vidaa3OTA")
                || DeviceAbility.INFO.isDeviceType("AfterVidaa4")) {
            Log.d(TAG,"DeviceType : Vidaa 45 or 3ota");
            return Config.DEVICE_TYPE_VIDAA45;
        } else if (DeviceAbility.INFO.isDeviceType("Vidaa1")
                || DeviceAbility.INFO.isDeviceType("Vidaa2")
                || DeviceAbility.INFO.isDeviceType("Vidaa3")
                || DeviceAbility.INFO.isDeviceType("Vidaa35")) {
            Log.d(TAG,"DeviceType : Vidaa 123");
            return Config.DEVICE_TYPE_VIDAA123;
        } else {
            String featureCode = "";
            try {
                // SystemProperties is hidden from the public SDK, so get is called by reflection;
                // any failure leaves featureCode empty, which ends in OTHER.
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method get = systemProperties.getMethod("get", String.class);
                featureCode = (String) get.invoke(null, "ro.product.hitdeviceprefix");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a 24-character code is stored and examined; a 20-character or empty value, for
            // example, gives OTHER and leaves sFeatureCode unchanged.
            if (!TextUtils.isEmpty(featureCode) && featureCode.length() == 24) {
                sFeatureCode = featureCode;
                // Takes the last nine characters, indexes 15 to 23, so a code ending in 000000602
                // is Vision whatever its first fifteen characters are.
                String code = featureCode.substring(15, 24);
                if (featureCode.equals("861003009000012000000057")
                        || featureCode.equals("861003009000019000000058")
                        || featureCode.equals("86100300900000b00000003a")
                        || code.equals("000000602")
                        || code.equals("000000701")
                        || code.equals("000000606")) {
                    Log.d(TAG,"DeviceType : Vision");
                    return Config.DEVICE_TYPE_VISION;
                } else if (featureCode.equals("86100300900000c000000036")
                        || isV4SettingsBox()) {
                    Log.d(TAG,"DeviceType : PX510 or VIDAA45 , box");
                    return Config.DEVICE_TYPE_VIDAA45;
                } else {
                    Log.d(TAG,"DeviceType : Other");
                    return Config.DEVICE_TYPE_OTHER;
                }
            } else {
                Log.d(TAG,"DeviceType : Other");
                return Config.DEVICE_TYPE_OTHER;
            }
        }
    }

    /**
     * Set only by getDeviceType, and null until that has run.
     */
    private static String sFeatureCode;
    public static boolean isV4SettingsBox() {
        return "861003009000001000002601".equals(sFeatureCode) ||
                "8610030090000010000000b1".equals(sFeatureCode);
    }

    private static void openSignalVidaa(Context context) {
        Log.d(TAG,"openSignalVidaa");
        Intent intent = new Intent("com.fenmevik.tv.policy.PANEL_EVENT");
        // Only bit 5 is set, so the extra carries the value 32.
        int signalMask = (1 << 5);
        intent.putExtra("panel_id_mask", signalMask);
        context.sendBroadcast(intent);
    }

    private static void openSignalVision(Context context) {
        Log.d(TAG,"openSignalVision");

        try {
            // K681 devices get only the key broadcast; all others also get the input-source
            // broadcast, sent after it.
            if (DeviceAbility.INFO.isDeviceType("K681"))
            {
                sendSignalBroadCast(context);
            } else {
                sendSignalBroadCast(context);
                sendSignalBroadCast2(context);
            }
        } catch (Exception e){
            Log.e("HeaderUtils", "openSignalVision: ERROR"+e);
        }


    }

    private static void sendSignalBroadCast2(Context context) {
        Intent intent = new Intent("com.zalmevik.inputsource");
        context.sendBroadcast(intent);
    }

    private static void sendSignalBroadCast(Context context) {
        Intent intent = new Intent("tv.policy.SYSTEM_KEY");
        // The key value is sent as an int extra under the standard KEY_EVENT extra name.
        intent.putExtra("android.intent.extra.KEY_EVENT",178);
        context.sendBroadcast(intent);
    }

    public static int getProvinceIndex(Context context) {

        // Province, city and setPlaceInfo each delegate to the ILocationService looked up through
        // HomePageApiImp on every call.
        ILocationService service = HomePageApiImp.getPlatService(ILocationService.class);
        return service.getProvinceIndex();
    }

    public static int getCityIndex(Context context) {

        ILocationService service = HomePageApiImp.getPlatService(ILocationService.class);
        return service.getCityIndex();
        }

    public static void setPlaceInfo(Context context, int provinceIndex, int cityIndex){

        ILocationService service = HomePageApiImp.getPlatService(ILocationService.class);
        service.setPlaceInfo(provinceIndex, cityIndex);
    }

    /**
     * Cuts the text at the first "(", e.g. "Rain(Drizzle)" becomes "Rain".
     */
    public static String removeWord(String content) {
        // Null or empty input comes back unchanged.
        if(TextUtils.isEmpty(content)){
            return content;
        }
        if(content.contains("(")) {
            // Keeps everything before the first parenthesis, so "(Drizzle)", whose bracket is at
            // index 0, becomes an empty string.
            return content.substring(0, content.indexOf("("));
        } else {
            return content;
        }
    }

}
