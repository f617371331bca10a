/*
 * Appends batches of log maps as JSON lines to a per-appKey, per-report-type "temp.cache" file,
 * and turns that file into a timestamped ".log" file once it is too old or too large. All disk
 * work runs on the injected executor as StorageTask callbacks, and outcomes are reported as
 * IReportLogInfoWriterListener events. Each finished log file becomes a LogFileInfo that goes
 * straight to the offline processor, or waits in a list under its own lock until
 * setOfflineLogProcessor() drains it.
 */
package com.ju.lib.datareportV2.storage;

import android.text.TextUtils;

import com.zalmevik.datareport.apt_annotation.InnerReporterUtils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.api.ReportLogInfo;
import com.ju.lib.datareportV2.converter.MapToJsonStrConverter;
import com.ju.lib.datareportV2.upload.IOfflineLogProcessor;
import com.ju.lib.datareportV2.utils.FileUtils;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.lib.datareportV2.utils.eventcenter.EventCenter;
import com.ju.lib.datareportV2.utils.reusepool.ReusablePool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 解析 log string，存放到本地 disk file 中
 *
 * 主要逻辑： <ul> <li> 当调用 {@link #write(ReportLogInfo)} 时， 就尝试向 cache 文件写入数据，写入前若 cache 文件超时或超过大小，
 * 就重命名为 ...log 文件并交给 offlineLogProcessor</li>
 * <li> 当调用 {@link #renameCacheFile(ReportLogInfo)} 时，若 cache 文件超过其 cacheTime 未修改，则重命名为 log 文件 </li>
 * <li> {@link #read(String)} 未实现，仅输出警告</li> </ul>
 */
class LogInfoDiskAccessor implements ILogInfoDiskAccessor {
    static final String TAG = "LogInfoDiskAccessor";

    /** 第一次创建的文件 名称 cache 格式 ，并不是真正用于上传的文件名称 */
    private static String CACHE_FILE_NAME = "temp.cache";

    /**
     * 生成 log 文件的后缀
     */
    private static final String LOG_FILE_SUFFIX = ".log";
    private static final String CACHE_FILE_SUFFIX = ".cache";
    /**
     * 20480 bytes; the fallback size limit in getDiskCacheSize() when no usable value is
     * configured.
     */
    static final long DEFAULT_CACHE_SIZE = 1024 * 20;
    /**
     * 30720 bytes, used only as a 30 KB ceiling for the configured size.
     */
    private static final long MAX_CACHE_SIZE = 1024 * 30;
    /**
     * Bounds the suffixed retries in renameCacheToLogFile(): suffixes _0 through _10, so at most
     * twelve rename attempts in all.
     */
    private static final int MAX_RENAME_COUNT = 10;

    /**
     * Clamp bounds for the per-appKey cache time in getCacheTime(); MAX_CACHE_TIME is also
     * returned when the directory or its path is unusable.
     */
    private static final long MIN_CACHE_TIME = 1000 * 10;// 10s
    private static final long MAX_CACHE_TIME = 1000 * 60 * 5;// 5min

    private final IExecutor executor;

    /**
     * cachedFileLogInfo 暂存 offlineLogProcessor 设置前重命名成功的 log 文件信息，在 setOfflineLogProcessor() 中，将其入队
     */
    private volatile IOfflineLogProcessor offlineLogProcessor;
    /**
     * Doubles as the lock that orders the hand-off of new log files against
     * setOfflineLogProcessor().
     */
    private List<ILogFileInfo> cachedFileLogInfo = new ArrayList<ILogFileInfo>();

    public LogInfoDiskAccessor(IExecutor executor) {
        if (executor == null) {
            throw new IllegalArgumentException("executor cannot be null!");
        }
        this.executor = executor;
    }

    /**
     * 将 cache 文件重命名为 log 文件，成功后交给 offlineLogProcessor，或在其未设置时暂存
     *
     * @param cacheFile 要重命名的 cache 文件
     * @param checkedResult 重命名原因，仅用于日志
     * @return 若 renameSuccess，则返回重命名后的 log 文件，否则返回 null
     */
    private synchronized File renameCacheToLogFile(File cacheFile, ReportLogInfo reportLogInfo, String checkedResult) {
        // The method is synchronized on this accessor, so callers rename one at a time; a file
        // already moved by an earlier call fails this check and yields null.
        if (!cacheFile.exists()) {
            return null;
        }
        // The base name is the current time as yyyyMMddHHmmssSSS, a fixed-width name that sorts by
        // creation time.
        final String newName = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
        File logFile = new File(cacheFile.getParentFile(), newName + LOG_FILE_SUFFIX);

        // first rename
        boolean renameSuccess = cacheFile.renameTo(logFile);
        int tryCount = 0;
        // If the plain name cannot be used, retries append _0, _1 … _10 to the same base name,
        // stopping at the first success.
        while (!renameSuccess && tryCount <= MAX_RENAME_COUNT) {
            logFile = new File(cacheFile.getParentFile(), newName + "_" + tryCount + LOG_FILE_SUFFIX);
            // second rename
            renameSuccess = cacheFile.renameTo(logFile);
            tryCount++;
        }
        if (renameSuccess) {
            // The processor check and the enqueue-or-store share the lock used by
            // setOfflineLogProcessor(), so a file renamed while the processor is being set is
            // either drained with the stored list or enqueued directly, never left behind.
            synchronized (cachedFileLogInfo) {
                // modifyTime is read from the renamed file, and the appKey comes from the
                // ReportLogInfo that triggered the rename.
                ILogFileInfo logFileInfo = new LogFileInfo(logFile.getAbsolutePath(), logFile.lastModified(),
                        reportLogInfo.getAppKey());
                if (offlineLogProcessor == null) {
                    cachedFileLogInfo.add(logFileInfo);
                } else {
                    offlineLogProcessor.enqueue(logFileInfo);
                }
            }
        }
        LogReportUtils.writeLog(TAG, "renameCacheToLogFile() for", checkedResult, "->", "rename",
                renameSuccess ? "success" : "fail", "->", "logFile =", logFile);
        return renameSuccess ? logFile : null;
    }

    /**
     * @param cacheFileDir 写入文件目录
     * @return 目录下已有的 cache 文件，没有则返回新的 cache 文件；cacheFileDir 为 null 时返回 null
     */
    private File getCacheFile(File cacheFileDir) {
        // A missing directory still yields a File for temp.cache inside it; nothing is created on
        // disk here.
        if (!FileUtils.isFileDirExist(cacheFileDir)) {
            return createNewCacheFile(cacheFileDir);
        }
        File[] files = cacheFileDir.listFiles();
        if (files == null || files.length == 0) {
            return createNewCacheFile(cacheFileDir);
        }

        File cacheFile = null;
        // Only a file named exactly temp.cache counts; .log files and others in the directory are
        // ignored.
        for (File file : files) {
            if (CACHE_FILE_NAME.equals(file.getName())) {
                cacheFile = file;
                break;
            }
        }

        File logFile;
        // Without an existing cache file, a File at the standard name is returned without creating
        // it.
        if (cacheFile == null) {
            logFile = createNewCacheFile(cacheFileDir);
        } else {
            logFile = cacheFile;
        }
        return logFile;
    }

    /**
     * @param cacheFileDir 日志文件的存放目录，其相对 logInfoRootDir 的第一级目录名为 appKey
     * @return 该 appKey 的 cacheTime，最大值不大于 MAX_CACHE_TIME， 最小值 MIN_CACHE_TIME
     */
    private long getCacheTime(File cacheFileDir) {
        if (!FileUtils.isFileDirExist(cacheFileDir)) {
            LogReportUtils.writeLog(TAG, "*** illegal_state ***", "->", "getCacheTime()", "->",
                    "nonexistent cacheFileDir =", cacheFileDir);
            return MAX_CACHE_TIME;
        }
        // 日志根目录
        File logFileRoot = LogStorageFacade.getInstance().getLogInfoRootDir();
        // The +1 skips the separator after the root. Example: root /r (length 2) gives index 3,
        // and cacheFileDir /r/abc/5 gives relativePath abc/5 and appKey abc.
        int logFileDirStartIndex = logFileRoot.getAbsolutePath().length() + 1;
        String cacheFileAbsolutePath = cacheFileDir.getAbsolutePath();
        // Guards a directory equal to or shorter than the root path, where the substring below
        // would fail or find no appKey.
        if (logFileDirStartIndex >= cacheFileAbsolutePath.length()) {
            LogReportUtils.writeLog(TAG, "*** illegal_state ***", "->", "getCacheTime()", "->",
                    "logFileDirStartIndex >= cacheFileDirPath.length()", "cacheFileDirPath =", cacheFileAbsolutePath,
                    "logFileDir =", logFileRoot);
            return MAX_CACHE_TIME;
        }
        String relativePath = cacheFileAbsolutePath.substring(logFileDirStartIndex);
        int secondPathIndex = relativePath.indexOf(File.separator);
        // A separator at index 0, or none at all (-1), both give substring(0, 0).
        String appKey = relativePath.substring(0, secondPathIndex <= 0 ? 0 : secondPathIndex);
        long cacheTime = LogStorageFacade.getInstance().getCacheTime(appKey);
        // Example clamp: a configured 3000 ms becomes 10000 ms, 600000 ms becomes 300000 ms, and
        // 60000 ms is kept.
        if (cacheTime < MIN_CACHE_TIME) {
            cacheTime = MIN_CACHE_TIME;
        } else if (cacheTime > MAX_CACHE_TIME) {
            cacheTime = MAX_CACHE_TIME;
        }
        LogReportUtils.writeLog(TAG, "getCacheTime()", "->", "appKey =", appKey, "cacheTime =", cacheTime);
        return cacheTime;
    }

    /**
     * @return new File(cacheFileDir, CACHE_FILE_NAME)；cacheFileDir 为 null 时返回 null
     */
    private File createNewCacheFile(File cacheFileDir) {
        // Null flows back through getCacheFile() to writeLogInfoToDisk(), which reports it as
        // onLogInfoWriteFail.
        if (cacheFileDir == null) {
            return null;
        }
        return new File(cacheFileDir, CACHE_FILE_NAME);
    }

    @Override
    public void write(final ReportLogInfo reportLogInfo) {
        // The StorageTask comes from a reuse pool and the disk work runs later on the executor, so
        // write() returns before anything is written and results arrive only as events.
        StorageTask storageTask = ReusablePool.obtain(StorageTask.class);
        executor.execute(storageTask.setTaskType(13).setAppKey(reportLogInfo.getAppKey())
                .setTaskCallback(new ITaskCallback() {
            @Override
            public void run() {
                writeLogInfoToDisk(reportLogInfo);
            }
        }));
    }

    private void writeLogInfoToDisk(ReportLogInfo reportLogInfo) {
        // 1、校验 reportLogInfo
        if (!ReportUtils.isOK(reportLogInfo)) {
            // These first checks drop invalid input with only a log line; later failures fire
            // onLogInfoWriteFail with the retry count raised, except an empty assembled string,
            // which is only logged.
            LogReportUtils.writeLog(TAG, "*** seqId ***", "writeLogInfoToDisk() fail", "->", "error reportLogInfo =",
                    reportLogInfo);
            return;
        }

        List<Map<String, String>> logInfoMaps = reportLogInfo.getLogInfoMaps();
        if (NullUtils.isCollectionEmpty(logInfoMaps)) {
            LogReportUtils.writeLog(TAG, "*** seqId ***", "writeLogInfoToDisk() fail", "->", "empty logInfoMaps", "->",
                    "reportLogInfo =", reportLogInfo);
            return;
        }
        Map<String, String> firstLogInfoMap = logInfoMaps.get(0);
        if (NullUtils.isMapEmpty(firstLogInfoMap)) {
            LogReportUtils.writeLog(TAG, "*** seqId ***", "writeLogInfoToDisk() fail", "->", "empty firstLogInfoMap",
                    "->", "reportLogInfo =", reportLogInfo);
            return;
        }
        // The appKey and event code come from the first map only; later maps are written into the
        // same directory whatever their own values.
        String appkey = firstLogInfoMap.get("appkey");
        int reportType = InnerReporterUtils.getReportType(firstLogInfoMap.get("eventcode"));
        if (!InnerReporterUtils.isReportType(reportType)) {
            LogReportUtils.writeLog(TAG, "*** seqId ***", "writeLogInfoToDisk() fail", "->", "error reportType =",
                    reportType, "->", "reportLogInfo =", reportLogInfo);
            return;
        }
        // 2、创建写入目录
        File writeFileDir = getWritingFileDir(appkey, reportType);
        // getWritingFileDir() returns null when the directory cannot be created, and this
        // existence check catches that too.
        if (!FileUtils.isFileDirExist(writeFileDir)) {
            String failReason = "writeFileDir create fail -> writeFileDir ="
                    + (writeFileDir == null ? "null" : writeFileDir.getAbsolutePath());
            EventCenter.getInstance().getEventListener(IReportLogInfoWriterListener.class)
                    .onLogInfoWriteFail(reportLogInfo.addRetryTimes(), failReason);
            return;
        }
        // 3、组装写入信息
        String logInfoSb = assembleLogInfoStr(logInfoMaps);
        // 4、组装结果为空则不写入
        if (NullUtils.isEmpty(logInfoSb)) {
            LogReportUtils.writeErrorLog(TAG, "writeLogInfoToDisk() fail", "->", "empty logInfoSb!");
            return;
        }
        // 5、
        // first find exist cache file
        File cacheFile = getCacheFile(writeFileDir);
        if (cacheFile == null) {
            String failReason = "targetCacheFile == null -> reportLogInfo =" + (reportLogInfo != null ? reportLogInfo : "");
            EventCenter.getInstance().getEventListener(IReportLogInfoWriterListener.class)
                    .onLogInfoWriteFail(reportLogInfo.addRetryTimes(), failReason);
            return;
        }
        // second check time-over
        long maxCacheTime = getCacheTime(writeFileDir);
        // Age is checked before size: if the age check rolls the file over, cacheFile becomes a
        // File that does not exist yet, whose length() is 0, so the size check leaves it alone.
        // Both checks run before appending, so a file can exceed maxCacheSize by one batch, e.g.
        // 20000 bytes plus a 1000-byte batch leaves 21000 bytes, rolled over on the next write.
        cacheFile = checkFileOvertime(cacheFile, maxCacheTime, reportLogInfo);
        // third check size-oversize
        long maxCacheSize = getDiskCacheSize(appkey, reportType);
        // 若 超过了 maxCacheSize, 则将当前 cacheFile 重命名为 log 文件，并使用新的 cache 文件
        cacheFile = checkFileOversize(cacheFile, maxCacheSize, reportLogInfo);
        // 若 cacheFile 不存在，则使用 writeFileDir 下新的 cache 文件
        if (!FileUtils.isFileExist(cacheFile)) {
            // Covers both a freshly rolled-over path and a cache file that never existed; either
            // way the same temp.cache path in writeFileDir is used.
            cacheFile = createNewCacheFile(writeFileDir);
        }
        // 写入当前 cacheFile
        boolean writeSuccess = FileUtils.writeStringToFile(logInfoSb, cacheFile, true);
        LogReportUtils.writeLog(TAG, "*** seqId ***", "writeLogInfoToDisk()", writeSuccess ? "successfully" : "fail",
                "->", "reportLogInfo =", reportLogInfo);
        // onCacheFileCreate carries the clamped cache time, the same age limit the check above
        // used.
        if (writeSuccess) {
            if (cacheFile != null) {
                EventCenter.getInstance().getEventListener(IReportLogInfoWriterListener.class)
                        .onCacheFileCreate(maxCacheTime, cacheFile.getAbsolutePath(), reportLogInfo);
            }
        } else {
            String failReason = "write fail -> reportLogInfo =" + (reportLogInfo != null ? reportLogInfo : "");
            EventCenter.getInstance().getEventListener(IReportLogInfoWriterListener.class)
                    .onLogInfoWriteFail(reportLogInfo.addRetryTimes(), failReason);
        }
    }

    /**
     * 若 reportLogInfo.filePath 对应的 cache 文件超过 reportLogInfo.cacheTime 未修改，则将其重命名成 log 文件
     */
    @Override
    public void renameCacheFile(final ReportLogInfo reportLogInfo) {
        // Validation happens on the calling thread; invalid input is ignored without logging or
        // events.
        if (!ReportUtils.isOK(reportLogInfo)) {
            return;
        }
        StorageTask storageTask = ReusablePool.obtain(StorageTask.class);
        executor.execute(storageTask.setTaskType(13).setAppKey(reportLogInfo.getAppKey())
                .setTaskCallback(new ITaskCallback() {
            @Override
            public void run() {
                String filePath = reportLogInfo.filePath;
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                File cacheFile = new File(filePath);
                if (cacheFile.exists()) {
                    // Strictly greater than cacheTime and without Math.abs, unlike
                    // checkFileOvertime(); a file whose age equals cacheTime is left in place.
                    if (System.currentTimeMillis() - cacheFile.lastModified() > reportLogInfo.cacheTime) {
                        // Only the rename and the hand-off to the processor happen here; no
                        // onLogInfoWriteSuccess event is fired and the returned file is ignored.
                        renameCacheToLogFile(cacheFile, reportLogInfo, " time over! ");
                    }
                }
            }
        }));
    }

    @Override
    public void setOfflineLogProcessor(IOfflineLogProcessor offlineLogProcessor) {
        // A null processor leaves both the field and the stored list untouched.
        if (offlineLogProcessor == null) {
            return;
        }
        // The field is assigned inside the lock, before draining, so any rename that follows
        // enqueues directly instead of adding to the list.
        synchronized (cachedFileLogInfo) {
            // 将暂存的 log 文件信息交给 offlineLogProcessor
            this.offlineLogProcessor = offlineLogProcessor;
            for (ILogFileInfo fileLogInfo : cachedFileLogInfo) {
                offlineLogProcessor.enqueue(fileLogInfo);
            }
            cachedFileLogInfo.clear();
        }
    }

    /** 组装 写入数据 */
    private String assembleLogInfoStr(List<Map<String, String>> mapList) {
        StringBuilder logInfoSb = new StringBuilder("");
        for (Map<String, String> logInfoMap : mapList) {
            // Each map becomes one JSON line ending with the platform line separator; maps that
            // convert to an empty string are skipped, e.g. two maps with one empty conversion
            // yield a single line.
            String filePathJson = MapToJsonStrConverter.create(logInfoMap).convert();
            if (NullUtils.isEmpty(filePathJson)) {
                continue;
            }
            logInfoSb.append(filePathJson).append(System.getProperty("line.separator"));
        }
        return logInfoSb.toString();
    }

    /**
     * @return 若 大于 maxCacheSize 且重命名为 ...log 文件成功，则返回新的 cache 文件；
     *         否则就返回传入的 cacheFile
     */
    private File checkFileOversize(File cacheFile, long maxCacheSize, ReportLogInfo reportLogInfo) {
        // Strict comparison: with maxCacheSize 20480, a file of 20480 bytes is kept and one of
        // 20481 bytes is rolled over.
        if (cacheFile.length() > maxCacheSize) {
            File logFile = renameCacheToLogFile(cacheFile, reportLogInfo,
                    "checkFileOversize() exceed cacheSize = " + maxCacheSize);
            if (logFile != null) {
                // The new File has the same temp.cache path in the same directory, which the
                // successful rename has just freed.
                cacheFile = createNewCacheFile(cacheFile.getParentFile());
                EventCenter.getInstance().getEventListener(IReportLogInfoWriterListener.class).onLogInfoWriteSuccess(logFile);
            }
        }
        return cacheFile;
    }

    /**
     * @return 若当前文件修改时间 超过了 maxCacheTime 且重命名为 ...log 文件成功，则返回新的 cache 文件；
     *         否则就返回传入的 cacheFile
     */
    private File checkFileOvertime(File cacheFile, long maxCacheTime, ReportLogInfo reportLogInfo) {
        // Math.abs also rolls over a file whose timestamp is at least maxCacheTime in the future.
        // A missing file reports lastModified 0 and so passes this test, but
        // renameCacheToLogFile() then returns null and the input is kept.
        if (Math.abs(System.currentTimeMillis() - cacheFile.lastModified()) >= maxCacheTime) {
            File logFile = renameCacheToLogFile(cacheFile, reportLogInfo,
                    "checkFileOvertime() exceed cacheTime = " + maxCacheTime);
            if (logFile != null) {
                cacheFile = createNewCacheFile(cacheFile.getParentFile());
                EventCenter.getInstance().getEventListener(IReportLogInfoWriterListener.class).onLogInfoWriteSuccess(logFile);
            }
        }
        return cacheFile;
    }

    /**
     * 创建 "log info root dir"/$appkey$/$report type$ 的文件目录
     *
     * @return 创建成功返回该目录，否则返回 null
     */
    private File getWritingFileDir(String appKey, int reportType) {
        // Example: appKey abc and reportType 5 give <root>/abc/5, which getCacheTime() later
        // splits to recover abc.
        File logFileRoot = LogStorageFacade.getInstance().getLogInfoRootDir();
        // 组合成 "appKey/reportType" 的路径
        String topSecondPath = appKey + File.separator + reportType;
        File writeFileDir = new File(logFileRoot, topSecondPath);
        if (!FileUtils.createNewFileDir(writeFileDir)) {
            writeFileDir = null;
        }
        return writeFileDir;
    }

    /**
     * @return LogReporter 中配置的 diskCacheSize（KB）换算成字节；未配置或大于 MAX_CACHE_SIZE 时返回 DEFAULT_CACHE_SIZE
     */
    private long getDiskCacheSize(String appKey, int reportType) {
        // The singleton is cast to LogReporter to reach the per-appKey, per-report-type setting.
        int diskCacheSize = ((LogReporter) LogReporter.getInstance()).getDiskCacheSize(appKey, reportType);
        // The configured value is in KB and is compared with MAX_CACHE_SIZE in KB (30). So 1 to 30 is
        // accepted and multiplied by 1024 (25 gives 25600 bytes), while 0, negatives or larger
        // values fall back to 20480.
        if (diskCacheSize <= 0 || diskCacheSize > MAX_CACHE_SIZE / 1024) {
            diskCacheSize = (int) DEFAULT_CACHE_SIZE;
        } else {
            diskCacheSize = diskCacheSize * 1024;
        }
        return diskCacheSize;
    }

    /**
     * 读取未实现，仅输出警告
     */
    @Override
    public void read(String key) {
        LogReportUtils.w(TAG, "*** illegal_state ***", "->", "read() fail", "->", "empty method");
    }

    private void notifyToDiskLogInfoReaderListeners(DiskLogInfo diskLogInfo) {
        // A valid DiskLogInfo goes to onDiskReadSuccess; anything else sends onDiskReadFail with
        // the facade's delay time.
        if (ReportUtils.isOK(diskLogInfo)) {
            EventCenter.getInstance().getEventListener(IDiskLogInfoReaderListener.class).onDiskReadSuccess(diskLogInfo);
        } else {
            long delayTimeInMills = LogStorageFacade.getInstance().getDelayTimeInMills();
            EventCenter.getInstance().getEventListener(IDiskLogInfoReaderListener.class).onDiskReadFail(delayTimeInMills);
        }
    }
}
