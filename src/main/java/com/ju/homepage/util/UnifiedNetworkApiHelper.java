/*
 * Resolves home-page backend endpoint URLs. A lazily created singleton holds a table from the
 * integer ids in Vod to URL strings, and nested holder classes expose other endpoints as
 * constants. getInstance builds the table once, and getApi looks an id up in it.
 */
package com.ju.homepage.util;

import android.content.Context;

import com.ju.device.ability.DeviceAbility;

import java.util.HashMap;

public class UnifiedNetworkApiHelper {
    /**
     * volatile together with the double check in getInstance, so other threads see a fully
     * constructed instance.
     */
    private static volatile UnifiedNetworkApiHelper sInstance;
    /**
     * Static but filled per construction; the package-private constructor replaces it, so a second
     * instance created in this package would swap the table the singleton reads.
     */
    private static HashMap<Integer, String> networkApiMap;

    private void initApiMap(Context context) {
        networkApiMap.put(Vod.MAIN_PAGE_DATA_URL, "http://home-launcher.vendor.example/api/mainPage");
        networkApiMap.put(Vod.TAB_DATA_URL, "http://home-launcher.vendor.example/api/sideBar");
        networkApiMap.put(Vod.SIDE_BAR_DATA_URL, "http://home-launcher.vendor.example/api/columns");
        networkApiMap.put(Vod.EMOTIONAL_HINT_DATA_URL, "http://home-launcher.vendor.example/api/welcomeBack");
        networkApiMap.put(Vod.DYNAMIC_TEMPLATE_UPDATE_URL, "http://param-launcher.vendor.example/paramApi/v1.0/subTemplateInfo");
    }

    UnifiedNetworkApiHelper(Context context) {
        networkApiMap = new HashMap<>();
        initApiMap(context);
    }

    public static UnifiedNetworkApiHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UnifiedNetworkApiHelper.class) {
                if (sInstance == null) {
                    sInstance = new UnifiedNetworkApiHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * An id with no entry gets null from the HashMap lookup, not "", so callers need to check for
     * null.
     */
    public String getApi(int networkId) {
        if (networkApiMap != null) {
            return networkApiMap.get(networkId);
        }
        return "";
    }

    /**
     * Keys for getApi; each id needs an entry in initApiMap, or getApi returns null for it.
     */
    public static class Vod {
        public static final int MAIN_PAGE_DATA_URL = 10000;
        public static final int TAB_DATA_URL = 10001;
        public static final int SIDE_BAR_DATA_URL = 10002;
        public static final int EMOTIONAL_HINT_DATA_URL = 10003;
        public static final int DYNAMIC_TEMPLATE_UPDATE_URL = 10004;
    }

    public static class Recommend {
        public static final String ACTIVITY_RESOURCES = "http://home-launcher.vendor.example/api/activityResources";
    }

    public static class Upgrade {
        public static final String REPORT_SILENT_APP_UPGRADE_EVENT = "http://upgrade-launcher.vendor.example/v1.0/upgrade/report_silent_app_upgrade_event";
        public static final String CHECK_APP_GHOST_VERSION = "http://upgrade-launcher.vendor.example/v1.0/upgrade/check_app_ghost_version";
    }

    public static class Translate {
        public static final String BASE_URL = "http://layout-launcher.vendor.example";
        /**
         * BASE_URL is a compile-time constant, so this concatenation is folded into a single
         * literal.
         */
        public static final String URL_PARAMS = BASE_URL + "/api/v1.1.0/layoutApi/secondParams";
    }

    public static class IOT {
        public static final String HOME_URL = "https://iot-sys.vendor.example/3.0/iot/home";
    }

    public static class HIVIP {
        public static final String DEV_BIND_SAVE_URL = "http://api-vipgw-launcher.vendor.example/ecif/dev/bind/save";
    }

    public static class Bos {
        /**
         * Evaluated once, when Bos is first initialized, so the device-type check picks one of the
         * two entry-exposure paths for the life of the process.
         */
        public static final String VIP_ENTRY_EXPOSURE_INFO = getVipEntryExposureInfo();

        private static String getVipEntryExposureInfo() {
            return DeviceAbility.INFO.isDeviceType("V1A")
                    ? "http://api-bos.vendor.example/v2.0/goodsinfo/new/entry_exposure_info"
                    : "http://api-bos.vendor.example/v2.0/goodsinfo/entry_exposure_info";
        }
    }

    public static class Misc {
        public static final String LAUNCHER_WORD = "http://api-unisearch.vendor.example/searchApi/mamSearch/launcherWord";
    }
}
