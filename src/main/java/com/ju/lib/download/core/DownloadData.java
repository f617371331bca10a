/*
 * Holds the persisted state of one download task: source, target location, expected MD5, sizes,
 * status, error code and a caller-defined tag. The Table and Column annotations map it to a
 * "DownloadData" table whose mID key is auto-incremented. A fresh object therefore keeps mId -1
 * until the manager saves it and copies the returned id back. Status values run from
 * TASK_STATUS_IDLE (1) to TASK_STATUS_REMOVED (7), while failure causes are negative codes kept
 * separately in errcode.
 */
package com.ju.lib.download.core;

import android.text.TextUtils;

/**
 * 下载信息的可持久化类
 *
 */
@com.ju.lib.datalayer.database.annotation.Table("DownloadData")
public class DownloadData {
	/**
	 * Zero is also the initial value of both mStatus and errcode, so it reads as "no status yet"
	 * and as "no error".
	 */
	public static final int NORMAL = 0; // 正常下载
	// 表示使用什么保存的数据
	public static final int SAVE_NULL = -1;	
	/**
	 * Shares the value -1 with SAVE_NULL, so a stored -1 cannot tell the two apart.
	 */
	public static final int SPACE_NOT_ENOUGTH = -1;	
	public static final int SAVE_EXTERNAL_SDCARD = 1; 
	public static final int SAVE_INTERNAL_DATA = 2; 
	public static final int SAVE_OTHER_STORAGE = 3; 
	
	// 下载状态定义
	public static final int TASK_STATUS_IDLE = 1;
	/**
	 * Status codes start at 1, so none collides with NORMAL (0), which the manager returns for an
	 * unknown id.
	 */
	public static final int TASK_STATUS_STARTED = 2;
	public static final int TASK_STATUS_PROGRESS = 3;
	public static final int TASK_STATUS_COMPLETED = 4;
	public static final int TASK_STATUS_FAILED = 5;
	public static final int TASK_STATUS_PAUSE = 6; 
	public static final int TASK_STATUS_REMOVED = 7;
	
	// 没有获取到大小、打开下载文件失败等异常
	public static final int DOWNLOAD_SIZE_IS_0_EXCEPTION = -6;	
	public static final int OPEN_DOWNLOAD_FILE_EXCEPTION = -7;	
	
	// 网络相关异常
	public static final int NETWORK_EXCEPTION = -2;		// 网络异常
	public static final int MD5_ERROR = -3;			// md5校验错误
	public static final int IO_EXCEPTION = -4;			// io异常
	public static final int OTHER_EXCEPTION = -5;		// 其它异常
	/**
	 * The manager's retry on reconnect only picks up NETWORK_EXCEPTION, not this code.
	 */
	public static final int NETWORK_REQUEST_FAIL = -8;	// 网络请求失败

	// HProxy相关异常
	public static final int HPROXY_APP_PACKAGE_NAME_INVALID = -115;	
	public static final int HPROXY_DUPLICATE_DOWNLOAD = -125;
	public static final int HPROXY_FILE_DOWNLOAD_FAIL = -123;
	public static final int HPROXY_DOWNLOAD_TIMEOUT = -124;
	
	public static final int P2P_DUPLICATED_TASK = -9;
	public static final int NOT_SET_CORE_IMP = -19191919;
	
	/**
	 * 主键id
	 */
	@com.ju.lib.datalayer.database.annotation.Column("mID")
	@com.ju.lib.datalayer.database.annotation.PrimaryKey(com.ju.lib.datalayer.database.enums.AssignType.AUTO_INCREMENT)
	private long mId = -1;
	
	/**
	 * 下载地址
	 */
	@com.ju.lib.datalayer.database.annotation.Column("mUrl")
	@com.ju.lib.datalayer.database.annotation.NotNull
	private String mUrl = "";
	
	/**
	 * md5 校验值
	 */
	@com.ju.lib.datalayer.database.annotation.Column("md5")
	private String md5 = "";	
	
	/**
	 * 下载文件名称
	 */
	@com.ju.lib.datalayer.database.annotation.Column("mFileName")
	private String mFileName = "";
	
	/**
	 * 存储路径
	 */
	@com.ju.lib.datalayer.database.annotation.Column("mFileFolder")
	private String mFileFolder = "";
	
	/**
	 * 保存类型  sdcard or internal data
	 */
	@com.ju.lib.datalayer.database.annotation.Column("mSaveMode")
	private int mSaveMode = SAVE_NULL;
	
	/**
	 * 文件总大小
	 */
	@com.ju.lib.datalayer.database.annotation.Column("mTotalSize")
	private long mTotalSize = 0;
	
	/**
	 * 已下载大小
	 */
	@com.ju.lib.datalayer.database.annotation.Column("mDownloadedSize")
	private long mDownloadedSize = 0;
	
	
	/**
	 * 任务状态
	 */
	@com.ju.lib.datalayer.database.annotation.Column("mStatus")
	private int mStatus = NORMAL;
	
	/**
	 * 错误码
	 */
	@com.ju.lib.datalayer.database.annotation.Column("errcode")
	private int errcode = NORMAL;
	
	/**
	 * The manager's tag query compares this with equals, so a task matches only an identical tag
	 * and a null query matches nothing.
	 */
	@com.ju.lib.datalayer.database.annotation.Column("tag")
	private String tag = "";
	
	
	@com.ju.lib.datalayer.database.annotation.Column("reservedSize")
	private long reservedSize = 0l;
	
	public long getmId() {
		return mId;
	}

	public String getmUrl() {
		return mUrl;
	}

	public String getmFileName() {
		return mFileName;
	}

	public String getmFileFolder() {
		return mFileFolder;
	}

	public long getmTotalSize() {
		return mTotalSize;
	}

	public long getmDownloadedSize() {
		return mDownloadedSize;
	}

	public int getmStatus() {
		return mStatus;
	}
	
	public String getMd5() {
		return md5;
	}
	
	public int getErrcode() {
		return errcode;
	}
	
	public String getTag() {
		return tag;
	}
	
	public long getReservedSize() {
		return reservedSize;
	}

	public void setReservedSize(long reservedSize) {
		this.reservedSize = reservedSize;
	}


	public void setmId(long mId) {
		this.mId = mId;
	}

	public void setmUrl(String mUrl) {
		// A null or empty URL is stored as null. The manager's URL lookup skips null URLs, so it
		// never returns such a record.
		if(TextUtils.isEmpty(mUrl)){
			
			this.mUrl = null;
		}else{
			
			this.mUrl = mUrl;
		}
		
	}

	public void setmFileName(String mFileName) {
		this.mFileName = mFileName;
	}

	public void setmFileFolder(String mFileFolder) {
		this.mFileFolder = mFileFolder;
	}
	
	
	public int getmSaveMode() {
		return mSaveMode;
	}

	public void setmSaveMode(int mSaveMode) {
		this.mSaveMode = mSaveMode;
	}

	public void setmTotalSize(long mTotalSize) {
		this.mTotalSize = mTotalSize;
	}

	public void setmDownloadedSize(long mDownloadedSize) {
		this.mDownloadedSize = mDownloadedSize;
	}

	public void setmStatus(int mStatus) {
		this.mStatus = mStatus;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setErrcode(int errcode) {
		this.errcode = errcode;
	}
	

	public void setTag(String tag) {
		this.tag = tag;
	}

	
	/**
	 * HiDownloader sets this from DownloadPara's neFileName, which is null unless patch update was
	 * requested.
	 */
	public void setNewFileName(String newFileName) {
		this.newFileName = newFileName;
	}
	
	public String getNewFileName() {
		return newFileName;
	}
	
	public void setIsPatchUpdate(boolean isPatchUpdate) {
		this.isPatchUpdate = isPatchUpdate;
	}
	public boolean isPatchUpdate() {
		return isPatchUpdate;
	}
	
	/**
	 * Unlike the fields above, newFileName, isPatchUpdate, errorMsg and detailErrorCode carry no
	 * Column annotation.
	 */
	private String newFileName; // 差分更新的时候 ，产生的新包的名字
	private boolean isPatchUpdate = false;
	
	// 异常信息
	private String errorMsg;
	/**
	 * Boxed so it can stay null while no detailed code has been set.
	 */
	private Integer detailErrorCode;
	
	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public Integer getDetailErrorCode() {
		return detailErrorCode;
	}

	public void setDetailErrorCode(Integer detailErrorCode) {
		this.detailErrorCode = detailErrorCode;
	}

}
