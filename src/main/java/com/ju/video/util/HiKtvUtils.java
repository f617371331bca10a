/*
 * Decides which karaoke plugin license a playback should use, "KUGOU" or "KUHIKTV", and reports
 * device and microphone facts. It does this by reading system properties, installed packages, the
 * play ability from PlayAdapter and which plugin factories FactoryManager already holds.
 * fixKtvPluginLicense is the core, and isHiktvMode, fixKugouToKuhiktv and getFixedKuGouLicense all
 * route through it. Any of them can therefore call BaseTools.strToDcReboot or schedule the current
 * process to be killed 500 ms later. Other members write microphone properties through
 * Tools.setPropParam or send an enable broadcast naming the karaoke service package.
 */
package com.ju.video.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.ProcessUtil;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.model.BaseTools;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.sdk.SDKManager;

public class HiKtvUtils {
    private static final String TAG = "HiKtvUtils";

    public static final String PACKAGE_OF_MICD_SERVICE = "com.vt.mic.service";
    public static final String PACKAGE_OF_KARAOKE_SERVICE = "com.ralnenix.karaoke.micmanager";
    public static final String BROADCAST_MIC_SERVICE_ENABLE_OR_DISABLE = "vt.intent.action.SET_APP_ENABLE";

    public static final String MIC_NAME_MM3 ="MM-3";
    public static final  String MIC_NAME_MM6 ="MM-6";


    /**
     * Values returned by getKtvDeviceType.
     */
    public static final int KTV_DEVICE_TYPE_NOT_GLOBAL = 0;
    public static final int KTV_DEVICE_TYPE_TLKG_GLOBAL = 1;
    public static final int KTV_DEVICE_TYPE_HIKTV_GLOBAL = 2;

    public static final int LENTH_OF_KARAOKE_SERVICE_VERSION_9653 = 7;
    public static final int LENTH_OF_KARAOKE_SERVICE_VERSION_9652 = 5;
    public static final int LENTH_OF_KARAOKE_SERVICE_VERSION_MIDDLEWARE = 9;

    /**
     * Cache filled by getFixedKuGouLicense; while it is empty, the next call recomputes it.
     */
    public static String fixedKuGouLicense = "";

    /**
     * Values written by setMicDWorkMode to persist.jhk.hiktv: "1" for KUHIKTV mode and "0"
     * otherwise.
     */
    private static final String PERSIST_JHK_ABILITY_KUGOU = "0";
    private static final String PERSIST_JHK_ABILITY_HIKTV = "1";
    public static final String PERSIST_JHK_HIKTV = "persist.jhk.hiktv";

    public static final String ERROR_MICD = ">MicDError>";
    public static final String ERROR_MicService = ">MicServiceError>";

    private static final String SYS_VT_MIC_IS_IN_KTV = "sys.vt.mic.isInKTV";

    /**
     * The value of ro.config.global_mic that isTlkgGlobal treats as not global.
     */
    public static final String PROP_VAL_GLOBAL_MIC = "0";

    /**
     * Written by setVoiceTipsProMute as "1" when muted and "0" otherwise.
     */
    public static String PERSIST_SYS_MIC_TIP = "persist.sys.mic.tip";
    public static final String PROP_VAL_DEVICE_9653 = "MT9653";
    public static final String PROP_VAL_MODEL_E5K = "E5K";
    public static final String PROP_VAL_DEVICE_9655 = "MT9655";
    public static final String PROP_VAL_DEVICE_NOVA72671 = "NOVA72671";
    public static final String PROP_VAL_A311D = "A311D";

    /**
     * The flag only selects the log level, error or info; the text is the builder's content.
     */
    public static void printLog(boolean error, StringBuilder result) {
        if (error) {
            LogUtil.e(TAG, result);
        } else {
            LogUtil.i(TAG, result);
        }
    }

    /**
     * 根据需要切回KuGou的时候有可能点播时重启而获取到hiktv的授权,在此处切换授权
     */
    public static String fixKtvPluginLicense(String license) {
        // Starting value; paths that never reassign it, such as ability 3 without a KUGOU factory,
        // return "KUHIKTV".
        String fixedLicense = "KUHIKTV";
        // Only decides the log level of the final message; it never changes the returned license.
        boolean error = true;
        StringBuilder strBuilder = new StringBuilder("KtvTips:fixKtvPluginLicense:");

        // When ro.vt.mic_service_provider is "2", the play ability is not consulted at all.
        if (isOTASupportHiktv()) {
            fixedLicense = "KUHIKTV";
            strBuilder.append(" otaSupportHiktv true >> ");

            // A KUGOU factory already created in this process wins for now: strToDcReboot is
            // called and "KUGOU" is returned. Otherwise "KUHIKTV" is returned, logged as an error
            // only when MicD is missing.
            if (FactoryManager.isPluginFactoryExist("KUGOU")) {
                strBuilder.append(">ota is support hiktv but kugou plugin is created KUGOU plugin exist->strToDcReboot->reboot work>play KUGOU this time");
                BaseTools.strToDcReboot();
                fixedLicense = "KUGOU";
            } else {
                error = !isMicdInstalled();
                strBuilder.append("KUGOU plugin not exist>MicD installed:").append(!error);
            }
            printLog(error, strBuilder.append(" fixedLicense:").append(fixedLicense));
            return fixedLicense;
        }

        int hiktv = PlayAdapter.getInstance().getPlayAbility().getHiktv();
        strBuilder.append(">otaSupportHiktv:false>> hiktv:")
                .append(hiktv)
                .append("->");

        // choose the license by the play ability and the plugins already created
        switch (hiktv) {
            // Ability 0: an existing KUHIKTV factory keeps "KUHIKTV" and calls strToDcReboot;
            // without that factory the result is "KUGOU".
            case 0:
                if (FactoryManager.isPluginFactoryExist("KUHIKTV")) {
                    BaseTools.strToDcReboot();
                    strBuilder.append("KUHIKTV plugin exist->strToDcReboot->reboot work");
                    if (!isMicdInstalled()) {
                        strBuilder.append("> MicD not installed can play music not ktv");
                        error = true;
                    } else {
                        error = false;
                    }
                } else {
                    fixedLicense = "KUGOU";
                    strBuilder.append("KUHIKTV plugin not exist->right work");
                    error = false;
                }
                break;
            // Ability 1 without a KUGOU factory: an installed MicD gives "KUHIKTV", while a
            // missing MicD gives "KUHIKTV" only if that factory already exists, else "KUGOU".
            // Example: no KUGOU factory and MicD installed returns "KUHIKTV", logged at info
            // level.
            case 1:
                if (!FactoryManager.isPluginFactoryExist("KUGOU")) {
                    fixedLicense = "KUGOU";
                    strBuilder.append("KUGOU plugin not exist->right work");
                    if (!isMicdInstalled()) {
                        error = true;
                        strBuilder.append(" MicD not installed");
                        if (FactoryManager.isPluginFactoryExist("KUHIKTV")) {
                            fixedLicense = "KUHIKTV";
                            strBuilder.append(" kuhiktv exist").append("  change to ").append(fixedLicense);
                        } else {
                            fixedLicense = "KUGOU";
                            strBuilder.append(" kuhiktv not exist").append("  change to ").append(fixedLicense);
                        }
                        LogUtil.e(TAG, strBuilder);
                        break;
                    } else {
                        fixedLicense = "KUHIKTV";
                        strBuilder.append(" MicD installed change to ").append(fixedLicense);
                        error = false;
                    }

                } else {
                    // An existing KUGOU factory keeps "KUGOU" for this playback and calls
                    // strToDcReboot.
                    fixedLicense = "KUGOU";
                    strBuilder.append("KUGOU plugin exist").append("-> set strToDcReboot").append("->reboot work");
                    BaseTools.strToDcReboot();
                    error = false;
                }
                break;
            // Ability 2 always yields "KUGOU". If a KUHIKTV factory was already created, the
            // process is killed 500 ms later on the main looper, after this method has returned
            // the license.
            case 2:
                if (FactoryManager.isPluginFactoryExist("KUHIKTV")) {
                    fixedLicense = "KUGOU";
                    strBuilder.append("KUHIKTV").append(" plugin exist").append("->doReboot").append("->right work");
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ProcessUtil.killProcess(android.os.Process.myPid(), "HiKtvUtils-fix-LICENSE_KUGOU", null);
                        }
                    }, 500);
                } else {
                    fixedLicense = "KUGOU";
                    strBuilder.append("KUHIKTV").append(" plugin not exist").append("->right work");
                }
                error = false;
                break;
            // Ability 3 mirrors ability 2: the result stays "KUHIKTV", and an existing KUGOU
            // factory triggers the delayed kill.
            case 3:
                if (FactoryManager.isPluginFactoryExist("KUGOU")) {
                    fixedLicense = "KUHIKTV";
                    strBuilder.append("KUGOU").append(" plugin exist")
                            .append("->doReboot").append("->right work");

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ProcessUtil.killProcess(android.os.Process.myPid(), "HiKtvUtils-fix-LICENSE_KUHIKTV", null);
                        }
                    }, 500);
                } else {
                    strBuilder.append("KUGOU").append(" plugin not exist").append("->right work");
                }
                error = false;
                break;
            // Any other ability value, such as -1, falls back to "KUGOU".
            default:
                fixedLicense = "KUGOU";
                error = false;
                break;
        }
        printLog(error, strBuilder.append(" fixedLicense:").append(fixedLicense));
        return fixedLicense;
    }

    /**
     * Writes "1" or "0" to sys.vt.mic.isInKTV; any Throwable is logged and swallowed, so callers
     * never see a failure.
     */
    public static void setKtvFlag(boolean isInKTV) {
        try {
            String value = isInKTV ? "1" : "0";
            Tools.setPropParam(SYS_VT_MIC_IS_IN_KTV, value);
            LogUtil.i(TAG, "setKtvFlag  isInKTV:", SYS_VT_MIC_IS_IN_KTV
                    , " val:", value);
        } catch (Throwable e) {
            LogUtil.e(TAG, "setKtvFlag: exception ", e.getMessage());
        }
    }

    /**
     * Same pattern as setKtvFlag, applied to persist.sys.mic.tip.
     */
    public static void setVoiceTipsProMute(boolean mute) {
        try {
            String value = mute ? "1" : "0";
            Tools.setPropParam(PERSIST_SYS_MIC_TIP, value);
            LogUtil.i(TAG, "setVoiceTipsMutePro  mute:", PERSIST_SYS_MIC_TIP
                    , " val:", value);
        } catch (Throwable e) {
            LogUtil.e(TAG, "setVoiceTipsMutePro: exception ", e.getMessage());
        }
    }

    /**
     * Not a pure query: it runs fixKtvPluginLicense, so a call can trigger strToDcReboot or a
     * delayed process kill. It returns true only when that method settles on "KUHIKTV".
     */
    public static boolean isHiktvMode() {
        return TextUtils.equals(fixKtvPluginLicense(isOTASupportHiktv() ? "KUHIKTV" : "KUGOU"),
                "KUHIKTV");
    }

    /**
     * Kills the current process 500 ms later on the main looper; the method itself returns
     * immediately.
     */
    public static void restartApp(Context context) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ProcessUtil.killProcess(
                        android.os.Process.myPid(), "HiKtvUtils-restartApp", null);
            }
        }, 500);

    }

    /**
     * True only when ro.vt.mic_service_provider equals "2"; a missing or empty property gives
     * false.
     */
    public static boolean isOTASupportHiktv() {
        String prop = DeviceConfig.getProp("ro.vt.mic_service_provider");
        boolean result = TextUtils.equals("2", prop);
        LogUtil.d(TAG, "isOTASupportHiktv:", result, " ro.vt.mic_service_provider:", prop);
        return result;
    }

    /**
     * A missing or empty property gives false, "0" gives false, and any other value, for example
     * "1", gives true.
     */
    public static boolean isTlkgGlobal() {
        String micType = DeviceConfig.getProp("ro.config.global_mic");
        if (!TextUtils.isEmpty(micType)) {
            return !TextUtils.equals(PROP_VAL_GLOBAL_MIC, micType);
        }
        return false;
    }

    /**
     * Rewrites the media's license in place with the result of fixKtvPluginLicense, with the same
     * side effects; mediaInfo must be non-null.
     */
    public static void fixKugouToKuhiktv(MediaInfo mediaInfo) {
        mediaInfo.license = fixKtvPluginLicense(mediaInfo.license);
    }

    /**
     * The broadcast carries the karaoke service package name and the enable flag as extras, and is
     * sent through CommonTools.sendBroadcast with SDKManager's context.
     */
    public static void enableKaraokeServiceWithBroadCast(boolean isEnable) {
        LogUtil.i(TAG, "KtvTips:enableKaraokeService:", BROADCAST_MIC_SERVICE_ENABLE_OR_DISABLE, " enable:", isEnable);
        Intent intent = new Intent(BROADCAST_MIC_SERVICE_ENABLE_OR_DISABLE);
        intent.setFlags(0x01000000);
        intent.putExtra("packageName", PACKAGE_OF_KARAOKE_SERVICE);
        intent.putExtra("enable", isEnable);
        CommonTools.sendBroadcast(SDKManager.getContext(), intent);
    }

    /**
     * Checks the MicD service package and relies on SDKManager.getContext() returning a context.
     */
    public static boolean isMicdInstalled() {
        boolean installed = isAppInstalled(SDKManager.getContext().getApplicationContext(), PACKAGE_OF_MICD_SERVICE);
        LogUtil.d(TAG, " isMicdInstalled:", installed);
        return installed;
    }

    /**
     * 是否安装了某个App
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // A missing package returns false; any other Throwable is logged and rethrown to the
        // caller.
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            installed = pm.getApplicationInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i(TAG, " isAppInstalled:", packageName, " result:", false);
            return false;
        } catch (Throwable e) {
            LogUtil.i(TAG, " isAppInstalled:", packageName, " result:", false);
            throw e;
        }
        LogUtil.i(TAG, " isAppInstalled:", packageName, " result:", installed);
        return installed;
    }

    /**
     * Returns "" when the package is not installed; other Throwables are logged and rethrown.
     */
    public static String getAppVersionName(Context context, String packageName) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i(TAG, "getAppVersionName:", "");
            return version;
        } catch (Throwable e) {
            LogUtil.i(TAG, "getAppVersionName:", "");
            throw e;
        }
        LogUtil.i(TAG, "getAppVersionName:", version);
        return version;
    }

    /**
     * The order sets priority: a device that passes both checks reports
     * KTV_DEVICE_TYPE_HIKTV_GLOBAL (2).
     */
    public static int getKtvDeviceType() {
        if (isOTASupportHiktv()) {
            return KTV_DEVICE_TYPE_HIKTV_GLOBAL;
        } else if (isTlkgGlobal()) {
            return KTV_DEVICE_TYPE_TLKG_GLOBAL;
        }
        return KTV_DEVICE_TYPE_NOT_GLOBAL;
    }

    public static String getKaraokeServiceVersion() {
        return getAppVersionName(SDKManager.getContext(), PACKAGE_OF_KARAOKE_SERVICE);
    }

    public static String getMicDVersion() {
        return getAppVersionName(SDKManager.getContext(), PACKAGE_OF_MICD_SERVICE);
    }

    /**
     * Writes the mode to persist.jhk.hiktv and returns the written value, "1" for KUHIKTV mode and
     * "0" otherwise.
     */
    public static String setMicDWorkMode(boolean isKuhiktvMode) {
        String value = isKuhiktvMode ? PERSIST_JHK_ABILITY_HIKTV : PERSIST_JHK_ABILITY_KUGOU;
        Tools.setPropParam(PERSIST_JHK_HIKTV, value);
        return value;
    }

    /**
     * Computes the license through fixKtvPluginLicense, which always returns a non-empty literal.
     * While the field stays set, later calls reuse it and skip that method's side effects.
     */
    public static String getFixedKuGouLicense() {
        if (TextUtils.isEmpty(fixedKuGouLicense)) {
            fixedKuGouLicense = HiKtvUtils.fixKtvPluginLicense("KUGOU");
        }

        return fixedKuGouLicense;
    }

    /**
     * True only when ro.product.device equals the 9653 constant and the model property contains
     * the E5K constant; an empty value for either property gives false.
     */
    public static final boolean is9653E5K() {

        String deviceVal = SystemProperties.get("ro.product.device", "");
        LogUtil.i(TAG, " ro.product.device:", deviceVal);
        if(TextUtils.isEmpty(deviceVal)){
           return false;
        }
        String modelVal = SystemProperties.get("ro.product.hisense.model","");
        LogUtil.i(TAG, " ro.product.hisense.model is" ,modelVal);
        if(TextUtils.isEmpty(modelVal)){
            return false;
        }
        if (TextUtils.equals(PROP_VAL_DEVICE_9653, deviceVal) && (modelVal.contains(PROP_VAL_MODEL_E5K))) {
            return true;
        }
        return false;
    }



    /**
     * Exact match on ro.product.device; a missing property reads as "" and gives false.
     */
    public static final boolean is9653() {
        String str = PROP_VAL_DEVICE_9653;
        String val = SystemProperties.get("ro.product.device", "");
        LogUtil.i(TAG, " ro.product.device:", val);
        if (TextUtils.equals(str, val)) {
            return true;
        }
        return false;
    }

    public static boolean isNOVA72671() {
        String value = SystemProperties.get("ro.product.device", "");
        LogUtil.i(TAG, " ro.product.device:", value);
        if (TextUtils.equals(PROP_VAL_DEVICE_NOVA72671, value)) {
            return true;
        }
        return false;
    }

    public static final boolean is9655() {
        String str = PROP_VAL_DEVICE_9655;
        String val = SystemProperties.get("ro.product.device", "");
        LogUtil.i(TAG, " ro.product.device:", val);
        if (TextUtils.equals(str, val)) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the device checks, this reads ro.product.series.
     */
    public static final boolean isA311D() {
        String series = SystemProperties.get("ro.product.series", "");
        LogUtil.i(TAG, "ro.product.series ", series);
        if (TextUtils.equals(PROP_VAL_A311D, series)) {
            return true;
        }
        return false;
    }


    /**
     * Substring match, so "USB MM-3" gives true; a null or empty name gives false.
     */
    public static boolean isMicMM3(String MicName) {
        if (TextUtils.isEmpty(MicName)) {
            return false;
        }

        if (MicName.contains(MIC_NAME_MM3)) {
            LogUtil.i(TAG, " isMM-3 MIC:", MicName);
            return true;
        }
        return false;
    }

    /**
     * Same rule as isMicMM3 for "MM-6"; a name containing both strings passes both checks.
     */
    public static boolean isMicMM6(String MicName) {
        if (TextUtils.isEmpty(MicName)) {
            return false;
        }

        if (MicName.contains(MIC_NAME_MM6)) {
            LogUtil.i(TAG, " isMM-6 MIC:", MicName);
            return true;
        }
        return false;
    }


}
