/*
 * Uploads log files left on disk, using one background thread. After init supplies the reporter
 * manager, startLooper starts the thread once; the thread scans the per-app-key directories into a
 * blocking queue, then takes entries one at a time, reads and checks each file, builds an upload
 * task, and either hands the task to the upload manager when it is idle or runs it inline. The
 * listener deletes a file on success and re-queues it on failure, and a shared consecutive-failure
 * counter slows or pauses the loop until enqueue or enqueueFirst wakes it through lock. When the
 * queue drains and more files remain on disk, the directories are scanned again.
 */
package com.ju.middleware.app.init.viewnode;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.lib.datareportV2.api.ReportLogInfo;
import com.ju.lib.datareportV2.converter.JsonStrToMapConverter;
import com.ju.lib.datareportV2.reporter.ReporterManager;
import com.ju.lib.datareportV2.storage.DiskLogInfo;
import com.ju.lib.datareportV2.storage.ILogFileInfo;
import com.ju.lib.datareportV2.storage.LogFileInfo;
import com.ju.lib.datareportV2.storage.LogStorageFacade;
import com.ju.lib.datareportV2.str.IStrEventListener;
import com.ju.lib.datareportV2.upload.IOfflineLogProcessor;
import com.ju.lib.datareportV2.upload.IUploadListener;
import com.ju.lib.datareportV2.upload.ReportLogInfoUploadTask;
import com.ju.lib.datareportV2.upload.UploadManager;
import com.ju.lib.datareportV2.utils.FileUtils;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.lib.datareportV2.utils.thread.WaitUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 离线日志处理类
 *
 */
public class OfflineLogProcessor implements IOfflineLogProcessor, IStrEventListener {
    private final static String TAG = "OfflineLogProcessor";

    // 最大缓存任务数，超过则不再入队，并标记磁盘中还有待上报日志
    private final static int MAX_QUEUE_SIZE = 10000;

    // 单个appKey目录下离线日志文件数上限，超出的文件会被删除
    private final static int MAX_COUNT_PER_APPKEY = 3000;
    // 单个appKey目录每次扫描时最多入队的文件数
    private final static int MAX_COUNT_PER_APPKEY_ENQUEUE = 500;
    private final static String LOG_FILE_SUFFIX = ".log";
    private final static String CACHE_FILE_SUFFIX = ".cache";
    /**
     * Five minutes in milliseconds: during a scan, .cache files older than this are renamed into
     * log files, and the value is also passed as the rename request's cacheTime.
     */
    private final static long MAX_CACHE_TIME = 300000;

    // 连续上传失败次数上限
    public final static int MAX_RETRY_TIMES = 5;
    /**
     * Below this queue size, failed or strategy-less entries are re-queued as the already-read
     * DiskLogInfo, so the next pass skips the disk read; at or above it only the file reference is
     * queued and the file is read again.
     */
    private final static int MAX_FAST_MODE_FILE_COUNT = 200;

    // 缓存任务队列
    private final LinkedBlockingDeque<ILogFileInfo> queue = new LinkedBlockingDeque<>();

    /**
     * Paths of files handed to UploadManager. The loop skips any path still listed here, so one
     * file is not uploaded twice at once, and the listener removes a path only when its callback
     * runs on a thread other than the loop thread.
     */
    private final List<String> onlineUploadFileList = new CopyOnWriteArrayList<>();

    // 连续上传新文件的失败次数
    private final AtomicInteger consecutiveFailedTimes = new AtomicInteger(0);

    private volatile boolean canceled = false; // 取消后直接退出死循环
    /**
     * Only the main process scans the disk. Other processes wait 5 s before looping and work only
     * on what is enqueued to them.
     */
    private boolean isMainProcess = true;
    /**
     * Set once by startLooper; in the main process, enqueue calls are dropped until it is true.
     */
    private volatile boolean hasInit = false;
    /**
     * Set when a scan stops early, when the queue exceeds its cap, or on a power-on event;
     * loopMore rescans the disk once the queue is empty and this is true.
     */
    private boolean hasMore = false;

    // 上次上传失败的日志文件，上传成功后清空
    private ILogFileInfo lastFailedLogFileInfo;

    /**
     * 15 minutes in milliseconds. Once this long has passed since the loop started, entries that
     * still have no upload strategy are no longer re-queued, though their files stay on disk.
     */
    private final static int REQUEST_STRATEGY_MAX_TIME = 15 * 60 * 1000;

    /**
     * The loop waits on this monitor after MAX_RETRY_TIMES consecutive failures. Every enqueue and
     * enqueueFirst call notifies it, even when the entry itself is rejected.
     */
    private final Object lock = new Object();
    private ReporterManager reporterManager;

    /**
     * Must run before startLooper, which refuses to start while reporterManager is null.
     */
    @Override
    public void init(ReporterManager reporterManager, boolean isMainProcess) {
        this.reporterManager = reporterManager;
        this.isMainProcess = isMainProcess;
    }

    /**
     * Synchronized together with the hasInit flag, so at most one upload thread is started per
     * instance, and only after init.
     */
    @Override
    public synchronized void startLooper() {
        LogReportUtils.i(TAG, " start disk report looper, isMainProcess: ", isMainProcess);

        if (reporterManager == null) {
            LogReportUtils.e(TAG, " before init, setReporterManager must be called first! ");
            return;
        }

        if (hasInit) {
            LogReportUtils.e(TAG, " do not init twice! ");
            return;
        }

        hasInit = true;

        startLooperInner();
    }

    /**
     * The flag is read only at the top of each loop pass, so a thread blocked in queue.take() or
     * lock.wait() keeps waiting until something wakes it.
     */
    @Override
    public void setCanceled(final boolean canceled) {
        this.canceled = canceled;
    }

    private void startLooperInner() {
        final IUploadListener listener = getOfflineUploadListener();
        offlineUploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isMainProcess) {
                    WaitUtils.waitMills(5000);
                }

                // Start of the 15-minute window that enqueueToLast uses for entries without a
                // strategy.
                long startElapsedTime = SystemClock.elapsedRealtime();

                // Exceptions from the first scan are caught so the loop still starts.
                try {
                    loopAllDiskFiles();
                } catch (Exception e) {
                    LogReportUtils.printException(TAG, e);
                }

                while (true && !canceled) {
                    try {

                        LogReportUtils.d(TAG, " looper take queue.size()=", queue.size());
                        // Blocks until an entry arrives; the head is taken first, so entries added
                        // by enqueueFirst go next.
                        ILogFileInfo logFileInfo = queue.take();

                        // 校验失效，则去读下一个
                        if (checkContinueBeforeRead(logFileInfo)) {
                            continue;
                        }

                        // 读取并校验
                        DiskLogInfo logInfo = readDiskLogInfo(logFileInfo);
                        // The file is deleted whenever it cannot be turned into a valid
                        // DiskLogInfo (missing, empty, or with a first line that fails
                        // validation).
                        if (logInfo == null) {
                            LogReportUtils.w(TAG, " readDiskLogInfo failed, delete: ", logFileInfo);
                            FileUtils.deleteFile(new File(logFileInfo.getFilePath()));
                            continue;
                        }

                        // A null task means no report strategy is available yet for this app key.
                        ReportLogInfoUploadTask<ReportLogInfo> task = reporterManager.buildReportTask(logInfo, listener);

                        // 没有上报策略
                        if (task == null) {
                            LogReportUtils.w(TAG, " has no upload strategy : ", logFileInfo.getAppKey());
                            // The entry goes back to the tail, and the 2 s pause stops the loop
                            // from spinning while strategies are still missing.
                            enqueueToLast(startElapsedTime, logFileInfo, logInfo);
                            WaitUtils.waitMills(2000);
                            continue;
                        }

                        // 废弃离线日志
                        if (isSwitchOff(task, logInfo)) {
                            FileUtils.deleteFile(new File(logFileInfo.getFilePath()));
                            continue;
                        }

                        // Backoff from consecutive failures: after 1 failure the loop waits 2000
                        // ms, after 3 it waits 6000 ms; at the cap of 5 it waits 10000 ms and then
                        // blocks on lock until the next enqueue, and the entry it already took is
                        // uploaded after it wakes.
                        int failedTimes = consecutiveFailedTimes.get();

                        // 连续上传新的离线文件失败的，那可以考虑下稍微等一下
                        int waitMillis = failedTimes * 2000;
                        if (failedTimes >= MAX_RETRY_TIMES) {

                            // 连续失败达到上限，那就等待新触发后再重试
                            WaitUtils.waitMills(waitMillis);
                            synchronized (lock) {
                                LogReportUtils.d(TAG, "startLooperInner", "->", "lock.wait()...");
                                lock.wait();
                            }
                        } else if (failedTimes > 0) {
                            LogReportUtils.d(TAG, "startLooperInner", "->", "wait", waitMillis, "ms");
                            WaitUtils.waitMills(waitMillis);
                        }

                        startUpload(logFileInfo, task);
                        loopMore();
                    } catch (Exception e) {
                        LogReportUtils.printException(TAG, e);
                    }
                }
            }
        });
        offlineUploadThread.start();
    }

    /**
     * When the upload manager is idle, the task runs there and its path is recorded as in flight;
     * otherwise the task runs on the loop thread, which does not take the next entry until run
     * returns.
     */
    private void startUpload(ILogFileInfo logFileInfo, ReportLogInfoUploadTask task) {
        if (UploadManager.getInstance().isIdle()) { // 无待上报任务，交给上传管理器上报
            onlineUploadFileList.add(logFileInfo.getFilePath());
            UploadManager.getInstance().enqueue(task);
        } else { // 有待上报任务，在loop线程中串行上报
            task.run();
        }
    }

    private void enqueueToLast(long startElapsedTime, ILogFileInfo logFileInfo, DiskLogInfo logInfo) {
        // 启动后超过15min仍无上报策略，则不再重新入队
        long timeout = SystemClock.elapsedRealtime() - startElapsedTime;
        if (timeout < REQUEST_STRATEGY_MAX_TIME) {
            if (isFastMode()) {
                enqueue(logInfo); // 将logInfo放入queue，下次读取时无需重复读取
            } else {
                enqueue(logFileInfo);
            }
        }
    }

    /**
     * 废弃离线日志-true，正常离线日志-false
     */
    private boolean isSwitchOff(ReportLogInfoUploadTask task, DiskLogInfo info) {
        // Order matters here: empty content or a strategy that is off always discards the file,
        // while app keys listed for release URLs skip the uploadEnable check and are kept.
        if (NullUtils.isCollectionEmpty(info.getLogInfoMaps())) {
            LogReportUtils.e(TAG, " delete cause logInfoMaps isEmpty : ", info);
            return true;
        }

        if (task.getReportStrategy().isOff()) {
            LogReportUtils.w(TAG, " delete cause strategy switch off : ", info.getAppKey());
            return true;
        }

        Set<String> releaseUrlAppKeys = ReportUtils.getReleaseUrlAppKeys();
        if (releaseUrlAppKeys != null && releaseUrlAppKeys.contains(info.getAppKey())) {
            return false;
        }

        if (!task.getReportStrategy().isUploadEnable()) {
            LogReportUtils.w(TAG, "  delete cause strategy uploadEnable disable : ", info.getAppKey());
            return true;
        }

        return false;
    }

    private void loopMore() {
        // Called after each upload, so a rescan happens only once the queue is fully drained and
        // hasMore is set.
        if (queue.size() == 0 && hasMore) {
            loopAllDiskFiles();
        }
    }

    /**
     * Returns true when the entry must be skipped: an invalid entry is dropped without touching
     * its file, a path already in flight is dropped, and an entry that must wait behind the last
     * failure is re-queued.
     */
    private boolean checkContinueBeforeRead(ILogFileInfo logFileInfo) {
        if (logFileInfo == null || !logFileInfo.isOK()) {
            LogReportUtils.e(TAG, "readDiskLogInfo() fail", "->", "appKey =", logFileInfo, "->",  " logFileInfo not valid!");
            return true;
        }

        // 已经在上传列表中，不再重复上传
        if (onlineUploadFileList.contains(logFileInfo.getFilePath())) {
            LogReportUtils.w(TAG, " onlineUploadFileList has the same filepath ", onlineUploadFileList);
            return true;
        }

        // 防重优先级
        return checkAndAddToLastIfNeeded(logFileInfo);
    }

    /**
     * 防重：防止比上次上报失败的日志更优先上报
     */
    private boolean checkAndAddToLastIfNeeded(ILogFileInfo logFileInfo) {
        // Works on a local copy; the field is cleared only if it still holds the same object, so a
        // newer failure recorded by the listener in the meantime is kept.
        ILogFileInfo lastLogFileInfo = lastFailedLogFileInfo;
        // 上次失败的文件已不存在，则清空失败记录
        if (lastLogFileInfo != null && !FileUtils.isFileExist(new File(lastLogFileInfo.getFilePath()))) {
            if (lastFailedLogFileInfo == lastLogFileInfo) {
                lastFailedLogFileInfo = null;
            }
            lastLogFileInfo = null;
        }
        if (lastLogFileInfo != null) {
            // 不是相同的文件
            if (!TextUtils.equals(logFileInfo.getFilePath(), lastLogFileInfo.getFilePath())) {
                // 是相同的appKey
                if (TextUtils.equals(logFileInfo.getAppKey(), lastLogFileInfo.getAppKey())) {
                    // 失败次数相差不足2次，则放到队尾
                    if (lastLogFileInfo.getFailedTimes() - logFileInfo.getFailedTimes() < 2) {
                        enqueue(logFileInfo);
                        LogReportUtils.d(TAG, " checkAndAddToLastIfNeeded ", lastLogFileInfo);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    IUploadListener getOfflineUploadListener() {
        return new IUploadListener<DiskLogInfo>() {

            @Override
            public void onUploadSuccess(DiskLogInfo report) {
                LogReportUtils.d(TAG, " upload success ", report.getLogFileInfo());

                FileUtils.deleteFile(new File(report.getFilePath()));

                // 连续失败次数
                consecutiveFailedTimes.set(0);

                // 清空失败记录
                lastFailedLogFileInfo = null;

                // Only callbacks that run off the loop thread, from tasks given to UploadManager,
                // clear the in-flight path.
                if (Thread.currentThread() != offlineUploadThread) {
                    onlineUploadFileList.remove(report.getFilePath());
                }
            }

            @Override
            public void onUploadFail(int errorCode, DiskLogInfo report) {
                if (report == null) {
                    return;
                }

                LogFileInfo logFileInfo = report.getLogFileInfo();

                // 连续失败次数
                if (consecutiveFailedTimes.get() < MAX_RETRY_TIMES) { // 限制上限
                    consecutiveFailedTimes.incrementAndGet();
                }

                LogReportUtils.w(TAG, " upload failed ", logFileInfo, ", errorCode:", errorCode);
                // When the file's own failure count is judged over its limit and more than 5000
                // entries are waiting, the file is deleted instead of retried; in every other case
                // it is recorded as the last failure and re-queued.
                if (logFileInfo.incrementAndJudgeFailedOverTimes()) {
                    if (queue.size() > 5000) { // 超过上限，那就抛弃这个离线文件
                        LogReportUtils.w(TAG, " upload error and too much file wait, delete: ", logFileInfo);

                        FileUtils.deleteFile(new File(logFileInfo.getFilePath()));
                        if (Thread.currentThread() != offlineUploadThread) {
                            onlineUploadFileList.remove(logFileInfo.getFilePath());
                        }

                        return;
                    }
                }
                if (Thread.currentThread() != offlineUploadThread) {
                    onlineUploadFileList.remove(logFileInfo.getFilePath());
                }
                // 记录上次上传失败的日志文件
                lastFailedLogFileInfo = logFileInfo;

                if (isFastMode()) {
                    enqueue(report);
                } else {
                    enqueue(logFileInfo);
                }
            }
        };
    }

    /**
     * Adds the whole list even if that takes the queue past 5000, then returns false once the
     * queue holds 5000 or more, which stops the scan. A null or empty list counts as success.
     */
    private boolean checkAndAddAll(List<LogFileInfo> logFileInfoList) {
        if (logFileInfoList == null || logFileInfoList.size() == 0) {
            return true;
        }
        queue.addAll(logFileInfoList);
        return queue.size() < 5000;
    }

    /**
     * 根据磁盘日志数量均分原则筛选，同时删除过多的日志
     * 过期的.cache文件会被重命名为正式日志
     */
    private void loopAllDiskFiles() {
        if (!isMainProcess) { // 仅主进程扫描磁盘
            return;
        }

        File rootDirFile = LogStorageFacade.getInstance().getLogInfoRootDir();
        if (!FileUtils.isFileDirExist(rootDirFile)) {
            return;
        }

        // Each child of the root directory is treated as one app key's directory.
        File[] apps = rootDirFile.listFiles();
        boolean hasMoreDisk = false;
        for (File eachFile : apps) {
            List<LogFileInfo> logFileInfoList = new ArrayList<>();
            String appKey = eachFile.getName();

            //日志崩溃目录文件夹crashes只用于缓存崩溃文件
            if ("crashes".equals(appKey)) {
                continue;
            }

            // The count includes files beyond the enqueue limit, so it can exceed the number of
            // entries collected.
            long count = readAndDeleteOverCountsLogFiles(eachFile, logFileInfoList, appKey, 0);
            LogReportUtils.d(TAG, " appKey: ", appKey, ",Size: ", logFileInfoList.size(), ", fileCount: ", count);
            // More than 500 files means some were left on disk, so another scan will be needed.
            if (count > MAX_COUNT_PER_APPKEY_ENQUEUE) {
                hasMoreDisk = true;
            }
            // Sorted with LogFileInfo's own ordering before being queued.
            Collections.sort(logFileInfoList, new Comparator<LogFileInfo>() {
                            @Override
                            public int compare(LogFileInfo o1, LogFileInfo o2) {
                                return o1.compareTo(o2);
                            }
                        });

            // 如果达到上限，那么停止继续读新文件
            if (!checkAndAddAll(logFileInfoList)) {
                hasMore = true;
                return;
            }
        }

        // Reached only when every directory was queued without hitting the cap.
        hasMore = hasMoreDisk;
    }

    /**
     * 递归扫描appKey目录，收集待上报日志，删除超出上限的日志，返回日志文件数
     */
    private long readAndDeleteOverCountsLogFiles(File eachFile, List<LogFileInfo> logFileInfoList, String appKey, long baseCount) {
        if (!FileUtils.isFileDirExist(eachFile)) {
            return 0;
        }
        long count = 0;
        File[] files = eachFile.listFiles();
        for (File file : files) {
            String filePath = file.getAbsolutePath();

            //baseCount是已扫描文件数，count是当前层文件数，所以内部遍历时currentCount至少等于baseCount
            long currentCount = count + baseCount;
            if (FileUtils.isFileDirExist(file)) {
                count += readAndDeleteOverCountsLogFiles(file, logFileInfoList, appKey, currentCount);
            } else if (filePath.endsWith(LOG_FILE_SUFFIX)) {
                count++;
                if (currentCount < MAX_COUNT_PER_APPKEY_ENQUEUE) {
                    logFileInfoList.add(new LogFileInfo(filePath, file.lastModified(), appKey));
                } else if (currentCount > MAX_COUNT_PER_APPKEY) {
                    FileUtils.deleteFile(file);
                }
            } else if (filePath.endsWith(CACHE_FILE_SUFFIX)) {
                // Cache files older than five minutes are renamed into regular log files, so a
                // later scan picks them up.
                long diff = System.currentTimeMillis() - file.lastModified();
                if (diff > MAX_CACHE_TIME) {
                    ReportLogInfo reportLogInfo = new ReportLogInfo.Builder().appKey(appKey).isOnline(false).build();
                    reportLogInfo.cacheTime = MAX_CACHE_TIME;
                    reportLogInfo.filePath = filePath;
                    LogStorageFacade.getInstance().renameCacheFile(reportLogInfo);
                }
            }
        }

        return count;
    }

    /**
     * Puts the entry at the head so it is uploaded before anything already queued, then wakes a
     * loop paused after repeated failures.
     */
    @Override
    public void enqueueFirst(LogFileInfo logFileInfo) {
        if (checkBeforeEnqueue()) {
            queue.addFirst(logFileInfo);
        }

        synchronized (lock) {
            LogReportUtils.d(TAG, "enqueueFirst()", "->", "lock.notify()");
            lock.notifyAll();
        }
    }

    @Override
    public void enqueue(ILogFileInfo logInfo) {
        if (checkBeforeEnqueue()) {
            queue.offer(logInfo);
        }

        synchronized (lock) {
            LogReportUtils.d(TAG, "enqueue()", "->", "lock.notify()");
            lock.notifyAll();
        }
    }

    private boolean checkBeforeEnqueue() {
        LogReportUtils.d(TAG, " enqueue() queue.size()= ", queue.size());
        // In the main process, entries are rejected until startLooper has run.
        if (!hasInit && isMainProcess) {
            return false;
        }

        // The check allows the queue to reach 10001 entries; past that, entries are refused and
        // hasMore makes a later scan find their files again.
        if (queue.size() > MAX_QUEUE_SIZE) {
            hasMore = true;
            return false;
        }
        return true;
    }

    private boolean isFastMode() {
        return queue.size() < MAX_FAST_MODE_FILE_COUNT;
    }

    /**
     * An entry that is already a DiskLogInfo is returned as is if its file still exists. Otherwise
     * each line is parsed as JSON, empty maps are skipped, and only the first map is validated; an
     * entry of any other type must be a LogFileInfo for the cast below.
     */
    private DiskLogInfo readDiskLogInfo(ILogFileInfo info) {
        File logFile = new File(info.getFilePath());
        if (!FileUtils.isFileExist(logFile)) {
            LogReportUtils.w(TAG, "readDiskLogInfo() fail logFile not exist -> ", info);
            return null;
        }

        if (info instanceof DiskLogInfo) {
            return (DiskLogInfo) info;
        }

        List<String> logInfoMapsStrList = FileUtils.readAllLines(logFile);
        if (NullUtils.isCollectionEmpty(logInfoMapsStrList)) {
            LogReportUtils.e(TAG, "*** illegal_state ***", "readDiskLogInfo() fail", "->", "logInfoMapsStrList empty", 
                    "->", "appKey =", info.getAppKey(), "->", "logFile =", logFile);
            return null;
        }

        LogReportUtils.d(TAG, "readDiskLogInfo() success", "->", "logFile =", logFile);
        List<Map<String, String>> logInfoMaps = new ArrayList<>(logInfoMapsStrList.size());
        for (String value : logInfoMapsStrList) {
            JsonStrToMapConverter jsonStrToMapConverter = JsonStrToMapConverter.create(value);
            Map<String, String> map = jsonStrToMapConverter.convert();
            if (!NullUtils.isMapEmpty(map)) {
                logInfoMaps.add(map);
            }
        }

        if (logInfoMaps.isEmpty() || !ReportUtils.isLogInfoMapOK(logInfoMaps.get(0))) {
            LogReportUtils.e(TAG, "getInnerReporter() fail", "->", "logInfoMap error!");
            return null;
        }

        return new DiskLogInfo.Builder()
                .appKey(info.getAppKey())
                .level(10)
                .isOnline(false)
                .retryTimes(0)
                .logFileInfo((LogFileInfo) info)
                .logInfoMaps(logInfoMaps)
                .build();
    }

    /**
     * The listener compares against this thread to tell callbacks from tasks run inline on the
     * loop apart from those run by UploadManager.
     */
    private Thread offlineUploadThread;

    /**
     * Only sets hasMore, so the disk is rescanned the next time loopMore finds the queue empty.
     */
    @Override
    public void onStrPowerOn(String netStatus) {
        // 提前拉取
        hasMore = true;
    }
}
