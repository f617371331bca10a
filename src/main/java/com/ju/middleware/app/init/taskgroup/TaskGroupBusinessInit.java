/*
 * Runs the business init step by passing the config to a new TaskPlatBusinessInit, logging the
 * start and the elapsed milliseconds.
 */
package com.ju.middleware.app.init.taskgroup;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.init.task.TaskPlatBusinessInit;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;

/**
 * 业务Init任务组
 */
public class TaskGroupBusinessInit {
    private static final String TAG = "TaskGroupBusinessInit";

    public boolean exec(AbsPlatInitConfig config) {
        long t = System.currentTimeMillis();
        LogUtil.i(TAG, "TaskGroupExec start");
        new TaskPlatBusinessInit().exec(config);
        LogUtil.i(TAG, " TaskGroupExec end :", (System.currentTimeMillis() - t));
        // Always reports success; the task's own outcome is not checked.
        return true;
    }
}
