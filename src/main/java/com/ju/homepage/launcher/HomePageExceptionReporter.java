/*
 * Reports a home page tab creation failure through two channels: LogReporter and
 * SystemReportManager code 083015. Both use failure type "5" and action type "2". The duration
 * field holds SystemClock.elapsedRealtime() at the moment of reporting, which is time since boot
 * in milliseconds, not a measured interval.
 */
package com.ju.homepage.launcher;

import android.os.SystemClock;

import com.ju.homepage.util.LogReportUtil;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.HomePageNoDataShowExceptionLogInfo;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.sysbos.entity.price.ProductCode;

import java.util.HashMap;

/**
 * 首页核心数据异常上报
 */
public class HomePageExceptionReporter {
    private static final String TAG = "HomePageExceptionReporter";

    /**
     *"tabid":当前加载失败tabID
     *"duration":上报时的 elapsedRealtime
     */
    private static final String REPORT_FIELD_TABID = "tabid";
    private static final String REPORT_FIELD_DURATION = "duration";
    /**
     *"failuretype": 异常类型："5"通用异常
     *"actiontype": 动作类型
     *"exceptionMessage": 异常信息
     */
    private static final String REPORT_FIELD_FAILURE_TYPE = "failuretype";
    private static final String REPORT_FIELD_ACTION_TYPE = "actiontype";
    private static final String REPORT_FIELD_EXCEPTION_MESSAGE = "exceptionMessage";

    /**
     * 通用上报错误码
     */
    private static final String FAILURE_TYPE_CREATE_PAGE_FAIL = "5";

    /**
     * 动作成功
     */
    private static final String ACTION_SUCCESS = "2";



    /**
     * TAB页面创建失败上报
     * @param exceptionMsg String
     */
    public static void reportTabCreateError(String exceptionMsg,long tabId) {
        LogUtil.i(TAG, "reportTabCreateError exceptionMessage=", exceptionMsg,",tabId=",tabId);

        // LogReport上报首页数据异常
        HomePageNoDataShowExceptionLogInfo.Builder reportParams = new HomePageNoDataShowExceptionLogInfo.Builder()
                .extraObjMethod(LogReportUtil.getExceptionReportPublicParams())
                .actiontype(ACTION_SUCCESS)
                .component("homepage")
                .exceptionmessage(exceptionMsg)
                .failuretype(FAILURE_TYPE_CREATE_PAGE_FAIL)
                .productcode(String.valueOf(ProductCode.LAUNCHER));

        HashMap<String, String> params = new HashMap<>();

        // The long tab id is sent as its decimal string. For example, 42 becomes "42".
        reportParams.tabid(tabId + "");
        params.put(REPORT_FIELD_TABID, tabId + "");
        // The clock is read once, so both channels carry the identical value.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        reportParams.duration(elapsedRealtime);
        params.put(REPORT_FIELD_DURATION, elapsedRealtime + "");
        // The LogReporter record is sent at this point. The fields put into params afterwards go
        // only to the SystemReportManager report.
        LogReporter.getInstance().report(reportParams.build());

        params.put(REPORT_FIELD_FAILURE_TYPE, FAILURE_TYPE_CREATE_PAGE_FAIL);
        params.put(REPORT_FIELD_ACTION_TYPE, ACTION_SUCCESS);
        params.put(REPORT_FIELD_EXCEPTION_MESSAGE, exceptionMsg);

        SystemReportManager.getInstance().reportException_083015(String.valueOf(ProductCode.LAUNCHER),
                "homepage", params);
    }


}
