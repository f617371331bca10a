package com.ju.lib.datareportV2.utils.thread;

import com.ju.lib.datareportV2.utils.LogReportUtils;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 线程池拒绝策略：记录错误日志后抛出RejectedExecutionException
 */
public class DefaultAbortPolicy implements RejectedExecutionHandler {
    private static final String TAG = "DefaultAbortPolicy";

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        LogReportUtils.writeErrorLog(TAG, "rejectedExecution()", "->", "task =", runnable, ",executor =", executor);
        throw new RejectedExecutionException("Task " + runnable + " rejected from " + executor);
    }
}
