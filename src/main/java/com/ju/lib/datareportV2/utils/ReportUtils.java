/*
 * Validation and assembly helpers for log records. An event code is valid only if it is exactly
 * six digits, and a record map needs a non-empty "appkey" plus a valid "eventcode".
 * getCompleteLogInfoMap merges a record with the common fields, and the remaining helpers read
 * settings from the LogReporter config.
 */
package com.ju.lib.datareportV2.utils;

import com.ju.lib.datareportV2.api.IReportConfig;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IDataCheck;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 描述 : 常规工具类
 */

public class ReportUtils {

    public static final String TAG = "ReportUtils";

    public static final int EVENT_CODE_LENGTH = 6;

    private static final long DEFAULT_DISK_CACHE_TIME = 2678400000L;

    private static Charset charset;

    private ReportUtils(){
        // Throwing here makes even reflective instantiation fail.
        throw new ExceptionInInitializerError("ReportUtils is a util class,can't and no need to be instantiated!");
    }

    /**
     * Caches StandardCharsets.UTF_8 in the static field on first call.
     */
    public static Charset getCharsetUft8(){
        if(charset != null){
            return charset;
        }
        charset = StandardCharsets.UTF_8;

        return charset;
    }

    /**
     * 检查eventCode是否合法
     * @param eventCode
     * @return boolean
     */
    public static boolean isEventCodeOK(String eventCode){
        if(NullUtils.isEmpty(eventCode)){
            return false;
        }
        if(eventCode.length() != EVENT_CODE_LENGTH){
            return false;
        }
        return RegexUtils.isAllNumber(eventCode);
    }

    /**
     * 判断日志数据基本内容是否合法
     *
     * @param logInfoMap
     * @return boolean
     */
    public static boolean isLogInfoMapOK(Map<String, String> logInfoMap) {
        boolean flag = false;
        if (logInfoMap == null || logInfoMap.size() == 0) {
            flag = false;
        } else {
            String appKeyStr = logInfoMap.get("appkey");
            String eventCodeStr = logInfoMap.get("eventcode");
            if(NullUtils.isEmpty(appKeyStr)){
                flag =  false;
            } else {
                flag = isEventCodeOK(eventCodeStr);
            }
        }
        return flag;
    }

    /**
     * 通用检测
     * @param dataCheck
     * @return boolean
     */
    public static boolean isOK(IDataCheck dataCheck){
        return dataCheck != null && dataCheck.isOK();
    }

    /**
     * 通用检测2
     * @param commonCheck
     * @return boolean
     */
    public static boolean isNotOK(IDataCheck commonCheck){
        return !isOK(commonCheck);
    }

    /**
     * 获取正式环境的URL对应的appKey
     * @return java.util.Set<java.lang.String>
     */
    public static Set<String> getReleaseUrlAppKeys(){
        // Returns null when LogReporter has no config, so callers must handle null as well as an
        // empty set.
        Set<String> appKeys = null;
        IReportConfig reportConfig = LogReporter.getInstance().getReportConfig();
        if(reportConfig != null){
            appKeys = reportConfig.getReleaseUrlAppKeys();
        }
        return appKeys;
    }

    /**
     * 获取合并后的日志数据map
     * @param logInfo
     * @param commonLogInfo
     * @return java.util.Map<java.lang.String,java.lang.String>
     */
    public static Map<String, String> getCompleteLogInfoMap(AbsLogInfo logInfo, AbsCommonLogInfo commonLogInfo) {
        // Both arguments are dereferenced directly and must not be null.
        Map<String, String> logInfoMap = logInfo.convert();

        Map<String, String> commonInfoMap = commonLogInfo.convert();

        Map<String, String> completeLogInfoMap = new HashMap<>(logInfoMap.size() + commonInfoMap.size());

        // Common fields go in first so that record fields with the same key overwrite them.
        completeLogInfoMap.putAll(commonInfoMap);
        completeLogInfoMap.putAll(logInfoMap);

        return completeLogInfoMap;
    }

    /**
     * 判断aes模式是否合法
     * @param aseMode
     * @return boolean
     */
    public static boolean isAesModeOK(int aseMode){
        // Only modes 1 and 2 are accepted; 0 and anything else are rejected.
        return aseMode == 1 || aseMode == 2;
    }
}
