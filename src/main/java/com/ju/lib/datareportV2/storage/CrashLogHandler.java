/*
 * Persists crash logs as separate timestamped files in a crashes directory and starts
 * ReportService to upload them. reportCrashLog validates the log, then, on the storage facade's
 * executor, writes the first log map as JSON. A successful write starts the service; a failed one
 * builds an upload task through ReporterManager and runs it on the spot. checkStartService starts
 * the service from a thread pool whenever the crash directory already holds files. When the config
 * names release app keys, they are passed to the service as a string array extra.
 */
package com.ju.lib.datareportV2.storage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ju.lib.datareportV2.api.IReportConfig;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.api.ReportLogInfo;
import com.ju.lib.datareportV2.converter.MapToJsonStrConverter;
import com.ju.lib.datareportV2.reporter.ReporterManager;
import com.ju.lib.datareportV2.upload.ReportLogInfoUploadTask;
import com.ju.lib.datareportV2.upload.ReportService;
import com.ju.lib.datareportV2.utils.FileUtils;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.lib.datareportV2.utils.reusepool.ReusablePool;
import com.ju.lib.utils.thread.ThreadManager;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class CrashLogHandler {
    /**
     * Bundle key under which startReportService stores the release app keys.
     */
    public static final String ReleaseAppKeys = "appkeys";
    public static final String CrashLogDirName = "crashes";
    public static final String TAG = "CrashLogHandler";
    public static final String LOG_FILE_SUFFIX = ".log";

    // region report -----------

    /**
     * 崩溃日志先写入本地文件并启动上报服务；写入失败时直接构建上报任务执行
     */
    public static void reportCrashLog(final ReportLogInfo crashLogInfo, final Context context) {
        // Only the first map is validated, and only it is written later; any extra maps in the
        // batch are not persisted.
        if (crashLogInfo == null || !crashLogInfo.isOK() || !
                ReportUtils.isLogInfoMapOK(crashLogInfo.getLogInfoMaps().get(0))) {
            LogReportUtils.e(TAG, "reportCrashLog fail -> crashLogInfo =", crashLogInfo);
            return;
        }
        //  放在存储模块的线程中执行
        final StorageTask storageTask = ReusablePool.obtain(StorageTask.class).
                setTaskType(14)
                .setAppKey(crashLogInfo.getAppKey())
                .setTaskCallback(new ITaskCallback() {
                    @Override
                    public void run() {
                        // isOK is checked again when the task actually runs on the storage
                        // executor, after the check made at submission.
                        if (!crashLogInfo.isOK()) {
                            LogReportUtils.e(TAG, " 2.0 crash log disable upload  ", crashLogInfo);
                            return;
                        }
                        if (writeCrashLog(crashLogInfo)) {
                            //  离线日志保存成功，启动ReportService
                            startReportService(context);
                        } else {
                            //  保存失败，直接上报
                            ReporterManager reporterManager = ((LogReporter) LogReporter.getInstance()).getReporterManager();
                            // buildReportTask returns null when no reporter or strategy matches;
                            // with a null listener nothing is notified, and no task runs.
                            ReportLogInfoUploadTask<ReportLogInfo> tcpTask = reporterManager.buildReportTask(crashLogInfo, null);
                            if (tcpTask != null) tcpTask.run();
                        }
                    }
                });
        // The pooled StorageTask carries the callback to the storage executor, and reportCrashLog
        // returns without waiting for it.
        LogStorageFacade.getInstance().getExecutor().execute(storageTask);
    }

    /**
     * Release app keys are added only when the config exists and the set is non-empty; otherwise
     * the service starts with a bare intent.
     */
    private static void startReportService(Context context) {
        Intent intent = new Intent(context, ReportService.class);
        IReportConfig reportConfig = LogReporter.getInstance().getReportConfig();
        if (reportConfig != null) {
            Set<String> releaseAppKeys = reportConfig.getReleaseUrlAppKeys();
            LogReportUtils.i(TAG, " startReportService: ", releaseAppKeys);
            if (releaseAppKeys != null && !releaseAppKeys.isEmpty()) {
                Bundle extras = new Bundle();
                extras.putStringArray(ReleaseAppKeys, releaseAppKeys.toArray(new String[]{}));
                intent.putExtras(extras);
            }
        }
        context.startService(intent);
    }

    //  存在崩溃日志时启动上报服务
    public static void checkStartService(final Context context) {
        LogReportUtils.d(TAG, "checkStartService() -> context =", context);
        if (context == null) return;
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // getCrashLogDir may create the crashes directory as a side effect, so an empty
                // directory can pass this check, and the listing below decides.
                File crashLogDir = getCrashLogDir();
                if (!FileUtils.isFileDirExist(crashLogDir)) return;
                File[] files = crashLogDir.listFiles();
                if (files == null || files.length == 0) return;
                LogReportUtils.i(TAG, " has crash log, start looper. ");
                startReportService(context);
            }
        });
    }

    /**
     * Returns null when the log info root is missing. Otherwise it returns the crashes
     * subdirectory, trying to create it if absent, and returns it even when creation fails, so
     * callers check existence again.
     */
    public static File getCrashLogDir() {
        File logInfoRootDir = LogStorageFacade.getInstance().getLogInfoRootDir();
        if (!FileUtils.isFileDirExist(logInfoRootDir)) return null;
        File crashLogDir = new File(logInfoRootDir, CrashLogDirName);
        if (!FileUtils.isFileDirExist(crashLogDir)) {
            LogReportUtils.i(TAG, " create CrashLogDir success: ", FileUtils.createNewFileDir(crashLogDir));
        }
        return crashLogDir;
    }

    private static boolean writeCrashLog(ReportLogInfo crashReportInfo) {
        File crashLogDir = getCrashLogDir();
        if (!FileUtils.isFileDirExist(crashLogDir)) return false;
        try {
            // Each crash gets its own file, named from the current time in milliseconds plus the
            // .log suffix.
            File crashLogFile = new File(crashLogDir, (System.currentTimeMillis()) + LOG_FILE_SUFFIX);
            if (!crashLogFile.exists()) {
                LogReportUtils.d(TAG, " createNewFile ", crashLogFile.createNewFile());
            }
            //  转化数据
            String logInfo = MapToJsonStrConverter.create(crashReportInfo.getLogInfoMaps().get(0)).convert();

            // Written with append false, so the file holds just this JSON object. The path is
            // recorded on the log info only after a successful write.
            boolean writeAppend = FileUtils.writeStringToFile(logInfo, crashLogFile, false);
            if (writeAppend) {
                LogReportUtils.i(TAG, " save crash log success! ", crashReportInfo);
                crashReportInfo.filePath = crashLogFile.getAbsolutePath();
            } else {
                LogReportUtils.e(TAG, " save crash log failed! ", crashReportInfo);
            }
            return writeAppend;
        } catch (IOException e) {
            // An IOException from createNewFile ends with false, which makes reportCrashLog upload
            // the log directly instead.
            LogReportUtils.e(TAG, " writeCrashLog failed: ", e.getMessage());
        }
        return false;
    }

}
