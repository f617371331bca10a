/*
 * A log-reporting facade. Its static helpers normalize parameters and map product codes to a
 * Product. The instance getters read device and app details from the LogReportUtils singleton, the
 * same singleton that init configures. Every report method and updateReportStrategy has an empty
 * body, so those calls send nothing.
 */
package com.ju.middleware.logreport;

import android.content.Context;
import android.text.TextUtils;

import com.ju.middleware.logreport.core.LogCoreUtils;

import java.util.Map;

/**
 * 日志上报接口，上报方法为空实现
 */

public class JuLogReporter {
    private static final String TAG = "JuLogReporter";

    public static String format(String param) {
        // Both null and empty input become "-1": format("") gives "-1", and format("abc") gives
        // "abc".
        return TextUtils.isEmpty(param) ? "-1" : param;
    }

    /**
     * 通过产品代码获取产品，找不到时默认 VOD
     */
    public static Product transformProductCode(String productCode) {
        Product product = null;
        if (!TextUtils.isEmpty(productCode)) {
            product = LogReportConstants.sProductCodeMap.get(productCode);
        }

        // Covers both an empty code and a code absent from sProductCodeMap; for example, a code
        // not in the map falls back to Product.VOD.
        if (product == null) {
            product = Product.VOD;
        }

        return product;
    }

    @Deprecated
    public static String getAppKey(String sourceKey) {
        // sourceKey is ignored, so both overloads return the same key from LogCoreUtils.
        return LogCoreUtils.getAppKey();
    }

    public static String getAppKey(final Context context, String sourceKey) {
        // Neither context nor sourceKey is used.
        return LogCoreUtils.getAppKey();
    }

    public static String getOperationName(Context context) {
        return LogCoreUtils.getOperationName(context);
    }

    /**
     * 内部结构
     */
    private static class AppMetaBaseInfo {
        public String appKey;
        public String operationName;

        public AppMetaBaseInfo(String appKey, String operationName) {
            this.appKey = appKey;
            this.operationName = operationName;
        }

        @Override
        public String toString() {
            // Each field is quoted; appKey "k" and operationName "n" produce
            // AppMetaBaseInfo{appKey='k', operationName='n'}.
            return "AppMetaBaseInfo{" +
                    "appKey='" + appKey + '\'' +
                    ", operationName='" + operationName + '\'' +
                    '}';
        }
    }


    /**
     * Holds no state of its own, so every instance works through the same LogReportUtils
     * singleton.
     */
    public JuLogReporter() {
    }

    /**
     * 初始化埋点组件
     */
    public void init(Context context, String productCode, JuReporterConfig reporterConfig) {
        // productCode is not passed on; only context and reporterConfig reach LogReportUtils.
        LogReportUtils.getInstance().init(context, reporterConfig);
    }

    /**
     * 公共参数获取
     */
    public Map<String, String> getBusinessSysParams(Product product) {
        return LogReportUtils.getInstance().getBusinessSysParams(product);
    }

    /**
     * 设备id
     */
    public String getDeviceId() {
        return LogReportUtils.getInstance().getDeviceId();
    }

    /**
     * 客户端版本号
     */
    public String getAppVersionCode() {
        return LogReportUtils.getInstance().getAppVersionCode();
    }

    /**
     * 客户端版本号
     */
    public String getVersionCode() {
        return LogReportUtils.getInstance().getVersionCode();
    }

    /**
     * 客户端版本名称
     */
    public String getAppVersionName() {
        return LogReportUtils.getInstance().getAppVersionName();
    }

    /**
     * 渠道id
     */
    public String getDistributeId() {
        return LogReportUtils.getInstance().getDistributeId();
    }

    /**
     * 包名
     */
    public String getsPackageName() {
        return LogReportUtils.getInstance().getsPackageName();
    }

    public String getSubscriberId() {
        return LogReportUtils.getInstance().getSubscriberId();
    }

    public String getDeviceMessage() {
        return LogReportUtils.getInstance().getDeviceMessage();
    }

    public String getIpAddress() {
        // Unlike the other getters, this one calls a static method on LogReportUtils rather than
        // going through getInstance().
        return LogReportUtils.getIpAddress();
    }

    /**
     * 获取客户id
     */
    public String getCustomerId() {
        return LogReportUtils.getInstance().getCustomerId();
    }

    /**
     * api版本号
     */
    public String getApiVersion() {
        return LogReportUtils.getInstance().getApiVersion();
    }

    /**
     * 业务日志上报（空实现）
     */
    @Deprecated
    public void businessLogReport(Product product, Map<String, String> reportInfo) {
    }

    /**
     * 业务日志上报（空实现）
     */
    public void businessLogReport(String reportCode, Product product, Map<String, String> reportInfo) {
    }

    /**
     * 关键日志上报接口（空实现）
     */
    @Deprecated
    public void exceptionLogReport(String reportCode, String errorTpe, String errorCode, String errorMsg,
                                   String url) {

    }

    /**
     * 终端日志上报（空实现）
     */
    @Deprecated
    public void reportTerminalLogInfo(Product product, ReportInfo reportInfo) {
    }

    /**
     * 终端日志上报（空实现）
     */
    public void reportTerminalLogInfo(String reporterCode, Product product, ReportInfo reportInfo) {
    }

    /**
     * 异常日志上报（空实现）
     */
    public void sysReportExceptionLogInfo(String bizTraceId, String spanId,
                                          String errorTpe, String errorCode, String errorMsg,
                                          String url, Map<String, String> map, Map<String, String> rspHeaders) {

    }

    /**
     * 异常日志上报（空实现）
     */
    @Deprecated
    public void sysReportExceptionLogInfo(String errorTpe, String errorCode, String errorMsg,
                                          String url, Map<String, String> map) {

    }

    /**
     * 终端日志上报（空实现）
     */
    @Deprecated
    public void sysReportTerminalLogInfo(Product product, SysReportInfo
            reportInfo, SysReportInfo sysSuffixMap) {
    }

    /**
     * 更新日志配置（空实现）
     */
    public void updateReportStrategy() {
    }
}
