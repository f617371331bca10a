package com.ju.lib.datareportV2.loginfo;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.util.SystemUtils;
import com.ju.lib.datareportV2.utils.NullUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共日志信息（公参）基类<br>
 *
 * 每个appKey注册一份，上报时与各条日志的convert()结果合并（日志自身的字段优先）。
 */
public abstract class AbsCommonLogInfo implements IDataCheck {

    /**
     * 策略服务地址
     */
    public static final String REPORT_STRATEGY_URL = "https://api.strategy.example/log/get_report_strategy";

    /**
     * 原始appKey
     */
    public abstract String getAppKey();

    public abstract String getDeviceId();

    public abstract String getDeviceMsg();

    /**
     * 内部使用的最终appKey，默认与原始appKey相同
     */
    public String getFinalAppKey() {
        return getAppKey();
    }

    public String getAppVersionCode() {
        return SystemUtils.getAppVersionCode(LogReporter.getInstance().getContext());
    }

    protected String getAppVersionName() {
        return SystemUtils.getAppVersionName(LogReporter.getInstance().getContext());
    }

    public String getReportStrategyUrl() {
        return REPORT_STRATEGY_URL;
    }

    /**
     * 公参 Map 转换，每次返回新的Map
     */
    public Map<String, String> convert() {
        Map<String, String> map = new HashMap<>();
        map.put("appkey", getFinalAppKey());
        map.put("deviceid", getDeviceId());
        map.put("devicemsg", getDeviceMsg());
        map.put("appversioncode", getAppVersionCode());
        map.put("appversionname", getAppVersionName());
        return map;
    }

    @Override
    public boolean isOK() {
        return !NullUtils.isAnyEmpty(getAppKey(), getFinalAppKey());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{appKey=" + getAppKey() + ", finalAppKey=" + getFinalAppKey() + "}";
    }
}
