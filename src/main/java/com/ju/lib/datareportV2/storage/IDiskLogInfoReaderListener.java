/*
 * Event listener for the outcome of reading stored logs: one callback per successfully read
 * DiskLogInfo, and one failure callback carrying the failure time.
 */
package com.ju.lib.datareportV2.storage;

import com.ju.lib.datareportV2.utils.eventcenter.IEventListener;

public interface IDiskLogInfoReaderListener extends IEventListener {
    /**
     * 读取本地日志成功返回
     *
     * @param logInfo 本地日志数据
     */
    void onDiskReadSuccess(DiskLogInfo logInfo);

    /**
     * 读取本地日志失败返回
     */
    void onDiskReadFail(long failTime);
}
