/*
 * Response holding the upgrade decision for one package: whether and how to upgrade, where to
 * download the file, its size and checksum, and the target version. isValid accepts it only when
 * the file URL and the URL prefix both pass StringUtils.isHttpUrl, the checksum is non-empty and
 * the size is positive. notUpgrade compares the update flag against UpgradeFlag. toString ends
 * with the inherited toString output.
 */
package com.qihoo360.common.upgrade.entity;

import android.text.TextUtils;

import com.qihoo360.common.upgrade.base.IValid;
import com.qihoo360.replugin.utils.StringUtils;

public class UpgradeStrategyResult extends BaseResponse implements IValid{

    private String pkgName;//当前请求包名
    private long appId;//当前包名对应的appId
    /**
     * Values follow UpgradeFlag: 0 means no upgrade, 1 optional and 2 forced.
     */
    private int updateFlag;//是否需要更新，1：可选升级；2：强制升级；0：不需要升级
    private String fileUrl;//下载文件url
    private long size;//下载文件大小
    private String checkSum;//下载文件校验值
    private String versionName;//当前请求包对应的target版本名称
    private int versionCode;//target版本号
    private int subVersionCode;//当前 versionCode对应的子版本号
    private String versionDesc;//更新说明
    private String downloadUrlPrefix;//下载url前缀，必传

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public int getSubVersionCode() {
        return subVersionCode;
    }

    public void setSubVersionCode(int subVersionCode) {
        this.subVersionCode = subVersionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getDownloadUrlPrefix() {
        return downloadUrlPrefix;
    }

    public void setDownloadUrlPrefix(String downloadUrlPrefix) {
        this.downloadUrlPrefix = downloadUrlPrefix;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UpgradeStrategyResult{");
        sb.append("pkgName='").append(pkgName).append('\'');
        sb.append(", appId=").append(appId);
        sb.append(", updateFlag=").append(updateFlag);
        sb.append(", fileUrl='").append(fileUrl).append('\'');
        sb.append(", size=").append(size);
        sb.append(", checkSum='").append(checkSum).append('\'');
        sb.append(", versionName='").append(versionName).append('\'');
        sb.append(", versionCode=").append(versionCode);
        sb.append(", subVersionCode=").append(subVersionCode);
        sb.append(", versionDesc='").append(versionDesc).append('\'');
        sb.append(", downloadUrlPrefix='").append(downloadUrlPrefix).append('\'');
        // The parent's toString follows the closing brace, so inherited fields appear after this
        // class's fields.
        sb.append("} ").append(super.toString());
        return sb.toString();
    }

    @Override
    public boolean isValid() {
        // A missing checksum or a size of 0 makes this fail even when both URLs are well formed.
        // updateFlag is not consulted here.
        return StringUtils.isHttpUrl(fileUrl) && !TextUtils.isEmpty(checkSum)
                && StringUtils.isHttpUrl(downloadUrlPrefix) && size>0;
    }

    public boolean notUpgrade(){
        // Only flag 0 means no upgrade; any other value, including values outside UpgradeFlag,
        // returns false.
        return getUpdateFlag() ==UpgradeFlag.NOT_UPGRADE ;
    }

    /**
     * Constants for updateFlag; notUpgrade treats UPGRADE and FORCE_UPGRADE the same way.
     */
    public static final class UpgradeFlag {
        public static final int NOT_UPGRADE = 0;
        public static final int UPGRADE = 1;
        public static final int FORCE_UPGRADE = 2;
    }
}
