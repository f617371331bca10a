/*
 * Entry point for log reporting: a singleton that moves registration, strategy requests, online
 * reporting and cache-file renaming onto one HandlerThread through pooled ReportMsg messages. init
 * stores the first non-null Application, schedules one-time setup and a delayed disk read, and
 * posts every common log info for app-key registration; setReportConfig wires the reporter
 * factory, disk accessor and offline processor once. report runs the interceptor and before
 * handlers on the caller's thread, then the handler thread either parks the log as sticky until
 * its app key is registered or wraps it in a ReportLogInfo and reports it online.
 */
package com.ju.lib.datareportV2.api;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.reporter.ReporterManager;
import com.ju.lib.datareportV2.storage.CrashLogHandler;
import com.ju.lib.datareportV2.storage.ILogInfoDiskAccessor;
import com.ju.lib.datareportV2.storage.IReportLogInfoWriterListener;
import com.ju.lib.datareportV2.storage.LogStorageFacade;
import com.ju.lib.datareportV2.str.IStrEventListener;
import com.ju.lib.datareportV2.strategy.ReportStrategist;
import com.ju.lib.datareportV2.upload.IOfflineLogProcessor;
import com.ju.lib.datareportV2.util.SystemUtils;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.lib.datareportV2.utils.eventcenter.EventCenter;
import com.ju.lib.datareportV2.utils.reusepool.ReusablePool;
import com.ju.lib.datareportV2.utils.singleton.SingletonFactory;

import java.io.File;
import java.util.Deque;
import java.util.List;
import java.util.Set;

/**
 * 日志上报api
 */
public class LogReporter implements IReportApi, IStrEventListener,
    IReportLogInfoWriterListener {
    public static final String TAG = "LogReporter";
    /**
     * What codes for messages processed on the report thread by realHandleMsg.
     */
    private static final int MSG_INIT_ONCE = 0;
    private static final int MSG_INIT_APP_KEY = 1;
    private static final int MSG_CRASH_LOG_SERVICE = 2;
    private static final int MSG_REQUEST_ALL_STRATEGY = 11;
    private static final int MSG_REQUEST_SINGLE_STRATEGY = 12;
    private static final int MSG_READ_DISK_LOG_INFO = 14;
    private static final int MSG_CHECK_INIT_STATE = 15;
    private static final int MSG_REPORT_ONLINE = 16;
    private static final int MSG_RENAME_CACHE_FILE = 19;
    private static final SingletonFactory<LogReporter> instance = new SingletonFactory<LogReporter>() {
        @Override
        protected LogReporter create() {
            return new LogReporter();
        }
    };

    /**
     * Set only by the first init call with a non-null Application, and read by setReportConfig,
     * checkBeforeReport and reportCrash.
     */
    private Context context;
    /**
     * Stays null until setReportConfig succeeds; getStrategyDelayTimeInMills and report fall back
     * to defaults or skip steps while it is null.
     */
    private IReportConfig reportConfig;
    private IOfflineLogProcessor offlineLogProcessor;
    public static final String LOG_TIP_REPORT_DISABLE = "LogReportUtils.isReportDisable() return true!";
    private final ReporterManager reporterManager;
    private final ReportHelper reportHelper;
    private final AppKeyManager appKeyManager;
    /**
     * Handler bound to the looper created in the constructor, so every posted message runs on that
     * single thread in queue order.
     */
    private final Handler reportHandler;
    private final ReportStrategist reportStrategist;

    /**
     * The report thread is started before the handler is built, and appKeyManager is handed to
     * ReportHelper so both read one key registry.
     */
    private LogReporter() {
        Looper looper = createHandlerLooper();
        reportHandler = new ReportHandler(looper);
        reporterManager = new ReporterManager();
        reportStrategist = new ReportStrategist();
        appKeyManager = new AppKeyManager();
        reportHelper = new ReportHelper(appKeyManager);
    }

    /**
     * The thread must be started before getLooper so the looper exists; nothing here quits it.
     */
    private Looper createHandlerLooper() {
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        return handlerThread.getLooper();
    }

    public static IReportApi getInstance() {
        return instance.getInstance();
    }

    public ReporterManager getReporterManager() {
        return reporterManager;
    }

    @Override
    public void setReportConfig(IReportConfig reportConfig) {
        if (reportConfig == null || reportConfig.getOfflineLogProcessor() == null) {
            throw new IllegalArgumentException("reportConfig and OfflineLogProcessor cannot be null");
        }
        if (this.reportConfig != null) {
            return;
        }
        this.reportConfig = reportConfig;
        ILogInfoDiskAccessor logInfoDiskAccessor;
        reporterManager.setReporterFactory(reportConfig.getReporterFactory());
        logInfoDiskAccessor = reportConfig.getLogInfoDiskAccessor();
        if (logInfoDiskAccessor != null) {
            LogStorageFacade.getInstance().setLogInfoDiskAccessor(logInfoDiskAccessor);
        } else {
            logInfoDiskAccessor = LogStorageFacade.getInstance().getLogInfoDiskAccessor();
        }
        offlineLogProcessor = reportConfig.getOfflineLogProcessor();
        if (offlineLogProcessor != null) {
            if (logInfoDiskAccessor != null) {
                logInfoDiskAccessor.setOfflineLogProcessor(offlineLogProcessor);
            }
            offlineLogProcessor.init(reporterManager, SystemUtils.isMainProcess(context));
            EventCenter.getInstance().register(offlineLogProcessor);
        }
        CrashLogHandler.checkStartService(context);
    }

    @Override
    public IReportConfig getReportConfig() {
        return reportConfig;
    }

    @Override
    public <T extends AbsCommonLogInfo> void init(Application context, T commonLogInfo) {
        boolean reportDisable = LogReportUtils.isReportDisable();
        Log.w(TAG, "init() -> isReportDisable = " + reportDisable);
        if (reportDisable) {
            LogReportUtils.w(TAG, "init() fail", "->", LOG_TIP_REPORT_DISABLE);
            return;
        }
        if (reportHelper.isInErrorState(context)) {
            return;
        }

        if (reportHelper.isInErrorState(commonLogInfo)) {
            return;
        }
        if (this.context == null && context != null) {
            this.context = context;
            // 该方法只能触发一次
            ReusablePool.obtain(ReportMsg.class)
                    .what(MSG_INIT_ONCE)
                    .isPrior(true)
                    .removeSameWhat(true)
                    .sendTo(reportHandler);
            // 磁盘策略缓存文件读取、处理
            ReusablePool.obtain(ReportMsg.class)
                    .what(MSG_READ_DISK_LOG_INFO)
                    .delayMillis(getStrategyDelayTimeInMills() + 5000)
                    .sendTo(reportHandler);
        }
        // 注册信息，可多次触发
        ReusablePool.obtain(ReportMsg.class)
                .what(MSG_INIT_APP_KEY)
                .obj(commonLogInfo)
                .sendTo(reportHandler);
    }

    @Override
    public AbsCommonLogInfo getCommonLogInfo(String appKey) {
        if (LogReportUtils.isReportDisable()) {
            LogReportUtils.d(TAG, "getCommonLogInfo() fail",
                    "->", LOG_TIP_REPORT_DISABLE);
            return null;
        }
        return appKeyManager.getCommonLogInfo(appKey);
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Receives every ReportMsg sent to reportHandler and dispatches it by its what code on the
     * report thread.
     */
    class ReportHandler extends Handler {
        public ReportHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            realHandleMsg(msg);
        }

        /**
         * Each case casts msg.obj to the type its sender used, and cases that need an object skip
         * a null obj; unknown codes are ignored.
         */
        private void realHandleMsg(Message msg) {
            switch (msg.what) {
                case MSG_INIT_ONCE:
                    handleInitOnce();
                    break;
                case MSG_RENAME_CACHE_FILE:
                    if (msg.obj != null) {
                        LogStorageFacade.getInstance()
                                .renameCacheFile((ReportLogInfo) msg.obj);
                    }
                    break;
                case MSG_INIT_APP_KEY:
                    if (msg.obj != null) {
                        handleAppKeyInit((AbsCommonLogInfo) msg.obj);
                    }
                    break;
                case MSG_REQUEST_SINGLE_STRATEGY:
                    if (msg.obj != null) {
                        handleSingleStrategyRequest((String) msg.obj);
                    }
                    break;
                case MSG_REQUEST_ALL_STRATEGY:
                    handleAllStrategyRequest();
                    break;
                case MSG_READ_DISK_LOG_INFO:
                    handleDiskReading();
                    break;
                case MSG_CHECK_INIT_STATE:
                    if (msg.obj != null) {
                        checkBeforeReport((AbsLogInfo) msg.obj);
                    }
                    break;
                case MSG_REPORT_ONLINE:
                    if (msg.obj != null) {
                        handleOnlineReport((ReportLogInfo) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs once, since MSG_INIT_ONCE is sent only when the context is first stored. Registers this
     * object and the storage facade with the event center, then schedules the first request for
     * all strategies after the clamped delay.
     */
    private void handleInitOnce() {
        // 只注册一次
        EventCenter.getInstance().register(this);
        EventCenter.getInstance().register(LogStorageFacade.getInstance());
        LogReportUtils.d(TAG, "handleInitOnce()", "->",
                "isUseExternalStorage =",
                LogStorageFacade.getInstance().isUseExternalStorage());
        long strategyDelayTimeInMills = getStrategyDelayTimeInMills();
        // 只发一次延迟消息，之后靠MSG_REQUEST_SINGLE_STRATEGY触发策略请求即可
        LogReportUtils.d(TAG,
                ".handleInitOnce() -> send delay msg -> strategyDelayTimeInMills =",
                strategyDelayTimeInMills);
        ReusablePool.obtain(ReportMsg.class).isPrior(true)
                .what(MSG_REQUEST_ALL_STRATEGY)
                .delayMillis(strategyDelayTimeInMills)
                .sendTo(reportHandler);
    }

    /**
     * Clamps the configured delay: no config gives 5000, a negative value gives
     * MAX_DELAY_TIME_IN_MILLS, anything under 5000 is raised to 5000 (3000 becomes 5000), and
     * anything above the maximum is lowered to it.
     */
    private long getStrategyDelayTimeInMills() {
        if (reportConfig == null) {
            return 5000;
        }
        long strategyDelayTimeInMills = reportConfig.getStrategyDelayTimeInMills();
        if (strategyDelayTimeInMills < 0) {
            return ReportStrategist.MAX_DELAY_TIME_IN_MILLS;
        }
        if (strategyDelayTimeInMills < 5000) {
            return 5000;
        }
        if (strategyDelayTimeInMills > ReportStrategist.MAX_DELAY_TIME_IN_MILLS) {
            return ReportStrategist.MAX_DELAY_TIME_IN_MILLS;
        }
        return strategyDelayTimeInMills;
    }

    /**
     * After a successful registration, logs that were held as sticky for this key are sent first.
     * If a request for all strategies is still pending it will include this key, since it reads
     * the live key set, so no single request is sent; otherwise a single request for the final key
     * is posted at once.
     */
    private void handleAppKeyInit(AbsCommonLogInfo commonLogInfo) {
        if (!appKeyManager.init(commonLogInfo)) {
            LogReportUtils.e(TAG, "handleAppKeyInit() fail",
                    "->", "already init!", "->", "commonLogInfo =",
                    commonLogInfo);
            return;
        }
        // 静默日志信息的发送
        reportStickyAbsLogInfo(commonLogInfo);
        if (reportHandler.hasMessages(MSG_REQUEST_ALL_STRATEGY)) {
            LogReportUtils.w(TAG, "handleAppKeyInit()"
                    , "->", "appKey =", commonLogInfo.getAppKey()
                    , "has MSG_REQUEST_ALL_STRATEGY,wait MSG_REQUEST_ALL_STRATEGY to be triggered...");
            return;
        }
        LogReportUtils.w(TAG, "handleAppKeyInit()"
                , "->", "no MSG_REQUEST_ALL_STRATEGY now," +
                        "send MSG_REQUEST_SINGLE_STRATEGY...");
        ReusablePool.obtain(ReportMsg.class)
                .what(MSG_REQUEST_SINGLE_STRATEGY)
                .obj(commonLogInfo.getFinalAppKey()).delayMillis(0)
                .sendTo(reportHandler);
    }

    private void handleSingleStrategyRequest(String appKey) {
        LogReportUtils.d(TAG, "handleSingleStrategyRequest()", "->", "appKey =", appKey);
        reportStrategist.requestStrategy(appKey);
    }

    /**
     * Iterates the final app keys registered at the moment the message runs, so every key
     * registered before that is covered.
     */
    private void handleAllStrategyRequest() {
        Set<String> appKeys = appKeyManager.getAppKeys();
        LogReportUtils.d(TAG, "handleAllStrategyRequest()", "->", "appKeys =", appKeys);
        for (String appKey : appKeys) {
            reportStrategist.requestStrategy(appKey);
        }
    }

    private void handleOnlineReport(ReportLogInfo reportLogInfo) {
        LogReportUtils.d(TAG, "handleOnlineReport()"
                , "->", "reportLogInfo =", reportLogInfo);
        reporterManager.reportOnline(reportLogInfo);
    }

    /**
     * Starts the offline processor's loop once setReportConfig has provided it; until then the
     * read re-posts itself every 10000 ms.
     */
    private void handleDiskReading() {
        if (offlineLogProcessor != null) {
           offlineLogProcessor.startLooper();
        } else {
            // 延迟10秒重试，因为offlineLogProcessor初始化需要依赖setReportConfig()调用完成
            ReusablePool.obtain(ReportMsg.class).what(MSG_READ_DISK_LOG_INFO)
                    .delayMillis(10000).sendTo(reportHandler);
        }
    }

    /**
     * A log that arrives while the context or the log itself is in an error state is kept as
     * sticky rather than dropped, and reportStickyAbsLogInfo sends it after its app key registers;
     * otherwise it is wrapped and posted for online reporting.
     */
    private void checkBeforeReport(AbsLogInfo absLogInfo) {
        if (reportHelper.isInErrorState(context) || reportHelper.isInErrorState(absLogInfo)) {
            reportHelper.addStickyAbsLogInfo(absLogInfo);
            return;
        }
        ReportLogInfo reportLogInfo = reportHelper.createReportLogInfo(absLogInfo);
        ReusablePool.obtain(ReportMsg.class).what(MSG_REPORT_ONLINE)
                .obj(reportLogInfo).sendTo(reportHandler);
    }

    /**
     * Looks up the deque by the original app key and drains it from the head, posting one online
     * report per entry, so held logs go out in deque order.
     */
    private void reportStickyAbsLogInfo(AbsCommonLogInfo commonLogInfo) {
        Deque<AbsLogInfo> stickyLogInfoDeque = reportHelper.getStickyLogInfoDeque(commonLogInfo.getAppKey());
        if (stickyLogInfoDeque != null) {
            LogReportUtils.w(TAG, "reportStickyAbsLogInfo()"
                    , "->", "stickyLogInfoDeque.size() ="
                    , stickyLogInfoDeque.size());
        }

        while (stickyLogInfoDeque != null && stickyLogInfoDeque.size() > 0) {
            AbsLogInfo stickyAbsLogInfo = stickyLogInfoDeque.poll();
            ReusablePool.obtain(ReportMsg.class)
                    .what(MSG_REPORT_ONLINE)
                    .obj(reportHelper.createReportLogInfo(stickyAbsLogInfo))
                    .sendTo(reportHandler);
            LogReportUtils.d(TAG, "*** seqId ***", "reportStickyAbsLogInfo()"
                    , "->", "stickyAbsLogInfo =", LogStringUtils.getSeqIdString(stickyAbsLogInfo));
        }
    }

    /**
     * Moves the init-state check onto the report thread so it runs after any registration messages
     * posted before it.
     */
    private void sendMsgCheckInit(AbsLogInfo absLogInfo) {
        ReusablePool.obtain(ReportMsg.class)
                .what(MSG_CHECK_INIT_STATE)
                .obj(absLogInfo).sendTo(reportHandler);
    }

    @Override
    public void report(AbsLogInfo absLogInfo) {
        if (LogReportUtils.isReportDisable()) {
            LogReportUtils.d(TAG, "report() fail",
                    "->", LOG_TIP_REPORT_DISABLE);
            return;
        }
        if (!ReportUtils.isOK(absLogInfo)) {
            LogReportUtils.e(TAG, "*** illegal_state ***", "error absLogInfo!");
            return;
        }
        if (reportConfig != null) {
            // 先进行拦截器判断
            final IInterceptHandler interceptHandler = reportConfig.getInterceptHandler();
            if (interceptHandler != null && interceptHandler.intercept(absLogInfo)) {
                // 想要拦截掉的log信息，不进行上报
                return;
            }
            // 再进行前置处理，反正也是逐项操作
            final List<IBeforeHandler> beforeHandlers = reportConfig.getBeforeHandlers();
            if (!NullUtils.isCollectionEmpty(beforeHandlers)) {
                for (IBeforeHandler beforeHandler : beforeHandlers) {
                    beforeHandler.handle(absLogInfo);
                }
            }
        }
        if (absLogInfo.isOmitted()) {
            LogReportUtils.d(TAG, "report() fail", "->"
                    , "isOmitted", "->", "absLogInfo =", absLogInfo);
            return;
        }
        sendMsgCheckInit(absLogInfo);
    }

    @Override
    public void reportCrash(AbsLogInfo absLogInfo) {
        // Crash日志不进行reportConfig的前后置进行
        CrashLogHandler.reportCrashLog(reportHelper.createReportLogInfo(absLogInfo), context);
    }

    @Override
    public String getFinalAppKey(String originAppKey) {
        return appKeyManager.getFinalAppKey(originAppKey);
    }

    public int getDiskCacheSize(String appKey, int priority) {
        return reporterManager.getDiskCacheSize(appKey, priority);
    }

    @Override
    public void onLogInfoWriteSuccess(File logFile) {
        LogReportUtils.d(TAG, "onLogInfoWriteSuccess()", "->", "logFile =", logFile);
    }

    @Override
    public void onLogInfoWriteFail(ReportLogInfo reportLogInfo, String failMsg) {
        LogReportUtils.e(TAG, "onLogInfoWriteFail()", "->", "failMsg =", failMsg
                , "reportLogInfo =", reportLogInfo);
        if (reportLogInfo == null) {
            return;
        }
        // 延时再上报一次
        ReusablePool.obtain(ReportMsg.class).what(MSG_REPORT_ONLINE)
                .obj(reportLogInfo).delayMillis(reportLogInfo.getRetryTimes() * 2000L)
                .sendTo(reportHandler);
    }

    @Override
    public void onCacheFileCreate(long cacheTime, String filePath, ReportLogInfo reportLogInfo) {
        if (cacheTime <= 0
                || TextUtils.isEmpty(filePath)
                || !reportLogInfo.isOK()) {
            LogReportUtils.e(TAG, "onCacheFileCreate()", cacheTime, filePath);
            return;
        }
        reportLogInfo.cacheTime = cacheTime;
        reportLogInfo.filePath = filePath;
        // 缓存时间过后再重命名缓存文件
        ReusablePool.obtain(ReportMsg.class)
                .what(MSG_RENAME_CACHE_FILE)
                .obj(reportLogInfo)
                .delayMillis(cacheTime + 1000)
                .sendTo(reportHandler);
    }

    @Override
    public void onStrPowerOn(String srcType) {
        if (reportHandler.hasMessages(MSG_REQUEST_ALL_STRATEGY)) {
            LogReportUtils.i(TAG, "onStrPowerOn() has MSG_REQUEST_ALL_STRATEGY already -> srcType=",
                    srcType, ",so return...");
            return;
        }
        LogReportUtils.i(TAG, "onStrPowerOn() -> no MSG_REQUEST_ALL_STRATEGY -> srcType=",
                srcType, ",start to request strategy...");
        reportHandler.removeMessages(MSG_REQUEST_SINGLE_STRATEGY);
        ReusablePool.obtain(ReportMsg.class)
                .isPrior(true)
                .removeSameWhat(true)
                .what(MSG_REQUEST_ALL_STRATEGY)
                .delayMillis(5000)
                .sendTo(reportHandler);
    }
}
