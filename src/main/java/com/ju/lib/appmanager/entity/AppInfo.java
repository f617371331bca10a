/*
 * Holds the descriptive details of one installed package plus its measured storage usage. convert
 * fills an instance from a PackageInfo and returns the same instance; it uses the PackageManager
 * only to load the app label. packageStatus is not set by convert and is filled separately, as
 * getPackagesSpaceInfo does. toString and baseInfoToString print the same fields, except that only
 * toString includes packageStatus.
 */
package com.ju.lib.appmanager.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.Serializable;

/**
 * Every field keeps its default of null or 0 until set by convert, a setter or the JSON mapper.
 */
public class AppInfo implements Serializable {

    /**
     * 应用名
     */
    private String appName;

    /**
     * 包名
     */
    private String packageName;

    /**
     * 版本名
     */
    private String versionName;

    /**
     * 版本号
     */
    private int versionCode;

    /**
     * version control code
     */
    private int baseRevisionCode;

	/**
	 * 首次安装时间
	 */
	private long firstInstallTime;

	/**
	 * 安装位置
	 */
	private int installLocation;

	/**
	 * 最后更新时间
	 */
	private long lastUpdateTime;

	/**
	 * 共享用户ID
	 */
	private String sharedUserId;

	/**
	 * 共享用户标签
	 */
	private int sharedUserLabel;

	/**
	 * 包空间使用情况
	 */
	private PackageStatus packageStatus;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * getPackagesSpaceInfo passes this value to getUserDataInfo; a null or empty name there ends
	 * in PARAM_IS_INVALID for that entry.
	 */
	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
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

	public int getBaseRevisionCode() {
		return baseRevisionCode;
	}

	public void setBaseRevisionCode(int baseRevisionCode) {
		this.baseRevisionCode = baseRevisionCode;
	}

	public long getFirstInstallTime() {
		return firstInstallTime;
	}

	public void setFirstInstallTime(long firstInstallTime) {
		this.firstInstallTime = firstInstallTime;
	}

	public int getInstallLocation() {
		return installLocation;
	}

	public void setInstallLocation(int installLocation) {
		this.installLocation = installLocation;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public String getSharedUserId() {
		return sharedUserId;
	}

	public void setSharedUserId(String sharedUserId) {
		this.sharedUserId = sharedUserId;
	}

	public int getSharedUserLabel() {
		return sharedUserLabel;
	}

	public void setSharedUserLabel(int sharedUserLabel) {
		this.sharedUserLabel = sharedUserLabel;
	}

	/**
	 * Stays null until storage sizes are gathered for this app, because convert never sets it.
	 */
	public PackageStatus getPackageStatus() {
		return packageStatus;
	}

	public void setPackageStatus(PackageStatus packageStatus) {
		this.packageStatus = packageStatus;
	}

	@Override
	public String toString() {
		return "AppInfo{" +
				"appName='" + appName + '\'' +
				", packageName='" + packageName + '\'' +
				", versionName='" + versionName + '\'' +
				", versionCode=" + versionCode +
				", baseRevisionCode=" + baseRevisionCode +
				", firstInstallTime=" + firstInstallTime +
				", installLocation=" + installLocation +
				", lastUpdateTime=" + lastUpdateTime +
				", sharedUserId='" + sharedUserId + '\'' +
				", sharedUserLabel=" + sharedUserLabel +
				", packageStatus=" + packageStatus +
				'}';
	}

	/**
	 * 将{@link AppInfo}中基本应用信息转换为String
	 * @return 不包含{@link PackageStatus}的{@link AppInfo}的String
	 */
	public String baseInfoToString() {
		return "AppInfo{" +
				"appName='" + appName + '\'' +
				", packageName='" + packageName + '\'' +
				", versionName='" + versionName + '\'' +
				", versionCode=" + versionCode +
				", baseRevisionCode=" + baseRevisionCode +
				", firstInstallTime=" + firstInstallTime +
				", installLocation=" + installLocation +
				", lastUpdateTime=" + lastUpdateTime +
				", sharedUserId='" + sharedUserId + '\'' +
				", sharedUserLabel=" + sharedUserLabel +
				'}';
	}

	/**
	 * PackageInfo-->AppInfo
	 * @param info PackageInfo
	 * @param context 传入有效的上下文句柄
	 * @return AppInfo
	 */
	public AppInfo convert(PackageInfo info, Context context) {
		// A null argument returns null and leaves this instance untouched; constructAppInfo then
		// yields null, and getPackages skips the package.
		if (info == null || context == null) {
			return null;
		}

		// The label is resolved through the PackageManager, so appName can differ from
		// packageName; applicationInfo must be present on the PackageInfo.
		setAppName(info.applicationInfo.loadLabel(context.getPackageManager()).toString());
		// baseRevisionCode and installLocation are copied only from API 22 (LOLLIPOP_MR1) on;
		// below that they keep their current values, which are 0 on a new instance.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			setBaseRevisionCode(info.baseRevisionCode);
			setInstallLocation(info.installLocation);
		}
		setFirstInstallTime(info.firstInstallTime);
		setLastUpdateTime(info.lastUpdateTime);
		setPackageName(info.packageName);
		setSharedUserId(info.sharedUserId);
		setSharedUserLabel(info.sharedUserLabel);
		setVersionCode(info.versionCode);
		setVersionName(info.versionName);

		// Returning this lets new AppInfo().convert(info, context) build and fill an object in one
		// expression.
		return this;
	}
}
