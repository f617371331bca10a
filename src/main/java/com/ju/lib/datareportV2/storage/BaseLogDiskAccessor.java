/*
 * Appends text records to files under a log_info root directory, with every write running on the
 * supplied executor. Subclasses choose the directory, the file name, the text actually written,
 * and the expiry and sweep intervals. Each write passes through onInterceptWriting, makes sure the
 * target file exists, may sweep the target directory for expired files, and then appends. The root
 * is the external log_info directory when it can be created; otherwise it is the app's internal
 * files directory, or an empty path when no Context is available.
 */
package com.ju.lib.datareportV2.storage;

import android.content.Context;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.FileUtils;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * 写日志到本地文件，外部存储目录创建失败时改用内部存储目录；
 * 写入时按间隔扫描并删除过期的文件。
 */
abstract class BaseLogDiskAccessor implements IDiskStore<String, String> {
    protected final String TAG = getClass().getSimpleName();
    private final ExecutorService logService;
    private File rootFileDir;
    /**
     * Time of the last sweep that found files. It starts at 0, so the first sweep always runs.
     */
    private long lastScanTime;

    public BaseLogDiskAccessor(ExecutorService logService) {
        this.logService = logService;
        rootFileDir = new File(FileUtils.getSdRootDir(), "log_info");
        if (!FileUtils.createNewFileDir(rootFileDir)) {
            LogReportUtils.d(TAG, "BaseLogDiskAccessor()", "->", "external fileDir create fail", "->",
                    "rootFileDir =", rootFileDir, "->", "change to internal fileDir!");
            Context context = LogReporter.getInstance().getContext();
            if (context == null) {
                rootFileDir = new File("");
            } else {
                rootFileDir = new File(context.getFilesDir(), "log_info");
            }
        }
        LogReportUtils.d(TAG, "rootFileDir =", rootFileDir);
    }

    @Override
    public void write(final String originData) {
        LogReportUtils.d(TAG, "write() start", "->", "originData =", originData);
        if (logService == null) {
            LogReportUtils.d(TAG, "write() fail", "->", "no logService!");
            return;
        }
        if (NullUtils.isEmpty(originData)) {
            LogReportUtils.d(TAG, "write() fail", "->", "empty originData!");
            return;
        }
        logService.execute(new Runnable() {
            @Override
            public void run() {
                // Interception runs on the executor thread; an empty or null result skips the
                // whole write, including the sweep.
                final String report = onInterceptWriting(originData);
                if (NullUtils.isEmpty(report)) return;
                File fileDir = new File(rootFileDir, getWriteFileDirName());
                File logFile = FileUtils.createNewFile(new File(fileDir, getWriteFileName()));
                if (!FileUtils.isFileExist(logFile)) {
                    LogReportUtils.d(TAG, "write() fail", "->", "writeFile not exist!");
                    return;
                }
                // Only this write's directory is swept, and the sweep runs before the new text is
                // appended.
                scanAndDeleteExpiredFiles(fileDir, System.currentTimeMillis());
                FileUtils.writeStringToFile(report, logFile, true);
            }
        });
    }

    /**
     * 写入的内容由子类决定
     *
     * @param originData 原始数据
     * @return 写入的数据，为空则不写入
     */
    protected abstract String onInterceptWriting(String originData);

    protected abstract String getWriteFileName();

    protected abstract long getMaxCacheTime();

    protected abstract long getScanTimeInterval();

    /**
     * 扫描并删除过期的日志文件，子目录递归处理
     *
     * @param fileDir  扫描的目录
     * @param scanTime 本次扫描时间
     */
    private void scanAndDeleteExpiredFiles(File fileDir, long scanTime) {
        // Returns early when less than getScanTimeInterval has passed since lastScanTime. The
        // equality test lets recursive calls for subdirectories, which pass the scanTime just
        // stored in lastScanTime, get past this throttle. For example, with a three-day interval,
        // a write one day after the last sweep returns here.
        if (scanTime != lastScanTime && Math.abs(scanTime - lastScanTime) < getScanTimeInterval()) return;

        if (!FileUtils.isFileDirExist(fileDir)) {
            LogReportUtils.d(TAG, "scanAndDeleteExpiredFiles() fail", "->", "fileDir not exist!");
            return;
        }
        File[] files = fileDir.listFiles();
        if (files == null || files.length == 0) return;
        // Recorded only once a non-empty listing exists, so an empty or missing directory does not
        // delay the next sweep.
        lastScanTime = scanTime;
        boolean delete;
        for (File subFile : files) {
            if (FileUtils.isFileDirExist(subFile)) {
                scanAndDeleteExpiredFiles(subFile, scanTime);
                continue;
            }
            if (!FileUtils.isFileExist(subFile)) continue;
            // A file is kept when its lastModified is within getMaxCacheTime of scanTime in either
            // direction. With two days, a file modified three days ago is deleted and one modified
            // a day ago stays.
            if (Math.abs(scanTime - subFile.lastModified()) < getMaxCacheTime()) continue;
            delete = subFile.delete();
            LogReportUtils.d(TAG, "scanAndDeleteExpiredFiles() -> isDeleteSuccess =",
                    delete ? "success" : "fail", "->", "subFile =", subFile);
        }
    }

    protected abstract String getWriteFileDirName();

    @Override
    public void read(String s) {

    }
}
