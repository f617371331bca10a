/*
 * Routes the library's disk work: strategy reads and writes and report-log writes go to accessors
 * that run on a shared StorageThreadManager, while debug text logs and error logs go to accessors
 * built on one single-thread scheduled executor. It also keeps a FIFO queue of appKeys whose
 * cached logs are waiting to be read. readDiskLogInfo reads the head, onDiskReadFail rotates the
 * head to the tail, and onDiskReadSuccess resets the failure counter that getDelayTimeInMills
 * turns into a growing retry delay. Per-appKey cache times and the log and UI-test root
 * directories are also held here, all behind one lazily created instance.
 */
package com.ju.lib.datareportV2.storage;

import android.content.Context;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.api.ReportLogInfo;
import com.ju.lib.datareportV2.strategy.request.DiskStrategyRequest;
import com.ju.lib.datareportV2.strategy.response.StrategyResponseObj;
import com.ju.lib.datareportV2.utils.FileUtils;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.lib.datareportV2.utils.eventcenter.EventCenter;
import com.ju.lib.datareportV2.utils.singleton.SingletonFactory;

import java.io.File;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *
 * desc   : 日志写入磁盘管理类
 */

public class LogStorageFacade implements IDiskLogInfoReaderListener {

    static final String TAG = "LogStorageFacade";
    static final String LOG_ROOT_DIR = "log_info";
    private static final String UI_TEST_ROOT_DIR = "e2e_test";

    /**
     * The single instance is built through create() on the first getInstance() call, since the
     * constructor is private.
     */
    private static final SingletonFactory<LogStorageFacade> singletonFactory = new SingletonFactory<LogStorageFacade>() {
        @Override
        protected LogStorageFacade create() {
            return new LogStorageFacade();
        }
    };

    /**
     * Shared with the log-info and strategy accessors, so their tasks for the same appKey never
     * run at the same time; getExecutor exposes it to other callers.
     */
    private final StorageThreadManager storageThreadManager = new StorageThreadManager();

    /**
     * Base retry step used by getDelayTimeInMills: 2 s in debuggable builds, 5 s otherwise.
     */
    private final long TIME_INTERVAL_IN_MILLS = LogReportUtils.isDebuggable() ? 2 * 1000L : 5 * 1000L;

    /**
     * Counts consecutive read failures for getDelayTimeInMills; onDiskReadSuccess clears it.
     */
    private final AtomicInteger readFailTimes = new AtomicInteger(0);

    //把需要读的缓存文件的appKey进行缓存,并按照先进先出的策略读出
    private final Queue<String> readyAppKeys = new ConcurrentLinkedQueue<String>();

    /**
     * Maps an appKey to its cache time in milliseconds, filled by updateCacheTime.
     */
    private final Map<String, Long> appKeyToCacheTimeMap = new ConcurrentHashMap<>();

    //日志信息的存储文件夹
    private File logInfoRootDir;

    //UI自动化测试的存储文件夹
    private File uiTestRootDir;

    //是否使用外部存储（sd卡）存储log文件
    private boolean enableExternalStorage;

    //定义存储日志的类
    private ILogInfoDiskAccessor logInfoDiskAccessor = new LogInfoDiskAccessor(storageThreadManager);

    private final IDiskStore<StrategyResponseObj, DiskStrategyRequest> strategyDiskStore = new StrategyDiskAccessor(storageThreadManager);

    //定义存储普通的log日志的executorService
    private ScheduledExecutorService executorService;

    /**
     * Exists only in debuggable builds; when it is null, writeLog drops its input. The executor is
     * created here by createExecutorService and then reused by errorLogDiskStore, so both stores
     * share one thread.
     */
    private final IDiskStore<String, String> localLogDiskStore = LogReportUtils.isDebuggable() ? new LocalLogDiskAccessor(createExecutorService()) : null;

    //定义存储错误日志的Accessor
    private final IDiskStore<String, String> errorLogDiskStore = LogReportUtils.isErrorLogEnable() ? new ErrorLogDiskAccessor(createExecutorService()) : null;

    /**
     * Creates the executor on the first call and returns the same one afterwards. It is reached
     * only from field initializers, which run one after another during construction.
     */
    private ExecutorService createExecutorService() {
        if (executorService ==  null) {
            executorService = Executors.newSingleThreadScheduledExecutor();
        }
        return executorService;
    }

    private LogStorageFacade() {}

    public static LogStorageFacade getInstance() {
        return singletonFactory.getInstance();
    }

    /**
     * A null argument is ignored, so the current accessor stays in place.
     */
    public void setLogInfoDiskAccessor(ILogInfoDiskAccessor logInfoDiskAccessor) {
        if (logInfoDiskAccessor == null) {
            return;
        }
        this.logInfoDiskAccessor = logInfoDiskAccessor;
    }

    public ILogInfoDiskAccessor getLogInfoDiskAccessor() {
        return logInfoDiskAccessor;
    }

    public IExecutor getExecutor() {
        return storageThreadManager;
    }

    public void enableUseExternalStorage(boolean enable) {
        enableExternalStorage = enable;
    }

    public boolean isUseExternalStorage() {
        return enableExternalStorage;
    }

    public File getLogInfoRootDir() {
        Context context = LogReporter.getInstance().getContext();

        // If the reporter has no context, the error helper is called; if it returns, an empty-path
        // File is handed back instead of a real directory.
        if (context == null) {
            LogReportUtils.throwIllegalArgumentException(TAG, "context is null!");
            return new File("");
        }

        boolean isLogInfoRootDirExist = FileUtils.isFileDirExist(logInfoRootDir);

        LogReportUtils.d(TAG, "getLogInfoRootDir()", "->", "isLogInfoRootDirExist =", isLogInfoRootDirExist);

        // The cached directory is reused only while it still exists on disk; otherwise it is
        // rebuilt as log_info under the app's private files directory.
        if (isLogInfoRootDirExist) {
            return logInfoRootDir;
        }

        logInfoRootDir = new File(context.getFilesDir(), LOG_ROOT_DIR);

        boolean isLogInfoRootDirCreateSuccess = FileUtils.createNewFileDir(logInfoRootDir);

        LogReportUtils.d(TAG, "getLogInfoRootDir()", "->", "create", isLogInfoRootDirCreateSuccess ? "success" : "fail", "->", "logInfoRootDir =", logInfoRootDir);

        // Returned even when creation failed, so callers always get the path.
        return logInfoRootDir;
    }

    /**
     * Null strategies are only logged and skipped; any further validation happens in
     * StrategyDiskAccessor.write.
     */
    public void writeStrategy(StrategyResponseObj obj) {
        if (obj == null) {
            LogReportUtils.w(TAG, "writeStrategy() fail -> " + "null strategyResponseObj!");
            return;
        }
        strategyDiskStore.write(obj);
    }

    public void readStrategy(DiskStrategyRequest diskStrategyRequest) {
        if (diskStrategyRequest == null) {
            LogReportUtils.throwIllegalArgumentException(TAG, "readStrategy() fail -> null diskStrategyRequest");
            return;
        }
        strategyDiskStore.read(diskStrategyRequest);
    }

    public void writeLogInfo(ReportLogInfo reportLogInfo) {

        // Only entries that pass ReportUtils.isOK reach the accessor; rejected ones are logged as
        // either null or invalid.
        if (ReportUtils.isOK(reportLogInfo) == false) {
            if (reportLogInfo == null) {
                LogReportUtils.writeLog(TAG, "writeLogInfo() fail -> null reportLogInfo!");
            }
            else {
                LogReportUtils.writeLog(TAG, "writeLogInfo() fail -> error reportLogInfo = " + reportLogInfo);
            }
            return;
        }
        LogReportUtils.d(TAG, "writeLogInfo() start", "->", "reportLogInfo =", reportLogInfo);

        logInfoDiskAccessor.write(reportLogInfo);
    }

    /**
     * Each call without an intervening success lengthens the delay by one step, then wraps around.
     * With the 5 s step, counts 0, 1 and 2 give 5 s, 10 s and 15 s. At count 3 the counter resets
     * and 15 s is returned again, so the next call gives 5 s.
     */
    public long getDelayTimeInMills() {
        // 连续失败3次后重置计数，并使用最大的延时
        if (readFailTimes.get() >= 3) {
            readFailTimes.set(0);
            return TIME_INTERVAL_IN_MILLS * 3L;
        }
        return readFailTimes.incrementAndGet() * TIME_INTERVAL_IN_MILLS;
    }

    public void writeLog(String log) {
        // Empty strings are dropped, and so is every string when the debug store does not exist.
        if (NullUtils.isEmpty(log)) {
            return;
        }
        if (localLogDiskStore == null) {
            return;
        }
        localLogDiskStore.write(log);
    }

    public void writeErrorLog(String errorLog) {
        // Unlike writeLog, a missing store is reported as an error, and the text is passed on
        // without an emptiness check.
        if (errorLogDiskStore == null) {
            LogReportUtils.e(TAG, "*** illegal_state ***", "writeErrorLog() fail -> null errorLogDiskStore!");
            return;
        }
        errorLogDiskStore.write(errorLog);
    }

    public void readDiskLogInfo() {

        LogReportUtils.d(TAG, "readDiskLogInfo() -> readyAppKeys =", readyAppKeys);

        // Reads the head appKey without removing it, so it stays queued until onDiskReadFail moves
        // it.
        String readyAppKey = readyAppKeys.peek();

        LogReportUtils.d(TAG, "readDiskLogInfo() -> readyAppKey =", readyAppKey);

        if (readyAppKey == null) {
            LogReportUtils.d(TAG, "readDiskLogInfo() fail -> no ready appKeys!");
            // With nothing queued, the reader listener from the event center is told of a failure
            // and given the next delay; computing that delay also advances the failure counter.
            EventCenter.getInstance().getEventListener(IDiskLogInfoReaderListener.class).onDiskReadFail(getDelayTimeInMills());
            return;
        }

        if (logInfoDiskAccessor != null) {
            logInfoDiskAccessor.read(readyAppKey);
        }
    }

    public void renameCacheFile(ReportLogInfo info) {
        if (logInfoDiskAccessor != null) {
            logInfoDiskAccessor.renameCacheFile(info);
        }
    }

    /**
     * Empty keys and keys that are already queued are ignored, so each appKey appears in the queue
     * at most once.
     */
    public void addReadyAppKey(String appKey) {

        if (NullUtils.isEmpty(appKey)) {
            return;
        }

        if (readyAppKeys.contains(appKey)) {
            return;
        }

        readyAppKeys.offer(appKey);

        LogReportUtils.d(TAG, "addReadyAppKey() -> appKey =", appKey);
    }

    /**
     * Only the failure counter changes; the appKey stays at the head of the queue.
     */
    @Override
    public void onDiskReadSuccess(DiskLogInfo diskLogInfo) {

        readFailTimes.set(0);

	    String appKey = diskLogInfo != null ? diskLogInfo.getAppKey() : "null";

        LogReportUtils.d(TAG, "onDiskReadSuccess()", "->", "readyAppKey =", appKey);

    }

    /**
     * Rotates the queue: the head appKey is removed and put back at the tail, so one failing key
     * does not block the others; for example, [a, b] becomes [b, a]. The delay argument is not
     * used here.
     */
    @Override
    public void onDiskReadFail(long delayInMills) {

        String readyAppKey = readyAppKeys.poll();

        LogReportUtils.w(TAG, "onReadFail() -> readyAppKey =", readyAppKey);

        if (NullUtils.isEmpty(readyAppKey)) {
            return;
        }

        // Re-added only if another call has not already queued it again.
        if (readyAppKeys.contains(readyAppKey) == false) {
            readyAppKeys.offer(readyAppKey);
        }
    }

    public void updateCacheTime(String appKey, int cacheTimeInSeconds) {

        if (NullUtils.isEmpty(appKey)) {
            return;
        }

        LogReportUtils.d(TAG, "updateCacheTime()", "->", "cacheTimeInSeconds =", cacheTimeInSeconds);

        // Multiplying by 1L first makes the product a long, so large second counts do not overflow
        // int; for example, 3,000,000 s becomes 3,000,000,000 ms.
        appKeyToCacheTimeMap.put(appKey, cacheTimeInSeconds * 1L * 1000L);
    }

    /**
     * Returns 0 for an empty appKey or for one never passed to updateCacheTime.
     */
    public long getCacheTime(String appKey) {

        if (NullUtils.isEmpty(appKey)) {
            return 0;
        }

        Long longValue = appKeyToCacheTimeMap.get(appKey);

        if (longValue == null) {
            return 0;
        }

        return longValue;
    }

    /**
     * Uses the same reuse-or-recreate steps as getLogInfoRootDir, but builds e2e_test under the
     * directory from FileUtils.getSdRootDir and does no context check.
     */
    public File getUiTestRootDir() {

        boolean isUiTestRootDirExist = FileUtils.isFileDirExist(uiTestRootDir);

        LogReportUtils.d(TAG, "getUiTestRootDir()", "->", "isUiTestRootDirExist =", isUiTestRootDirExist);

        if (isUiTestRootDirExist) {
            return uiTestRootDir;
        }

        uiTestRootDir = new File(FileUtils.getSdRootDir(), UI_TEST_ROOT_DIR);

        boolean isUiTestRootDirCreateSuccess = FileUtils.createNewFileDir(uiTestRootDir);

        LogReportUtils.d(TAG, "getUiTestRootDir()", "->", "create", isUiTestRootDirCreateSuccess ? "success" : "fail", "->", "uiTestRootDir =", uiTestRootDir);

        return uiTestRootDir;
    }
}
