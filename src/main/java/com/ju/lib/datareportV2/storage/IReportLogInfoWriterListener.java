package com.ju.lib.datareportV2.storage;

import com.ju.lib.datareportV2.api.ReportLogInfo;
import com.ju.lib.datareportV2.utils.eventcenter.IEventListener;

import java.io.File;

/**
 * Writer events: a successful append to a cache file, a cache file renamed to a log file, or a
 * write that failed.
 */
public interface IReportLogInfoWriterListener extends IEventListener {

    /**
     * 成功写入一个cache文件后，将触发这个event
     * 
     * @param cacheTime cache文件的缓存时间
     * @param cachedFilePath 写入的cache文件路径
     * @param logInfo 写入的log info
     */
    void onCacheFileCreate(long cacheTime, String cachedFilePath, ReportLogInfo logInfo);

    /*
     * cache文件重命名为log文件后调用
     * 
     * @param writingFile 重命名后的log文件
     */
    void onLogInfoWriteSuccess(File writingFile);

    /**
     * 当写入log fail时，会调用这个方法
     * 
     * @param logInfo 写入失败的log info
     * @param failReason 失败原因
     */
    void onLogInfoWriteFail(ReportLogInfo logInfo, String failReason);
}
