/*
 * Counts native crashes that happen shortly after launch and, once two are counted, runs pm clear
 * on the app's own package. On construction it reads a small per-process JSON record from the
 * files directory, compares the previous main process id with the pid in each xCrash tombstone,
 * and counts a crash when that tombstone's start and crash times lie less than the given limit
 * apart. The record is saved with the new pid and count at once; if the process then lives past
 * the limit, a delayed main-thread task deletes the file so counting starts over on the next
 * launch.
 */
package com.ju.lib.exception.nativecrash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.ProcessUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import xcrash.TombstoneManager;
import xcrash.TombstoneParser;

/**
 * 处理连续启动NativeCrash, 如果判断是在启动时连续Crash, 则走清除数据降级逻辑
 *
 * 对于启动时连续 NativeCrash 降级逻辑如下:
 * 1 . 启动时 NativeCrash 次数小于 2 次, 走正常启动流程
 * 2 . 启动时 NativeCrash 达到 2 次, 则执行 pm clear  清除数据
 */
class NativeCrashStartupHandler {

    private static final String TAG = "NativeCrashStartupHandler";
    private final Context mContext;
    

    //启动次数限制
    private static final int MAX_STARTUP_CRASH_COUNT = 2;

    //记录启动崩溃的本地路径
    private String mStartupRecordPath;

    /**
     * Loaded or created in countStartUpNativeCrash and changed by isStartupNativeCrash before
     * saveStartupRecord writes it; it stays null when init returns early on a limit of 0 or less.
     */
    private NativeCrashStartupRecord mRecord;


    NativeCrashStartupHandler(Context context, long startUpCrashLimitTime) {
        mContext = context;
        init(startUpCrashLimitTime);
    }

    /**
     * 初始化启动策略
     * @param startUpCrashLimitTime  启动到Crash的时间阈值, 小于此值视为启动Crash; 小于等于0时不处理
     */
    private void init(long startUpCrashLimitTime) {

        String currentProcessName = ProcessUtil.getProcessName(mContext);
        // A fixed name is used when the process name cannot be found; otherwise colons become
        // underscores, so a name such as pkg:push gives the directory pkg_push.
        if (currentProcessName == null) {
            currentProcessName = "com.fenmevik.tv.vod.default";
        } else {
            currentProcessName = currentProcessName.replaceAll(":", "_");
        }
        // Each process keeps its own record under files/nativeCrash/<process>/startup.record, so
        // crashes in one process are not counted against another.
        mStartupRecordPath = mContext.getFilesDir().getPath() + File.separator + "nativeCrash" + File.separator + currentProcessName + File.separator + "startup.record";

        LogUtil.i(TAG, "NativeCrashStartupHandler init: start," +
                        "startUpCrashLimitTime=", startUpCrashLimitTime,
                ",mStartupRecordPath=", mStartupRecordPath);
        // A limit of 0 or less turns the feature off: no record is read or written and no cleanup
        // is posted.
        if (startUpCrashLimitTime <= 0) {
            return;
        }

        //统计启动 NativeCrash 次数
        int startupCrashCount = countStartUpNativeCrash(startUpCrashLimitTime);

        //启动 NativeCrash 次数达到限制
        if (startupCrashCount >= MAX_STARTUP_CRASH_COUNT) {
            LogUtil.i(TAG, "startup NativeCrash count 2,pm clear");
            //限制次数到达
            secondCleanAfterStartUpCrash();
        } else {
            //若未达到限制次数, 继续启动. 并设置定时删除job,在次刻之后清除记录的启动计数
            new Handler(Looper.getMainLooper())
                    .postDelayed(() -> cleanStratupCrashCount(), startUpCrashLimitTime);

            LogUtil.i(TAG, "NativeCrashStartupHandler init: end");
        }

    }


    /**
     * 执行命令行
     * @param cmd 命令
     * @return 执行失败时返回null
     */
    private Process execRuntimeProcess(String cmd) {
        Process process = null;
        try {
            // Runs the command directly, not through a shell, and the returned Process is not
            // waited on, so a non-null result means only that the command was started.
            process = Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            LogUtil.e(TAG, "execRuntimeProcess failed,error=", e);
        }
        return process;
    }


    /**
     * Native Crash 降级, 执行pm clear 清除应用数据
     */
    private void secondCleanAfterStartUpCrash() {
        Process secondCleanProcess = execRuntimeProcess("pm clear " + mContext.getPackageName());
        // SUCCESS is logged as soon as the process starts; its exit status is never read.
        if (secondCleanProcess == null) {
            LogUtil.e(TAG, "secondClean(), pm clear ", mContext.getPackageName(), "FAILED !");
        } else {
            LogUtil.e(TAG, "secondClean(), pm clear ", mContext.getPackageName(), "SUCCESS !");
        }
    }

    /**
     * 根据上一个进程id来筛选并统计本次限制周期内启动 NativeCrash 次数.
     * @param startUpCrashLimitTime 启动到Crash的时间阈值
     * @return 返回启动 NativeCrash 总次数
     */
    private int countStartUpNativeCrash(long startUpCrashLimitTime) {
        try {
            mRecord = FileProcess.readObjectFromFile(mStartupRecordPath, NativeCrashStartupRecord.class);
        } catch (JuPlatException e) {
            e.printStackTrace();
            // 如果初始化失败,说明这个json文件可能已损坏,需要删除,下一次就会走save流程
            FileProcess.deleteFile(mStartupRecordPath);
        }
        // Covers a read that throws or gives nothing: the default has count 0 and empty pid
        // strings, so the first launch has no previous pid and counts nothing.
        if (mRecord == null) {
            mRecord = getDeFaultStartupRecord();
        }

        String lastProcessId = mRecord.mainProcessId;
        LogUtil.i(TAG, "lastProcessId=", lastProcessId );
        // The current pid replaces the stored one before the check, while lastProcessId keeps the
        // old value for matching against tombstones.
        mRecord.mainProcessId = "" + android.os.Process.myPid();
        LogUtil.i(TAG, "save currentMainProcessId=", mRecord.mainProcessId);

        int startupCrashCount = mRecord.startupCrashCount;
        LogUtil.i(TAG, "read local startupCrashCount=", startupCrashCount);
        // At most one is added per launch, since isStartupNativeCrash stops at the first newly
        // counted tombstone; for example a stored count of 1 plus one new match gives 2, which
        // init treats as the limit.
        if (isStartupNativeCrash(lastProcessId, startUpCrashLimitTime)) {
            startupCrashCount++;
            LogUtil.i(TAG, "isStartupNativeCrash,startupCount++=" , startupCrashCount);
            mRecord.startupCrashCount = startupCrashCount;
        }
        LogUtil.i(TAG, "return,startupCount=" ,startupCrashCount);
        // 最后要保存本地
        saveStartupRecord();
        return startupCrashCount;
    }


    private void saveStartupRecord() {
        try {
            FileProcess.saveObjectToFile(mRecord, mStartupRecordPath);
        } catch (JuPlatException e) {
            e.printStackTrace();
            // 如果保存状态失败,说明这个json文件可能已损坏,需要删除,下一次就会走save流程
            FileProcess.deleteFile(mStartupRecordPath);
        }
    }


    private NativeCrashStartupRecord getDeFaultStartupRecord() {
        // Empty strings, not null, so startupCrashPids can be split and appended to on a brand-new
        // record.
        return new NativeCrashStartupRecord(0, "", "");
    }

    private void cleanStratupCrashCount() {
        LogUtil.i(TAG, "cleanStratupCrashCount");
        // Deleting the file rather than zeroing the count also drops the stored pid and the list
        // of counted pids.
        FileProcess.deleteFile(mStartupRecordPath);
    }


    /**
     * 判断上一个进程是否发生了尚未计数的启动 NativeCrash, 是则记录其pid
     * @param lastProcessId 上一个主进程id
     * @param startUpCrashLimitTime 启动到Crash的时间阈值
     * @return 是否为新的启动 NativeCrash
     */
    private boolean isStartupNativeCrash(String lastProcessId, long startUpCrashLimitTime) {
        LogUtil.i(TAG, "isStartupNativeCrash, lastProcessId= ", lastProcessId, " ,startUpCrashLimitTime= ", startUpCrashLimitTime);
        boolean isStartupNativeCrash = false;
        // The pattern must match the Start time and Crash time strings in a tombstone; text that
        // does not parse throws, is caught below, and that tombstone is skipped.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        // An empty previous pid, as on a first launch or after the record was deleted, leaves
        // nothing to match, so no tombstones are read.
        if (!TextUtils.isEmpty(lastProcessId) && TombstoneManager.getNativeTombstones().length > 0) {
            LogUtil.i(TAG, "TombstoneManager.getNativeTombstones().length= ", TombstoneManager.getNativeTombstones().length);
            File[] files = TombstoneManager.getNativeTombstones();
            for (File file : files) {
                try {
                    Map<String, String> map = TombstoneParser.parse(file.getAbsolutePath(), null);
                    JSONObject jsonObject = new JSONObject(map);
                    String processId = jsonObject.optString("pid");
                    LogUtil.i(TAG, "NativeCrash File processId= ", processId);

                    // Both pids are compared as text, which is why mainProcessId is stored as a
                    // decimal string.
                    if (lastProcessId.equals(processId)) {
                        // 比较开始时间与Crash时间 隔多久
                        String startTimeStr = jsonObject.optString("Start time");
                        String crashTimeStr = jsonObject.optString("Crash time");
                        LogUtil.i(TAG, "startTime= ", startTimeStr, ", crashTime= ", crashTimeStr);

                        long startTime = dateFormat.parse(startTimeStr).getTime();
                        long crashTime = dateFormat.parse(crashTimeStr).getTime();

                        // Example: a start at 12.000 s and a crash at 15.500 s with a limit of
                        // 5000 ms give 3500 < 5000, so it counts; abs makes the order of the two
                        // times irrelevant.
                        if (Math.abs(crashTime - startTime) < startUpCrashLimitTime) {
                            LogUtil.i(TAG, "current is startupCrash");

                            String hasCountPids = mRecord.startupCrashPids;
                            LogUtil.i(TAG, "hasCountPids= ", hasCountPids);

                            boolean hasCount = false;
                            // Pids are joined by underscores: starting from "", adding pid 1234
                            // gives "_1234", which splits into "" and "1234", so a pid already
                            // listed is not counted again.
                            String[] array = hasCountPids.split("_");
                            if (array.length > 0) {
                                for (String hasCountPid : array) {
                                    if (hasCountPid.equals(processId)) {
                                        LogUtil.i(TAG, "hasCount= true");
                                        hasCount = true;
                                        break;
                                    }
                                }
                            }
                            if (!hasCount) {
                                LogUtil.i(TAG, "hasCount= false,currentCrash is StartupNativeCrash");
                                isStartupNativeCrash = true;
                                mRecord.startupCrashPids = hasCountPids + "_" + processId;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "isStartupNativeCrash exception=", e);
                }
            }
        }
        LogUtil.i(TAG, "return isStartupNativeCrash =" ,isStartupNativeCrash);
        return isStartupNativeCrash;
    }


    /**
     * Native Crash 记录数据对象
     * 使用：  readObjectFromFile(mStartupRecordPath, NativeCrashStartupRecord.class) 必须要提供 LoganSquare 解析
     */
    static class NativeCrashStartupRecord implements Serializable {
        /**
         * The mapper's parse creates the record through this constructor and then fills the public
         * fields.
         */
        public NativeCrashStartupRecord() {

        }

        //启动时崩溃的次数
        public int startupCrashCount;

        //最后一次主进程id, 用于在crash文件匹配, 作为启动策略的依据
        public String mainProcessId;

        //已经计算过的pid,下划线隔开,避免重复加1.
        public String startupCrashPids;


        public NativeCrashStartupRecord(int startupCrashCount, String mainProcessId, String startupCrashPids) {
            this.startupCrashCount = startupCrashCount;
            this.mainProcessId = mainProcessId;
            this.startupCrashPids = startupCrashPids;
        }

        /**
         * Only used for logging; it has no part in saving or reading the record.
         */
        @Override
        public String toString() {
            return "NativeCrashStartupRecord{" +
                    "startupCrashCount=" + startupCrashCount +
                    ", mainProcessId='" + mainProcessId + '\'' +
                    ", startupCrashPids='" + startupCrashPids + '\'' +
                    '}';
        }

    }


}
