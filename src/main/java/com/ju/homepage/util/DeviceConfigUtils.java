/*
 * Answers device questions for the home page from system properties, DeviceAbility type checks and
 * the platform app-info service. Most answers are recomputed on every call. is4K and
 * isLowPerformanceDevice cache their first result in static fields, and the pointer-remote
 * property is read only once, when the class loads.
 */
package com.ju.homepage.util;

import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.device.ability.Configurations;
import com.ju.device.ability.DeviceAbility;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.data.source.otaupdate.util.AppUpdateUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.helper.DevicePerformanceAdjust;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;

public class DeviceConfigUtils {
    private static final String TAG = "DeviceConfigUtils";
    private static final String PACKAGENAME_OTA = "com.zalmevik.tv.ota";
    private static final String CHIP_VENDOR_HS = "hi";
    private static final String CHIP_VENDOR_MSD = "msd";
    private static final String CHIP_VENDOR_NOVA = "nova";
    private static final String ACTION_MODEL_X7H = "10";
    private static final String CHIP_551 = "551";
    private static final String CHIP_838 = "838";
    private static final String CHIP_648 = "648";
    private static final String CHIP_828 = "828";
    private static final String CHIP_72673 = "72673";
    private static final String CHIP_MTK9653 = "MTK9653";
    private static final String CHIP_810 = "HISIV810";
    private static final String CHIP_811 = "HISIV811";
    private static volatile Boolean sIs4K = null;
    private static final String CHIP_938 = "MSD938";

    public static boolean needCheckUpdate(Context context) {
        boolean isOtaInstall = AndroidUtil.isInstalled(context, PACKAGENAME_OTA);
        boolean isSocial = false;
        if (DeviceAbility.INFO.isDeviceType("Social_1.1") || DeviceAbility.INFO.isDeviceType("Social_1.0")) {
            isSocial = true;
        }
        boolean isVidaa3 = DeviceAbility.INFO.isDeviceType("Vidaa3");
        boolean isVidaa4 = DeviceAbility.INFO.isDeviceType("Vidaa4");
        boolean isVidaa5 = DeviceAbility.INFO.isDeviceType("Vidaa5");
        // Update checks apply to three device generations or to any device with the OTA package
        // installed, but never to the two social types. For example, the OTA package on a
        // Social_1.0 device still gives false.
        boolean needCheckUpdate = ((isVidaa3 || isVidaa4 || isVidaa5 || isOtaInstall) && !isSocial);
        LogUtil.i(TAG, "isOtaInstall = ", isOtaInstall, ", isSocial = ", isSocial, ", needCheckUpdate = ", needCheckUpdate, ", isVidaa3 = ", isVidaa3);

        return needCheckUpdate;
    }



    public static boolean isVadaa6() {
        return DeviceAbility.INFO.isDeviceType("Vidaa6");
    }

    public static boolean isVidaaBox() {
        String productName = AppUpdateUtil.getProp("ro.product.name", "");
        // The property is read with an empty default, so if it is missing the result is false
        // rather than a null comparison.
        return productName.equals("VIDAA_BOX") || productName.equals("SMART_BOX");
    }

    /**
     * 是否在Vidaa4之前的版本(不包含vidaa4)
     */
    public static boolean isBeforeVidaa4() {
        boolean isBeforeVidaa4 = DeviceAbility.INFO.isDeviceType("Vidaa1")
                || DeviceAbility.INFO.isDeviceType("Vidaa2")
                || DeviceAbility.INFO.isDeviceType("Vidaa3")
                || DeviceAbility.INFO.isDeviceType("Vidaa35");
        LogUtil.i(TAG, "isBeforeVidaa4()  result = ", isBeforeVidaa4);
        return isBeforeVidaa4;
    }

    public static boolean isX7HOrX6H() {
        // Compares the product-type property against a fixed code. A missing property reads as
        // empty and gives false.
        return ACTION_MODEL_X7H.equals(AndroidUtil.getProp("ro.his.product_type", ""));
    }



    public static boolean isTwiceHomeWhenReboot() {
        // Gated by Configurations.isVidaa6, not by isVadaa6 in this class, which asks
        // DeviceAbility instead.
        if (!Configurations.isVidaa6()) {
            return false;
        }
        String series = SystemProperties.get("ro.product.series", "");
        // Series matches are case-sensitive: the two HISIV values must match exactly, while MSD938
        // only needs to be contained.
        if (CHIP_810.equals(series) || CHIP_811.equals(series) || series.contains(CHIP_938)) {
            return true;
        }
        // Lowercasing lets the vendor substrings match in any case. A device needs both a vendor
        // substring and a chip substring; for example, "msd6a838" contains "msd" and "838" and
        // gives true.
        String device = SystemProperties.get("ro.product.device", "").toLowerCase();
        if (device.contains(CHIP_VENDOR_HS) && device.contains(CHIP_551)) {
            return true;
        } else if (device.contains(CHIP_VENDOR_MSD) && device.contains(CHIP_838)) {
            return true;
        } else if (device.contains(CHIP_VENDOR_MSD) && device.contains(CHIP_648)) {
            return true;
        } else if (device.contains(CHIP_VENDOR_MSD) && device.contains(CHIP_828)) {
            return true;
        } else if (device.contains(CHIP_VENDOR_NOVA) && device.contains(CHIP_72673)) {
            return true;
        }
        return false;
    }

    public static boolean isMTK9653() {
        String seriesReal = SystemProperties.get("ro.product.series", "");
        if (CHIP_MTK9653.equals(seriesReal)) {
            return true;
        }
        return false;
    }

    public static boolean is4K() {
        // Double-checked locking: the volatile field makes a value set inside the lock visible to
        // threads that skip the lock. The second null check stops two threads from computing the
        // value twice.
        if (sIs4K == null) {
            synchronized (DeviceConfigUtils.class) {
                if (sIs4K == null) {
                    sIs4K = calculate4KStatus();
                    LogUtil.i(TAG, "is4K=", sIs4K);
                }
            }
        }
        return sIs4K;
    }

    private static boolean calculate4KStatus() {
        IAppInfoService appInfoService = HomePageApiImp.getPlatService(IAppInfoService.class);
        if (appInfoService == null) {
            // A missing service or missing app info yields false, and is4K caches that false for
            // the rest of the process.
            return false;
        }

        IAppInfoService.AppInfo appInfo = appInfoService.getAppInfo();
        return appInfo != null && IAppInfoService.AppInfo.is4KUI(appInfo.viddaSystem);
    }

    private static final String ABILITY_SUPPORT_HOVER = "1";
    /**
     * Read once at class initialization, so isHoverDevice does not see later changes to the
     * property.
     */
    private static final String mPointRemoteController = SystemProperties.get("ro.vt.point_remote_controller", "");

    public static boolean isHoverDevice() {
        LogUtil.d(TAG,"hoverAbility mPointRemoteController : ",mPointRemoteController);
        return TextUtils.equals(mPointRemoteController, ABILITY_SUPPORT_HOVER);
    }

    private static Boolean sIsLowPerformanceDevice;

    public static Boolean isLowPerformanceDevice() {
        try {
            if (sIsLowPerformanceDevice == null) {
                // The three checks are joined with a short-circuit or, so later checks run only if
                // earlier ones report not low. The result is cached only if no check throws.
                sIsLowPerformanceDevice = (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.low
                        || DeviceAbility.INFO.isLowMemoryConfiguration()
                        || DevicePerformanceAdjust.isLowMemoryDevice());
            }
            LogUtil.i(TAG, "isLowPerformanceDevice", sIsLowPerformanceDevice);
        } catch (Throwable e) {
            LogUtil.w(TAG, "isLowPerformanceDevice: ", e);
        }
        // Never returns null. If a check threw, the cache is still null, false is returned, and
        // the next call tries again.
        return Boolean.TRUE.equals(sIsLowPerformanceDevice);
    }
}
