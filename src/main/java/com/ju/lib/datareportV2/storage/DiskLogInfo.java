/*
 * A stored log batch rebuilt from disk: a ReportLogInfo extended with a level and an optional
 * LogFileInfo for the file it came from. Instances are created only through the Builder, whose
 * values the private constructor copies into the inherited and own fields. File-related queries
 * delegate to LogFileInfo and fall back to null, 0 or false when it is absent.
 */
package com.ju.lib.datareportV2.storage;

import com.ju.lib.datareportV2.api.ReportLogInfo;
import com.ju.lib.datareportV2.loginfo.IDataCheck;
import com.ju.lib.datareportV2.utils.NullUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DiskLogInfo extends ReportLogInfo implements IDataCheck, ILogFileInfo {
    private LogFileInfo logFileInfo;
    private final int level;

    private DiskLogInfo(Builder builder) {
        appKey = builder.appKey;
        eventCode = builder.eventCode;
        level = builder.level;
        // Retries start from the builder's count in a fresh AtomicInteger; an unset builder gives
        // 0.
        retryTimes = new AtomicInteger(builder.retryTimes);
        logInfoMaps = builder.logInfoMaps;
        isOnline = builder.isOnline;
        logFileInfo = builder.logFileInfo;
    }

    public static final class Builder {
        private String appKey;
        private String eventCode;
        private int level;
        private int retryTimes;
        private List<Map<String, String>> logInfoMaps;
        private File logFile;
        private boolean isOnline;
        private LogFileInfo logFileInfo;

        public Builder() {
        }

        public Builder appKey(String val) {
            appKey = val;
            return this;
        }

        public Builder eventCode(String val) {
            eventCode = val;
            return this;
        }

        public Builder level(int val) {
            level = val;
            return this;
        }

        public Builder isOnline(boolean val) {
            isOnline = val;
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

        public Builder logFile(File val) {
            logFile = val;
            return this;
        }

        public Builder logFileInfo(LogFileInfo val) {
            logFileInfo = val;
            return this;
        }

        public DiskLogInfo build() {
            return new DiskLogInfo(this);
        }
    }

    @Override
    public boolean isOK() {
        boolean isOK = super.isOK();
        return isOK;
    }

    public LogFileInfo getLogFileInfo() {
        return logFileInfo;
    }

    @Override
    public String getFilePath() {
        return logFileInfo == null ? null : logFileInfo.getFilePath();
    }

    @Override
    public int getFailedTimes() {
        return logFileInfo == null ? 0 : logFileInfo.getFailedTimes();
    }

    @Override
    public long getModifyTime() {
        return logFileInfo == null ? 0L : logFileInfo.getModifyTime();
    }

    @Override
    public boolean incrementAndJudgeFailedOverTimes() {
        // Without file info this returns false and no failure count is incremented anywhere.
        return logFileInfo == null ? false : logFileInfo.incrementAndJudgeFailedOverTimes();
    }

    /**
     * Touches only the inherited in-memory retry counter, not the failure count kept in
     * LogFileInfo.
     */
    public void resetRetryTimes() {
        retryTimes.set(0);
    }

    @Override
    public String toString() {
        String reportLogInfoStr = super.toString();
        // An empty inherited string gives a fixed error text instead, without the file path.
        if (NullUtils.isEmpty(reportLogInfoStr)) return "super ReportLogInfo string error!";
        return reportLogInfoStr + ", filePath = " + getFilePath();
    }
}
