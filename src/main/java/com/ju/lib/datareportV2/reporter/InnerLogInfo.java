/*
 * Carries one batch of log maps from the reporting API to an inner reporter, along with whether
 * the batch is online and the callback to notify. Instances are made only through Builder. Builder
 * fields left unset give a null appKey, maps and callback, retryTimes 0 and isOnline false.
 */
package com.ju.lib.datareportV2.reporter;

import com.ju.lib.datareportV2.api.ReportLogInfo;
import com.ju.lib.datareportV2.converter.MapListToJsonStrConverter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * LogReporter --> InnerReporter<br/>
 *
 */
public class InnerLogInfo extends ReportLogInfo {

    /**
     * 用于判断触发者
     */
    private final boolean isOnline;

    /**
     * 用于上传结果回调，通知上层
     */
    private final IReportCallback reportCallback;

    /**
     * retryTimes gets a fresh AtomicInteger, while the maps list is kept by reference, so later
     * changes to the list passed to the builder show up here.
     */
    private InnerLogInfo(Builder builder) {
        this.appKey = builder.appKey;
        this.retryTimes = new AtomicInteger(builder.retryTimes);
        this.logInfoMaps = builder.logInfoMaps;
        this.isOnline = builder.isOnline;
        this.reportCallback = builder.reportCallback;
    }

    @Override
    public String toString() {
        String logInfoMapsStr = appKey + " -> ";
        if (logInfoMaps != null) {
            // A single map or an empty list is printed in full as JSON; larger batches print only
            // their size, for example "logInfoMaps.size() = 12".
            if (logInfoMaps.size() <= 1) {
                logInfoMapsStr += "logInfoMaps = " + MapListToJsonStrConverter.create(logInfoMaps).convert();
            } else {
                logInfoMapsStr += "logInfoMaps.size() = " + String.valueOf(logInfoMaps.size());
            }
        }

        return "InnerLogInfo{" +
                "appKey =" + appKey +
                ", retryTimes =" + retryTimes +
                ", logInfoMaps =" + logInfoMapsStr +
                ", isOnline =" + isOnline +
                '}';
    }

    @Override
    public boolean isOnline() {
        // Read by BaseInnerReporter.report, where only online batches on their first attempt go
        // through strategy screening.
        return isOnline;
    }

    public IReportCallback getReportCallback() {
        return reportCallback;
    }

    public static final class Builder {
        private String appKey;
        private int retryTimes;
        private List<Map<String, String>> logInfoMaps;
        private boolean isOnline;
        private IReportCallback reportCallback;

        public Builder() {
        }

        public Builder appKey(String val) {
            appKey = val;
            return this;
        }

        public Builder retryTimes(int val) {
            retryTimes = val;
            return this;
        }

        public Builder logInfoMaps(List<Map<String, String>> val) {
            logInfoMaps = val;
            return this;
        }

        public Builder isOnline(boolean val) {
            isOnline = val;
            return this;
        }

        public Builder reportCallback(IReportCallback val) {
            reportCallback = val;
            return this;
        }

        /**
         * build() checks nothing. BaseInnerReporter.report is where ReportUtils.isOK can reject
         * the batch with code 2.
         */
        public InnerLogInfo build() {
            return new InnerLogInfo(this);
        }
    }
}
