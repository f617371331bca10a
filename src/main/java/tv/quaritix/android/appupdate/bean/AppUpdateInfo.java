/*
 * A serializable data holder for one app update. It holds the installed package's name and
 * version, the target version, apk and diff download URLs with their sizes and MD5 values, local
 * download paths, an install method, flags and a switch value. Every setter logs the new value
 * through SUSLog under this class's tag before storing it, and every getter returns its field
 * unchanged. No value is checked or derived here. Fields that have not been set keep Java
 * defaults: null for strings and 0 for numbers.
 */
package tv.quaritix.android.appupdate.bean;

import java.io.Serializable;

import tv.quaritix.android.appupdate.utils.SUSLog;

/**
 * @brief 应用升级信息bean
 *
 */
public class AppUpdateInfo implements Serializable {
	/**
	 * Tag attached to the log line that each setter writes.
	 */
	private static final String TAG = "AppUpdateInfoTag";
	/**
	 * A fixed ID keeps serialized instances readable after the field list changes compatibly; if
	 * this number changes, older serialized forms fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -7739378836509073759L;
	
	/**
	 * 应用包名
	 */
	private String packageName;
	
	/**
	 * 本地程序versionName
	 */
	private String localVersionName;
	
	/**
	 * 本地程序versionCode
	 */
	private int localVersionCode;
	
	/**
	 * 下载文件目录路径
	 */
	private String downloadDirPath;
	
	/**
	 * 应用图标
	 */
	private int appIcon;
	
	/**
	 * 最新版本versionName
	 */
	private String targetVersionName;
	
	/**
	 * 最新版本versionCode
	 */
	private int targetVersionCode;
	
	/**
	 * apk下载link
	 */
	private String apkDownloadUrl;
	
	/**
	 * diff文件下载link
	 */
	private String diffDownwloadUrl;
	
	/**
	 * apk文件大小
	 */
	private long apkSize;
	
	/**
	 * diff文件大小
	 */
	private long diffSize;
	
	/**
	 * apk文件MD5
	 */
	private String apkMD5;
	
	/**
	 * diff文件MD5
	 */
	private String diffMD5;
	
	/**
	 * 是否必须更新flag
	 */
	private int updateFlag;
	
	/**
	 * app安装方式
	 */
	private int installMethod;

	/**
	 * 升级描述or文案
	 */
	private String updateDesc;
	
	//应用名称（不一定和包名一致）
	private String appName;

	/**
	 * 本地下载apk文件保存位置路径
	 */
	private String downloadApkPath;

	/**
	 * 本地下载apk temp文件保存位置路径
	 */
	private String downloadApkTempPath;

	/**
	 * 本地下载diff temp文件保存位置路径
	 */
	private String downloadDiffTempPath;

	/**
	 * 开关
	 */
	private long switches;



	public String getPackageName() {
		return packageName;
	}
	/**
	 * The value is logged first, so a null package name shows as "null" in the log.
	 */
	public void setPackageName(String packageName) {
		SUSLog.d(TAG, "set packageName to be " + packageName);
		this.packageName = packageName;
	}
	public String getLocalVersionName() {
		return localVersionName;
	}
	public void setLocalVersionName(String localVersionName) {
		SUSLog.d(TAG, "set localVersionName to be " + localVersionName);
		this.localVersionName = localVersionName;
	}
	public int getLocalVersionCode() {
		return localVersionCode;
	}
	/**
	 * The local and target version codes are stored separately, and this class never compares
	 * them.
	 */
	public void setLocalVersionCode(int localVersionCode) {
		SUSLog.d(TAG, "set localVersionCode to be " + localVersionCode);
		this.localVersionCode = localVersionCode;
	}
	public String getDownloadDirPath() {
		return downloadDirPath;
	}
	public void setDownloadDirPath(String downloadDirPath) {
		SUSLog.d(TAG, "set downloadDirPath to be " + downloadDirPath);
		this.downloadDirPath = downloadDirPath;
	}
	public int getAppIcon() {
		return appIcon;
	}
	public void setAppIcon(int appIcon) {
		SUSLog.d(TAG, "set appIcon to be " + appIcon);
		this.appIcon = appIcon;
	}
	public String getTargetVersionName() {
		return targetVersionName;
	}
	public void setTargetVersionName(String targetVersionName) {
		SUSLog.d(TAG, "set targetVersionName to be " + targetVersionName);
		this.targetVersionName = targetVersionName;
	}
	public int getTargetVersionCode() {
		return targetVersionCode;
	}
	/**
	 * Stored as given; whether the target is newer than localVersionCode is not checked here.
	 */
	public void setTargetVersionCode(int targetVersionCode) {
		SUSLog.d(TAG, "set targetVersionCode to be " + targetVersionCode);
		this.targetVersionCode = targetVersionCode;
	}
	public String getApkDownloadUrl() {
		return apkDownloadUrl;
	}
	/**
	 * The full URL is written to the log, including any query string it carries.
	 */
	public void setApkDownloadUrl(String apkDownloadUrl) {
		SUSLog.d(TAG, "set apkDownloadUrl to be " + apkDownloadUrl);
		this.apkDownloadUrl = apkDownloadUrl;
	}
	public String getDiffDownwloadUrl() {
		return diffDownwloadUrl;
	}
	/**
	 * The diff URL sits alongside the apk URL, each with its own size and MD5 field, and neither
	 * one depends on the other here.
	 */
	public void setDiffDownwloadUrl(String diffDownwloadUrl) {
		SUSLog.d(TAG, "set diffDownwloadUrl to be " + diffDownwloadUrl);
		this.diffDownwloadUrl = diffDownwloadUrl;
	}
	public long getApkSize() {
		return apkSize;
	}
	/**
	 * Stored as a long, so sizes above 2 GiB fit; the unit is not fixed by this class.
	 */
	public void setApkSize(long apkSize) {
		SUSLog.d(TAG, "set apkSize to be " + apkSize);
		this.apkSize = apkSize;
	}
	public long getDiffSize() {
		return diffSize;
	}
	public void setDiffSize(long diffSize) {
		SUSLog.d(TAG, "set diffSize to be " + diffSize);
		this.diffSize = diffSize;
	}
	public String getApkMD5() {
		return apkMD5;
	}
	/**
	 * The MD5 text is kept exactly as passed, with no check on its length or case.
	 */
	public void setApkMD5(String apkMD5) {
		SUSLog.d(TAG, "set apkMD5 to be " + apkMD5);
		this.apkMD5 = apkMD5;
	}
	public String getDiffMD5() {
		return diffMD5;
	}
	public void setDiffMD5(String diffMD5) {
		SUSLog.d(TAG, "set diffMD5 to be " + diffMD5);
		this.diffMD5 = diffMD5;
	}
	public int getUpdateFlag() {
		return updateFlag;
	}
	/**
	 * An int whose values are not interpreted anywhere in this class.
	 */
	public void setUpdateFlag(int updateFlag) {
		SUSLog.d(TAG, "set updateFlag to be " + updateFlag);
		this.updateFlag = updateFlag;
	}
	public int getInstallMethod() {
		return installMethod;
	}
	/**
	 * Stored and logged as a raw int, with no range check.
	 */
	public void setInstallMethod(int installMethod) {
		SUSLog.d(TAG, "set installMethod to be " + installMethod);
		this.installMethod = installMethod;
	}
	public String getUpdateDesc() {
		return updateDesc;
	}
	/**
	 * The whole description goes into the log, so a long text makes a long log line.
	 */
	public void setUpdateDesc(String updateDesc) {
		SUSLog.d(TAG, "set updateDesc to be " + updateDesc);
		this.updateDesc = updateDesc;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		SUSLog.d(TAG, "set appName to be " + appName);
		this.appName = appName;
	}
	public String getDownloadApkPath() {
		return downloadApkPath;
	}
	/**
	 * The apk path, apk temp path and diff temp path are independent strings, and nothing here
	 * derives them from downloadDirPath.
	 */
	public void setDownloadApkPath(String downloadApkPath) {
		SUSLog.d(TAG, "set downloadApkPath to be " + downloadApkPath);
		this.downloadApkPath = downloadApkPath;
	}
	public String getDownloadApkTempPath() {
		return downloadApkTempPath;
	}
	public void setDownloadApkTempPath(String downloadApkTempPath) {
		SUSLog.d(TAG, "set downloadApkTempPath to be " + downloadApkTempPath);
		this.downloadApkTempPath = downloadApkTempPath;
	}

	public String getDownloadDiffTempPath() {
		return downloadDiffTempPath;
	}
	public void setDownloadDiffTempPath(String downloadDiffTempPath) {
		SUSLog.d(TAG, "set downloadDiffTempPath to be " + downloadDiffTempPath);
		this.downloadDiffTempPath = downloadDiffTempPath;
	}

	public long getSwitches() {
		return switches;
	}
	/**
	 * A long value logged in decimal form, so separate bits are not shown apart in the log.
	 */
	public void setSwitches(long switches) {
		SUSLog.d(TAG, "set switches to be " + switches);
		this.switches = switches;
	}
}
