package com.ju.lib.datareportV2.storage;

/**
 * 自定义 执行任务的 接口；通过 StorageTask#setTaskCallback 设置给 {@link StorageTask}
 */
public interface ITaskCallback extends Runnable {

}
