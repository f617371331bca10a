/*
 * Runs the common init step by handing the config to a new TaskCommonInit, logging the start and
 * the elapsed milliseconds.
 */
package com.ju.middleware.app.init.taskgroup;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.init.task.TaskCommonInit;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;

/**
 * 通用Init任务组
 */
public class TaskGroupCommonInit {
    private static final String TAG = "TaskGroupCommonInit";

    public boolean exec(AbsPlatInitConfig config) {
        long t = System.currentTimeMillis();
        LogUtil.i(TAG, "TaskGroupExec start");
        new TaskCommonInit().exec(config);
        LogUtil.i(TAG, " TaskGroupExec end :", (System.currentTimeMillis() - t));
        // Returns true in every case, whatever the task did.
        return true;
    }
}
