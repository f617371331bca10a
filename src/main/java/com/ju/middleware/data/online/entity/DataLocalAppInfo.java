/*
 * Holds one application entry: package, class and display name, version and update data, download
 * state and flags, plus a nested PatchInfo. The datalayer annotations bind it to the localApp
 * table with id as an auto-increment primary key. The companion JSON mapper fills and writes it
 * only through these setters and getters. Beyond plain accessors, loadIcon resolves the app's icon
 * through PackageManager, and a static block logs a warning on old API levels.
 */
package com.ju.middleware.data.online.entity;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.ju.lib.datalayer.database.annotation.PrimaryKey;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.datalayer.database.enums.AssignType;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.PatchInfo;

import java.io.Serializable;

/**
 * 安装包下载类 DataLocalAppInfo
 */
@Table("localApp")
public class DataLocalAppInfo implements Serializable {

  /**
   * Leaves every field at its declared default: index 99, updateFlag and runFlag 1, downloadStatus
   * -1, downloadProgress -1.0f, downloadtype UPDATE_MYAPP (2). The JSON mapper starts from this
   * state, so fields absent from the JSON keep these values.
   */
  public DataLocalAppInfo() {
  }

  /**
   * Sets only the three identity fields; loadIcon needs packageName, and it uses className only in
   * its component fallback.
   */
  public DataLocalAppInfo(String packageName, String className, String displayName) {
    this.packageName = packageName;
    this.className = className;
    this.displayName = displayName;
  }

  /** 是否立即推送 */
  public boolean isVertical() {
    return isVertical;
  }
  /**
   * isVertical is not covered by the JSON mapper or by toString.
   */
  public void setVertical(boolean vertical) {
    isVertical = vertical;
  }
  // 是否立即推送
  private boolean isVertical;
  /** 应用价格  */
  private int appPrice;
  /** 是否为免费应用   是：true，  付费：false */
  private boolean freeFlag;

  public int getAppPrice() {
    return appPrice;
  }
  public void setAppPrice(int appPrice) {
    this.appPrice = appPrice;
  }
  public boolean isFreeFlag() {
    return freeFlag;
  }
  public void setFreeFlag(boolean freeFlag) {
    this.freeFlag = freeFlag;
  }
  /** ID */
  @PrimaryKey(AssignType.AUTO_INCREMENT)
  private long id;

  /**
   * Marked as the auto-increment primary key; a newly built object holds 0 here.
   */
  public long getId() {
    return id;
  }
  public void setId(long id) {
    this.id = id;
  }

  /** package */
  private String packageName;
  /** class at package */
  private String className;
  /** 名称 */
  private String displayName;
  /** 更新地址 */
  private String updateUrl;
  /** 更新版本名称 */
  private String versionName;
  /** 更新版本 */
  private long versionCode;
  /** 是否过滤 */
  private int isFilter;
  /** 时间戳 */
  private long startStamp;
  /** md5 */
  private String md5Key;

  public String getPackageName() {
    return packageName;
  }

  /**
   * Codes stored in downloadtype, running 0 to 8 and then 11 to 14, with 9 and 10 not defined.
   * Because they are compile-time constants, they are used without an outer instance, as the
   * downloadtype default shows.
   */
  public class SrcDownType {
    public static final int DOWNLOAD_DETAIL = 0;
    public static final int UPDATE_DETAIL = 1;
    public static final int UPDATE_MYAPP = 2;
    public static final int DOWNLOAD_WEIXIN = 3;
    public static final int UPDATE_WEIXIN = 4;
    public static final int DOWNLOAD_THIRD = 5;
    public static final int UPDATE_THIRD = 6;
    public static final int DOWNLOAD_ESPORT = 7;
    public static final int UPDATE_ESPORT = 8;

    public static final int UPDATE_AUTO = 11;
    public static final int DOWNLOAD_NECESSARY = 12;
    public static final int UPDATE_NECESSARY = 13;
    public static final int UPDATE_MANAGE = 14;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public String getClassName() {
    return className;
  }

  public void setClassName(String className) {
    this.className = className;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public String getUpdateUrl() {
    return updateUrl;
  }
  public String getMd5Key() {
    return md5Key;
  }
  public void setMd5Key(String md5Key) {
    this.md5Key = md5Key;
  }
  public String getVersionName() {
    return versionName;
  }
  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }
  public long getVersionCode() {
    return versionCode;
  }
  public void setVersionCode(long versionCode) {
    this.versionCode = versionCode;
  }

  public int getIsFilter() {
    return isFilter;
  }
  public void setIsFilter(int isFilter) {
    this.isFilter = isFilter;
  }

  public void setUpdateUrl(String updateUrl) {
    this.updateUrl = updateUrl;
  }
  public long getStartStamp() {
    return startStamp;
  }
  public void setStartStamp(long startStamp) {
    this.startStamp = startStamp;
  }

  public Drawable loadIcon(PackageManager pm) {
    // A null or empty packageName returns null before PackageManager is consulted.
    if (TextUtils.isEmpty(packageName)) return null;
    try {
      // PackageManager throws NameNotFoundException for a package that is not installed; that
      // lands in the catch below and yields null.
      PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
      Drawable drawable;
      if (packageInfo != null) {
        ApplicationInfo app = packageInfo.applicationInfo;
        drawable = app.loadIcon(pm);
      } else {
        // Reached only when getPackageInfo returns null; it falls back to the activity icon of
        // packageName/className.
        ComponentName componentName = new ComponentName(packageName, className);
        drawable = pm.getActivityIcon(componentName);
      }
      return drawable;
    } catch (Exception ex) {
      return null;
    }
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  /**
   * Defaults to 99 until set or parsed.
   */
  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public int getSystemFlag() {
    return systemFlag;
  }

  public void setSystemFlag(int systemFlag) {
    this.systemFlag = systemFlag;
  }

  public long getAppId() {
    return appId;
  }

  public void setAppId(long appId) {
    this.appId = appId;
  }

  /**
   * Defaults to SrcDownType.UPDATE_MYAPP, i.e. 2.
   */
  public int getDownloadtype() {
    return downloadtype;
  }

  public void setDownloadtype(int downloadtype) {
    this.downloadtype = downloadtype;
  }

  public String getAppIconUrl() {
    return appIconUrl;
  }

  public void setAppIconUrl(String appIconUrl) {
    this.appIconUrl = appIconUrl;
  }
  /** 是否出现更新提示 */
  public int getUpdateFlag() {
    return updateFlag;
  }
  /** 是否出现更新提示 */
  public void setUpdateFlag(int updateFlag) {
    this.updateFlag = updateFlag;
  }
  /** 是否需要run */
  public int getRunFlag() {
    return runFlag;
  }
  /** 是否需要run */
  public void setRunFlag(int runFlag) {
    this.runFlag = runFlag;
  }
  /** 下载状态 */
  public int getDownloadStatus() {
    return downloadStatus;
  }
  /** 下载状态 */
  public void setDownloadStatus(int downloadStatus) {
    this.downloadStatus = downloadStatus;
  }
  /** 下载进度 */
  public float getDownloadProgress() {
    return downloadProgress;
  }
  /** 下载进度 */
  public void setDownloadProgress(float downloadProgress) {
    this.downloadProgress = downloadProgress;
  }
  /** 游戏标签 */
  public int getGameFlag() {
    return gameFlag;
  }
  /** 游戏标签 */
  public void setGameFlag(int gameFlag) {
    this.gameFlag = gameFlag;
  }
  /** modifyTime */
  public void setLastTime(long lastTime) {
    this.lastTime = lastTime;
  }
  public long getLastTime() {
    return lastTime;
  }
  // DB OPERATOR FIELD ***********************************************************************************************
  /** 是否出现更新提示 */
  private int updateFlag = 1;
  /** 是否需要Run */
  private int runFlag = 1;
  /** 下载状态 */
  private int downloadStatus = -1;
  /** 下载进度 */
  private float downloadProgress = -1.0f;
  /** 游戏标签 */
  private int gameFlag = 0;
  private long totalSize;
  public long getTotalSize() {
    return totalSize;
  }
  public void setTotalSize(long totalSize) {
    this.totalSize = totalSize;
  }
  // DB OPERATOR FIELD ***********************************************************************************************

  @Override public String toString() {
    // Lists only a subset of the fields. Prices, the update, run and game flags, download state,
    // totalSize, lastTime, adaptionModel and isVertical are left out, and patchInfo appears
    // through its own toString.
    return "DataLocalAppInfo{" +
        "id=" + id +
        ", packageName='" + packageName + '\'' +
        ", className='" + className + '\'' +
        ", displayName='" + displayName + '\'' +
        ", updateUrl='" + updateUrl + '\'' +
        ", versionName='" + versionName + '\'' +
        ", versionCode='" + versionCode + '\'' +
        ", isFilter=" + isFilter +
        ", startStamp=" + startStamp +
        ", md5Key='" + md5Key + '\'' +
        ", index=" + index +
        ", systemFlag=" + systemFlag +
        ", appId=" + appId +
        ", downloadtype=" + downloadtype +
        ", appIconUrl='" + appIconUrl + '\'' +
        "patchInfo:" + patchInfo +
        '}';
  }

  /** 下载地址 renderDownload 的时候仅做下载使用  */
  private String downloadUrl;
  /** icon的地址 */
  private String appIconUrl;
  /** 下载的次序（加速用） */
  private int index = 99;
  /** 系统标记 */
  private int systemFlag;
  /** 对应下载的appid.用于更新使用 */
  private long appId;
  /** 下载类型。不同类型不同处理 */
  private int downloadtype = SrcDownType.UPDATE_MYAPP;
  /** update的时间 */
  private long lastTime;
  /** RQD的字段。不用在意 */
  private String adaptionModel;
  /** 补丁信息 */
  private PatchInfo patchInfo;

  static {
    // Runs once when the class initialises; below API level 21 it only logs a warning under the
    // tag JU-FIX, and on newer levels it does nothing.
    if (Build.VERSION.SDK_INT < 21) {
      LogUtil.w("JU-FIX", "static method break " + "CLASS_ISPREVERIFIED !");
    }
  }

  public PatchInfo getPatchInfo() {
    return patchInfo;
  }

  public void setPatchInfo(PatchInfo patchInfo) {
    this.patchInfo = patchInfo;
  }

  public String getAdaptionModel() {
    return adaptionModel;
  }

  public void setAdaptionModel(String adaptionModel) {
    this.adaptionModel = adaptionModel;
  }
}
