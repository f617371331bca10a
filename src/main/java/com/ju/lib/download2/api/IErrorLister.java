/*
 * Declares result codes and the callbacks through which a download core reports errors, logs,
 * progress and media info. DOWNLOAD_SUCCESS is the only positive code and all others are negative;
 * ERROR_CODE_NOT_SET_CORE_IMP is also what Downloader2 returns from beginDownload,
 * setFrontOrBackground and getDownloadStatus when no DownloadManager2 is set. Default methods let
 * implementers skip optional callbacks, and getMediaCacheDuration returns -1 unless overridden.
 */
package com.ju.lib.download2.api;

public interface IErrorLister {
	int DOWNLOAD_SUCCESS = 1;
	int ERROR_CODE_NOT_SET_CORE_IMP = -19191919;
	int ERROR_CODE_M3U8_GET_SEQUENCE_NOT_EXIT = -10; 
	int SEQUENCE_NOT_EXIT = -9910;		
	int ERROR_CODE_STREAM_ERROR_NEED_RESTART_PLAYER = -11;
	/**
	 * Log-print codes share the negative range with error codes, so a negative value alone does
	 * not mean failure.
	 */
	int LOG_PRINT_QUERY = -12;
	int LOG_PRINT_SHARE = -13;
	int LOG_PRINT_IP = -14;
	int ERROR_CODE_APP_PACKAGE_NAME_INVALID_AND_NOT_NEED_RETRY = -15;
	int ERROR_CODE_GET_MEDIA_INFO_ERROR_NEED_TRY_URL = -16;
	int ERROR_CODE_DRM_INTERNAL_ERROR_NEED_TRY_URL = -18;
	/**
	 * Codes are not declared in numeric order: -18 precedes -17.
	 */
	int ERROR_CODE_DOWNLOAD_FAIL_AND_NOT_NEED_RETRY = -17;
	// 设备并发播放数达到并发上限
	int ERROR_CODE_PLAY_DEVICE_REACH_THE_CONCURRENCY_LIMIT = -19;
	// 切换源站下载
	int ERROR_CODE_SWITCH_ORIGIN_DOWNLOAD = -20;
	// 下载超时
	int ERROR_CODE_DOWNLOAD_TIMEOUT = -21;
	// 重复下载
	int ERROR_CODE_DUPLICATE_DOWNLOAD = -22;
	// 文件下载失败且不需要重试
	int ERROR_CODE_FILE_DOWNLOAD_FAIL_AND_NOT_NEED_RETRY = -23;
	// 下载超时且不需要重试
	int ERROR_CODE_DOWNLOAD_TIMEOUT_AND_NOT_NEED_RETRY = -24;
	// 重复下载且不需要重试
	int ERROR_CODE_DUPLICATE_DOWNLOAD_AND_NOT_NEED_RETRY = -25;
	// 当前视频的时间小于用户选择时间
	int ERROR_CODE_GENERATE_VIRTUAL_SEGMENT_FILE_SIZE_OR_DURATION = -26;
	// 视频节点分配失败
	int ERROR_CODE_GENERATE_VIRTUAL_SEGMENT_ALLOC_NODE = -27;
	// 本次无分段数据
	int ERROR_CODE_GENERATE_VIRTUAL_SEGMENT_NO_SEGMENT = -28;
	// 服务线程分配失败
	int ERROR_CODE_GENERATE_VIRTUAL_SEGMENT_ALLOC_THREAD = -29;

	@Deprecated
	void onError(int code, String errorInfo);
	
	void onFileDownloadError(String id, int code, String errorInfo);


	/*
		错误--日志上报
	 */
	void onLogReport(int code,String fileName);

	void onLogevent(int code,String msg);
	
	/*****
	 * 根据jobId查询直播流缓存时长
	 */
	default long getMediaCacheDuration(String jobId){
		return -1;
	}
	
	default void onRefreshStartURL(String jobId){}

	void reportFileDownloadProgress(String url,long milliseconds,long size,double speed ,boolean lowPower);
	
	void onHproxyVideoDefinition(String definition);
	
	void onHproxyInfo(String tasid,String tag, double  progress);
	
	/*****
	 * 获取普通文件下载信息
	 * @param tag
	 * @param tasid
	 * @param msg
	 * @param progress
	 */
	default void onHproxyInfo(String tag,String tasid,String msg, double  progress){

	}

	void onMediaDownloadError(int code, String errorInfo);

	/**
	 * Only this id-carrying overload has an empty default; the two-argument onMediaDownloadError
	 * must still be implemented.
	 */
	default void onMediaDownloadError(String id, int code, String errorInfo){}
}
