/*
 * Base for named startup steps: exec logs the start, runs the subclass's _exec, and logs the end
 * with elapsed milliseconds, skipping _exec when the config is null.
 */
package com.ju.middleware.baseframework.init;

import com.ju.lib.utils.log.LogUtil;

/**
 * Basic initialize task. <br>
 */
public abstract class AbsTask {

    private static final String TAG = "AbsTask";

    private String  mName;

    private long    mStart;

    public AbsTask(String name) {
        mName = name;
    }

    public void exec(AbsPlatInitConfig initConfig) {
        long start = mStart = System.currentTimeMillis();
        LogUtil.i(TAG, "TaskExec start,", mName);
        if( initConfig != null ) {
            _exec(initConfig);
        } else {
            LogUtil.e(TAG, "exec initConfig is null");
        }
        LogUtil.i(TAG, "TaskExec end,", mName, ":", System.currentTimeMillis()-start);
    }

    protected abstract void _exec(AbsPlatInitConfig initConfig);

    /**
     * Logs the milliseconds since the task started or since the previous call, then resets the
     * mark, so repeated calls inside _exec time successive stages.
     */
    protected void printTimeCost(String s) {
        long t = System.currentTimeMillis();
        LogUtil.i(TAG, "printTimeCost,", s, ":", t - mStart);
        mStart = t;
    }
}
