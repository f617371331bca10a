package com.ju.lib.datareport;

/**
 * 上报跟踪：每条上报的数据（JSON）在入库前通知一次，供自动化测试等观察
 */
public interface ReportTrace {
    void onReport(String msg);
}
