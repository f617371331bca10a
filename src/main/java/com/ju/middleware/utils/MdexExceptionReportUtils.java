/*
 * Wraps four LogReporter reports, one per log-info type. Each is built from the same three fields:
 * operation name, exception message and extra message. The methods differ only in the builder
 * class they use, so the numeric suffix of a method picks which log-info type is reported.
 */
package com.ju.middleware.utils;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.loginfo.juui_exception.ReqActivityResNetFailLogInfo;
import com.ju.loginfo.juui_exception.ReqActivityResServiceExceptionLogInfo;
import com.ju.loginfo.juui_exception.ReqRecommendNetFailLogInfo;
import com.ju.loginfo.juui_exception.ReqRecommendServiceExceptionLogInfo;

public class MdexExceptionReportUtils {
    /**
     * Builds a ReqRecommendNetFailLogInfo and reports it through the LogReporter singleton.
     */
    public static void report_000006(String operationName, String exceptionMessage, String extraMessage){
        ReqRecommendNetFailLogInfo exceptionMsg =
                new ReqRecommendNetFailLogInfo.Builder()
                        .exceptionmessage(exceptionMessage)
                        .extramessage(extraMessage)
                        .operationname(operationName).build();
        LogReporter.getInstance().report(exceptionMsg);
    }

    /**
     * Same three fields, built into a ReqRecommendServiceExceptionLogInfo.
     */
    public static void report_000007(String operationName, String exceptionMessage, String extraMessage){
        ReqRecommendServiceExceptionLogInfo exceptionMsg =
                new ReqRecommendServiceExceptionLogInfo.Builder()
                        .exceptionmessage(exceptionMessage)
                        .extramessage(extraMessage)
                        .operationname(operationName).build();
        LogReporter.getInstance().report(exceptionMsg);
    }

    /**
     * Same three fields, built into a ReqActivityResNetFailLogInfo.
     */
    public static void report_000008(String operationName, String exceptionMessage, String extraMessage){
        ReqActivityResNetFailLogInfo exceptionMsg =
                new ReqActivityResNetFailLogInfo.Builder()
                        .exceptionmessage(exceptionMessage)
                        .extramessage(extraMessage)
                        .operationname(operationName).build();
        LogReporter.getInstance().report(exceptionMsg);
    }

    /**
     * Same three fields, built into a ReqActivityResServiceExceptionLogInfo.
     */
    public static void report_000009(String operationName, String exceptionMessage, String extraMessage){
        ReqActivityResServiceExceptionLogInfo exceptionMsg =
                new ReqActivityResServiceExceptionLogInfo.Builder()
                        .exceptionmessage(exceptionMessage)
                        .extramessage(extraMessage)
                        .operationname(operationName).build();
        LogReporter.getInstance().report(exceptionMsg);
    }

}
