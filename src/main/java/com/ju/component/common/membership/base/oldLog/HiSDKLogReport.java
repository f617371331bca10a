package com.ju.component.common.membership.base.oldLog;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;

import java.util.HashMap;
import java.util.Map;

/**
 * Business log of the old reporting format: a source event code and an event code with their
 * parameters. It is handed on to the middleware's LogReportManager as a super-app business log.
 */
public class HiSDKLogReport {
    private static final String TAG = "HiSDKLogReport";
    private static final String KEY_SRC_EVENT_CODE = "srceventcode";
    private static final String KEY_EVENT_CODE = "eventcode";

    private static volatile HiSDKLogReport sInstance;

    /**
     * The context is not needed: the reports go through the process-wide LogReportManager.
     */
    public static HiSDKLogReport getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HiSDKLogReport.class) {
                if (sInstance == null) {
                    sInstance = new HiSDKLogReport();
                }
            }
        }
        return sInstance;
    }

    /**
     * The given params are copied, so the caller's map is not changed.
     */
    public void businessLogReport(String srcEventCode, String eventCode, Map<String, String> params) {
        Map<String, String> reportParams = new HashMap<>();
        if (params != null) {
            reportParams.putAll(params);
        }
        reportParams.put(KEY_SRC_EVENT_CODE, srcEventCode);
        reportParams.put(KEY_EVENT_CODE, eventCode);
        LogUtil.d(TAG, "businessLogReport ", reportParams);
        LogReportManager.getInstance().businessLogReport(Product.SUPERAPP, reportParams);
    }
}
