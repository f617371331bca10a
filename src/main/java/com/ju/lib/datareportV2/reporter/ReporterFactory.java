/*
 * Lazily creates one inner reporter per report type and caches it in a SparseArray, so repeated
 * lookups for the same type return the same instance. Types 0 to 3 map to the exception, debug,
 * business and heartbeat reporters. Any other type yields null and is not cached.
 */
package com.ju.lib.datareportV2.reporter;

import android.util.SparseArray;

import com.zalmevik.datareport.apt_annotation.InnerReporterUtils;

/**
 * 外部装饰工厂，按上报类型缓存对应的装饰器
 **/
final class ReporterFactory implements IReporterFactory {
    /**
     * The initial capacity is the number of report types known to InnerReporterUtils, which avoids
     * growth while every type gets cached.
     */
    private final SparseArray<BaseInnerReporter> reporterArray = new SparseArray<>(InnerReporterUtils.getReportTypeCount());

    public ReporterFactory() {}

    @Override
    public final BaseInnerReporter getReporter(int reportType) {
        BaseInnerReporter baseInnerReporter = this.reporterArray.get(reportType);
        if (baseInnerReporter != null) return baseInnerReporter;
        switch (reportType) {
            case 0:
                baseInnerReporter = new ExceptionInnerReporter();
                break;
            case 1:
                baseInnerReporter = new DebugInnerReporter();
                break;
            case 2:
                baseInnerReporter = new BusinessInnerReporter();
                break;
            case 3:
                baseInnerReporter = new HeartbeatInnerReporter();
                break;
            default:
                baseInnerReporter = null;
        }
        // Null is never stored, so an unknown type is evaluated again on each call and never takes
        // a slot.
        if (baseInnerReporter != null) this.reporterArray.put(reportType, baseInnerReporter);
        return baseInnerReporter;
    }
}
