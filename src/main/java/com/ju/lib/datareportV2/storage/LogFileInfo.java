/*
 * Holds one stored log file's path, last-modified time and appKey, plus a mutable count of upload
 * failures; instances sort by modification time, oldest first.
 */
package com.ju.lib.datareportV2.storage;

import android.text.TextUtils;

/** ILogFileInfo 的实现类 */
public class LogFileInfo implements Comparable<LogFileInfo>, ILogFileInfo {

    private final String filePath;
    /**
     * 文件最后修改时间
     */
    private final long modifyTime;
    private final String appKey;
    private int failedTimes = 0;

    public LogFileInfo(String filePath, long currentFileLastModifyTime, String appKey) {
        this.filePath = filePath;
        this.modifyTime = currentFileLastModifyTime;
        this.appKey = appKey;
    }

    @Override
    public int compareTo(LogFileInfo o) {
        // Ascending by modifyTime; a null argument compares as equal rather than throwing.
        return o == null ? 0 : Long.compare(modifyTime, o.modifyTime);
    }

    @Override
    public boolean isOK() {
        // Both path and appKey must be non-empty; modifyTime is not checked.
        return !TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(appKey);
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public int getFailedTimes() {
        return failedTimes;
    }

    @Override
    public boolean incrementAndJudgeFailedOverTimes() {
        ++failedTimes;
        // Returns false after the first and second failures and true from the third one on.
        return failedTimes > 2;
    }

    @Override
    public long getModifyTime() {
        return modifyTime;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String toString() {
        return "LogFileInfo { " + "filePath = " + filePath + "}";
    }
}
