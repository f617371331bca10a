/*
 * Holds home-page delays, shared report and network flags, and static lookups that read the
 * license name and switch configuration from the build environment and the API version from a
 * platform service.
 */
package com.ju.homepage.launcher.contentview.datasource;

import android.content.Context;
import android.text.TextUtils;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.api.HomePageEnv;
import com.ju.homepage.data.source.BuildConfigRepository;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.version.IApiVersionService;

public class MainPageConstants {

    /**
     * The delays are in milliseconds: 2 * 60 * 1000 = 120000 ms, which is two minutes.
     */
    public static final long TEMPLATE_CACHE_REFRESH_DELAY = 2 * 60 * 1000;
    public static final long PRINT_MEMORY_DELAY = 5 * 60 * 1000;
    public static final long TEMPLATE_CLEAR_BITMAP_CACHE_DELAY = 30 *1000;

    private static final String TAG = "MainPageConstants";
    private static final String[] LICENSE_NAMES = {"tencent", "cntv", "wasu", "iqiyi", "youku"};
    public static boolean sHasReportCache = false;
    public static boolean sHasReportNetwork = false;
    /**
     * Volatile so that a write on one thread is seen by reads on other threads.
     */
    public static volatile boolean sIsNetConnected = false;

    public static String getLicenseCode(Context context) {
        // Each known license name maps to a fixed numeric string, and any other name yields an
        // empty string.
        String licenseName = getLicenseName(context);
        return "wasu".equals(licenseName) ? "1015" : "iqiyi".equals(licenseName) ? "1002" :
                "tencent".equals(licenseName) ? "1011" : "cntv".equals(licenseName) ? "1004" :
                        "youku".equals(licenseName) ? "1007" : "";
    }

    /**
     * Returns the API version from the platform service, or an empty string if it is unavailable.
     */
    public static String getApiVersion(Context context) {

        IApiVersionService apiVersionService = HomePageApiImp.getPlatService(IApiVersionService.class);
        if (apiVersionService != null && apiVersionService.getApiVersion() != null) {
            return apiVersionService.getApiVersion();
        }
        return "";
    }


    public static String getLicenseName(Context context) {
        HomePageEnv env = BuildConfigRepository.getInstance(context).getEnv();
        if (env == null) {
            LogUtil.e(TAG, "env is null!");
            // A missing env falls back to the first entry of LICENSE_NAMES.
            return LICENSE_NAMES[0];
        }
        int licenseIndex = env.licenseIndex;
        // licenseIndex is used directly as an array index, so for example index 2 selects the
        // third name.
        return LICENSE_NAMES[licenseIndex];
    }

    public static boolean is_JD_version(Context context) {
        try {
            // Any exception, including one from a null env, ends in false; true requires a
            // non-empty switchConfig that contains "JD".
            String switchConfig = BuildConfigRepository.getInstance(context).getEnv().switchConfig;
            LogUtil.i(TAG, "is_JD_version = ", switchConfig);
            if (!TextUtils.isEmpty(switchConfig)) {
                if (switchConfig.contains("JD")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
