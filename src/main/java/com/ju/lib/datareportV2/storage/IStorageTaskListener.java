package com.ju.lib.datareportV2.storage;

import com.ju.lib.datareportV2.utils.eventcenter.IEventListener;

/** handle 'StorageTask' events */
interface IStorageTaskListener extends IEventListener {

    /**
     * StorageTask 执行结束时调用
     * 
     * @param taskTag 任务标识
     */
    void onTaskFinished(String taskTag);
}
