/*
 * Single sending point for click, page-show and exposure records. Each public method forwards its
 * typed record to one private method, which logs the event code and passes the record to
 * LogReporter.
 */
package com.ju.lib.adhelper.adJuReport2;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.DetailPageRecommendExposureLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;

public class AdJuLogReporterV2 {

    private static final String TAG = "AdLogReporterV2";

    private static void report(AbsLogInfo logInfo) {
        // Exceptions thrown by LogReporter are caught and logged, so callers do not see them when
        // a send fails.
        try {
            if (logInfo != null) {
                //统一上报入口
                LogUtil.d(TAG, "report|", logInfo.getEventCode());
                LogReporter.getInstance().report(logInfo);
            } else {
                // A null record is logged as an error and nothing is sent.
                LogUtil.e(TAG, "report|logInfo is null!");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "日志上报报错");
        }
    }

    public static void report200002(PageShowLogInfo pageShowLogInfo) {
        report(pageShowLogInfo);
    }

    public static void report203000(DetailPageClickLogInfo info) {
        report(info);
    }

    public static void report208004(DetailPageRecommendExposureLogInfo info) {
        report(info);
    }
}
