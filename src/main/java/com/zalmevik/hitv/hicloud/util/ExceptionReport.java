package com.zalmevik.hitv.hicloud.util;

import android.content.Context;
import android.util.Log;

import com.ju.lib.datareport.ReportManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends exception records of one app id through the data report of this app (ReportManager,
 * reporter of the app id). A record goes out only when it carries eventType and eventPos, as
 * every record of the report does.
 */
public class ExceptionReport {
    private static final String TAG = "ExceptionReport";
    private static final Map<String, ExceptionReport> sReports = new HashMap<String, ExceptionReport>();

    private final Context mContext;
    private final String mAppId;
    private final String mDeviceId;

    private ExceptionReport(Context context, String appId, String deviceId) {
        mContext = context.getApplicationContext();
        mAppId = appId;
        mDeviceId = deviceId;
    }

    /**
     * @return the reporter of the app id, created on first use
     */
    public static synchronized ExceptionReport getExceptionReport(Context context, String appId, String deviceId) {
        ExceptionReport report = sReports.get(appId);
        if (report == null) {
            report = new ExceptionReport(context, appId, deviceId);
            sReports.put(appId, report);
        }
        return report;
    }

    public void reportInfo(HashMap<String, String> info) {
        if (info == null || info.isEmpty()) {
            return;
        }
        try {
            String version = String.valueOf(com.ju.lib.utils.system.Package.getVersionCode(mContext));
            ReportManager.getInstance(mContext, mDeviceId, version).getReporter(mAppId).report(info);
        } catch (RuntimeException e) {
            Log.e(TAG, "reportInfo fail: " + e);
        }
    }
}
