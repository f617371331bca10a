/*
 * Sends card exception reports to two channels and builds the shared parameter map they carry.
 * reportException first reports a CommonBusinessExceptionLogInfo through LogReporter. It then
 * sends the same message through SystemReportManager with fixed codes and the exception code as
 * extra data. Common parameters start from the static defaults in sCommonReportParams and are
 * adjusted and merged with system values on each call.
 */
package com.ju.middleware.utils;

import android.content.Context;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.loginfo.juui_exception.CommonBusinessExceptionLogInfo;
import com.ju.middleware.helper.logreport.SystemReportManager;

import java.util.HashMap;
import java.util.Map;

public class ExceptionReportUtils {

    public static final String JUUI_VERSION_LOGREPORT = "1.3";
    private static final String TAG = "ExceptionReportUtils";
    /**
     * Filled with defaults in the static block. Each getExceptionReportPublicParams call copies
     * this map, so changes to it show up in every copy made afterwards.
     */
    public static final HashMap<String, String> sCommonReportParams = new HashMap<>();
    public static final String PARAM_DEFAULT = "-1";
    private static final String CARD_EXCEPTION_NAME = "CardViewException";


    static {
        sCommonReportParams.put("userpkg", PARAM_DEFAULT);
        sCommonReportParams.put("productcode", "8");
        sCommonReportParams.put("component", PARAM_DEFAULT);
        sCommonReportParams.put("addition", PARAM_DEFAULT);
    }

    public static void reportException(Context context, String exceptionCode, String exceptionMsg, String extramsg) {
        // The operation name is always CardViewException, and the package name comes from the
        // passed context.
        CommonBusinessExceptionLogInfo exception =
                new CommonBusinessExceptionLogInfo.Builder()
                        .extraObjMethod(getExceptionReportPublicParams())
                        .exceptioncode(exceptionCode)
                        .exceptionmessage(exceptionMsg)
                        .extramessage(extramsg)
                        .operationname(CARD_EXCEPTION_NAME)
                        .packagename(context.getPackageName())
                        .build();
        LogReporter.getInstance().report(exception);
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put("exceptioncode", exceptionCode);
        // Both channels are called in sequence; this second one receives only the message and, in
        // extraMap, the exception code.
        SystemReportManager.getInstance(context).reportExceptionLogInfo("-1", "-1", "099", "011",
                        CARD_EXCEPTION_NAME,exceptionMsg, null, extraMap);
    }

    public static HashMap<String, String> getExceptionReportPublicParams() {
        // The copy overrides addition with an empty string and productcode with -1, so the static
        // value 8 never reaches the result. System map entries are merged last and win on any
        // shared key.
        HashMap<String, String> map = new HashMap<>(sCommonReportParams);
        map.put("addition", "");
        map.put("productcode", "-1");
        Map<String, String> systemMap = new SystemReportManager.DefaultExtraObj().convert();
        if (systemMap != null && systemMap.size() != 0) {
            map.putAll(systemMap);
        }
        return map;
    }

    public enum ExceptionType {
        /**
         * 1.解析异常 2.回收异常 3.识别异常
         */
        PARSE_EXCEPTION("1"), RECYCLED_EXCEPTION("2"), IDENTIFY_EXCEPTION("3");

        /**
         * Holds the code string "1", "2" or "3".
         */
        public String message;

        ExceptionType(String message) {
            this.message = message;
        }
    }
}
