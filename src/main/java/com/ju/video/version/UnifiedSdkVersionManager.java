/*
 * Collects version information for the unified SDK and for a fixed list of third-party licenses,
 * then either reports it as one pipe-delimited string through VODLogReportUtil or returns it as a
 * map. Third-party versions are read from the startup SharedPreferences under keys formed as
 * "version_" plus the license name, and a license with no stored value or an empty one is left
 * out. The single instance also holds a plugin-info version set from outside, which reportVersions
 * includes and which shows as "N" until set.
 */
package com.ju.video.version;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ju.base.data.utils.SharePreferenceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.sdk.SDKManager;
import com.ju.video.stat.VODLogReportUtil;

import java.util.Arrays;
import java.util.HashMap;

public class UnifiedSdkVersionManager {

    private static final String TAG = "UnifiedSDKVersionManager";

    public static final String PREF_FILE_NAME = "unifiedSdkVersion";
    public static final String PREFIX = "version_";

    private static final String UNIFIEDSDK_VERSIONNAME = "1.5.002.22.1101_";
    private static final String UNIFIEDSDK_VERSIONCODE = "100005002";

    /**
     * Created lazily by getInstance and never reset, so all callers share one plugin-info version.
     */
    private static UnifiedSdkVersionManager sUnifiedSdkVersionManager;

    private String mPluginInfoVersion;

    // 需要上报版本号的第三方 license 列表
    private static String[] THIRD_LICENSES = {
            "HEALTH",
            "HUANXI",
            "HUBEI_LIVE",
            "HUNAN_LIVE",
            "JIANGXI_LIVE",
            "KUGOU",
            "KUHIKTV",
            "KURAN",
            "M1905",
            "MANGO",
            "IQIYI",
            "READBOY",
            "SKGARDEN",
            "SOHU",
            "TENCENT",
            "TLKG",
            "TVB",
            "HUASHU",
            "WASU_LIVE",
            "XIGUA",
            "YOUKU",
    };

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized UnifiedSdkVersionManager getInstance() {
        if (sUnifiedSdkVersionManager == null) {
            sUnifiedSdkVersionManager = new UnifiedSdkVersionManager();
        }
        return sUnifiedSdkVersionManager;
    }

    /**
     * 设置 plugininfoVersion 版本号
     *
     * @param pluginInfoVersion : pluginInfo 中的版本号。
     */
    public void setPluginInfoVersion(String pluginInfoVersion) {
        mPluginInfoVersion = pluginInfoVersion;
    }

    /**
     * @return : 获取 plugininfoVersion 版本号。
     */
    public String getPluginInfoVersion() {
        return mPluginInfoVersion;
    }

    /**
     * Only logs and returns when SDKManager has no context, since the report call needs one.
     */
    public void reportVersions() {
        if (SDKManager.getContext() == null) {
            LogUtil.e(TAG, "reportVersions context is null");
            return;
        }
        Context context = SDKManager.getContext();
        StringBuffer buffer = new StringBuffer("");

        SharedPreferences pref = SharePreferenceUtil.getStartUpSp();
        LogUtil.i(TAG, "juthread->xml>change unifiedSdkVersion.xml to> ju_startup_sp.xml");

        // Builds the license tail first, in list order; e.g. a stored "3.1" under version_TENCENT
        // appends "_version_TENCENT-->3.1".
        for (int i = 0; i < THIRD_LICENSES.length; i++) {
            String license = PREFIX + THIRD_LICENSES[i];
            String sdkVersion = "";
            sdkVersion = pref == null ? "" : pref.getString(license, "");
            if (!TextUtils.isEmpty(sdkVersion)) {
                LogUtil.d(TAG, "juthread->xml>read ju_startup_sp.xml>version list add key：", license, " version:", sdkVersion);
                buffer.append("_");
                buffer.append(license);
                buffer.append("-->");
                buffer.append(sdkVersion);
            }
        }
        // Each insert goes to position 0, so fields end up in reverse order of these calls:
        // plugininfoversion first, then version code, version name, pid, apiVersion, then the
        // license tail.
        buffer.insert(0, "|apiVersion:" + SDKManager.getAppApiVersion());
        buffer.insert(0, "|pid:" + android.os.Process.myPid());

        // An unset or empty plugin-info version is reported as "N" so the field is never blank.
        String pluginInfoVersion = TextUtils.isEmpty(mPluginInfoVersion) ? "N" : mPluginInfoVersion;
        buffer.insert(0, "|unifiedSdkVersionName:" + UNIFIEDSDK_VERSIONNAME);
        buffer.insert(0, "|unifiedSdkVersionCode:" + UNIFIEDSDK_VERSIONCODE);
        buffer.insert(0, "|plugininfoversion:" + pluginInfoVersion);

        LogUtil.i(TAG, "versionMaps: ", buffer.toString());
        VODLogReportUtil.getInstance().reportVersionNames(context, buffer.toString());
    }

    /**
     * Expects the bare license name without the "version_" prefix and matches it exactly and
     * case-sensitively; null yields false.
     */
    public boolean needReport(String license) {
        return Arrays.asList(THIRD_LICENSES).contains(license);
    }

    /**
     * Returns null when there is no context and an empty map when no license has a stored version;
     * keys keep the "version_" prefix.
     */
    public HashMap<String, String> getVersions() {
        if (SDKManager.getContext() == null) {
            LogUtil.e(TAG, "reportVersions context is null");
            return null;
        }
        SDKManager.getContext();

        HashMap<String, String> versionMaps = new HashMap<String, String>();

        SharedPreferences pref = SharePreferenceUtil.getStartUpSp();

        LogUtil.i(TAG, " juthread>xml>getVersions>startUpSp:", pref);

        for (int i = 0; i < THIRD_LICENSES.length; i++) {
            String license = PREFIX + THIRD_LICENSES[i];
            String sdkVersion = "";
            sdkVersion = pref == null ? "" : pref.getString(license, "");
            if (!TextUtils.isEmpty(sdkVersion)) {
                versionMaps.put(license, sdkVersion);
                LogUtil.i(TAG, "juthread>xml>versionMaps add ", license, " -->", sdkVersion);
            }
        }
        return versionMaps;
    }

    /**
     * @return : 获取外部version
     */
    public String getUnifiedSdkVersionCode() {
        return UNIFIEDSDK_VERSIONCODE;
    }

    public String getUnifiedSdkVersionName() {
        return UNIFIEDSDK_VERSIONNAME;
    }
    /**
     * Fixed release identifiers held in the class, not read from preferences.
     */
    public String getReleaseInfo() {
        return "_25.0919.11.01";
    }
    public String getReleaseTag() {
        return "release-newtv-1.4-unifiedsdk-20250912-01";
    }
}
