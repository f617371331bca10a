package com.ju.lib.datareportV2.upload;

import com.ju.lib.datareportV2.reporter.ReporterManager;
import com.ju.lib.datareportV2.storage.ILogFileInfo;
import com.ju.lib.datareportV2.storage.LogFileInfo;
import com.ju.lib.datareportV2.utils.eventcenter.IEventListener;

/**
 * 离线日志处理：轮询磁盘上的日志文件并交给上报模块上传
 */
public interface IOfflineLogProcessor extends IEventListener {
    void init(ReporterManager reporterManager, boolean isMainProcess);

    /**
     * 开始轮询离线日志
     */
    void startLooper();

    void setCanceled(boolean canceled);

    /**
     * 放到队列最前面，优先上传
     */
    void enqueueFirst(LogFileInfo logFileInfo);

    void enqueue(ILogFileInfo logFileInfo);
}
