package com.ju.lib.datareportV2.api;

import com.ju.lib.datareportV2.loginfo.IDataCheck;
import com.ju.lib.datareportV2.upload.IUploadLevel;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 一次上报的数据：同一appKey下的一条或多条日志Map<br>
 *
 * level决定上传队列中的先后（崩溃30，在线20，离线10）；cacheTime和filePath由存储模块在写入缓存文件后填写。
 */
public class ReportLogInfo implements IDataCheck, IUploadLevel {
    /**
     * 在线上报的等级
     */
    public static final int LEVEL_ONLINE = 20;

    protected String appKey;
    protected String eventCode;
    protected AtomicInteger retryTimes = new AtomicInteger(0);
    protected List<Map<String, String>> logInfoMaps;
    protected boolean isOnline;
    private int level;

    /**
     * 缓存文件的缓存时间，单位ms
     */
    public long cacheTime;
    /**
     * 缓存文件路径
     */
    public String filePath;

    protected ReportLogInfo() {
    }

    private ReportLogInfo(Builder builder) {
        appKey = builder.appKey;
        eventCode = builder.eventCode;
        level = builder.level;
        retryTimes = new AtomicInteger(builder.retryTimes);
        logInfoMaps = builder.logInfoMaps;
        isOnline = builder.isOnline;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getEventCode() {
        return eventCode;
    }

    public List<Map<String, String>> getLogInfoMaps() {
        return logInfoMaps;
    }

    public void updateLogInfoMaps(List<Map<String, String>> logInfoMaps) {
        this.logInfoMaps = logInfoMaps;
    }

    public int getRetryTimes() {
        return retryTimes.get();
    }

    /**
     * 重试次数加一
     *
     * @return this
     */
    public ReportLogInfo addRetryTimes() {
        retryTimes.incrementAndGet();
        return this;
    }

    public boolean isOnline() {
        return isOnline;
    }

    @Override
    public int getLevel() {
        return level;
    }

    /**
     * 合法：appKey非空且至少有一条日志Map
     */
    @Override
    public boolean isOK() {
        return !NullUtils.isEmpty(appKey) && !NullUtils.isCollectionEmpty(logInfoMaps);
    }

    public String getSeqIdString() {
        return LogStringUtils.getSeqIdListString(logInfoMaps);
    }

    @Override
    public String toString() {
        return "ReportLogInfo{" +
                "appKey =" + appKey +
                ", level =" + level +
                ", retryTimes =" + retryTimes +
                ", isOnline =" + isOnline +
                ", logInfoMaps.size() =" + (logInfoMaps == null ? 0 : logInfoMaps.size()) +
                ", filePath =" + filePath +
                '}';
    }

    public static final class Builder {
        private String appKey;
        private String eventCode;
        private int level;
        private int retryTimes;
        private List<Map<String, String>> logInfoMaps;
        private boolean isOnline;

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

        public ReportLogInfo build() {
            return new ReportLogInfo(this);
        }
    }
}
