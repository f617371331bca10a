/*
 * Abstraction for running a StorageTask, the unit of work that storage code submits.
 */
package com.ju.lib.datareportV2.storage;

public interface IExecutor {

    void execute(StorageTask storageTask);
}
