/*
 * Uploads crash logs left on disk by running a background service. Each start command may carry an
 * "appkeys" string array, which is written into the shared report config as its release app key
 * set; if no config exists yet, a minimal one is created first. The command then posts MSG_WORK to
 * a private HandlerThread. There the service scans the crash log directory, deletes unusable files
 * and runs one offline upload task per valid log on that same thread. A successful upload deletes
 * its file through the listener, and the service stops itself once a scan ends with no new work
 * queued.
 */
package com.ju.lib.datareportV2.upload;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.lib.datareportV2.api.IBeforeHandler;
import com.ju.lib.datareportV2.api.IInterceptHandler;
import com.ju.lib.datareportV2.api.IReportConfig;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.api.ReportLogInfo;
import com.ju.lib.datareportV2.converter.JsonStrToMapConverter;
import com.ju.lib.datareportV2.reporter.IReporterFactory;
import com.ju.lib.datareportV2.reporter.ReporterManager;
import com.ju.lib.datareportV2.storage.CrashLogHandler;
import com.ju.lib.datareportV2.storage.ILogInfoDiskAccessor;
import com.ju.lib.datareportV2.storage.LogStorageFacade;
import com.ju.lib.datareportV2.strategy.request.DiskStrategyRequest;
import com.ju.lib.datareportV2.utils.FileUtils;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.lib.datareportV2.utils.thread.WaitUtils;
import com.ju.lib.datareportV2.view.IViewNodeConfig;
import com.ju.lib.datareportV2.view.IViewNodeHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 上报磁盘中离线崩溃日志的服务
 */
public class ReportService extends Service {

    private static final String TAG = "ReportServiceV2";
    /**
     * Bound to mThread's looper in onCreate, so every scan and every blocking wait inside it runs
     * off the main thread.
     */
    private Handler mWorkHandler;
    private HandlerThread mThread;

    /**
     * 等待获取上报策略的超时时间
     */
    public static final long GET_STRATEGY_OVER_TIME = 20 * 1000L;

    /**
     * Package-visible message code; every start command posts it, and duplicates are collapsed by
     * the callback.
     */
    static final int MSG_WORK = 1;
    private ReporterManager reporterManager;

    private Handler.Callback mWorkCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_WORK) {
                // Drops queued duplicates before scanning, so several starts that arrived before
                // this pass are served by a single scan.
                mWorkHandler.removeMessages(MSG_WORK);
                reportCrashLog();
                // A start command that arrived while the scan was running has posted a new
                // MSG_WORK, so the service stays alive for one more pass instead of stopping.
                if (!mWorkHandler.hasMessages(MSG_WORK)) {
                    LogReportUtils.i(TAG, "stop service! ");
                    stopSelf();
                }
            }
            return true;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        LogReportUtils.i(TAG, "ReportService onCreate");

        // Background priority keeps the long scan, with its 500 ms waits and file I/O, from
        // competing with foreground work.
        mThread = new HandlerThread("REPORT", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        mThread.start();
        mWorkHandler = new Handler(mThread.getLooper(), mWorkCallback);
        // The cast assumes the singleton returned by LogReporter.getInstance() is a LogReporter;
        // upload tasks are built through this manager.
        reporterManager = ((LogReporter) LogReporter.getInstance()).getReporterManager();

    }

    @Override
    public void onDestroy() {
        LogReportUtils.i(TAG, "ReportService onDestroy");
        // Ends the worker looper; messages still pending when the service is destroyed are not
        // handled.
        mThread.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String[] releaseAppKeys = bundle.getStringArray("appkeys");
            LogReportUtils.i(TAG, " releaseAppKeys: ", releaseAppKeys);
            // Only a non-empty array changes the config, so a start without keys keeps the release
            // keys already set; duplicate keys collapse in the HashSet.
            if (releaseAppKeys != null && releaseAppKeys.length > 0) {

                Set<String> appKeys = new HashSet<>();
                appKeys.addAll(Arrays.asList(releaseAppKeys));

                setReporterConfig(appKeys);

            }
        }

        // Posted on every start, with or without app keys, so each start triggers a scan.
        mWorkHandler.obtainMessage(MSG_WORK).sendToTarget();
        super.onStartCommand(intent, flags, startId);
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so its app keys are applied again before the rescan.
        return Service.START_REDELIVER_INTENT;

    }

    /**
     * When no config is registered, installs a stand-alone config whose only working parts are the
     * release app key set and an OfflineLogProcessor. Every other getter returns null, 0 or -1. In
     * both branches the keys are then passed to updateReleaseUrlAppKeys, so an existing config has
     * its key set replaced rather than merged.
     */
    private void setReporterConfig(Set<String> appKeys) {
        IReportConfig config = LogReporter.getInstance().getReportConfig();
        if (config == null) {
            LogReportUtils.i(TAG, " setReporterConfig ", appKeys);

            config = new IReportConfig() {

                Set<String> releaseUrlAppKeys;

                @Override
                public IInterceptHandler getInterceptHandler() {
                    return null;
                }

                @Override
                public List<IBeforeHandler> getBeforeHandlers() {
                    return null;
                }

                @Override
                public Map<String, String> getOriginSceneMap() {
                    return null;
                }

                @Override
                public Set<String> getLogStackTraceEvents() {
                    return null;
                }

                @Override
                public IViewNodeConfig getViewNodeConfig() {
                    return null;
                }

                @Override
                public IViewNodeHandler getViewNodeHandler() {
                    return null;
                }

                @Override
                public IReporterFactory getReporterFactory() {
                    return null;
                }

                @Override
                public Set<String> getReleaseUrlAppKeys() {
                    return releaseUrlAppKeys;
                }

                @Override
                public IOfflineLogProcessor getOfflineLogProcessor() {
                    // A new processor instance is created on every call.
                    return new OfflineLogProcessor();
                }

                @Override
                public ILogInfoDiskAccessor getLogInfoDiskAccessor() {
                    return null;
                }

                @Override
                public void updateReleaseUrlAppKeys(
                        Set<String> releaseUrlAppKeys) {
                    // Keeps the caller's set reference as is.
                    this.releaseUrlAppKeys = releaseUrlAppKeys;
                }

                @Override
                public long getDiskCacheTime() {
                    return  0;
                }

                @Override
                public long getStrategyDelayTimeInMills() {
                    return -1;
                }

            };
            LogReporter.getInstance().setReportConfig(config);
        } else {
            LogReportUtils.i(TAG, " updateReleaseUrlAppKeys ", appKeys);
        }

        config.updateReleaseUrlAppKeys(appKeys);
    }

    private void reportCrashLog() {

        // The 20 s strategy timeout counts from the start of the whole scan, not from each file.
        // If the first file uses up the 20 s, every later file gets exactly one build attempt.
        long operateStartTime = SystemClock.elapsedRealtime();

        File crashLogDir = CrashLogHandler.getCrashLogDir();
        if (!FileUtils.isFileDirExist(crashLogDir)) {
            return;
        }

        File[] files = crashLogDir.listFiles();
        // An empty or unreadable directory ends the scan at once, which lets the callback stop the
        // service.
        if (files == null || files.length == 0) {
            return;
        }

        LogReportUtils.d(TAG, "reportCrashLog() start...");

        for (File file : files) {

            // Any entry not ending in ".log" is deleted, whatever it is.
            if (!file.getAbsolutePath().endsWith(".log")) {
                FileUtils.deleteFile(file);
            } else {

                String logStr = FileUtils.readString(file);
                Map<String, String> map = (Map) JsonStrToMapConverter.create(logStr).convert();

                // A log whose JSON does not pass ReportUtils.isLogInfoMapOK is deleted in the else
                // branch below, so malformed files are not rescanned.
                boolean isLogInfoMapOK = ReportUtils.isLogInfoMapOK(map);
                LogReportUtils.d(TAG, "reportCrashLog()", "->", "isLogInfoMapOK =", isLogInfoMapOK, ", logStr =",
                        logStr);
                if (isLogInfoMapOK) {
                    ArrayList<Map<String, String>> logInfoMaps = new ArrayList<>(1);
                    logInfoMaps.add(map);
                    ReportLogInfo reportLogInfoBean = new ReportLogInfo.Builder()
                            .appKey(map.get("appkey"))
                            .level(30) // 崩溃日志 等级固定为 30
                            .isOnline(false) // 崩溃日志统一 按照离线策略处理
                            .retryTimes(0)  // 崩溃日志不重传
                            .logInfoMaps(logInfoMaps)
                            .build();
                    // Stored so the success listener can delete exactly this file after upload.
                    reportLogInfoBean.filePath = file.getAbsolutePath();

                    // 请求该 appKey 的离线日志策略
                    LogStorageFacade.getInstance().readStrategy(
                            new DiskStrategyRequest.Builder()
                                    .appKey(reportLogInfoBean.getAppKey())
                                    .build());

                    // 每 500 ms 重试一次构建上报任务，直到获取到策略或超时
                    ReportLogInfoUploadTask<ReportLogInfo> uploadTask = reporterManager.buildReportTask(
                            reportLogInfoBean,
                            getOfflineUploadListener());
                    // buildReportTask returns null until a strategy for the app key is available,
                    // so it is retried every 500 ms on this thread. For example, if the strategy
                    // arrives 1.2 s into the scan, the attempts at 0, 0.5 and 1.0 s fail and the
                    // one at 1.5 s succeeds.
                    while (uploadTask == null
                            && (SystemClock.elapsedRealtime() - operateStartTime) < GET_STRATEGY_OVER_TIME) {
                        WaitUtils.waitMills(500);// 等待 500 ms
                        uploadTask = reporterManager.buildReportTask(
                                reportLogInfoBean,
                                getOfflineUploadListener());
                    }

                    // If no task could be built before the timeout, the file is left on disk
                    // untouched and is tried again on a later scan.
                    if (uploadTask != null) {

                        Set<String> releaseAppKeys = ReportUtils.getReleaseUrlAppKeys();

                        // 支持 2.0 的 release 环境进程 上报 崩溃日志
                        boolean isOnlineProcessUpload =
                                releaseAppKeys != null && releaseAppKeys.contains(reportLogInfoBean.getAppKey());

                        // Uploads when the log is valid and either its app key is in the release
                        // set or the strategy allows uploading; otherwise the file is deleted.
                        // Calling run() directly uploads the files one at a time, in listing
                        // order.
                        if (reportLogInfoBean.isOK() &&
                                (isOnlineProcessUpload
                                        || uploadTask.getReportStrategy().isUploadEnable())) {
                            // 直接在当前线程执行上报任务
                            uploadTask.run();
                        } else {
                            LogReportUtils.e(TAG, " 2.0 looper crash log disable upload  ", logStr);
                            FileUtils.deleteFile(file);
                        }


                    }

                } else {
                    LogReportUtils.i(TAG, " crash disk log not ok: ", file.getAbsolutePath(), ", ", map);
                    FileUtils.deleteFile(file);
                }

            }
        }

    }

    /**
     * Success deletes the file named by filePath. Failure only logs, so a failed file stays on
     * disk and is picked up by a later scan.
     */
    IUploadListener getOfflineUploadListener() {

        IUploadListener listener = new IUploadListener<ReportLogInfo>() {
            @Override
            public void onUploadSuccess(ReportLogInfo reportLogInfoBean) {
                LogReportUtils.i(TAG, " upload crash log success ", reportLogInfoBean);

                if (reportLogInfoBean != null && !TextUtils.isEmpty(reportLogInfoBean.filePath)) {
                    FileUtils.deleteFile(new File(reportLogInfoBean.filePath));
                }
            }

            @Override
            public void onUploadFail(int errorCode, ReportLogInfo reportLogInfoBean) {
                LogReportUtils.i(TAG, " upload crash log failed errorCode: ", errorCode, ", ", reportLogInfoBean);

            }
        };
        return listener;
    }
}
