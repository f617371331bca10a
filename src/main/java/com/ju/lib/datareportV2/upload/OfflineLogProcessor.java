/*
 * Keeps a deque of pending offline log files and uploads them one at a time from a single
 * background thread. init stores the ReporterManager and registers a network listener, and must be
 * called before startLooper. The looper thread waits for the network, scans the log root directory
 * into the queue, then repeatedly takes an entry, reads the file into a DiskLogInfo, builds a task
 * and runs it inline or through UploadManager. The shared upload listener deletes the file on
 * success, and on failure re-enqueues or deletes it and counts consecutive failures so the looper
 * backs off. enqueue and enqueueFirst may come from other threads and wake that back-off through
 * lock and lockNotifyCount.
 */
package com.ju.lib.datareportV2.upload;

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
import com.ju.lib.datareportV2.utils.FileUtils;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.lib.datareportV2.utils.thread.WaitUtils;
import com.ju.lib.utils.network.NetworkInformation;
import com.ju.lib.utils.network.NetworkUtil;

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
 * 说明: 离线日志处理器,维护离线日志队列,加载磁盘文件到队列并上传
 */
public class OfflineLogProcessor implements IOfflineLogProcessor, IStrEventListener {

    private static final String TAG = "OfflineLogProcessor";

    private static final String CACHE_FILE_SUFFIX = ".cache";
    private static final String LOG_FILE_SUFFIX = ".log";
    /**
     * 300000 ms is 5 minutes: a .cache file untouched for longer than this is passed to
     * renameCacheFile during a disk scan.
     */
    private static final long MAX_CACHE_TIME = 300000L;
    /**
     * A scan deletes a .log file only when its running index within an appKey is above 3000, so
     * files at indices 500 to 3000 stay on disk for a later scan.
     */
    private static final int MAX_COUNT_PER_APPKEY = 3000;
    /**
     * Only the first 500 .log files found per appKey (indices 0 to 499) are added to the queue in
     * one scan; any appKey with more sets hasMore.
     */
    private static final int MAX_COUNT_PER_APPKEY_ENQUEUE = 500;
    /**
     * Below 200 queued entries, a re-queued item keeps its parsed DiskLogInfo so the file is not
     * read again; at 200 or more only the lighter file info is re-queued.
     */
    private static final int MAX_FAST_MODE_FILE_COUNT = 200;
    /**
     * checkBeforeEnqueue rejects new entries once the queue holds more than 10000, while a disk
     * scan stops at half of this, 5000.
     */
    private static final int MAX_QUEUE_SIZE = 10000;
    /**
     * consecutiveFailedTimes never goes above this. At 5, the looper waits 10 s and then blocks on
     * lock until enqueue or enqueueFirst notifies it, unless one of them already did during the
     * 10 s wait.
     */
    public static final int MAX_RETRY_TIMES = 5;
    /**
     * 900000 ms is 15 minutes, counted from just before the first disk scan; after that, entries
     * whose appKey has no strategy leave the queue but their files stay on disk.
     */
    private static final int REQUEST_STRATEGY_MAX_TIME = 900000;

    private ReporterManager reporterManager;
    private Thread offlineUploadThread;
    /**
     * Set when a scan stopped early, when the queue was full, or on onStrPowerOn; loopMore rescans
     * the disk only while this is set and the queue is empty.
     */
    private boolean hasMore = false;
    private volatile boolean hasInit = false;

    /**
     * Paths handed to UploadManager for asynchronous upload; the looper skips queue entries with
     * these paths so one file is not uploaded twice at once.
     */
    private final List<String> onlineUploadFileList = new CopyOnWriteArrayList<>();


    /**
     * Reset to 0 on success and raised by 1 per failure up to MAX_RETRY_TIMES; the looper sleeps
     * failures × 2000 ms before its next upload.
     */
    private final AtomicInteger consecutiveFailedTimes = new AtomicInteger(0);
    /**
     * Only the main process scans the disk; another process waits 5 s before starting and may
     * enqueue before startLooper is called.
     */
    private boolean isMainProcess = true;
    private final Object lock = new Object();
    /** Counts the notifies on lock, so one sent while the looper sleeps is not lost. */
    private int lockNotifyCount = 0;


    /**
     * Makes repeated init calls register the network listener just once.
     */
    private boolean isNetworkMonitorSet = false;

    @Override
    public void init(ReporterManager reporterManager, boolean isMainProcess) {
        this.reporterManager = reporterManager;
        this.isMainProcess = isMainProcess;
        if (!isNetworkMonitorSet) {
            NetworkUtil.observeNetworkConnected(

                    new NetworkUtil.INetworkListener() {

                        @Override
                        public void onChanged(NetworkInformation st) {
                            // Only a change to connected wakes the looper's startup wait on
                            // networkLock; disconnects are ignored.
                            if (st.isConnected()) {
                                LogReportUtils.e(TAG, "init()", "->", "NetworkUtil notify changed net status...");
                                synchronized (networkLock) {
                                    networkLock.notifyAll();
                                }
                            }

                        }

                        @Override
                        public NetworkUtil.CallbackPriority getPriority() {
                            return NetworkUtil.CallbackPriority.Low;
                        }

                    }
            );
            isNetworkMonitorSet = true;
        }
    }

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

        // Setting this also lets the main process accept enqueue calls, which checkBeforeEnqueue
        // rejects before the looper starts.
        hasInit = true;

        startLooperInner();
    }


    /**
     * Checked once per loop pass, so a looper blocked in queue.take or a wait keeps blocking until
     * woken.
     */
    private volatile boolean canceled = false;

    @Override
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    /**
     * Starts at 1 and is raised before each wait, so the offline waits are 10, 15, … 60 s, eleven
     * waits at most, 385 s in all, after which the looper goes on even without a network.
     */
    private int noNetRetryTimes = 1;
    private int MAX_NO_NET_RETRY_TIMES = 12;

    /**
     * Static, so one network-listener notify wakes the startup wait of every instance.
     */
    private final static Object networkLock = new Object();

    private void startLooperInner() {


        // One listener instance is shared by every task the looper builds, so all results update
        // the same failure counter and lastFailedLogFileInfo.
        final IUploadListener uploadListener = getOfflineUploadListener();


        offlineUploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isMainProcess) {
                    WaitUtils.waitMills(5000);
                }

                // 线程启动即判断网络情况

                while (!NetworkUtil.isNetConnected() && noNetRetryTimes < MAX_NO_NET_RETRY_TIMES) {

                    LogReportUtils.w(TAG, "no network", "->", "noNetRetryTimes =", noNetRetryTimes);
                    noNetRetryTimes++;
                    noNetRetryTimes = Math.min(noNetRetryTimes, MAX_NO_NET_RETRY_TIMES);//防溢出

                    synchronized (networkLock) {
                        try {
                            // 收到网络状态改变通知，立刻进入准备上报的逻辑，或者超过计时，也进入准备上报的逻辑
                            networkLock.wait(noNetRetryTimes * 5000L);
                        } catch (InterruptedException e) {
                            LogReportUtils.d(TAG, "startLooperInner()", "->", "got net status changed from NetworkUtil...");
                            // An interrupt ends the offline wait early and the looper moves on to
                            // the scan.
                            break;
                        }
                    }
                }

                // Taken after the network wait; enqueueToLast measures the 15-minute strategy
                // window from here.
                long startTime = SystemClock.elapsedRealtime();
                try {
                    // A failing initial scan is only logged, so the upload loop still starts with
                    // whatever the queue holds.
                    loopAllDiskFiles();
                } catch (Exception e) {
                    LogReportUtils.printException(TAG, e);
                }
                while (!canceled) {
                    try {
                        LogReportUtils.d(TAG, " looper take queue.size()=", queue.size());
                        // Blocks while the queue is empty, until enqueue, enqueueFirst or a scan
                        // adds an entry.
                        final ILogFileInfo logFileInfo = queue.take();
                        final DiskLogInfo diskLogInfo;
                        // A true result means the entry was dropped, is already uploading, or was
                        // moved to the tail, so nothing more is done with it now.
                        if (checkContinueBeforeRead(logFileInfo)) {
                            continue;
                        } else {
                            diskLogInfo = readDiskLogInfo(logFileInfo);
                            if (diskLogInfo == null) {
                                LogReportUtils.w(TAG, " readDiskLogInfo failed, delete: ", logFileInfo);
                                // A missing, empty or invalid file is deleted so later scans do
                                // not queue it again.
                                FileUtils.deleteFile(new File(logFileInfo.getFilePath()));
                                continue;
                            }
                        }

                        // A null task means no report strategy is known yet for this appKey.
                        ReportLogInfoUploadTask<ReportLogInfo> task = reporterManager.buildReportTask(diskLogInfo, uploadListener);
                        if (task == null) {
                            LogReportUtils.w(TAG, " has no upload strategy : ", logFileInfo.getAppKey());
                            // The entry is put back at the tail and the looper pauses 2 s, so a
                            // queue holding only such entries does not spin.
                            enqueueToLast(startTime, logFileInfo, diskLogInfo);
                            // 无strategy时等待一定时间后再继续
                            WaitUtils.waitMills(2000);
                            continue;
                        }

                        // Empty content or a disabled strategy makes the file be deleted without
                        // any upload.
                        if (isSwitchOff(task, diskLogInfo)) {
                            FileUtils.deleteFile(new File(logFileInfo.getFilePath()));
                            continue;
                        }

                        int failedTimes = consecutiveFailedTimes.get();
                        // Example: 3 consecutive failures give a 6000 ms pause, 5 give 10000 ms.
                        int failedWaitTime = failedTimes * 2000;

                        if (failedTimes >= MAX_RETRY_TIMES) {
                            int seenNotifyCount;
                            synchronized (lock) {
                                seenNotifyCount = lockNotifyCount;
                            }
                            WaitUtils.waitMills(failedWaitTime);
                            synchronized (lock) {
                                LogReportUtils.d(TAG, "startLooperInner", "->", "lock.wait()...");
                                // The wait is not in a loop, so the first notify or wakeup resumes
                                // the looper, which then uploads the entry it already took.
                                if (lockNotifyCount == seenNotifyCount) {
                                    lock.wait();
                                }
                            }
                        } else if (failedTimes > 0) {
                            LogReportUtils.d(TAG, "startLooperInner", "->", "wait", failedWaitTime, "ms");
                            WaitUtils.waitMills(failedWaitTime);
                        }

                        startUpload(logFileInfo, task);

                        // Runs after every upload attempt, so the disk is rescanned as soon as the
                        // queue drains while hasMore is set.
                        loopMore();
                    } catch (Exception e) {
                        // An exception ends handling of the taken entry without re-queueing it;
                        // its file stays on disk for a later scan.
                        LogReportUtils.printException(TAG, e);
                    }
                }
            }
        });

        offlineUploadThread.start();
    }

    /**
     * When UploadManager is idle the path is recorded before hand-off so the looper skips
     * duplicates; otherwise the task runs on the looper thread and the path is never recorded,
     * which matches the listener skipping its removal on that thread.
     */
    private void startUpload(ILogFileInfo logFileInfo, ReportLogInfoUploadTask task) {
        if (UploadManager.getInstance().isIdle()) {
            onlineUploadFileList.add(logFileInfo.getFilePath());
            // 交给UploadManager异步上传
            UploadManager.getInstance().enqueue(task);
        } else {
            // 通过当前线程同步上传
            task.run();
        }
    }

    private void enqueueToLast(long startTime, ILogFileInfo logFileInfo, DiskLogInfo diskLogInfo) {
        // Outside the 15-minute window the entry leaves the queue but its file is not deleted.
        if (SystemClock.elapsedRealtime() - startTime < REQUEST_STRATEGY_MAX_TIME) {
            if (isFastMode()) {
                enqueue(diskLogInfo);
            } else {
                enqueue(logFileInfo);
            }
        }

    }

    /**
     * The checks run in order: empty content and a switched-off strategy delete for every appKey,
     * while appKeys listed by getReleaseUrlAppKeys skip only the later uploadEnable check.
     */
    private boolean isSwitchOff(ReportLogInfoUploadTask task, DiskLogInfo diskLogInfo) {
        if (NullUtils.isCollectionEmpty(diskLogInfo.getLogInfoMaps())) {
            // 无效数据, 直接删除
            LogReportUtils.e(TAG, " delete cause logInfoMaps isEmpty : ", diskLogInfo);
            return true;
        }

        if (task.getReportStrategy().isOff()) {
            LogReportUtils.w(TAG, " delete cause strategy switch off : ", diskLogInfo.getAppKey());
            // delete here
            return true;
        }

        Set<String> releaseAppKeys = ReportUtils.getReleaseUrlAppKeys();
        if (releaseAppKeys != null && releaseAppKeys.contains(diskLogInfo.getAppKey())) {
            return false;
        }

        if (!task.getReportStrategy().isUploadEnable()) {
            LogReportUtils.w(TAG, "  delete cause strategy uploadEnable disable : ", diskLogInfo.getAppKey());
            // delete here
            return true;
        }
        return false;
    }

    private void loopMore() {
        if (queue.size() == 0 && hasMore) {
            loopAllDiskFiles();
        }
    }


    /**
     * 读取之前检查文件信息是否有效、是否已在上传中
     *
     * @param logFileInfo 文件信息
     * @return true  丢弃 or 已在上传中 or 已重新入队
     */
    private boolean checkContinueBeforeRead(ILogFileInfo logFileInfo) {

        // An invalid entry is dropped from the queue here, but its file is left on disk.
        if (logFileInfo == null || !logFileInfo.isOK()) {
            // 文件信息无效
            LogReportUtils.e(TAG, "readDiskLogInfo() fail", "->", "appKey =", logFileInfo, "->", " logFileInfo not valid!");
            return true;
        }
        if (onlineUploadFileList.contains(logFileInfo.getFilePath())) {
            // 已在上报逻辑中
            LogReportUtils.w(TAG, " onlineUploadFileList has the same filepath ", onlineUploadFileList);
            return true;
        }
        return checkAndAddToLastIfNeeded(logFileInfo);
    }

    /**
     * Set by onUploadFail and cleared by onUploadSuccess; checkAndAddToLastIfNeeded compares each
     * taken entry with it.
     */
    private ILogFileInfo lastFailedLogFileInfo;

    /**
     * 若该文件与上次失败的文件属于同一appkey，则重新添加到队尾，返回true
     * 防止同一个appkey阻塞队列
     *
     * @param logFileInfo 文件信息
     * @return true 已重新入队
     */
    private boolean checkAndAddToLastIfNeeded(ILogFileInfo logFileInfo) {
        // A local copy is taken because the listener can reset the field from another thread
        // between the checks.
        ILogFileInfo lastFailedLogFileInfo = this.lastFailedLogFileInfo;
        if (lastFailedLogFileInfo != null) {
            //在读取文件后判断，而不是上传失败后插入队尾，是为了合并上传
            if (!TextUtils.equals(logFileInfo.getFilePath(), lastFailedLogFileInfo.getFilePath()) && TextUtils.equals(logFileInfo.getAppKey(), lastFailedLogFileInfo.getAppKey())&& lastFailedLogFileInfo.getFailedTimes() - logFileInfo.getFailedTimes() < 2) {
                //1。appkey与上次失败一致 2。failedOverTimes不相差2次或以上，防止失败次数过多的文件永远后移
                enqueue(logFileInfo);
                LogReportUtils.d(TAG, " checkAndAddToLastIfNeeded ", lastFailedLogFileInfo);
                return true;
            }
        }
        return false;
    }

    /**
     * 获取磁盘文件的上报监听器
     *
     * @return 文件上报监听
     */
    IUploadListener getOfflineUploadListener() {
        // Callbacks run on the looper thread when a task runs inline, or on another thread when
        // UploadManager runs it.
        return new IUploadListener<DiskLogInfo>() {

            @Override
            public void onUploadSuccess(DiskLogInfo uploadData) {
                LogReportUtils.d(TAG, " upload success ", uploadData.getLogFileInfo());
                FileUtils.deleteFile(new File(uploadData.getFilePath()));
                consecutiveFailedTimes.set(0);

                lastFailedLogFileInfo = null;
                if (Thread.currentThread() != offlineUploadThread) {
                    // 延后移除可以避免文件在还未删掉的情况下接着被读取上传
                    onlineUploadFileList.remove(uploadData.getFilePath());
                }
            }

            @Override
            public void onUploadFail(int errorCode, DiskLogInfo uploadData) {
                // A null payload, sent by the task with code 2, is ignored and does not raise the
                // failure count.
                if (uploadData == null) {
                    return;
                }
                LogFileInfo logFileInfo = uploadData.getLogFileInfo();
                if (consecutiveFailedTimes.get() < MAX_RETRY_TIMES) {
                    consecutiveFailedTimes.incrementAndGet();
                }

                LogReportUtils.w(TAG, " upload failed ", logFileInfo, ", errorCode:", errorCode);
                // incrementAndJudgeFailedOverTimes runs on every failure and raises the file's
                // failure count used by checkAndAddToLastIfNeeded; the file is deleted only if
                // that count is over its limit and more than 5000 entries are waiting.
                if (logFileInfo.incrementAndJudgeFailedOverTimes() && queue.size() > MAX_QUEUE_SIZE / 2) {
                    LogReportUtils.w(TAG, " upload error and too much file wait, delete: ", logFileInfo);
                    FileUtils.deleteFile(new File(logFileInfo.getFilePath()));
                    if (Thread.currentThread() != offlineUploadThread) {
                        // 延后移除可以避免文件在还未删掉的情况下接着被读取上传
                        onlineUploadFileList.remove(logFileInfo.getFilePath());
                    }
                } else {
                    if (Thread.currentThread() != offlineUploadThread) {
                        // 延后移除可以避免文件在还未删掉的情况下接着被读取上传
                        onlineUploadFileList.remove(logFileInfo.getFilePath());
                    }
                    // Later same-appKey files with a similar failure count are then moved behind
                    // others instead of meeting the same failure.
                    lastFailedLogFileInfo = logFileInfo;
                    if (isFastMode()) {
                        enqueue(uploadData);
                    } else {
                        enqueue(logFileInfo);
                    }
                }
            }
        };
    }

    /**
     * Adds straight to the queue, bypassing checkBeforeEnqueue, and returns false once the queue
     * holds 5000 or more so the scan stops; a null or empty list returns true.
     */
    private boolean checkAndAddAll(List<LogFileInfo> list) {
        if (list != null && list.size() != 0) {
            queue.addAll(list);
            if (queue.size() >= MAX_QUEUE_SIZE / 2) {
                return false;
            }

        }
        return true;
    }

//****************************磁盘文件加载管理**********************************


    private void loopAllDiskFiles() {
        // Other processes never read the disk; they only upload what is enqueued to them.
        if (!isMainProcess) {
            return;
        }

        boolean hasMoreLog = false;

        File root = LogStorageFacade.getInstance().getLogInfoRootDir();
        if (!FileUtils.isFileDirExist(root)) {
            return;
        }

        File[] dirs = root.listFiles();

        for (File app : dirs) {

            List<LogFileInfo> logFileInfoList = new ArrayList<>();

            String appKey = app.getName();
            // The crashes directory is not an appKey and is never scanned.
            if ("crashes".equals(appKey)) {
                continue;
            }
            long fileCount = readAndDeleteOverCountsLogFiles(app, logFileInfoList, appKey, 0);
            LogReportUtils.d(TAG, " appKey: ", appKey, ",Size: ", logFileInfoList.size(), ", fileCount: ", fileCount);

            // fileCount counts every .log file of the appKey, not just the 500 collected, so more
            // than 500 leaves some for a later scan.
            if (fileCount > MAX_COUNT_PER_APPKEY_ENQUEUE) {
                hasMoreLog = true;
            }
            // 排序后加入队列
            Collections.sort(logFileInfoList, new Comparator<LogFileInfo>() {
                @Override
                public int compare(LogFileInfo o1, LogFileInfo o2) {
                    return o1.compareTo(o2);
                }
            });

            boolean success = checkAndAddAll(logFileInfoList);
            // Remaining appKey directories are not scanned now; hasMore makes loopMore resume when
            // the queue drains.
            if (!success) {
                hasMore = true;
                return;
            }

        }
        // Reached only if no addAll filled the queue, so hasMore then reflects just the appKeys
        // with more than 500 files.
        hasMore = hasMoreLog;

    }

    /**
     * 遍历每个appKey下的日志文件，超过3000个删除,记录之后放进队列
     *
     * @param file          appKey路径
     * @param toList        返回列表
     * @param appKey        标识
     * @param alreadyCount  已处理个数
     * @return 该路径下的日志文件数
     */
    private long readAndDeleteOverCountsLogFiles(File file, List<LogFileInfo> toList, String appKey, long alreadyCount) {
        // Recurses into subdirectories; currentCount is the number of .log files already counted
        // for this appKey, so limits apply across the whole appKey tree, not per directory.
        if (!FileUtils.isFileDirExist(file)) {
            return 0;
        }
        long count = 0;

        File[] files = file.listFiles();
        // Only .log files are counted; .cache files and other files never add to the count.
        for (File file0 : files) {
            String filePath = file0.getAbsolutePath();
            long currentCount = alreadyCount + count;
            if (FileUtils.isFileDirExist(file0)) {
                count += readAndDeleteOverCountsLogFiles(file0, toList, appKey, currentCount);
            } else if (filePath.endsWith(LOG_FILE_SUFFIX)) {
                count++;
                // Example: the .log file at index 519 stays on disk unqueued, and the one at index
                // 3001 is deleted.
                if (currentCount < MAX_COUNT_PER_APPKEY_ENQUEUE) {
                    toList.add(new LogFileInfo(filePath, file0.lastModified(), appKey));
                } else if (currentCount > MAX_COUNT_PER_APPKEY) {
                    // 真正超过上限的日志删除
                    FileUtils.deleteFile(file0);
                }
            } else if (filePath.endsWith(CACHE_FILE_SUFFIX)) {
                if (System.currentTimeMillis() - file0.lastModified() > MAX_CACHE_TIME) {
                    // Each stale cache file is described as an offline entry of this appKey and
                    // handed to the storage facade to rename.
                    ReportLogInfo logInfo = new ReportLogInfo.Builder().appKey(appKey).isOnline(false).build();
                    logInfo.cacheTime = MAX_CACHE_TIME;
                    logInfo.filePath = filePath;
                    LogStorageFacade.getInstance().renameCacheFile(logInfo);

                }
            }
        }
        return count;
    }


    @Override
    public void enqueueFirst(LogFileInfo logFileInfo) {
        // Puts the entry at the head, so it is taken next, ahead of the scanned files.
        if (checkBeforeEnqueue()) {
            queue.addFirst(logFileInfo);
        }

        // The counter is raised and waiters are notified even when the entry was rejected, which
        // still ends a failure back-off early.
        synchronized (lock) {
            LogReportUtils.d(TAG, "enqueueFirst()", "->", "lock.notify()");
            lockNotifyCount++;
            lock.notifyAll();
        }
    }


    @Override
    public void enqueue(ILogFileInfo diskLogInfo) {
        // Adds at the tail, behind everything already queued.
        if (checkBeforeEnqueue()) {
            queue.offer(diskLogInfo);
        }

        synchronized (lock) {
            LogReportUtils.d(TAG, "enqueue()", "->", "lock.notify()");
            lockNotifyCount++;
            lock.notifyAll();
        }
    }

    private boolean checkBeforeEnqueue() {
        LogReportUtils.d(TAG, " enqueue() queue.size()= ", queue.size());
        // Before startLooper the main process rejects entries, while another process accepts them.
        if (!hasInit && isMainProcess) {
            // 主进程未启动looper前不入队，防止queue的size越来越大
            return false;
        }

        // The check is strict, so a queue of exactly 10000 still accepts one more; a rejection
        // sets hasMore so the file is found again by a later scan.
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
     * 读取文件内容
     *
     * @param logFileInfo 磁盘文件信息
     * @return 落盘上报实体
     */
    private DiskLogInfo readDiskLogInfo(ILogFileInfo logFileInfo) {

        File logFile = new File(logFileInfo.getFilePath());

        if (!FileUtils.isFileExist(logFile)) {
            LogReportUtils.w(TAG, "readDiskLogInfo() fail logFile not exist -> ", logFileInfo);
            return null;
        }


        if (logFileInfo instanceof DiskLogInfo) {
            return (DiskLogInfo) logFileInfo;
        } else {

            // 若从磁盘上读取的logFileInfo,则内容是List<Map<String, String>>,需要将内容解析出来,构建DiskLogInfo

            List<String> logInfoMapsStrList = FileUtils.readAllLines(logFile);

            if (NullUtils.isCollectionEmpty(logInfoMapsStrList)) {
                // 文件中内容为空
                LogReportUtils.e(TAG, "*** illegal_state ***", "readDiskLogInfo() fail", "->", "logInfoMapsStrList empty", "->", "appKey =", logFileInfo.getAppKey(), "->", "logFile =", logFile);

                return null;
            } else {
                LogReportUtils.d(TAG, "readDiskLogInfo() success", "->", "logFile =", logFile);
            }

            List<Map<String, String>> logInfoMaps = new ArrayList<>(logInfoMapsStrList.size());

            // Each line is parsed as one JSON object, and lines that give an empty map are
            // dropped.
            for (String str : logInfoMapsStrList) {
                Map<String, String> map =
                        JsonStrToMapConverter.create(str).convert();

                if (!NullUtils.isMapEmpty(map)) {
                    logInfoMaps.add(map);
                }
            }

            if (logInfoMaps.isEmpty() || !ReportUtils.isLogInfoMapOK(logInfoMaps.get(0))) {
                LogReportUtils.e(TAG, "getInnerReporter() fail", "->", "logInfoMap error!");
                return null;
            }

            // Non-DiskLogInfo entries are cast to LogFileInfo, so queue entries must be one of
            // these two types.
            return new DiskLogInfo.Builder()
                    .appKey(logFileInfo.getAppKey())
                    .level(10)
                    .isOnline(false)
                    .retryTimes(0)
                    .logFileInfo((LogFileInfo) logFileInfo)
                    .logInfoMaps(logInfoMaps)
                    .build();
        }

    }

    /**
     * Unbounded; size limits come only from checkBeforeEnqueue, and checkAndAddAll adds without
     * that check.
     */
    private final LinkedBlockingDeque<ILogFileInfo> queue = new LinkedBlockingDeque<>();


    @Override
    public void onStrPowerOn(String tokenInfo) {
        // Only marks that the disk should be rescanned; the rescan happens when the looper next
        // drains the queue after an upload.
        hasMore = true;
    }
}
