/*
 * Sends report items one at a time on a background worker thread instead of batching them. Items
 * are dropped until onFinished supplies a Strategy, which also builds the ReportPoster. After
 * that, report looks up the per-type strategy, queues the item with its URL and makes sure a
 * worker is running. The worker drains the queue, posts each item, re-queues failures a limited
 * number of times and exits once finishIfIdle finds the queue empty. report and finishIfIdle lock
 * the same object, so a newly added item is either seen by the running worker or causes a new one
 * to start.
 */
package com.ju.lib.datareport;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ConstantlyReportExecutor implements Reporter.StrategyListener {
    private final String TAG = "ConstantlyReportExecutor";
    /**
     * Set only by onFinished through setStrategy; while it is null, report drops every item.
     */
    private Strategy strategy;
    private ConcurrentLinkedQueue<ReportInfo> reportQueue = new ConcurrentLinkedQueue<ReportInfo>();
    /**
     * Guarded by this object's monitor in report and finishIfIdle; the worker clears it to null
     * just before it ends.
     */
    private Thread reportThread;
    private int index = 0;
    private final static int MAX_RETRY_TIMES = 2;
    private ReportPoster mPoster;
    private boolean isReady = false;

    public ConstantlyReportExecutor() {
        createReportThread();
    }

    public void report(ReportBeanData data) {
        Strategy.TypeStrategy typeStrategy = getStrategy(data.getType(), strategy);
        if (typeStrategy == null)
            return;

        String url = typeStrategy.getUrl();
        // An item is queued only when its type strategy has a non-empty URL; otherwise the call
        // still goes on and may start a worker that finds nothing to send.
        if (data != null && url != null && !url.isEmpty()) {
            LogUtil.i(TAG, "ReportInfo = index:" + index + ", "
                    + data.getEventCode());
            reportQueue.add(new ReportInfo(url, data, index++));
        }

        synchronized (this) {
            if (reportThread != null && reportThread.isAlive()) {
                LogUtil.i(TAG, "reportThread is alive so return!");
                return;
            } else {
                LogUtil.i(TAG, "reportThread is not alive create new thread !");
                startReport();
            }
        }
    }

    /**
     * Returns false while items remain. On an empty queue it clears reportThread only when called
     * from that same thread, so an ending worker cannot clear the reference to a newer one.
     */
    private synchronized boolean finishIfIdle() {
        if (!reportQueue.isEmpty())
            return false;
        if (reportThread == Thread.currentThread())
            reportThread = null;
        return true;
    }

    private void setStrategy(Strategy mStrategy) {
        if (mStrategy != null) {
            this.strategy = mStrategy;
            isReady = true;
            mPoster = new ReportPoster(mStrategy);
        }
    }

    public boolean isReady() {
        return isReady;
    }

    public boolean isConstantlyReport(ReportBeanData data) {
        if (strategy == null)
            return false;

        if (!strategy.getTags().contains(data.getEventCode())) {
            LogUtil.i(TAG, "strategy not contains the eventcode:"
                    + data.getEventCode());
            return false;
        }

        Strategy.TypeStrategy typeStrategy = getStrategy(data.getType(),
                strategy);

        // True when the event code is in the strategy tags and the type strategy has a duration
        // below 1 or a file size of at most 1. For example, duration 0 gives true, duration 5 with
        // file size 1 gives true, and duration 5 with file size 10 gives false.
        boolean constantly = typeStrategy != null
                && (typeStrategy.getDuration() < 1 || typeStrategy
                        .getFileSize() <= 1);
        LogUtil.i(TAG, "strategy is not realtime :" + data.getEventCode());
        return constantly;
    }

    private Strategy.TypeStrategy getStrategy(int type, Strategy strategy) {
        if (strategy == null)
            return null;
        switch (type) {
        case Reporter.TYPE_EXCEPTION:
            return strategy.getExceptionStrategy();
        case Reporter.TYPE_DEBUG:
            return strategy.getDebugStrategy();
        case Reporter.TYPE_BUSINESS:
            return strategy.getBusinessStrategy();
        case Reporter.TYPE_CRASH:
            return strategy.getExceptionStrategy();
        default:
            return null;
        }
    }

    private void createReportThread() {
        reportThread = new JuThread(new Runnable() {

            @Override
            public void run() {
                // Each pass removes one item; the loop ends only after finishIfIdle has seen an
                // empty queue while holding the lock.
                while (!finishIfIdle()) {
                    ReportInfo info = reportQueue.poll();
                    if (info != null && mPoster != null) {
                        try {
                            LogUtil.i(TAG, info);
                            mPoster.post(info.mUrl, info.getReportBeanList());
                            LogUtil.i(TAG, "report success :" + info);
                        } catch (Exception e) {
                            // A SocketTimeoutException with no message drops the item at once
                            // without a retry.
                            if ((e.getMessage() == null && e instanceof SocketTimeoutException)
                                    || info == null) {
                                LogUtil.i(TAG, "report fail read timeout:"
                                        + info);
                                continue;
                            } else {
                                // Failed items return to the tail of the queue until retryTimes
                                // exceeds MAX_RETRY_TIMES. First failure gives 1 and re-queues,
                                // second gives 2 and re-queues, third gives 3 and drops the item.
                                // So an item is posted at most three times, and a retried item may
                                // be sent after newer ones.
                                info.retryTimes++;
                                LogUtil.i(TAG, "report fail :" + info);
                                if (info.retryTimes <= MAX_RETRY_TIMES) {
                                    reportQueue.add(info);
                                }
                            }
                        }
                    }
                }

            }
        }, TAG);
    }

    /**
     * Builds and starts a worker only when none exists or the last one has ended; any exception is
     * logged and swallowed, so report never throws from here.
     */
    private void startReport() {
        try {
            if ((reportThread != null && !reportThread.isAlive())
                    || reportThread == null) {
                createReportThread();
                reportThread.start();
                LogUtil.i(TAG, "reportThread create finish !");
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e);
            if (e instanceof IllegalThreadStateException) {
                LogUtil.i(TAG, "thread alive state:" + reportThread.isAlive()
                        + ",state:" + reportThread.getState());
            }
        }
    }

    /**
     * One queued report: the target URL, a list holding one data item, the retry count and the
     * sequence number shown in logs.
     */
    private class ReportInfo {
        public ReportInfo(String url, ReportBeanData data, int index) {
            this.mUrl = url;
            mReportInfo.add(data);
            this.index = index;
        }

        List<ReportBeanData> mReportInfo = new ArrayList<>();

        // 上报的链接
        String mUrl;

        // 重试次数
        int retryTimes = 0;

        // 上报次序
        int index;

        public String toString() {
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("ReportInfo :");
                builder.append("index：");
                builder.append(index);
                builder.append(",");
                builder.append("retryTimes:");
                builder.append(retryTimes);
                builder.append(",");
                builder.append("mReportEventCode:");
                builder.append(mReportInfo.get(0).getEventCode());
                return builder.toString();
            } catch (Exception e) {
                return e.toString();
            }

        }

        List<ReportBean> getReportBeanList() {
            List<ReportBean> mList = new ArrayList<>();
            for (ReportBeanData data : mReportInfo) {
                mList.add(data.getReportBean());
            }
            return mList;
        }
    }

    @Override
    public void onFinished(Strategy result) {
        setStrategy(result);
    }
}
