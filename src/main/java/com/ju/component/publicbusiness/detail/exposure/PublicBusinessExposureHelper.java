/*
 * Wraps ExposureManager so a page can start, stop and toggle continuous exposure tracing for an
 * Activity and its exposure container. It also sends a one-off card exposure report through a
 * detail-page reporter. The Context overloads narrow the context to an Activity before delegating.
 * Every ExposureManager call is wrapped so its exceptions are logged rather than thrown.
 * ExtendMapBuilder assembles the extend map that directReport hands to the reporter as page
 * content.
 */
package com.ju.component.publicbusiness.detail.exposure;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Helper of DetailExposure
 */
public class PublicBusinessExposureHelper {
    public static final String TAG = "ShortDetailExposureHelper";
    /**
     * Read once when the class loads, since the field is static final, so changing the exposure
     * log level later has no effect until the process restarts. When true, directReport adds the
     * template id and title to the payload.
     */
    private static final boolean DEBUG = Log.isLoggable("exposure", Log.DEBUG);


    public static void startTrace(Context context, IExposureExternalContainer external) {
        // A non-Activity context, such as an application context, is only logged, so tracing never
        // starts for it.
        if (context instanceof Activity) {
            startTrace((Activity) context, external);
        } else {
            LogUtil.e(TAG, "startTrace|Oh, the activity is not real Activity!");
        }
    }

    /**
     * Start to trace
     *
     * @param activity
     * @param external
     */
    public static void startTrace(Activity activity, IExposureExternalContainer external) {
        LogUtil.d(TAG, "startTrace|activity=", activity, ", container=", external);
        try {
            // Both arguments must be non-null. Stopping before starting lets this method be called
            // again for the same pair without the caller first calling stopTrace.
            if (null != activity && null != external) {
                // 防重复
                ExposureManager.stopTrace(activity, external);
                // 跟踪
                ExposureManager.startTrace(activity, external);
            } else {
                LogUtil.e(TAG, "startTrace|The param is null! activity=", activity, ", container=", external);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }


    public static void stopTrace(Context context, IExposureExternalContainer external) {
        // As in startTrace, a non-Activity context is logged and no stop happens.
        if (context instanceof Activity) {
            stopTrace((Activity) context, external);
        } else {
            LogUtil.e(TAG, "stopTrace|Oh, the activity is not real Activity!");
        }
    }

    /**
     * Stop to trace
     *
     * @param activity
     * @param external
     */
    public static void stopTrace(Activity activity, IExposureExternalContainer external) {
        LogUtil.d(TAG, "stopTrace|activity=", activity, ", container=", external);
        try {
            // Null arguments are logged and ignored, so nothing is stopped.
            if (null != activity && null != external) {
                // 停止跟踪
                ExposureManager.stopTrace(activity, external);
            } else {
                LogUtil.e(TAG, "stopTrace|The param is null! activity=", activity, ", container=", external);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * 切换连续曝光状态.
     * 1, 2: 开启
     * 0: 关闭
     * 其他值忽略
     * @param activity
     * @param newState
     */
    public static void changeContinuousState(Activity activity, IExposureExternalContainer external, int newState) {
        LogUtil.d(TAG, "changeContinuousState|activity=", activity, ", newState=", newState);
        // Both 1 and 2 enable the continuous state and 0 disables it. Any other value, such as 3
        // or -1, matches no case and makes no call. The activity and container are not
        // null-checked here; any exception from the manager is logged.
        switch (newState) {
            case 1: {
                try {
                    ExposureManager.changeContinuousState(activity, external, 11, true);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                }
                break;
            }
            case 2: {
                try {
                    ExposureManager.changeContinuousState(activity, external, 11, true);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                }
                break;
            }
            case 0: {
                try {
                    ExposureManager.changeContinuousState(activity, external, 11, false);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                }
                break;
            }
        }
    }

    /**
     * Exposure Extend Map Builder
     */
    public static class ExtendMapBuilder {
        /**
         * Stays null until the first accepted put, so build() returns null rather than an empty
         * map when nothing was added.
         */
        private Map<String, String> entryMap = null;

        public ExtendMapBuilder put(String key, String value) {
            // A pair with a null key or null value is dropped silently. A repeated key overwrites
            // the earlier value, since a HashMap is used.
            if (key != null && value != null) {
                if (entryMap == null) {
                    entryMap = new HashMap<>();
                }
                entryMap.put(key, value);
            }

            // Returns this so calls chain. For example, new
            // ExtendMapBuilder().put("a","1").put("b",null).build() yields {a=1}.
            return this;
        }

        public Map<String, String> build() {
            return entryMap;
        }
    }

    /**
     * 直接上报.
     * @param exposureLog
     * @param commonParam
     * @param container
     * @param pageId
     * @param extendMap
     */
    @Deprecated
    public static void directReport(CardExposureLog exposureLog, String commonParam, View container, String pageId, Map<String, String> extendMap) {
        // 为了稳定性增加的保护
        try {
            // With no log there is nothing to serialise, so no reporter is created.
            if (exposureLog == null) {
                LogUtil.i(TAG, "directReport|exposureLog is null");
                return;
            }
            // Builds the payload here instead of through the reporter's formatOneData. Here extra
            // is always put, and common_params comes from the commonParam argument rather than the
            // log. Navid, channelid, channelrequestid and userPkg are not sent.
            HashMap<String, String> reportData = new HashMap<>();
            reportData.put("curpagetype", exposureLog.curpagetype);
            reportData.put("curpageid", exposureLog.curpageid);
            reportData.put("showts", exposureLog.showts);
            reportData.put("parenttype", exposureLog.parenttype);
            reportData.put("parentid", exposureLog.parentid);
            reportData.put("rowindex", exposureLog.rowindex);
            reportData.put("columnid", exposureLog.columnid);
            reportData.put("posindex", exposureLog.posindex);
            reportData.put("productcode", exposureLog.productCode);
            reportData.put("objecttype", exposureLog.objecttype);
            reportData.put("objectid", exposureLog.objectid);
            reportData.put("original", exposureLog.original);
            reportData.put("algid", exposureLog.algid);
            reportData.put("recinfo", exposureLog.recInfo);
            reportData.put("extra", exposureLog.extra);
            reportData.put("elementid", exposureLog.elementid);
            reportData.put("elementtype", exposureLog.elementtype);
            if (!TextUtils.isEmpty(exposureLog.extendviewmsg)) {
                reportData.put("extendviewmsg", exposureLog.extendviewmsg);
            }
            if (!TextUtils.isEmpty(exposureLog.content_params)) {
                reportData.put("content_params", exposureLog.content_params);
            }
            if (!TextUtils.isEmpty(commonParam)) {
                reportData.put("common_params", commonParam);
            }
            if (!TextUtils.isEmpty(exposureLog.videoid)) {
                reportData.put("videoid", exposureLog.videoid);
            }
            if (DEBUG) {
                reportData.put("templateId", exposureLog.templateId);
                reportData.put("title", exposureLog.templateTitle);
            }

            JSONObject object = new JSONObject(reportData);
            String report = object.toString();
            // get208004 builds a new reporter on each call, so the container, page content and log
            // set below belong to this report only. setExposureLog is required because doReport
            // returns without reporting while the log is null.
            PublicBusinessExposureReporter reporter = PublicBusinessExposureReporter.get208004();
            reporter.setContainerView(container);
            reporter.setPageContent(pageId, extendMap);
            reporter.setExposureLog(exposureLog);
            reporter.doReport(report, container);
        } catch (Exception e) {
            // Any failure, including one from the reporter, is logged without the exception
            // itself, and the report is dropped.
            LogUtil.e(TAG, "directReport exception");
        }
    }
}
