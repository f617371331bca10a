/*
 * Declares the disk store for ReportLogInfo keyed by String, adding a request to rename a cache
 * file and a hook that hands finished log file records to an offline upload processor.
 */
package com.ju.lib.datareportV2.storage;

import com.ju.lib.datareportV2.api.ReportLogInfo;
import com.ju.lib.datareportV2.upload.IOfflineLogProcessor;

public interface ILogInfoDiskAccessor extends IDiskStore<ReportLogInfo, String> {

    /**
     * 重命名ReportLogInfo中filePath的cache文件
     */
    void renameCacheFile(final ReportLogInfo reportLogInfo);

    /**
     * 
     * @param offlineLogProcessor 设置后，将已暂存的 log 文件信息全部通过
     *            IOfflineLogProcessor.enqueue(ILogFileInfo logFileInfo) 加入到 offlineLogProcessor 中
     */
    void setOfflineLogProcessor(IOfflineLogProcessor offlineLogProcessor);
}
