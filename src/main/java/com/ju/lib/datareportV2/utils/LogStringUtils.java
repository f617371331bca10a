/*
 * Conversion and formatting helpers for the reporting library's logs. The string-to-number methods
 * return the caller's default for empty input and also for text that will not parse, and they log
 * parse failures through LogReportUtils. The seq id methods build a readable
 * appkey###eventcode###seqid label for one record or a bracketed list of labels for many, and
 * return "" whenever LogReportUtils.isDebuggable() is false. The remaining methods turn numeric
 * error and strategy-source codes into fixed labels and cut the current stack trace down to its
 * first lines.
 */
package com.ju.lib.datareportV2.utils;

import android.util.Log;

import com.ju.lib.datareportV2.api.ReportLogInfo;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.util.SystemUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class LogStringUtils {

    /**
     * Number of lines that getStackTrace keeps from the top of the trace.
     */
    private static int MAX_STACK_SIZE = 16;

    public static final String TAG = "LogStringUtils";

    private LogStringUtils() {

    }

    /**
     * Returns defaultValue for null or empty text, and for text Integer.parseInt rejects, which
     * includes overflow: "2147483648" or "12a" both come back as defaultValue after logging.
     */
    public static int strToInt(String str, int defaultValue) {
        int value = defaultValue;
        if (NullUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            value = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            LogReportUtils.e(TAG, "strToInt() NumberFormatException -> str = " + str);
        }
        return value;
    }

    /**
     * Same rule as strToInt, but the default may be null, so callers can tell "missing or bad"
     * apart from any real number.
     */
    public static Integer strToIntWrapper(String str, Integer defaultValue) {
        Integer valueWrapper = defaultValue;
        if (NullUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            valueWrapper = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            LogReportUtils.e(TAG, "strToIntWrapper() NumberFormatException -> str = " + str);
        }
        return valueWrapper;
    }

    /**
     * Uses -1 as the fallback, so a genuine "-1" cannot be told apart from a failure.
     */
    public static int strToInt(String str){
        return strToInt(str, -1);
    }

    /**
     * Returns defaultValue for empty text or anything Long.parseLong rejects, such as "1.5" or a
     * value beyond the long range.
     */
    public static long strToLong(String str, long defaultValue) {
        long value = defaultValue;
        if (NullUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            value = Long.parseLong(str);
        } catch (NumberFormatException e) {
            LogReportUtils.e(TAG, "strToLong() NumberFormatException -> str = " + str);
        }
        return value;
    }

    public static Long strToLongWrapper(String str,Long defaultValue){
        Long valueWrapper = defaultValue;
        if (NullUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            valueWrapper = Long.parseLong(str);
        } catch (NumberFormatException e) {
            LogReportUtils.e(TAG, "strToLongWrapper() NumberFormatException -> str = " + str);
        }
        return valueWrapper;
    }

    public static long strToLong(String str){
        return strToLong(str, -1L);
    }

    /**
     * Float.parseFloat also accepts forms like "1e3" and surrounding whitespace, so these parse
     * rather than fall back.
     */
    public static float strToFloat(String str, float defaultValue) {
        float value = defaultValue;
        if (NullUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            value = Float.parseFloat(str);
        } catch (NumberFormatException e) {
            LogReportUtils.e(TAG, "strToFloat() NumberFormatException -> str = " + str);
        }
        return value;
    }

    public static Float strToFloatWrapper(String str,Float defaultValue){
        Float valueWrapper = defaultValue;
        if (NullUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            valueWrapper = Float.parseFloat(str);
        } catch (NumberFormatException e) {
            LogReportUtils.e(TAG, "strToFloatWrapper() NumberFormatException -> str = " + str);
        }
        return valueWrapper;
    }

    public static float strToFloat(String str){
        return strToFloat(str, -1.0f);
    }

    public static double strToDouble(String str, double defaultValue) {
        double value = defaultValue;
        if (NullUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            value = Double.parseDouble(str);
        } catch (NumberFormatException e) {
            LogReportUtils.e(TAG, "strToDouble() NumberFormatException -> str = " + str);
        }
        return value;
    }

    public static Double strToDoubleWrapper(String str, Double defaultValue) {
        Double value = defaultValue;
        if (NullUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            value = Double.parseDouble(str);
        } catch (NumberFormatException e) {
            LogReportUtils.e(TAG, "strToDoubleWrapper() NumberFormatException -> str = " + str);
        }
        return value;
    }

    public static double strToDouble(String str) {
        return strToDouble(str, -1.0d);
    }

    public static String intToStr(int i){
        return String.valueOf(i);
    }
    public static String longToStr(long l){
        return String.valueOf(l);
    }
    /**
     * Narrows the double to float before formatting, so 1.23456789 becomes "1.2345679".
     */
    public static String floatToStr(double d){
        return String.valueOf((float) d);
    }
    public static String doubleToStr(double d){
        return String.valueOf(d);
    }

    /**
     * Uses the same "-1" marker that the no-default converters return, so empty fields read the
     * same as failed conversions.
     */
    public static String getDefaultStr(String str){
        return NullUtils.isEmpty(str)? "-1" :str;
    }

    /**
     * 生成日志信息中seqid的字符串
     *
     * @param seqIdString
     * @return
     */
    private static String buildSeqIdStr(String... seqIdString) {
        // Joins the parts with "###" and writes "null" for any null or empty part, e.g. ("a",
        // null, "7") gives "a###null###7"; an empty or null array gives "".
        String seqIdStr = "";
        if (NullUtils.isObjectArrayEmpty(seqIdString)) {
            return seqIdStr;
        }
        StringBuilder seqIdStrBuilder = new StringBuilder("");
        for (int index = 0; index < seqIdString.length; index++) {
            String str = seqIdString[index];
            seqIdStrBuilder.append(!NullUtils.isEmpty(str) ? str : "null");
            seqIdStrBuilder.append(index < seqIdString.length - 1 ? "###" : "");
        }
        seqIdStr = seqIdStrBuilder.toString();
        return seqIdStr;
    }

    /**
     * 获取当前线程的堆栈信息
     *
     * @return 堆栈信息的前若干行
     */
    public static String getStackTrace() {
        // The Throwable is created here only to capture the current call stack, so the first lines
        // are the exception header and this method's own frame.
        String str = Log.getStackTraceString(new Throwable());
        String[] infos = str.split(SystemUtils.LINE_SEPARATOR);
        // Keeps at most MAX_STACK_SIZE lines; the kept lines are appended with no separator
        // between them.
        int length = infos.length < MAX_STACK_SIZE ? infos.length : MAX_STACK_SIZE;
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < length; index++) {
            sb.append(infos[index]);
        }
        String result = sb.toString();
        return result;
    }

    /**
     * Outside debuggable builds this returns "" before touching the record; a null record gives
     * the text "null".
     */
    public static String getSeqIdString(AbsLogInfo absLogInfo) {
        if(!LogReportUtils.isDebuggable()){
            return "";
        }
        if (absLogInfo == null) {
            return "null";
        }
        return buildSeqIdStr(absLogInfo.getAppKey(), absLogInfo.getEventCode(), absLogInfo.getSeqIdString());
    }

    /**
     * Reads the "appkey", "eventcode" and "seqid" entries; a null or empty map gives "null", and a
     * missing key shows as "null" inside the label.
     */
    public static String getSeqIdString(Map<String, String> logInfoMap) {
        if(!LogReportUtils.isDebuggable()){
            return "";
        }
        if (NullUtils.isMapEmpty(logInfoMap)) {
            return "null";
        }
        return buildSeqIdStr(logInfoMap.get("appkey"), logInfoMap.get("eventcode"), logInfoMap.get("seqid"));
    }

    /**
     * A null report gives "" here, unlike the single-record overloads, which give "null".
     */
    public static String getSeqIdString(ReportLogInfo reportLogInfo) {
        if(!LogReportUtils.isDebuggable()){
            return "";
        }
        if (reportLogInfo == null) {
            return "";
        }
        return getSeqIdListString(reportLogInfo.getLogInfoMaps());
    }

    /**
     * Builds one label per non-null map and formats them with Arrays.toString, e.g.
     * "[k1###100001###5, k2###100002###6]"; null maps are skipped, an empty map adds "null", and
     * an empty list gives "".
     */
    public static String getSeqIdListString(List<Map<String, String>> mapList) {
        if(!LogReportUtils.isDebuggable()){
            return "";
        }
        if (NullUtils.isCollectionEmpty(mapList)) {
            return "";
        }
        List<String> seqIdList = new ArrayList<>();
        String seqidStr;
        for (int index = 0; index < mapList.size(); index++) {
            Map<String, String> map = mapList.get(index);
            if(map != null) {
                seqidStr = getSeqIdString(map);
                seqIdList.add(seqidStr);
            }
        }
        String result = Arrays.toString(seqIdList.toArray());
        return result;
    }

    public static String boolToStr(boolean bool){
        return bool?"1":"0";
    }

    /**
     * Maps codes 1 to 10 to fixed labels; any other value, including 0 and negatives, gives
     * "undefined_error_type".
     */
    public static String getErrorCodeStr(int errCode){
        String errCodeStr;
        switch (errCode){
            case 1:
                errCodeStr = "no_strategy";
                break;
            case 2:
                errCodeStr = "data_error";
                break;
            case 3:
                errCodeStr = "upload_logInfo_error";
                break;
            case 4:
                errCodeStr = "main_switch_off";
                break;
            case 5:
                errCodeStr = "upload_switch_off";
                break;
            case 6:
                errCodeStr = "white_list_filter";
                break;
            case 7:
                errCodeStr = "network_error";
                break;
            case 8:
                errCodeStr = "upload_overloaded";
                break;
            case 9:
                errCodeStr = "upload_over_max_times";
                break;
            case 10:
                errCodeStr = "upload_offline";
                break;
            default:
                errCodeStr = "undefined_error_type";
                break;
        }
        return errCodeStr;
    }

    /**
     * Only 1 (disk) and 2 (network) are known; every other value gives "unknown_source_strategy".
     */
    public static String getStrategySource(int source){
        String sourceStr;
        switch (source){
            case 1:
                sourceStr = "disk_source_strategy";
                break;
            case 2:
                sourceStr = "network_source_strategy";
                break;
            default:
                sourceStr = "unknown_source_strategy";
                break;
        }
        return sourceStr;
    }
}
