package com.ju.lib.utils.consum;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 耗时分析 (第二版)。时间都取 SystemClock.elapsedRealtime(), 日志都以 INFO 级别打在 TAG 下, 行首是级别前缀。
 * <ul>
 * <li>Analysis: 按 tag 分段计时, check 打印距上一次 check (或第一次 check) 的耗时, end 打印总耗时并结束这一段;</li>
 * <li>Startup: 应用启动的几个关键时间点, 以及距应用启动的耗时;</li>
 * <li>DebugAnalysis: 调试用, 先 tag 记下各步耗时, print 时一起打出, 只在调试打开时记录。</li>
 * </ul>
 */
public class TimeConsumingAnalysisHelperV2 {

    private static final String TAG = "TimeConsumingAnalysis";

    private static volatile LogType sLogType = LogType.One;
    private static volatile boolean sDebug;

    private TimeConsumingAnalysisHelperV2() {
    }

    /**
     * @param logType 打印的级别, null 保持当前级别 (默认 One); 标签 TimeConsumingAnalysis 可调试时强制为 Four
     * @param debug   是否记录 DebugAnalysis
     */
    public static void init(LogType logType, boolean debug) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            sLogType = LogType.Four;
        } else if (logType != null) {
            sLogType = logType;
        }
        sDebug = debug || sLogType == LogType.Four;
    }

    public static void printMessage(String tag, Object... messages) {
        print(LogType.One, tag, messages);
    }

    public static void printDetailMessage(String tag, Object... messages) {
        print(LogType.Two, tag, messages);
    }

    private static boolean isPrint(LogType logType) {
        return logType.getLevel() <= sLogType.getLevel();
    }

    private static void print(LogType logType, String tag, Object... messages) {
        if (!isPrint(logType)) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(logType).append(" : ").append(tag);
        if (messages != null) {
            for (Object message : messages) {
                builder.append(", ").append(message);
            }
        }
        Log.i(TAG, builder.toString());
    }

    /**
     * 按 tag 分段计时
     */
    public static class Analysis {

        private static final Map<String, long[]> sRecords = new ConcurrentHashMap<>();

        /**
         * 检查点: 第一次调用开始计时, 之后打印距上一个检查点和距开始的耗时
         */
        public static void check(String tag, Object... messages) {
            record(LogType.One, tag, messages);
        }

        /**
         * 同 check, 属于详细级别 (Two)
         */
        public static void checkDetail(String tag, Object... messages) {
            record(LogType.Two, tag, messages);
        }

        /**
         * 结束 tag 的计时并打印总耗时
         */
        public static void end(String tag) {
            if (tag == null) {
                return;
            }
            long[] record = sRecords.remove(tag);
            if (record == null) {
                return;
            }
            print(LogType.One, tag, "end, total duration = " + (SystemClock.elapsedRealtime() - record[0]) + "ms");
        }

        private static void record(LogType logType, String tag, Object... messages) {
            if (tag == null) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            long[] record = sRecords.get(tag);
            if (record == null) {
                // [开始时间, 上一个检查点时间]
                record = new long[]{now, now};
                sRecords.put(tag, record);
            }
            long sinceLast = now - record[1];
            record[1] = now;
            print(logType, tag, join(messages), "duration = " + sinceLast + "ms", "total = " + (now - record[0]) + "ms");
        }
    }

    /**
     * 应用启动的关键时间点
     */
    public static class Startup {

        private static volatile long sAppStartTS;
        private static volatile long sAppEndTS;
        private static volatile long sFirstFocusTS;

        /**
         * 进程启动 (Application.attachBaseContext) 时调用
         */
        public static void saveAppStartTS() {
            sAppStartTS = SystemClock.elapsedRealtime();
        }

        /**
         * Application.onCreate 结束时调用
         */
        public static void saveAppEndTS() {
            sAppEndTS = SystemClock.elapsedRealtime();
        }

        /**
         * 首页第一次获得焦点时调用, 只记第一次
         */
        public static void saveFirstFocusTS() {
            if (sFirstFocusTS == 0) {
                sFirstFocusTS = SystemClock.elapsedRealtime();
            }
        }

        public static long getAppStartTS() {
            return sAppStartTS;
        }

        public static long getAppEndTS() {
            return sAppEndTS;
        }

        public static long getFirstFocusTS() {
            return sFirstFocusTS;
        }

        /**
         * 打印距应用启动的耗时
         */
        public static void check(String tag, Object... messages) {
            print(LogType.One, tag, join(messages), "since app start = " + sinceStart() + "ms");
        }

        /**
         * 打印启动结束时距应用启动的总耗时
         */
        public static void end(String tag) {
            print(LogType.One, tag, "startup end, total = " + sinceStart() + "ms");
        }

        private static long sinceStart() {
            return sAppStartTS == 0 ? 0 : SystemClock.elapsedRealtime() - sAppStartTS;
        }
    }

    /**
     * 调试用的分步计时: tag 记下距上一步的耗时, print 一起打出并清掉
     */
    public static class DebugAnalysis {

        private static final Map<String, Record> sRecords = new ConcurrentHashMap<>();

        public static void tag(String key, Object... messages) {
            if (!sDebug || TextUtils.isEmpty(key)) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            Record record = sRecords.get(key);
            if (record == null) {
                // 第一次 tag 时开始计时, 第一步的耗时为 0
                record = new Record(now);
                sRecords.put(key, record);
            }
            java.util.List<Object> list = new java.util.ArrayList<>();
            if (messages != null) {
                java.util.Collections.addAll(list, messages);
            }
            record.add(new Record.ConsumeEntity(now - record.startStamp, list));
            record.updateStartStamp(now);
        }

        public static void print(String key) {
            if (!sDebug || TextUtils.isEmpty(key)) {
                return;
            }
            Record record = sRecords.remove(key);
            if (record == null) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(key).append(":\n");
            synchronized (record.list) {
                for (Record.ConsumeEntity entity : record.list) {
                    if (entity.list != null) {
                        for (Object message : entity.list) {
                            builder.append(message).append(' ');
                        }
                    }
                    builder.append("duration = ").append(entity.duration).append("ms\n");
                }
            }
            Log.i(TAG, LogType.Four + " : " + builder);
        }
    }

    private static String join(Object... messages) {
        if (messages == null || messages.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Object message : messages) {
            builder.append(message);
        }
        return builder.toString();
    }
}
