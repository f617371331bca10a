package com.bradalor.cloud.sdk.bean.upgrade;

import com.bradalor.cloud.sdk.bean.global.ReplyInfo;

/**
 * The newest version of an app: updateFlag 1 (optional) or 2 (forced) when it is newer than the
 * current one, 0 otherwise.
 */
public class AppUpgradeReply extends ReplyInfo {
    private static final long serialVersionUID = 4212779017336208951L;

    private int updateFlag;
    private String latestVersion;
    private String latestVersionName;
    private String versionDesc;
    private long fileSize;
    private String downloadUrl;
    private String checkSum;
    private long switches;
    private int logLevel;

    public int getUpdateFlag() {
        return updateFlag;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getLatestVersionName() {
        return latestVersionName;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * MD5 of the file
     */
    public String getCheckSum() {
        return checkSum;
    }

    public long getSwitches() {
        return switches;
    }

    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{reply=" + getReply() + ", error=" + getError() + ", updateFlag=" + updateFlag
                + ", latestVersion=" + latestVersion + ", latestVersionName=" + latestVersionName + ", fileSize=" + fileSize
                + ", downloadUrl=" + downloadUrl + ", checkSum=" + checkSum + "}";
    }
}
