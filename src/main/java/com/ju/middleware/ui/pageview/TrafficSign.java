/*
 * Labels what caused a request; each constant carries a string returned by getValue. UNKNOWN's
 * string is "default" while DEFAULT's is "user", so compare constants, not names against values.
 */
package com.ju.middleware.ui.pageview;

/**
 * 流量类型标记
 */
public enum TrafficSign {
    /**
     * 默认标记，用户手动操作
     */
    DEFAULT("user"),
    /**
     * 刷新
     */
    REFRESH("refresh"),
    /**
     * 定时刷新
     */
    CRON("cron"),
    /**
     * 强制刷新
     */
    FORCE_REFRESH("forceRefresh"),
    /**
     * 类型未知，比如部分调用链路未设置来源标记
     */
    UNKNOWN("default");

    private final String value;

    TrafficSign(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
