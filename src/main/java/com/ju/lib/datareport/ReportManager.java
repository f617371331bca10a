/*
 * Hands out one Reporter per app key from a lazily built process-wide singleton, and keeps each
 * reporter's enabled flag, extra business parameters and external strategy URL in step with what
 * callers last set. The first getReporter call creates the shared REPORT HandlerThread, the crash
 * handler on its looper, a cached thread pool and the reporter map, and every Reporter is built on
 * that same looper and executor. Reporter state and the filter sets are guarded by this instance's
 * monitor. For each newly seen key, a delayed message makes the handler thread count stored crash
 * rows and start the report service when any exist.
 */
package com.ju.lib.datareport;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThreadFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ReportManager {

    private static final String TAG = "ReportManager";
    private static final int MSG_START_CRASH_REPORT = 0x01;
    /**
     * Together with the next constant this staggers strategy-delay notifications, so each reporter
     * is told between 1000 and 2000 ms after the previous one.
     */
    private static final int STRATEGY_DELAY_DONE_MINI_INTERVAL = 1 * 1000;
    private static final int STRATEGY_DELAY_DONE_INTERVAL_VARIABLE = 1 * 1000;

    /**
     * The crash handler reads the database only while the retry count is below this, so attempts
     * run with counts 0, 1 and 2.
     */
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * volatile lets the unlocked null check in getInstance see a fully constructed instance.
     */
    private static volatile ReportManager INSTANCE = null;
    private Context mContext;
    private Map<String, String> mBusinessExtParams;
    private Map<String, Reporter> mReporters;
    /**
     * App keys whose reporters must stay disabled; each disableReport call replaces the whole set.
     */
    private final Set<String> mFilterAppKey = new HashSet<String>();
    /**
     * Keys that already scheduled a crash-report check, so each key triggers at most one check for
     * this instance.
     */
    private final Set<String> mCacheAppKeys = new HashSet<>();
    private HandlerThread mThread;
    private Handler crashReportHandler;
    private String mDeviceId;
    private String mVersion;
    private String mStrategyUrlExternal = null;

    private Executor mExecutor;

    /**
     * deviceId is validated only when the instance is first created; later calls ignore all three
     * arguments and return the existing singleton.
     */
    public static final ReportManager getInstance(Context context, String deviceId, String version) {
        if (INSTANCE == null) {
            synchronized (ReportManager.class) {
                if (INSTANCE == null) {
                    if (TextUtils.isEmpty(deviceId)) {
                        throw new IllegalArgumentException("deviceId is empty! ");
                    }
                    INSTANCE = new ReportManager(context, deviceId, version);
                }
            }
        }
        return INSTANCE;
    }

    private ReportManager(Context context, String deviceId, String version) {
        // The application context is kept so the long-lived singleton does not hold on to an
        // Activity.
        mContext = context.getApplicationContext();
        mDeviceId = deviceId;
        mVersion = version;
    }

    /**
     * Replaces the disabled set with appkeys: reporters disabled before but absent from the new
     * list are re-enabled, then each listed reporter is disabled. Example: old set {a,b}, new list
     * [b,c]: removeAll leaves {a}, so a is re-enabled, the set becomes {b,c}, and b and c are
     * disabled if they exist. A null list re-enables everything; keys without a reporter yet are
     * disabled later in getReporter.
     */
    public void disableReport(List<String> appkeys) {
        if (appkeys == null) {
            appkeys = new ArrayList<>();
        }
        synchronized (this) {
            mFilterAppKey.removeAll(appkeys);
            if (mReporters != null) {
                for (String appKey : mFilterAppKey) {
                    Reporter reporter = mReporters.get(appKey);
                    if (reporter != null && !reporter.isEnable()) {
                        reporter.setEnable(true);
                    }
                }

            }
            mFilterAppKey.clear();
            if (appkeys.size() > 0) {
                for (String appkey : appkeys) {
                    // A duplicate key in the list fails to add and is only logged.
                    boolean addSuccess = mFilterAppKey.add(appkey);
                    if (!addSuccess) {
                        LogUtil.i(TAG, "addSuccess false -> appKey = " + appkey);
                    }
                }
            }

            if (mReporters != null) {
                for (String appKey : appkeys) {
                    Reporter reporter = mReporters.get(appKey);
                    if (reporter != null && reporter.isEnable()) {
                        reporter.setEnable(false);
                    }
                }
            }
        }
    }

    public void setBusinessExtParams(Map<String, String> params) {
        synchronized (this) {
            // Only handed to reporters in later getReporter calls; existing reporters are not
            // updated here.
            mBusinessExtParams = params;
        }
    }

    /**
     * Like the business params, the URL reaches reporters in getReporter and the crash handler;
     * the singleton is returned for chaining.
     */
    public ReportManager setExternalStrategyUrl(String url) {
        synchronized (this) {
            this.mStrategyUrlExternal = url;
        }
        return INSTANCE;
    }

    /**
     * Throws on an empty key. Repeated calls with the same key return the same Reporter, but
     * current ext params, external URL and disabled state are reapplied on every call.
     */
    public Reporter getReporter(String key) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key is empty! ");
        }
        Reporter reporter = null;
        synchronized (this) {
            if (mReporters == null) {
                mThread = new HandlerThread("REPORT", Process.THREAD_PRIORITY_BACKGROUND);
                mThread.start();
                crashReportHandler = new CrashReportHandler(mThread.getLooper());
                mExecutor = Executors.newCachedThreadPool(new JuThreadFactory("baseLib-ReportManager"));
                mReporters = new HashMap<String, Reporter>();
            } else {
                reporter = mReporters.get(key);
            }
            if (reporter == null) {
                reporter = new Reporter(mContext, mThread.getLooper(), mExecutor, mDeviceId, key, mVersion);
                LogUtil.i("ReportManager", "Reporter: " + key);
                mReporters.put(key, reporter);
            }
            reporter.setBusinessExtParams(mBusinessExtParams);
            if (mStrategyUrlExternal != null) {
                reporter.setExternalStrategyUrl(mStrategyUrlExternal);
            }
            // Only disables here; re-enabling happens solely in disableReport.
            if (mFilterAppKey.contains(key) && reporter.isEnable()) {
                reporter.setEnable(false);
            }

            //start crashReport
            if (!mCacheAppKeys.contains(key)) {
                mCacheAppKeys.add(key);
                // The first check runs 5 s later with retry count 0, passed as a boxed Integer in
                // obj.
                crashReportHandler.sendMessageDelayed(
                    Message.obtain(crashReportHandler, MSG_START_CRASH_REPORT, 0),
                    5000L
                );
            }
        }
        return reporter;
    }

    /**
     * 通知各上报器延迟已结束，通知时间随机错开
     */
    private void closeDataReportDelayHandler() {
        synchronized (this) {
            if (mReporters != null) {
                // The first reporter is notified with zero delay and each next one 1 to 2 s later,
                // e.g. 0, about 1400, about 2900 ms; the compound assignment truncates the double
                // sum to long.
                long interval = 0;
                for (Reporter reporter : mReporters.values()) {
                    reporter.notifyStrategyDelayDone(interval);
                    interval += STRATEGY_DELAY_DONE_MINI_INTERVAL + Math.random() * STRATEGY_DELAY_DONE_INTERVAL_VARIABLE;
                }
            }
        }
    }

    /**
     * 指定时间内关闭数据上报
     */
    public static void openDataReportDelay(long time) {
        ReportConfig.openDataReportDelay(time);
    }

    /**
     * The config flag is cleared first; the class lock matches the one used when creating the
     * singleton.
     */
    public static void closeDataReportDelay() {
        ReportConfig.closeDataReportDelay();
        synchronized (ReportManager.class) {
            if (INSTANCE != null) {
                INSTANCE.closeDataReportDelayHandler();
            }
        }
    }

    /**
     * Add report trace
     */
    public static void addReportTrace(ReportTrace trace) {
        ReportExecutor.addReportTrace(trace);
    }

    /**
     * Remove report trace
     */
    public static void removeReportTrace(ReportTrace trace) {
        ReportExecutor.removeReportTrace(trace);
    }

    private class CrashReportHandler extends Handler {

        public CrashReportHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_CRASH_REPORT: {
                    // obj is always an Integer retry count set by the scheduling calls.
                    int retryCount = (int) msg.obj;
                    long count = 0;
                    // Once retries are used up, count stays 0 and the service is not started.
                    if (retryCount < MAX_RETRY_COUNT) {
                        try {
                            // Uses the same category 3 that ReportService later queries.
                            count = ReportDatabase.getInstance(mContext).getCount(3);
                        } catch (SQLiteException sqLiteException) {
                            // Reschedules with the incremented count after 5 s; this pass
                            // continues with count 0, so it does not start the service.
                            ++retryCount;
                            crashReportHandler
                                .sendMessageDelayed(
                                    Message.obtain(crashReportHandler, MSG_START_CRASH_REPORT, retryCount),
                                    5000L
                                );
                            LogUtil.w(TAG, "MSG_START_CRASH_REPORT fail -> retryCount =", retryCount, "->",
                                "sqLiteException:", sqLiteException);
                        }
                    }
                    LogUtil.d(TAG, "MSG_START_CRASH_REPORT success -> crash count = ", count, ", mStrategyUrlExternal = ", mStrategyUrlExternal);
                    if (count > 0) {
                        Reporter.startReportService(mContext, mDeviceId, mVersion, mStrategyUrlExternal);
                    }
                }
            }
        }
    }
}
