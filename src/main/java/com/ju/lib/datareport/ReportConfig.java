package com.ju.lib.datareport;

import android.os.SystemClock;

/**
 * 全局上报配置：在指定时间内延迟数据上报（期间不拉取策略、不发送）
 */
class ReportConfig {
    private static volatile long sDelayEndTime = 0;

    private ReportConfig() {
    }

    /**
     * 从现在起time毫秒内延迟数据上报
     */
    static void openDataReportDelay(long time) {
        sDelayEndTime = SystemClock.elapsedRealtime() + Math.max(0, time);
    }

    static void closeDataReportDelay() {
        sDelayEndTime = 0;
    }

    static boolean isDataReportDelay() {
        return SystemClock.elapsedRealtime() < sDelayEndTime;
    }

    /**
     * @return 距延迟结束还剩的毫秒数，不在延迟中为0
     */
    static long getDataReportDelayRemain() {
        return Math.max(0, sDelayEndTime - SystemClock.elapsedRealtime());
    }
}
