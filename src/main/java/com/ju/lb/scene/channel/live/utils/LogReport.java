/*
 * Sends report events through one Reporter held in static state, created on first use. Each call
 * to upDataReportInfo builds a new map from the caller's entries, adds the common app and device
 * fields, and passes it to reportLog, which fetches the reporter if needed and reports the map.
 * The fields are static and none of the methods are synchronized, so calls from several threads
 * share videoInfo and the reporter.
 */
package com.ju.lb.scene.channel.live.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.lib.datareport.ReportManager;
import com.ju.lib.datareport.Reporter;
import com.ju.lib.utils.system.DeviceInfoUtils;

import java.util.HashMap;

public class LogReport {
    /**
     * Key under which the reporter is requested from ReportManager.
     */
    public static final String APPKEY = "APP_KEY_PLACEHOLDER";
    /**
     * Static; replaced with a fresh map for each report so keys from earlier reports are not
     * sent again.
     */
    private static HashMap<String, String> videoInfo = new HashMap<>();
    /**
     * Set on the first report and then reused; if getReporter returns null, the lookup is tried
     * again on the next report and that report is skipped.
     */
    private static Reporter mTerminalLogReporter;

    private static void reportLog(Context context) {
        if (mTerminalLogReporter == null) {
            mTerminalLogReporter = ReportManager.getInstance(context, DeviceInfoUtils.getDeviceId(context),
                    getAppVersionCode(context))
                    .getReporter(APPKEY);
        }
        if (mTerminalLogReporter != null) {
            mTerminalLogReporter.report(videoInfo);
        }
    }

    /**
     * 数据上报
     *
     * @param map
     * @param context
     */
    public static void upDataReportInfo(HashMap<String, String> map, Context context) {
        // The common fields are added after the caller's map, so they override caller values under
        // the same keys; sessionid and videoquality are always sent as "".
        videoInfo = new HashMap<>();
        videoInfo.putAll(map);
        videoInfo.putAll(reportInfo(context));
        reportLog(context);
    }

    /**
     * A version code of 0 is reported as "1"; for example 205 becomes "205" and 0 becomes "1".
     */
    public static final String getAppVersionCode(Context context) {
        int version = com.ju.lib.utils.system.Package.getVersionCode(context);
        if (version == 0) {
            return 1 + "";
        }
        return version + "";
    }


    /**
     * Returns "" when the package cannot be found, so the report still carries the key.
     */
    private static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static HashMap<String, String> reportInfo(Context context) {
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put(LiveReportKey.APP_VERSION_CODE, getAppVersionCode(context));//版本号
        reportMap.put(LiveReportKey.APP_VERSION_NAME, getAppVersionName(context));//版本名称
        reportMap.put(LiveReportKey.DEVICE_ID, DeviceInfoUtils.getDeviceId(context));//设备id
        reportMap.put(LiveReportKey.DEVICE_MSG, DeviceConfig.getThirdTVDeviceId(context));//终端信息
        reportMap.put(LiveReportKey.PACKAGE_NAME, context.getPackageName());//包名
        reportMap.put(LiveReportKey.SESSION_ID, "");
        reportMap.put(LiveReportKey.VERSION, "1.0");//版本号
        reportMap.put(LiveReportKey.VIDEO_QUALITY, "");//清晰度
        return reportMap;
    }

    /**
     * Report map keys; reportInfo fills only the app, device, session, version and quality
     * entries, and the rest come from the caller's map.
     */
    public static class LiveReportKey {
        public static final String SUBSCRIBER_ID = "subscriberid";
        public static final String PROVIDER = "provider";
        public static final String PRODUCT = "product";
        public static final String VENDOR = "vendor";
        public static final String CHANNEL_TYPE = "channeltype";
        public static final String SUBTYPE = "subtype";
        public static final String EVENT_POS = "eventpos";
        public static final String CHANNELID = "channelid";
        public static final String EVENT_CODE = "eventcode";
        public static final String EVENT_TYPE = "eventtype";
        public static final String VERSION = "version";
        public static final String PACKAGE_NAME = "packagename";
        public static final String APP_VERSION_CODE = "appversioncode";
        public static final String APP_VERSION_NAME = "appversionname";
        public static final String DEVICE_ID = "deviceid";
        public static final String DEVICE_MSG = "devicemsg";
        public static final String SESSION_ID = "sessionid";
        public static final String VIDEO_QUALITY = "videoquality";
        public static final String CUSTOMER_ID = "customerid";
        public static final String THIRD_ID = "thirdid";
        //当前频道状态
        public static final String LIVE_STATUS = "livestatus";
    }
}
