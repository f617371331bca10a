/*
 * Serializable bean for one upgrade reply: download URL, integer version code, package size in
 * bytes, update flag, log level, description and checksum, plus whatever ReplyInfo carries. The
 * JSON mapper fills it through these setters, using keys that differ from some of the property
 * names.
 */
package com.ju.homepage.data.source.otaupdate.bean;

import java.io.Serializable;

public class AppUpgradeReply extends ReplyInfo implements Serializable {

    /**
     * Keep this value fixed so that instances serialized earlier can still be read after the class
     * changes.
     */
    private static final long serialVersionUID = -7398362005492181215L;

    /**
     * 下载地址
     */
    private String downloadUrl;

    /**
     * apk的版本号，整数形式
     */
    private long versionCode;

    /**
     * 安装包大小，字节单位
     */
    private long size;

    /**
     * 是否需要升级
     */
    private int updateFlag;

    /**
     * 日志上报等级
     */
    private int logLevel;
    /**
     * 版本升级描述
     */
    private String desc;
    /**
     * 校验值
     */
    private String checkSum;

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
