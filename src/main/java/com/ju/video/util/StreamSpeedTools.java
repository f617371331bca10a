/*
 * Decides whether the device may use a higher stream speed by matching its model against a fixed
 * table of models and minimum OTA build strings. checkStreamSpeed reads model and build from
 * BaseDevice, normalises them and compares them with the table. getSupportStreamSpeed caches that
 * outcome and maps it to 150 or 100. The static block fills the table and registers a callback so
 * that, once the device service is available, PlayAdapter refreshes its stream-speed ability.
 */
package com.ju.video.util;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.adpter.PlayAdapter;

import java.util.HashMap;
import java.util.Map;

public class StreamSpeedTools {
    private static final String TAG = "StreamSpeedTools";

    private static final String DEVICE_85V1FS0000 = "85v1fs0000";
    private static final String DEVICE_85V1FS0002 = "85v1fs0002";
    private static final String DEVICE_85V1FS0003 = "85v1fs0003";
    private static final String DEVICE_85V1FS0004 = "85v1fs0004";
    private static final String DEVICE_85U7G0004 = "85u7g0004";
    private static final String DEVICE_85E7G0008 = "85e7g0008";
    private static final String DEVICE_98E7GPRO0000 = "98e7gpro0000";
    private static final String DEVICE_98U7GPRO0000 = "98u7gpro0000";
    private static final String DEVICE_85E7G0006 = "85e7g0006";
    private static final String DEVICE_VK75HA5PRO0000 = "vk75ha5pro0000";

    private static final String OTA_VERSION_85V1FS0000 = "m0803";
    private static final String OTA_VERSION_85V1FS0002 = "m0808";
    private static final String OTA_VERSION_85V1FS0003 = "m0827";
    private static final String OTA_VERSION_85V1FS0004 = "m1107";
    private static final String OTA_VERSION_85U7G0004 = "m0824";
    private static final String OTA_VERSION_85E7G0008 = "n0329";
    private static final String OTA_VERSION_98E7GPRO0000 = "m0817";
    private static final String OTA_VERSION_98U7GPRO0000 = "m0809";
    private static final String OTA_VERSION_85E7G0006 = "m0905";
    private static final String OTA_VERSION_VK75HA5PRO0000 = "m0816";

    private static final String BUILD_LICENSE_TENCENT = "tencent";
    private static final String BUILD_LICENSE_YOUKU = "youku";
    private static final String BUILD_LICENSE_WASU = "wasu";

    /**
     * Keys are lower-case models without dashes; each value is the lowest build string that
     * qualifies.
     */
    private static Map<String, String> deviceMap;
    private static String sDeviceModel = null;
    private static String sOtaBuildDate = null;
    /**
     * Cached outcome, recomputed only while the model or build field is still null.
     */
    private static boolean mSupportStreamSpeed = false;

    private static DeviceServiceReadyCallback mDeviceServiceReadyCallback = new DeviceServiceReadyCallback() {
        @Override
        public void onServiceAvailable() {
            PlayAdapter.getInstance().refreshStreamSpeedAbility();
        }
    };

    static {
        deviceMap = new HashMap<>();
        deviceMap.put(DEVICE_85V1FS0000, OTA_VERSION_85V1FS0000);
        deviceMap.put(DEVICE_85V1FS0002, OTA_VERSION_85V1FS0002);
        deviceMap.put(DEVICE_85V1FS0003, OTA_VERSION_85V1FS0003);
        deviceMap.put(DEVICE_85V1FS0004, OTA_VERSION_85V1FS0004);
        deviceMap.put(DEVICE_85U7G0004, OTA_VERSION_85U7G0004);
        deviceMap.put(DEVICE_85E7G0008, OTA_VERSION_85E7G0008);
        deviceMap.put(DEVICE_98E7GPRO0000, OTA_VERSION_98E7GPRO0000);
        deviceMap.put(DEVICE_98U7GPRO0000, OTA_VERSION_98U7GPRO0000);
        deviceMap.put(DEVICE_85E7G0006, OTA_VERSION_85E7G0006);
        deviceMap.put(DEVICE_VK75HA5PRO0000, OTA_VERSION_VK75HA5PRO0000);
        // Registered once on class load, so PlayAdapter can query again after BaseDevice has its
        // data.
        BaseDevice.setDeviceServiceReadyCallback(mDeviceServiceReadyCallback);
    }

    public static boolean checkStreamSpeed() {
        sDeviceModel = BaseDevice.getsDeviceModel();
        sOtaBuildDate = BaseDevice.getsOtaBuildDate();

        LogUtil.i(TAG, "sDeviceModel:", sDeviceModel, "sOtaBuildDate:", sOtaBuildDate);
        if (TextUtils.isEmpty(sDeviceModel) || TextUtils.isEmpty(sOtaBuildDate)) {
            return false;
        }

        if (deviceMap == null || deviceMap.isEmpty()) {
            return false;
        }

        // Normalises the model to the table's key form, e.g. "85E7G-0008" becomes "85e7g0008".
        String newModel = sDeviceModel.toLowerCase().replace("-", "");

        if (!deviceMap.containsKey(newModel)) {
            return false;
        }

        return checkOtaBuildDate(newModel, sOtaBuildDate.toLowerCase());
    }

    /**
     * Plain lexicographic String comparison: for 85v1fs0003, "m0827" and "m0901" pass while
     * "m0826" fails, and a build starting with a later letter such as "n" passes too.
     */
    public static boolean checkOtaBuildDate (String device, String otaVersion) {
        String version = deviceMap.get(device);
        if (version == null || otaVersion == null) {
            return false;
        } else if (otaVersion.compareTo(version) >= 0) {
            return true;
        } else {
            return false;
        }
    }

    public static int getSupportStreamSpeed() {
        // checkStreamSpeed sets both fields even when it returns false, so once BaseDevice yields
        // non-null values the result is cached and not checked again here.
        if (sDeviceModel == null || sOtaBuildDate == null) {
            mSupportStreamSpeed = checkStreamSpeed();
        }
        return mSupportStreamSpeed ? 150 : 100;
    }

}
